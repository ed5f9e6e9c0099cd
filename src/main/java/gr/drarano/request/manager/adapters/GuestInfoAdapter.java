/*
 * Shows guest information entries as rows with a title and a details text, reusing row views that
 * the list passes back.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.GuestInfoItem;

import java.util.List;

public class GuestInfoAdapter extends BaseAdapter {

    private List<GuestInfoItem> items;
    private Context context;

    public GuestInfoAdapter(Context ctx, List<GuestInfoItem> guestInfoItems) {
        this.items = guestInfoItems;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        // The list must be non-null, since it is read directly.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root the row is inflated unattached and gets no layout parameters from
            // the parent.
            convertView = mInflater.inflate(R.layout.guest_info_list_row, null);
        }

        GuestInfoItem m = items.get(position);
        // Child views are looked up again on every call because no holder is cached. A null item
        // or a missing child view leaves that text as it was on a recycled row.
        if (m != null) {
            TextView infoTitleTextView = (TextView) convertView.findViewById(R.id.info_title);
            TextView infoDetailsTextView = (TextView) convertView.findViewById(R.id.info_details);

            if (infoTitleTextView != null)
                infoTitleTextView.setText(m.getTitle());

            if (infoDetailsTextView != null)
                infoDetailsTextView.setText(m.getBody());
        }

        return convertView;
    }

}
