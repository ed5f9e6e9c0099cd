/*
 * Shows pricing history entries in the built-in two-line list row. The first line is filled from
 * the history_details resource with the entry's room, change date, old and new price, adults and
 * children. The second line comes from history_ref_date, with the reference date formatted by a
 * shared SimpleDateFormat. The list passed in is used directly, so getCount follows its current
 * size.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.RatePrices.HistoryRates;

import java.text.SimpleDateFormat;
import java.util.List;

public class PricingHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<HistoryRates> items;
    /**
     * Formats the reference date as year-month-day with a 24-hour time; one instance is reused for
     * every row.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public PricingHistoryAdapter(Context context, List<HistoryRates> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View v, ViewGroup vg) {
        View v1 = v;

        // A recycled row is reused as is; only a null view inflates a new simple_list_item_2.
        if(v1 == null){

            LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v1 = vi.inflate(android.R.layout.simple_list_item_2, null);
        }

        HistoryRates item = items.get(position);
        if(item != null){
            TextView txt_text1 = (TextView) v1.findViewById(android.R.id.text1);
            TextView txt_text2 = (TextView) v1.findViewById(android.R.id.text2);

            // The six arguments are positional, so their order must match the placeholders in
            // history_details.
            String text1 = context.getString(R.string.history_details, item.getRoom(),
                    item.getDateChanged(), item.getOldPrice(), item.getPrice(),
                    item.getAdults(), item.getChildren());

            String text2 = context.getString(R.string.history_ref_date, sdf.format(item.getRefDate()));

            txt_text1.setText(text1);
            txt_text2.setText(text2);
        }

        return v1;

    }
}
