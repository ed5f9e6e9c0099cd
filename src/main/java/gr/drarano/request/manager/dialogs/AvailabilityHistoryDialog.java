/*
 * Shows a sliding, cancelable dialog listing availability history entries for one room, opened
 * from either of two activity types. Each constructor fills only its own activity field, and later
 * methods pick whichever is non-null to build the Dialog and the list adapter. ShowDialog creates
 * the Dialog once and reuses it, but re-inflates the layout on every call. So GrabControls must
 * run after setContentView and before ConfigureControls, which uses the views it finds.
 */
package gr.drarano.request.manager.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import gr.drarano.request.manager.QuickAvailability;
import gr.drarano.request.manager.QuickMultipleAvailability;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.adapters.DialogAvailabilityHistoryAdapter;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.mvc_json.raw_post_json.PostAvailabilityJson;

import java.util.ArrayList;

public class AvailabilityHistoryDialog {
	
	private QuickAvailability activity;
	private QuickMultipleAvailability activity_multi;
	private Dialog dialog;
	private Button btnCancel;
	private DialogAvailabilityHistoryAdapter daha;
	private ListView listData;
	private ArrayList<PostAvailabilityJson> data;
	private Room room;
	private TextView txtRoomTitle;
	public AvailabilityHistoryDialog(QuickAvailability activity, Room room,
			ArrayList<PostAvailabilityJson> data) {
		super();
		this.activity = activity;
		this.data = data;
		this.room = room;
	}
	
	public AvailabilityHistoryDialog(QuickMultipleAvailability activity,
			Room room, ArrayList<PostAvailabilityJson> data) {
		super();
		this.activity_multi = activity;
		this.data = data;
		this.room = room;
	}
	
	public void ShowDialog() {
		// The window animation is applied only when the Dialog is first created; later calls reuse
		// both.
		if (dialog == null) {
			if (activity != null) {
				dialog = new Dialog(activity, R.style.CustomDialogThemeNewSliding);
			} else if (activity_multi != null) {
				dialog = new Dialog(activity_multi, R.style.CustomDialogThemeNewSliding);
			}
			dialog.getWindow().setWindowAnimations(R.style.SlidingStyle);
		}
		// Setting the content view each time replaces the old views, which is why the controls are
		// looked up again below.
		dialog.setContentView(R.layout.dialog_availability_history);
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
		this.listData = (ListView) dialog.findViewById(R.id.listAvail);
		this.txtRoomTitle = (TextView) dialog.findViewById(R.id.txtRoomTitle);
	}
	
	private void ConfigureControls() {
		// The title is hidden when there is no room or when its name is null or empty.
		if (room != null) {
			if (room.getName() != null && !room.getName().equals("")) {
				txtRoomTitle.setText(room.getName());
			} else {
				txtRoomTitle.setVisibility(View.GONE);
			}
		} else {
			txtRoomTitle.setVisibility(View.GONE);
		}
		this.btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AvailabilityHistoryDialog.this.dialog.dismiss();
			}
		});
		
		// The adapter gets the same activity the Dialog was built from, matching whichever
		// constructor was used.
		if (activity != null) {
			this.daha = new DialogAvailabilityHistoryAdapter(activity, this.data);
		} else if (activity_multi != null) {
			this.daha = new DialogAvailabilityHistoryAdapter(activity_multi, this.data);
		}
		this.listData.setAdapter(this.daha);
	}
	
}
