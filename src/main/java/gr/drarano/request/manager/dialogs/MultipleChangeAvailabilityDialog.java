/*
 * Shows a confirmation dialog summarising a batch availability change before the
 * multi-availability activity applies it. The constructor reads the open-or-stop flag from the
 * change model once. ConfigureControls uses the model to show only the rows that carry a value,
 * then lists the affected rooms in an expandable list. Save closes the dialog and asks the
 * activity to apply its own changedList with the same model; Cancel only closes it.
 */
package gr.drarano.request.manager.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.drarano.request.manager.QuickMultipleAvailability;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.adapters.MultiAvailDialogAdapter;
import gr.drarano.request.manager.models.ChangeAvailModel;
import gr.drarano.request.manager.models.RoomAvailContainer;

import java.util.ArrayList;

public class MultipleChangeAvailabilityDialog {
	
	private QuickMultipleAvailability activity;
	private Dialog dialog;
	private Button btnCancel,btnSave;
	private ExpandableListView listData;
	private MultiAvailDialogAdapter daha;
	private String minStay,maxStay,allot;
	private ArrayList<RoomAvailContainer> data;
	private LinearLayout llOpen,llStop,llAllot,llMin,llMax;
	private TextView txtAllot,txtMin,txtMax;
	private boolean OpenSales;
	private ChangeAvailModel cam;
	
	public MultipleChangeAvailabilityDialog(QuickMultipleAvailability activity,
			ArrayList<RoomAvailContainer> data, ChangeAvailModel cam) {
		super();
		this.activity = activity;
		this.data = data;
		this.cam = cam;
		// A null model counts as a stop-sell change.
		this.OpenSales = cam != null ? cam.OpenSales : false;
	}
	
	public void ShowDialog() {
		if (dialog == null) {
			dialog = new Dialog(activity, R.style.CustomDialogThemeNewSliding);
			dialog.getWindow().setWindowAnimations(R.style.SlidingStyle);
		}
		dialog.setContentView(R.layout.dialog_change_multi_avails_prompt);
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
		this.llOpen = (LinearLayout) dialog.findViewById(R.id.llOpenSell);
		this.llStop = (LinearLayout) dialog.findViewById(R.id.llStopSell);
		this.llAllot = (LinearLayout) dialog.findViewById(R.id.llAvail);
		this.llMin = (LinearLayout) dialog.findViewById(R.id.llMinStay);
		this.llMax = (LinearLayout) dialog.findViewById(R.id.llMaxStay);
		this.txtAllot = (TextView) dialog.findViewById(R.id.txtAvailTarget);
		this.txtMin = (TextView) dialog.findViewById(R.id.txtMinStayTarget);
		this.txtMax = (TextView) dialog.findViewById(R.id.txtMaxStayTarget);
	}
	
	private void ConfigureControls() {
		this.btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MultipleChangeAvailabilityDialog.this.dialog.dismiss();
			}
		});
		this.btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				MultipleChangeAvailabilityDialog.this.dialog.dismiss();
				// The rooms applied come from the activity's changedList, while the rooms
				// displayed come from the data given to this dialog.
				MultipleChangeAvailabilityDialog.this.activity.ApplyChanges(activity.changedList, cam);
			}
		});
		// Exactly one of the open-sell and stop-sell rows is visible.
		if (OpenSales) {
			this.llOpen.setVisibility(View.VISIBLE);
			this.llStop.setVisibility(View.GONE);
		} else {
			this.llOpen.setVisibility(View.GONE);
			this.llStop.setVisibility(View.VISIBLE);
		}
		
		// Each value row appears only when the model exists and that value is set; for allot 5
		// with no min or max, only the availability row shows, reading "5".
		if (cam != null && cam.allot != null) {
			this.llAllot.setVisibility(View.VISIBLE);
			this.txtAllot.setText(String.valueOf(cam.allot));
		} else {
			this.llAllot.setVisibility(View.GONE);
		}
		
		if (cam != null && cam.min != null) {
			this.llMin.setVisibility(View.VISIBLE);
			this.txtMin.setText(String.valueOf(cam.min));
		} else {
			this.llMin.setVisibility(View.GONE);
		}
		
		if (cam != null && cam.max != null) {
			this.llMax.setVisibility(View.VISIBLE);
			this.txtMax.setText(String.valueOf(cam.max));
		} else {
			this.llMax.setVisibility(View.GONE);
		}
		
		// The adapter is rebuilt on every show, so it reflects the data list as it stands at that
		// moment.
		this.daha = new MultiAvailDialogAdapter(activity, data);
		this.listData.setAdapter(this.daha);
		
	}
	
}
