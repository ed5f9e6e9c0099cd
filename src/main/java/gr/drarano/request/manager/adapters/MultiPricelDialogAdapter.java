/*
 * Backs an expandable list of price changes. Each group is a MultiPriceChangeContainer labelled
 * with room, rate and adult and child counts, and each child is one PriceChangeContainer showing
 * its date with the old and new price. Sizes come from getGroupCount and getChildrenCount and rows
 * from getGroupView and getChildView, all reading the list passed to the constructor by reference.
 * Children are bound through a ViewHolder stored in the row tag, while group rows look up their
 * two labels on each call. A missing date or price shows as a dash.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.MultiPriceChangeContainer;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.PriceChangeContainer;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class MultiPricelDialogAdapter extends BaseExpandableListAdapter {

    private Context _context;
    /**
     * May be null; getGroupCount then reports no groups.
     */
    private ArrayList<MultiPriceChangeContainer> data;

    public MultiPricelDialogAdapter(Context context, ArrayList<MultiPriceChangeContainer> data) {
        this._context = context;
        this.data = data;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.data.get(groupPosition).changes.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final PriceChangeContainer availData = (PriceChangeContainer) getChild(groupPosition, childPosition);
        ViewHolder holder;

        // Only a freshly inflated row needs its three TextViews found; recycled rows get them back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_child_add_multipricing_fixed, null);

            holder.date_tv = (TextView) convertView.findViewById(R.id.txt_date_change);
            holder.price_start_tv = (TextView) convertView.findViewById(R.id.txtPriceOld);
            holder.price_end_tv = (TextView) convertView.findViewById(R.id.txtPrice);

            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is set on each call, including the dash fallbacks, because a recycled row
        // still shows the previous child's values.
        DateTime dt = availData.date;
        if (dt != null) {

            // Builds a yyyy-MM-dd string by hand: month and day are left-padded to two digits, so
            // month 3 and day 12 become "03" and "12", while the year is printed unpadded.
            String dd = String.valueOf(dt.getYear());

            String month = String.valueOf(dt.getMonthOfYear());
            if (month.length() == 1)
                month = "0" + month;

            String day = String.valueOf(dt.getDayOfMonth());
            if (day.length() == 1)
                day = "0" + day;

            dd += "-" + month + "-" + day;

            holder.date_tv.setText(dd);
        }
        else{
            holder.date_tv.setText("-");
        }

        BigDecimal startPrice = availData.initPrice;
        BigDecimal endprice = availData.finalPrice;

        // Concatenation uses BigDecimal.toString, so the stored scale shows as is: 80.50 renders
        // "80.50 €" and 80.5 renders "80.5 €".
        if (startPrice != null) {
            holder.price_start_tv.setText(startPrice + " \u20ac");
        }
        else{
            holder.price_start_tv.setText("-");
        }

        if (endprice != null) {
            holder.price_end_tv.setText(endprice + " \u20ac");
        }
        else{
            holder.price_end_tv.setText("-");
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Returns zero for a null group, a null or empty changes list, or any exception such as an
        // out-of-range position.
        try {
            MultiPriceChangeContainer title = this.data.get(groupPosition);
            if (title != null) {
                if (title.changes != null && title.changes.size() > 0)
                    return title.changes.size();
                else
                    return 0;
            } else {
                return 0;
            }
        }
        catch (Exception e)
        {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.data.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        if (data != null)
            return data.size();
        else
            return 0;

    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_add_multiprice, null);
        }

        TextView lblRoomRate = (TextView) convertView.findViewById(R.id.lblRoomRate);
        TextView lblAdultsChildren = (TextView) convertView.findViewById(R.id.lblAdultsChildren);

        // The group is read fresh from the shared list on each call, so a recycled header always
        // shows the current group.
        MultiPriceChangeContainer g = this.data.get(groupPosition);

        // The bold room and rate title is joined with " - ", and the typeface is reapplied because
        // the header may be recycled.
        String title = g.Room + " - " + g.Rate;
        lblRoomRate.setTypeface(null, Typeface.BOLD);
        lblRoomRate.setText(title);

        // The labels come from string resources, so they follow the device locale, while the
        // counts are appended as plain numbers, e.g. adults 2 and children 1 give "<adults>: 2
        // <childs>: 1" with three spaces between.
        String adults = _context.getString(R.string.adults) + ": " + String.valueOf(g.Adults);
        String children = _context.getString(R.string.childs) + ": " + String.valueOf(g.Children);
        String text = adults + "   " + children;
        lblAdultsChildren.setText(text);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ViewHolder {
        TextView date_tv;
        TextView price_start_tv;
        TextView price_end_tv;
    }
}
