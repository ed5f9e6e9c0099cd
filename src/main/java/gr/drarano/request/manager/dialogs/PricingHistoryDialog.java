/*
 * Shows a sliding dialog with a room's pricing history, grouped under the keys of a map, in an
 * expandable list for the pricing activity. ConfigureControls copies the map's keys into a list
 * and gives both the list and the map to the adapter, with the key list as the group order. The
 * title shows the room name, or is hidden when there is no usable name.
 */
package gr.drarano.request.manager.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import gr.drarano.request.manager.AddPricing;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.adapters.ExpandableListDialogAdapterPricing;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.mvc_json.pricing_json.PostPricingDataJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class PricingHistoryDialog {
	
	private AddPricing activity;
	private Dialog dialog;
	private Button btnCancel;
	private ExpandableListDialogAdapterPricing daha;
	private ExpandableListView listData;
	private HashMap<String, ArrayList<PostPricingDataJson>> data;
	private Room room;
	private TextView txtRoomTitle;
	
	public PricingHistoryDialog(AddPricing activity, Room room,
			HashMap<String, ArrayList<PostPricingDataJson>> data) {
		super();
		this.activity = activity;
		this.data = data;
		this.room = room;
	}
	
	public void ShowDialog() {
		if (dialog == null) {
			dialog = new Dialog(activity, R.style.CustomDialogThemeNewSliding);
			dialog.getWindow().setWindowAnimations(R.style.SlidingStyle);
		}
		dialog.setContentView(R.layout.dialog_pricing_history_new);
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
		this.listData = (ExpandableListView) dialog.findViewById(R.id.listPricing);
		this.txtRoomTitle = (TextView) dialog.findViewById(R.id.txtRoomTitle);
	}
	
	private void ConfigureControls() {
		this.btnCancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				PricingHistoryDialog.this.dialog.dismiss();
			}
		});
		
		// The keys follow HashMap iteration order, which is neither sorted nor insertion order, so
		// groups may appear in any order. The map must not be null, since its key set is read
		// here.
		ArrayList<String> tagList = new ArrayList<String>(); // initialize a tag list...
		Iterator<String> iterator = data.keySet().iterator(); // create an iterator for our keys...
		while (iterator.hasNext()) {// while we have a next value
			tagList.add(iterator.next()); // we add it to the list
		}
		
		if (room != null) {
			if (room.getName() != null && !room.getName().equals("")) {
				this.txtRoomTitle.setText(room.getName());
			} else {
				this.txtRoomTitle.setVisibility(View.GONE);
			}
		} else {
			this.txtRoomTitle.setVisibility(View.GONE);
		}
		
		// An empty map yields an empty key list and so an empty list view.
		daha = new ExpandableListDialogAdapterPricing(activity, tagList, data);
		listData.setAdapter(daha);
	}
	
}
