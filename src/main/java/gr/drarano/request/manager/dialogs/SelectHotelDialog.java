/*
 * Lets the competitive hotels fragment pick a hotel from a list to add to its comparison. The
 * adapter is built once in the constructor from the fragment's current activity and reused by
 * every ShowDialog. Tapping a hotel that is already in the comparison data, or that has the own
 * hotel's code, reports it as already added and leaves the dialog open. Any other hotel is
 * requested and the dialog closes.
 */
package gr.drarano.request.manager.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.adapters.SelectHotelAdapter;
import gr.drarano.request.manager.fragments.CompetitiveHotelsFragment;
import gr.drarano.request.manager.models.search_hotel_json.hotel_json;

import java.util.ArrayList;

public class SelectHotelDialog {

	private CompetitiveHotelsFragment mwf;
	private ArrayList<hotel_json> data;
	private TextView SelectHotelTxt;
	private ImageView CloseImg;
	private ListView HotelList;
	private SelectHotelAdapter sha;
	private Dialog mDialog;
	
	public SelectHotelDialog(CompetitiveHotelsFragment mwf, ArrayList<hotel_json> data) {
		this.mwf = mwf;
		this.data = data;
		sha = new SelectHotelAdapter(data, this.mwf.getActivity());
	}
	
	public void ShowDialog() {
		if (mDialog == null) {
			mDialog = new Dialog(mwf.getActivity(), R.style.CustomDialogTheme);
		}
		mDialog.setContentView(R.layout.dialog_add_hotel);
		mDialog.setCancelable(true);
		CloseImg = (ImageView) mDialog.findViewById(R.id.CloseIcon);
		HotelList = (ListView) mDialog.findViewById(R.id.DataList);
		HotelList.setAdapter(sha);
		HotelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
				// get the selected hotel...
				hotel_json hj = (hotel_json) HotelList.getItemAtPosition(pos);
				String code = hj.code;
				// A non-negative index means the code is already in the comparison data.
				int index = mwf.HotelCompareData.GetIndexByCode(code);
				if (index > -1) {
					mwf.HotelAlreadyAdded();
					return;
				} else if (mwf.HotelCompareData.OwnHotel.code.equals(code)) {
					mwf.HotelAlreadyAdded();
					return;
				} else {
					mwf.RequestNewHotel(hj);
					CloseDialog();
				}
			}
		});
		CloseImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				CloseDialog();
				
			}
		});
		mDialog.show();
	}
	
	public void CloseDialog() {
		if (mDialog != null) {
			mDialog.dismiss();
		}
	}
}
