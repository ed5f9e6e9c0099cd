/*
 * Fills the home screen menu list with one row per item, showing the item's drawable and its
 * description.
 */
package gr.drarano.request.manager.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.HomeItem;

import java.util.List;

public class HomeMenuAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<HomeItem> homeItems;

    public HomeMenuAdapter(Activity activity, List<HomeItem> homeItems) {
        this.activity = activity;
        this.homeItems = homeItems;
    }

    @Override
    public int getCount() {
        return homeItems.size();
    }

    @Override
    public Object getItem(int location) {
        return homeItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the activity on the first getView call and kept for all
        // later rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as is and only its image and text are replaced, so every row
        // must set both views.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.menu_home_list_row, null);

        TextView desc = convertView.findViewById(R.id.desc);
        ImageView imgItem = convertView.findViewById(R.id.thumbnail);

        // Positions come from the list view and stay below getCount, the item list size; the list
        // must be non-null.
        HomeItem m = homeItems.get(position);

        imgItem.setImageDrawable(m.getImg());

        // desc
        desc.setText(m.getDesc());

        return convertView;
    }

}
