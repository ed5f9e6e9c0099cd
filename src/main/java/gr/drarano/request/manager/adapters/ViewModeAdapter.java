package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Text options of a single-choice dialog, such as the two view modes or the contact actions.
 */
public class ViewModeAdapter extends ArrayAdapter<String> {

	private final int resourceId;

	public ViewModeAdapter(Context context, int resourceId, List<String> items) {
		super(context, resourceId, items);
		this.resourceId = resourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			// The single-choice row layouts hold their text view under the id text1.
			v = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
		}
		TextView itemView = (TextView) v.findViewById(android.R.id.text1);
		itemView.setText(getItem(position));
		return v;
	}
}
