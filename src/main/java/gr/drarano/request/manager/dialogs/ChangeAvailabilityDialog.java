/*
 * Shows a dialog for entering a new availability value for a room and applying it to a set of
 * TextViews through the preview activity. ShowDialog reuses one Dialog, re-inflates its layout,
 * finds the controls, then wires them. The date label comes from the tag of the first TextView in
 * the list. Save hands the typed value and the whole list to ApplyAvail, skips that call when the
 * box is empty, and dismisses in both cases.
 */
package gr.drarano.request.manager.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import gr.drarano.request.manager.AllRoomAvailabilityPreviewActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.adapters.DialogAvailabilityHistoryAdapter;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table.TagClass;

import java.util.ArrayList;

public class ChangeAvailabilityDialog {
	
	private AllRoomAvailabilityPreviewActivity activity;
	private Dialog dialog;
	private String interval,room,curAvail;
	private TextView txtRoom,txtInterval;
	private Button btnSave,btnCancel;
	private EditText editAvail;
	private DialogAvailabilityHistoryAdapter daha;
	private ArrayList<TextView> applyText;
	
	public ChangeAvailabilityDialog(String room,
			String curAvail, ArrayList<TextView> applyText, 
			AllRoomAvailabilityPreviewActivity activity) {
		super();
		// Null room and curAvail become empty strings so the title is never set to null; interval
		// has no parameter, so this line sets the field itself to an empty string.
		room = room == null ? "" : room;
		interval = interval == null ? "" : interval;
		curAvail = curAvail == null ? "" : curAvail;
		
		this.activity = activity;
		this.room = room;
		this.curAvail = curAvail;
		this.applyText = applyText;
	}
	
	public void ShowDialog() {
		if (dialog == null) {
			dialog = new Dialog(activity, R.style.CustomDialogThemeNewSliding);
		}
		dialog.setContentView(R.layout.dialog_change_avail);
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
		this.btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
		this.btnSave = (Button) dialog.findViewById(R.id.btnSave);
		this.editAvail = (EditText) dialog.findViewById(R.id.editAvail);
		this.txtRoom = (TextView) dialog.findViewById(R.id.txtRoomTitle);
		this.txtInterval = (TextView) dialog.findViewById(R.id.txtTargetDate);
	}
	
	
	private void ConfigureControls() {
		this.txtRoom.setText(room);
		// With a null or empty list, or an untagged first view, the date label keeps whatever the
		// layout defines.
		if (applyText != null && applyText.size() > 0) {
			TagClass tc = (TagClass) applyText.get(0).getTag();
			if (tc != null) {
				this.txtInterval.setText(tc.avail.getDate());
			}
		}
		this.btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ChangeAvailabilityDialog.this.DismissDialog();
			}
		});
		this.btnSave.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This local shadows the curAvail field, so the value passed on is what was typed,
				// not the one given to the constructor.
				String curAvail = ChangeAvailabilityDialog.this.editAvail.getText().toString();
				if (curAvail != null && !curAvail.equals("")) {
					ChangeAvailabilityDialog.this.activity.ApplyAvail(applyText, curAvail);
				}
				ChangeAvailabilityDialog.this.DismissDialog();
			}
		});
	}
}
