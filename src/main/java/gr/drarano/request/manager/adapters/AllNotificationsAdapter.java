/*
 * Backs a list of notification rows of four kinds (chat, request, room request and shop request)
 * and lets the list be narrowed by typed text. Two lists are kept. AllData holds every item and is
 * the source each filter pass reads. data holds what is currently shown, and getCount, getItem and
 * getView read from it. The constructor and SetNewData fill both lists; the Filter from getFilter
 * builds a matching subset from AllData off the main thread, and publishResults then swaps that
 * subset in as data, while an empty constraint restores a copy of every item.
 */
package gr.drarano.request.manager.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.JSONGuestRequestsByHotelCode;
import gr.drarano.request.manager.models.JSONSpecificGuestServicesService;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.mvc_json.new_notifications.NotificationItemJson;

import java.util.ArrayList;
import java.util.List;

public class AllNotificationsAdapter extends android.widget.BaseAdapter  implements Filterable {

    private List<Reservation> reservationItems;
    private Activity activity;
    /**
     * The list rows are drawn from. Each published filter result replaces it outright, so it may
     * no longer be the object passed to the constructor.
     */
    private ArrayList<NotificationItemJson>data;
    /**
     * Unfiltered source for every filter pass. It is always a different list object from data, so
     * clearing or replacing data never loses the full set.
     */
    private ArrayList<NotificationItemJson>AllData;

    private int penting=0;
    private int notPenting=0;

    private List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes;
    private List<JSONSpecificGuestServicesService> jsonSpecificGuestServicesServices;
    private List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodesFiltered;
    private List<Reservation> pendingRequests = new ArrayList<Reservation>();
    private List<Reservation> completedRequests = new ArrayList<Reservation>();

    private LayoutInflater inflater;


    /**
     * Keeps the caller's list itself as data, so until a filter result is published, SetNewData
     * refills that same caller-owned list. A null list is tolerated here: AllData stays empty and
     * getCount reports 0.
     */
    public AllNotificationsAdapter(Activity activity, ArrayList<NotificationItemJson>notificationItems) {
        this.activity = activity;
        data=notificationItems;

        AllData=new ArrayList<>();
        if (data!=null)
            AllData.addAll(data);
    }

    /**
     * Refills data in place, gives AllData a new copy and drops any active filter, so every item
     * shows until the filter runs again. The argument must not be the list held as data, since
     * data is emptied before the copy.
     */
    public void SetNewData(ArrayList<NotificationItemJson>notificationItems)
    {
        // Cleared and refilled rather than reassigned, so any other holder of this list reference
        // sees the new contents as well.
        data.clear();
        data.addAll(notificationItems);
        // A new list, so a filter pass still reading the previous AllData is not disturbed
        AllData = new ArrayList<>(notificationItems);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Null data, which happens when the constructor was given null, counts as an empty list.
        if(data!=null) {
            return data.size();
        }
        else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {

        // Negative positions yield null instead of throwing. Positions at or past the end still
        // reach List.get and throw IndexOutOfBoundsException.
        if(position<0)
        {
            return null;
        }
        else {
            return data.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a given item's id changes whenever filtering removes
        // rows before it.
        return position;
    }


    /**
     * Holds a row's child views so findViewById runs only when the row is first inflated. getView
     * stores it in the row's tag and reads it back on reuse.
     */
    static class ViewHolder {
        TextView txtMainTitle;
        TextView txtSubtitle;
        TextView txtCustomer;
        TextView txtResID;
        TextView txtDate;
        TextView txtTime;
        TextView txtProds;
        RelativeLayout relBack;
    }


    @Override
    public Filter getFilter() {
        return new Filter() {

            @SuppressWarnings("unchecked") // supress warning for data = (ArrayList<NotificationItemJson>) results.values;
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering. The list reference is swapped
                // rather than copied into, so AllData is left untouched.
                data = (ArrayList<NotificationItemJson>) results.values;
                notifyDataSetChanged();
            }
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on a worker thread, so it reads only AllData and builds a new list, never
                // touching data, which the UI may be drawing from at the same time.
                FilterResults results = new FilterResults();
                if (constraint == null || constraint.length() == 0) {
                    // A copy, so that data and AllData never share one list
                    results.values = AllData == null ? null : new ArrayList<>(AllData);
                    results.count = AllData ==null ?
                            0 :
                            AllData.size();
                }
                else {
                    // Fields and the constraint are both lowercased, so "Room" finds "room".
                    constraint = constraint.toString().toLowerCase();
                    // Example: with constraint "smi", an item whose CustomerSurname is "Smith"
                    // matches because "smith" contains "smi". Null fields are skipped rather than
                    // matched.
                    ArrayList<NotificationItemJson> fl = new ArrayList<>();
                    if (AllData != null) {
                        for (NotificationItemJson item : AllData) {

                            // Null entries in AllData never appear in a narrowed result, though an
                            // empty constraint keeps them because it copies AllData whole.
                            if (item != null) {
                                boolean isValid=false;

                                // A match in any one of the six text fields is enough. The outcome
                                // lands in isValid through the assignment inside the condition,
                                // and the if body itself does nothing.
                                if (isValid= ((item.ServiceName!=null && item.ServiceName.toLowerCase().contains(constraint))
                                        || (item.SubServiceName!=null && item.SubServiceName.toLowerCase().contains(constraint))
                                        || (item.Datetime!=null && item.Datetime.toLowerCase().contains(constraint))
                                        || (item.ReservationCode!=null && item.ReservationCode.toLowerCase().contains(constraint))
                                        || (item.CustomerName!=null && item.CustomerName.toLowerCase().contains(constraint))
                                        || (item.CustomerSurname!=null && item.CustomerSurname.toLowerCase().contains(constraint))) ) {
                                }

                                // Chat and request items can also match on their localized type
                                // label, so typing part of that label lists every item of that
                                // kind. Room and shop items have no such fallback and match only
                                // on their fields.
                                if (item.NotificationType == NotificationItemJson.CHAT_TYPE && !isValid) {
                                    //Check chat label
                                    if (isValid = (activity.getString(R.string.chat_type).toLowerCase().contains(constraint))) {

                                    }
                                }
                                else if (item.NotificationType == NotificationItemJson.REQ_TYPE && !isValid) {
                                    //Check requests label
                                    if (isValid = (activity.getString(R.string.req_type).toLowerCase().contains(constraint))) {
                                    }
                                }

                                if (isValid) {
                                    fl.add(item);
                                }
                            }
                        }
                    }
                    results.values = fl;
                    results.count = fl.size();
                }
                return results;
            }
        };
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated against the parent so the row gets its layout params, but not attached,
            // because the ListView adds the row itself.
            convertView = activity.getLayoutInflater().inflate(R.layout.notification_item_row, parent, false);
            holder = new ViewHolder();

            holder.relBack = (RelativeLayout)convertView.findViewById(R.id.MainBackground);
            holder.txtMainTitle = (TextView)convertView.findViewById(R.id.txtMainTitle);
            holder.txtSubtitle = (TextView)convertView.findViewById(R.id.txtSubTitle);
            holder.txtCustomer = (TextView)convertView.findViewById(R.id.txtCustomer);
            holder.txtResID = (TextView)convertView.findViewById(R.id.txtResID);
            holder.txtDate = (TextView)convertView.findViewById(R.id.txtDate);
            holder.txtTime = (TextView)convertView.findViewById(R.id.txtTime);
            holder.txtProds = (TextView)convertView.findViewById(R.id.txtProds);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        NotificationItemJson item=data.get(position);
        if(item!=null)
        {
            // Every branch sets visibility and text for each view it uses because rows are
            // recycled. Without that, a row last used for a room item would keep its product text
            // visible when reused for a chat item.
            if(item.NotificationType == NotificationItemJson.CHAT_TYPE) {
                holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_neutral);

                holder.txtSubtitle.setVisibility(View.GONE);
                holder.txtMainTitle.setText(activity.getString(R.string.chat_type));
                holder.txtCustomer.setText(activity.getString(R.string.customer_prefix) + item.CustomerName + " " + item.CustomerSurname);
                holder.txtResID.setText(activity.getString(R.string.res_id_prefix) + item.ReservationCode);
                holder.txtProds.setVisibility(View.GONE);

                // Splits on single spaces. A value with one space puts the first part in txtDate
                // and the second in txtTime. A value with no space gives a one-element array, so
                // the whole value goes to txtDate and txtTime is cleared. Parts after the second
                // are not shown.
                String[] datetime=item.Datetime.split(" ");
                if(datetime!=null && datetime.length>1) {
                    holder.txtDate.setText(datetime[0]);
                    holder.txtTime.setText(datetime[1]);
                }
                else {
                    holder.txtDate.setText(item.Datetime);
                    holder.txtTime.setText("");
                }

            }
            else if(item.NotificationType == NotificationItemJson.REQ_TYPE)
            {
                // Status 1 and 2 have their own backgrounds; 0 and any value outside 0 to 2 share
                // the pending background.
                if (item.Status == 0) {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);
                } else if (item.Status == 1) {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg);
                } else if (item.Status == 2) {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_cancel);
                } else {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);
                }

                holder.txtSubtitle.setVisibility(View.VISIBLE);
                holder.txtMainTitle.setText(activity.getString(R.string.req_type));
                holder.txtSubtitle.setText(item.ServiceName + " - " + item.SubServiceName);
                holder.txtCustomer.setText(activity.getString(R.string.customer_prefix) + item.CustomerName + " " + item.CustomerSurname);
                holder.txtResID.setText(activity.getString(R.string.res_id_prefix) + item.ReservationCode);
                holder.txtProds.setVisibility(View.GONE);

                String[] datetime=item.Datetime.split(" ");
                if(datetime!=null && datetime.length>1) {
                    holder.txtDate.setText(datetime[0]);
                    holder.txtTime.setText(datetime[1]);
                }
                else {
                    holder.txtDate.setText(item.Datetime);
                    holder.txtTime.setText("");
                }
            }
            else if(item.NotificationType == NotificationItemJson.ROOM_TYPE)
            {
                // Same status-to-background mapping as for request rows.
                if (item.Status == 0) {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);
                } else if (item.Status == 1) {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg);
                } else if (item.Status == 2) {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_cancel);
                } else {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);
                }

                holder.txtSubtitle.setVisibility(View.GONE);
                holder.txtMainTitle.setText(activity.getString(R.string.room_req_type));
                holder.txtCustomer.setText(activity.getString(R.string.customer_prefix) + item.CustomerName + " " + item.CustomerSurname);
                holder.txtResID.setText(activity.getString(R.string.res_id_prefix) + item.ReservationCode);
                holder.txtProds.setVisibility(View.VISIBLE);
                // Room and shop rows show the products text that ExtractDialogText builds from the
                // item, given the activity.
                holder.txtProds.setText(item.ExtractDialogText(activity));

                String[] datetime=item.Datetime.split(" ");
                if(datetime!=null && datetime.length>1) {
                    holder.txtDate.setText(datetime[0]);
                    holder.txtTime.setText(datetime[1]);
                }
                else {
                    holder.txtDate.setText(item.Datetime);
                    holder.txtTime.setText("");
                }
            }
            else if(item.NotificationType == NotificationItemJson.SHOP_TYPE)
            {
                // Same status-to-background mapping as for request rows.
                if (item.Status == 0) {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);
                } else if (item.Status == 1) {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg);
                } else if (item.Status == 2) {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_cancel);
                } else {
                    holder.relBack.setBackgroundResource(R.drawable.reservation_item_bg_pending);
                }

                holder.txtSubtitle.setVisibility(View.GONE);
                holder.txtMainTitle.setText(activity.getString(R.string.shop_req_type));
                holder.txtCustomer.setText(activity.getString(R.string.customer_prefix) + item.CustomerName + " " + item.CustomerSurname);
                holder.txtResID.setText(activity.getString(R.string.res_id_prefix) + item.ReservationCode);
                holder.txtProds.setVisibility(View.VISIBLE);
                holder.txtProds.setText(item.ExtractDialogText(activity));

                String[] datetime=item.Datetime.split(" ");
                if(datetime!=null && datetime.length>1) {
                    holder.txtDate.setText(datetime[0]);
                    holder.txtTime.setText(datetime[1]);
                }
                else {
                    holder.txtDate.setText(item.Datetime);
                    holder.txtTime.setText("");
                }
            }
        }

        return convertView;
    }
}
