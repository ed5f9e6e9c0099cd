/*
 * Shows a list of integer filter codes as single-choice dialog rows, turning each code into its
 * label through Utils.getFilterTextByPos with the stored context.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gr.drarano.request.manager.helpers.Utils;

import java.util.ArrayList;
import java.util.List;

public class FilterDialogAdapter extends ArrayAdapter<Integer> {
	public List<Integer> items = new ArrayList<Integer>();
	/**
	 * Holds whichever holder was bound last; getView reassigns it on every call before using it.
	 */
	public ViewHolder viewHolder;
	public Context activity ;
	public FilterDialogAdapter(Context context, int textViewResourceId, List<Integer> objects) {
		super(context, textViewResourceId, objects);
		this.items = objects;
		this.activity = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(getContext());
			// Passing parent with false gives the row its layout params without attaching it,
			// since the list attaches it.
			v = vi.inflate(android.R.layout.select_dialog_singlechoice, parent,false);
			viewHolder = new ViewHolder();
			viewHolder.itemView = (TextView) v.findViewById(android.R.id.text1);
			v.setTag(viewHolder);
		}
		else
			viewHolder = (ViewHolder) v.getTag();

		// The label lookup gets the item's value, not the row position, so for items [3, 1] row 0
		// shows the label for 3.
		int position_in = items.get(position);

		String s_text = Utils.getFilterTextByPos(position_in, activity);

		viewHolder.itemView.setText(s_text);

		return v;
	}
	private static class ViewHolder{
		private TextView itemView;
	}
}
