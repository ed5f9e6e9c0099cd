/*
 * Shows a confirmation dialog listing pending price changes in an expandable list for the all-room
 * price activity. Save closes the dialog and calls the activity's SubmitChanges, which takes no
 * arguments, so the activity decides what is sent, not the data shown here. Cancel only closes it.
 * The Dialog and its sliding animation are set up once, while the layout, controls and adapter are
 * rebuilt on each ShowDialog.
 */
package gr.drarano.request.manager.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import gr.drarano.request.manager.AllRoomPriceActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.adapters.MultiPricelDialogAdapter;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.MultiPriceChangeContainer;
import gr.drarano.request.manager.models.ChangeAvailModel;

import java.util.ArrayList;

public class MultipleChangePriceDialog {
	
	private AllRoomPriceActivity activity;
	private Dialog dialog;
	private Button btnCancel,btnSave;
	private ExpandableListView listData;
	private MultiPricelDialogAdapter daha;
	private ArrayList<MultiPriceChangeContainer> data;
	private ChangeAvailModel cam;
	
	public MultipleChangePriceDialog(AllRoomPriceActivity activity,
			ArrayList<MultiPriceChangeContainer> data) {
		super();
		this.activity = activity;
		this.data = data;
	}
	
	public void ShowDialog() {
		if (dialog == null) {
			dialog = new Dialog(activity, R.style.CustomDialogThemeNewSliding);
			dialog.getWindow().setWindowAnimations(R.style.SlidingStyle);
		}
		
		// Re-inflating replaces earlier views, so the controls must be fetched again right after.
		dialog.setContentView(R.layout.dialog_change_multi_price_prompt);
		dialog.setCancelable(true);
		
		GrabControls();
		ConfigureControls();
		dialog.show(); // show the layout...
	}
	
	public void DismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
	
	private void GrabControls() {
		this.btnCancel = (Button) dialog.findViewById(R.id.btnClose);
		this.btnSave = (Button) dialog.findViewById(R.id.btnSave);
		this.listData = (ExpandableListView) dialog.findViewById(R.id.listPricing);
	}
	
	private void ConfigureControls() {
		this.btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MultipleChangePriceDialog.this.dialog.dismiss();
			}
		});
		this.btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before submitting, so it is already closed whatever
				// SubmitChanges does.
				MultipleChangePriceDialog.this.dialog.dismiss();
				MultipleChangePriceDialog.this.activity.SubmitChanges();
			}
		});
		
		this.daha = new MultiPricelDialogAdapter(activity, data);
		this.listData.setAdapter(this.daha);
		
	}
	
}
