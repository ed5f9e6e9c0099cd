/*
 * Binds a list of notification items to list rows, showing for each item a type-specific title, a
 * background chosen from its status, and its date and time. Rows are recycled through a ViewHolder
 * stored as the row's tag, so findViewById runs only when a row is first inflated. Each of the
 * three handled item types picks the background from Status and sets the title from a string
 * resource. It then shows either the service subtitle or the product text, and splits Datetime
 * into a date and a time.
 */
package gr.drarano.request.manager.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.mvc_json.new_notifications.NotificationItemJson;

import java.util.ArrayList;

public class GetReservationRequestsHotelManagerAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * The list is kept by reference, so changes the caller makes to it show after
     * notifyDataSetChanged, and GetData hands back that same list.
     */
    private ArrayList<NotificationItemJson> data;

    public GetReservationRequestsHotelManagerAdapter(Activity a, ArrayList<NotificationItemJson> d) {
        activity = a;
        data = d;
    }

    public ArrayList<NotificationItemJson> GetData() {
        return this.data;
    }

    public int getCount() {
        // A null list counts as empty so the list view shows no rows; the other methods read the
        // list directly and assume it is non-null.
        return this.data != null ? this.data.size() : 0;
    }

    public Object getItem(int position) {
        // Negative positions give null; a position at or past the size still reaches ArrayList.get
        // and throws IndexOutOfBoundsException.
        return position < 0 ? null : data.get(position);
    }

    public long getItemId(int position) {
        // The id is the position itself, so it stays tied to an item only while the list order
        // does not change.
        return position;
    }

    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its child views. A recycled row reuses the holder
        // in its tag, so each branch below must set every view it uses, or the row would keep
        // values from the item it showed last.
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row layout parameters from the
            // list without adding it; the list view adds the row itself.
            convertView = activity.getLayoutInflater().inflate(R.layout.notification_item_get_requests_row, parent, false);
            holder = new ViewHolder();
            holder.relBack = convertView.findViewById(R.id.MainBackground);
            holder.txtMainTitle = convertView.findViewById(R.id.txtMainTitle);
            holder.txtSubtitle = convertView.findViewById(R.id.txtSubTitle);
            holder.txtDate = convertView.findViewById(R.id.txtDate);
            holder.txtTime = convertView.findViewById(R.id.txtTime);
            holder.txtProds = convertView.findViewById(R.id.txtProds);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NotificationItemJson item = this.data.get(position);
        // A null item, or one whose NotificationType matches none of the three constants, leaves
        // the row's views unchanged, which for a recycled row means the previous item's content.
        if (item != null) {
            //Check item type
            if (item.NotificationType == NotificationItemJson.REQ_TYPE) {
                //Set row background base on status
                if (item.Status == 0)
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);
                else if (item.Status == 1)
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg);
                else if (item.Status == 2)
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_cancel);
                else
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);

                //Extract dates
                holder.txtSubtitle.setVisibility(View.VISIBLE);
                // Status 1 gets the plain reservation background and 2 the cancelled one. Status
                // 0, and any value other than 1 or 2, falls to the pending background; the same
                // mapping repeats in the room and shop branches.
                holder.txtMainTitle.setText(activity.getString(R.string.req_type));
                // Service and sub-service names are joined with a dash; a null name is printed as
                // the text null by string concatenation.
                holder.txtSubtitle.setText(item.ServiceName + " - " + item.SubServiceName);
                holder.txtProds.setVisibility(View.GONE);
                // Datetime must be non-null here. Splitting on a single space puts the date in the
                // first part and the time in the second: "D T" shows D and T, and "D T X" drops X.
                // A value with no space yields one part, so the whole string goes to the date view
                // and the time view is cleared.
                String[] array = item.Datetime.split(" ");
                if (array != null && array.length > 1) {
                    holder.txtDate.setText(array[0]);
                    holder.txtTime.setText(array[1]);
                } else {
                    holder.txtDate.setText(item.Datetime);
                    holder.txtTime.setText("");
                }
            } else if (item.NotificationType == NotificationItemJson.ROOM_TYPE) {
                //Set row background base on status
                if (item.Status == 0)
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);
                else if (item.Status == 1)
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg);
                else if (item.Status == 2)
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_cancel);
                else
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);

                //Extract dates
                holder.txtSubtitle.setVisibility(View.GONE);
                // Room and shop requests hide the subtitle and instead show the product text that
                // ExtractDialogText builds from the activity.
                holder.txtMainTitle.setText(activity.getString(R.string.room_req_type));
                holder.txtProds.setVisibility(View.VISIBLE);
                holder.txtProds.setText(item.ExtractDialogText(activity));
                String[] array = item.Datetime.split(" ");
                if (array != null && array.length > 1) {
                    holder.txtDate.setText(array[0]);
                    holder.txtTime.setText(array[1]);
                } else {
                    holder.txtDate.setText(item.Datetime);
                    holder.txtTime.setText("");
                }
            } else if (item.NotificationType == NotificationItemJson.SHOP_TYPE) {
                //Set row background base on status
                if (item.Status == 0)
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);
                else if (item.Status == 1)
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg);
                else if (item.Status == 2)
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_cancel);
                else
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);

                //Extract dates
                holder.txtSubtitle.setVisibility(View.GONE);
                holder.txtMainTitle.setText(activity.getString(R.string.shop_req_type));
                holder.txtProds.setVisibility(View.VISIBLE);
                holder.txtProds.setText(item.ExtractDialogText(activity));
                String[] array = item.Datetime.split(" ");
                if (array != null && array.length > 1) {
                    holder.txtDate.setText(array[0]);
                    holder.txtTime.setText(array[1]);
                } else {
                    holder.txtDate.setText(item.Datetime);
                    holder.txtTime.setText("");
                }
            }
        }
        return convertView;
    }

    /**
     * Caches a row's child views so recycled rows skip the lookups; one instance lives in each
     * inflated row's tag.
     */
    static class ViewHolder {
        RelativeLayout relBack;
        TextView txtMainTitle;
        TextView txtSubtitle;
        TextView txtDate;
        TextView txtTime;
        TextView txtProds;
    }
}
