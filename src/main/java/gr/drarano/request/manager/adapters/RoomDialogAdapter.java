/*
 * Shows rooms by name in single-choice dialog rows, keeping its own items list that getCount and
 * getItem read. One constructor shares the given list; the other copies it into a new list,
 * optionally led by an "ALL" entry.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.Room;

import java.util.ArrayList;
import java.util.List;

public class RoomDialogAdapter extends ArrayAdapter<Room> {

    /**
     * getCount and getItem read this list rather than the one passed to the superclass.
     */
    public List<Room> items = new ArrayList<Room>();
    public RoomDialogAdapter.ViewHolder viewHolder;
    public Context activiy;

    // Constructors
    public RoomDialogAdapter(Context activity, int resourceId, List<Room> items) {
        super(activity, resourceId, items);
        // Shares the caller's list object instead of copying it.
        this.items  = items;
        this.activiy = activity;
    }

    public RoomDialogAdapter(Context activity, int resourceId, List<Room> items, boolean showAll) {
        super(activity, resourceId, items);
        if (showAll) {
            // Example: three rooms with showAll gives four items, position 0 being the "ALL" room
            // with the localized label.
            this.items.add(new Room("ALL", activity.getString(R.string.select_room_all)));
        }
        this.items.addAll(items);
        this.activiy = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Room getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // The platform single-choice row is inflated whatever resourceId was passed.
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.select_dialog_singlechoice,
                    parent, false);

            viewHolder = new RoomDialogAdapter.ViewHolder();
            viewHolder.itemView = (TextView) convertView.findViewById(android.R.id.text1);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RoomDialogAdapter.ViewHolder) convertView.getTag();
        }

        Room roomItem = getItem(position);

        // A null item leaves the text unchanged, so a recycled row keeps its previous name.
        if (roomItem != null) {
            viewHolder.itemView.setText(String.format("%s", roomItem.getName()));
        }

        return convertView;
    }

    private static class ViewHolder {
        private TextView itemView;
    }
}
