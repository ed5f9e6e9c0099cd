/*
 * Backs an expandable list in which each group is one RoomAvailContainer headed by its room's
 * name, and each child is one RoomAvailability row that shows only its date. The list widget asks
 * getGroupCount and getChildrenCount for sizes, then getGroupView and getChildView for each
 * visible row. All of them read straight from the list given to the constructor, so changes to
 * that list appear once the widget redraws. Ids are plain positions, and hasStableIds returns
 * false.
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
import gr.drarano.request.manager.models.RoomAvailContainer;
import gr.drarano.request.manager.models.RoomAvailability;

import java.util.ArrayList;

public class MultiAvailDialogAdapter extends BaseExpandableListAdapter {

    private Context _context;
    /**
     * Held by reference, not copied; it may be null, which getGroupCount reports as zero groups.
     */
    private ArrayList<RoomAvailContainer> data;

    public MultiAvailDialogAdapter(Context context, ArrayList<RoomAvailContainer> data) {
        this._context = context;
        this.data = data;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this.data.get(groupPosition).availData.get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // The cast relies on availData holding RoomAvailability items, since getChild returns them
        // untyped.
        final RoomAvailability availData = (RoomAvailability) getChild(groupPosition, childPosition);
        ViewHolder holder;

        // A recycled row already carries its ViewHolder in its tag, so only a freshly inflated row
        // needs the findViewById lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_child_date_avail, null);

            holder.date_tv = (TextView) convertView.findViewById(R.id.date_txt);

            convertView.setTag(holder);
        }
        else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.date_tv.setText(availData.getDate());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Any failure, such as a position past the end or a null list, yields zero children
        // instead of propagating; a null or empty availData also gives zero.
        try {
            RoomAvailContainer title = this.data.get(groupPosition);
            if (title != null) {
                if (title.availData != null && title.availData.size() > 0)
                    return title.availData.size();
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

        // Group rows keep no holder, so the header label is looked up on every call.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.list_group_add_pricing, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.lblListHeader);
        // The bold typeface is reapplied on every call because the row may be a recycled one.
        lblListHeader.setTypeface(null, Typeface.BOLD);

        // The header text is the room's name, read fresh from the shared list each time.
        String title = this.data.get(groupPosition).room.getName();

        lblListHeader.setText(title);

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
    }
}
