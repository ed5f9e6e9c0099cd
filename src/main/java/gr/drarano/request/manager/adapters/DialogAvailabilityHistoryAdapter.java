/*
 * Renders PostAvailabilityJson entries in the same row layout as AvailabilityHistoryAdapter and
 * adds an email line and a modified line. Fields are read directly, and missing values fall back
 * as follows: the room name to RoomCode, a single date to a from and to pair on two lines, and
 * email and modified to empty text. The list is held by reference, not copied.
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
import gr.drarano.request.manager.models.mvc_json.raw_post_json.PostAvailabilityJson;

import java.util.List;

public class DialogAvailabilityHistoryAdapter extends BaseAdapter {

    private List<PostAvailabilityJson> items;
    private Context context;

    public DialogAvailabilityHistoryAdapter(Context context, List<PostAvailabilityJson> items) {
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
            // Inflated with no parent; child views are looked up on each call rather than cached.
            view = inflater.inflate(R.layout.availability_history_row, null);
        }
        final PostAvailabilityJson item=items.get(position);
        if (item != null) {
            TextView title = (TextView) view.findViewById(R.id.info_title);
            TextView dates = (TextView) view.findViewById(R.id.info_dates);
            TextView details = (TextView) view.findViewById(R.id.info_details);
            TextView sales = (TextView) view.findViewById(R.id.info_sales);
            TextView infoEmail=(TextView)view.findViewById(R.id.infoEmail);
            TextView infoModified=(TextView)view.findViewById(R.id.infoModified);

            if (title != null) {
                // A null room name falls back to RoomCode.
                if(item.room!=null)
                {
                    title.setText(item.room);
                }
                else
                {
                    title.setText(item.RoomCode);
                }
            }

            if (dates != null) {
                String datesText;
                // With no single date, the from and to values go on separate lines; otherwise the
                // label_date string precedes the date.
                if (item.date == null) {
                    datesText = context.getString(R.string.from) + " " + item.from + "\n" + context.getString(R.string.to) + " " + item.to;
                } else {
                    datesText = context.getString(R.string.label_date) + " " + item.date;
                }

                dates.setText(datesText);
            }

            if (details != null) {
                // Each present value is prefixed with a newline, so the text starts on a new line
                // whenever any value exists. With all three null the field is cleared to an empty
                // string.
                String detailsText = "";

                if (item.allot != null) {
                    detailsText += "\n"+context.getString(R.string.allot) + ": " + item.allot;
                }

                if (item.minstay != null) {
                    detailsText += "\n"+context. getString(R.string.min_stay) + ": " + item.minstay + " ";
                }

                if (item.maxstay != null) {
                    detailsText += "\n"+context.getString(R.string.max_stay) + ": " + item.maxstay + " ";
                }

                details.setText(detailsText);
            }

            if (sales != null) {
                // Stop-sell counts as active for any positive value; null, 0 or a negative value
                // shows the open message. So 2 shows red here, while AvailabilityHistoryAdapter
                // needs exactly 1.
                if (item.stopsell != null && item.stopsell>0) {
                    sales.setTextColor(Color.RED);
                    sales.setText("You have stop sales for this availability");
                } else {
                    sales.setTextColor(Color.BLACK);
                    sales.setText("You have open sales for this availability");
                }
            }

            // A null email or modified value shows as the label with an empty value, instead of
            // the text "null" that string concatenation would produce.
            String textEmail="";
            if(item.email!=null)
            {
                textEmail=item.email;
            }

            infoEmail.setText(context.getString(R.string.prompt_cemail) +": "+textEmail);

            String textModified="";
            if(item.modified!=null)
            {
                textModified=item.modified;
            }

            infoModified.setText(context.getString(R.string.dialog_modify) +": "+textModified);
        }
        return view;
    }
}
