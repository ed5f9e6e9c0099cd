/*
 * Shows submitted pricing records, grouped under string headers, as read-only rows of an
 * expandable list. Each row shows the price in euros, and the old price with a change icon only
 * when there is one. It also shows adult and child counts, a date or date range, a modification
 * date and an email. Views are inflated once per recycled row and cached in a ViewHolder set as
 * the view's tag.
 */
package gr.drarano.request.manager.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.mvc_json.pricing_json.PostPricingDataJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpandableListDialogAdapterPricing extends BaseExpandableListAdapter {

	private Context _context;
	private List<String> _listDataHeader; // header titles
	// child data in format of header title, child title
	private HashMap<String, ArrayList<PostPricingDataJson>> _listDataChild;

	public ExpandableListDialogAdapterPricing(Context context, List<String> listDataHeader,
			HashMap<String, ArrayList<PostPricingDataJson>> listChildData) {
		this._context = context;
		this._listDataHeader = listDataHeader;
		this._listDataChild = listChildData;
	}

	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		// Indexes the header string's list in the map; a header with no entry fails here, while
		// getChildrenCount reports 0 for it.
		return this._listDataChild.get(this._listDataHeader.get(groupPosition))
				.get(childPosititon);
	}
	/**
	 * Empties the caller's list and map in place and refreshes the view.
	 */
	public void clear() {
		this._listDataChild.clear();
		this._listDataHeader.clear();
		this.notifyDataSetChanged();
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		final PostPricingDataJson childData = (PostPricingDataJson) getChild(groupPosition, childPosition);
		final String parentDataStr = (String) getGroup(groupPosition);

		// check if it is null
		final ViewHolder holder;
		View rowView = convertView;

		if (rowView == null)
		{
			holder = new ViewHolder();
			LayoutInflater layoutInflater = (LayoutInflater) this._context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			rowView = layoutInflater.inflate(R.layout.list_child_add_pricing_fixed, null);

			holder.price_tv = (TextView) rowView.findViewById(R.id.txtPrice);
			holder.old_price_tv = (TextView) rowView.findViewById(R.id.txtPriceOld);
			holder.imgChange = (ImageView) rowView.findViewById(R.id.imgChange);
			holder.adults_tv = (TextView) rowView.findViewById(R.id.adults_count);
			holder.childs_tv = (TextView) rowView.findViewById(R.id.childs_count);

			holder.date_tv = (TextView) rowView.findViewById(R.id.txtDate);
            holder.modify_tv = (TextView) rowView.findViewById(R.id.txtModified);
            holder.email_tv = (TextView) rowView.findViewById(R.id.txtEmail);

			rowView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		// set price
		holder.price_tv.setText(childData.price+ " " +"\u20AC");
		//if there is old price - show it and set change icon visible
		if (childData.oldPrice != null)
		{
            // The change icon and old price are shown only when oldPrice is set and hidden
            // otherwise, so a recycled row does not keep the previous record's old price. Both
            // prices get a space and the euro sign appended.
            holder.imgChange.setVisibility(View.VISIBLE);
			holder.old_price_tv.setVisibility(View.VISIBLE);
			holder.old_price_tv.setText(childData.oldPrice+ " " +"\u20AC");
		}
		else
		{
            holder.imgChange.setVisibility(View.GONE);
			holder.old_price_tv.setVisibility(View.GONE);
		}

		// set adults and childrens
		holder.adults_tv.setText(String.valueOf(childData.adults));
		holder.childs_tv.setText(String.valueOf(childData.children));

        // A null modification date or email becomes an empty string, which clears a recycled row's
        // previous text.
        String dateModified = childData.modifyDate != null ? childData.modifyDate : "";
        String email = childData.email != null ? childData.email : "";
        // When both from and to are set, the range fills two lines, so "A" and "B" show as "A" on
        // one line and "/B" on the next; otherwise the single date field is used.
        String date = childData.from != null && childData.to != null ? childData.from+"\n/"+childData.to:childData.date;

        holder.date_tv.setText(date);
        holder.modify_tv.setText(dateModified);
        holder.email_tv.setText(email);

		return rowView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		try
		{
			// Returns 0 when the index is out of range or the header has no list.
			return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
		}
		catch(Exception ex)
		{
			return 0;
		}
	}

	@Override
	public Object getGroup(int groupPosition) {
		return this._listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return this._listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		String headerTitle = (String) getGroup(groupPosition);
		View rowView = convertView;
		if (rowView == null) {
			LayoutInflater layoutInflater = (LayoutInflater) this._context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			rowView = layoutInflater.inflate(R.layout.list_group_add_pricing, null);
		}

		TextView lblListHeader = (TextView) rowView
				.findViewById(R.id.lblListHeader);
		lblListHeader.setTypeface(null, Typeface.BOLD);
		// The header is the group's string shown as is, in bold.
		lblListHeader.setText(headerTitle);

		return rowView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private class ViewHolder
	{
		TextView price_tv;
        TextView old_price_tv;
        ImageView imgChange;
		TextView adults_tv;
		TextView childs_tv;

		TextView date_tv;
        TextView modify_tv;
        TextView email_tv;
	}
}
