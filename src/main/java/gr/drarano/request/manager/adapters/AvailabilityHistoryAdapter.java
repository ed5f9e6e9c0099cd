/*
 * Renders availability entries, one row per AvailabilityFilteredForList. Each row shows the room,
 * either a single date or a from and to range, the allotment and stay limits, and whether sales
 * are stopped. The list is held by reference, so changes its owner makes appear once the list is
 * notified.
 */
package gr.drarano.request.manager.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.AvailabilityFilteredForList;

import java.util.List;

public class AvailabilityHistoryAdapter extends BaseAdapter {

    private List<AvailabilityFilteredForList> items;
    private Context context;

    public AvailabilityHistoryAdapter(Context context, List<AvailabilityFilteredForList> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so layout params on the row's root element are not applied.
            // Child views are looked up on every call rather than cached in a holder.
            view = inflater.inflate(R.layout.availability_history_row, null);
        }
        AvailabilityFilteredForList item = items.get(position);
        if (item != null) {
            TextView title = (TextView) view.findViewById(R.id.info_title);
            TextView dates = (TextView) view.findViewById(R.id.info_dates);
            TextView details = (TextView) view.findViewById(R.id.info_details);
            TextView sales = (TextView) view.findViewById(R.id.info_sales);

            // A view absent from the layout is skipped instead of throwing.
            if (title != null) {
                title.setText(item.getRoom());
            }

            if (dates != null) {
                String datesText;
                // Without a single date the row shows the from and to pair; with one, only that
                // date.
                if (item.getDate() == null) {
                    datesText = "Dates: " + context.getString(R.string.from) + " " + item.getFrom() + " " + context.getString(R.string.to) + " " + item.getTo();
                } else {
                    datesText = "Date: " + item.getDate();
                }

                dates.setText(datesText);
            }

            if (details != null) {
                // Each present value adds its label, the value and a trailing space. With all
                // three null the field gets an empty string, which also clears text left on a
                // recycled row.
                String detailsText = "";

                if (item.getAllot() != null) {
                    detailsText += context.getString(R.string.allot) + " " + item.getAllot() + " ";
                }

                if (item.getMin() != null) {
                    detailsText += context. getString(R.string.min_stay) + " " + item.getMin() + " ";
                }

                if (item.getMax() != null) {
                    detailsText += context.getString(R.string.max_stay) + " " + item.getMax() + " ";
                }

                details.setText(detailsText);
            }

            if (sales != null) {
                // Only a stop-sell value of exactly 1 shows the red stop message; 0 or any other
                // value shows the black open message. Color is set in both branches so a recycled
                // row does not stay red.
                if (item.getStopsell() == 1) {
                    sales.setTextColor(Color.RED);
                    sales.setText("You have stop sales for this availability");
                } else {
                    sales.setTextColor(Color.BLACK);
                    sales.setText("You have open sales for this availability");
                }
            }
        }
        return view;
    }
}
