/*
 * Binds a list of reservation Activity objects to rows colored and labeled by status, showing
 * check-in date, price, guest, country, adults, source, rate and room details. Rows are reused
 * through a ViewHolder kept in the row tag, so getView sets each view's text and visibility on
 * every call. When a reservation's room is not available, a button on the row opens
 * ShowViewModeDialog. That dialog offers two view modes and starts a pricing or availability
 * activity. Data reaches those activities through a bundle built from MainActivity's static
 * superObjectAll and, for the calendar, through static fields on CalendarActivity.
 */
package gr.drarano.request.manager.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gr.drarano.request.manager.AllRoomAvailabilityPreviewActivity;
import gr.drarano.request.manager.AllRoomPriceActivity;
import gr.drarano.request.manager.CalendarActivity;
import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.PricingPlanActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.Activity;
import gr.drarano.request.manager.models.JSONHotel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ActivitiesAdapterList extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<Activity> mData = new ArrayList<>();
    /**
     * When true, each row shows the hours-from-now badge; only the three-argument constructor can
     * set it.
     */
    private boolean isToday =false;

    /**
     * Holds every view that getView fills, so a recycled row needs no lookups.
     */
    public static class ViewHolder{
        public TextView reservation_info0;
        public TextView reservation_info;
        public TextView reservation_external_code;
        public TextView new_reservation;
        public TextView pricing_info;
        public TextView client_info;
        public TextView country_info;
        public TextView number_persons;
        public TextView channel;
        public TextView rate;
        public TextView hours_diff_tv;
        public TextView roomName;
        public TextView roomAvail;
        public TextView res_Btn_not_Avail;
        public RelativeLayout hours_diff_rl;
        public RelativeLayout activities_rl;
    }

    public ActivitiesAdapterList(Context context, List<Activity> list) {
        super();

        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = list;
    }

    /**
     * Same as the two-argument constructor, but also sets whether rows show the hours-from-now
     * badge.
     */
    public ActivitiesAdapterList(Context context, List<Activity> list, boolean isThisToday) {
        super();

        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mData = list;
        isToday = isThisToday;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Activity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    DateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm");
    /**
     * Check-in dates arrive as year-month-day and are shown as day-month only, through
     * sourceFormat and then targetFormat.
     */
    DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd");
    DateFormat targetFormat = new SimpleDateFormat("dd-MM");

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View rowView = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            rowView = mInflater.inflate(R.layout.activities_row_item, null);

            holder.activities_rl = (RelativeLayout) rowView.findViewById(R.id.activities_rl);
            holder.hours_diff_rl = (RelativeLayout) rowView.findViewById(R.id.hours_diff_rl);
            holder.hours_diff_tv = (TextView) rowView.findViewById(R.id.hours_diff_tv);
            holder.new_reservation = (TextView) rowView.findViewById(R.id.new_reservation);
            holder.reservation_info0 = (TextView) rowView.findViewById(R.id.reservation_info0);
            holder.reservation_info = (TextView) rowView.findViewById(R.id.reservation_info);
            holder.reservation_external_code = (TextView) rowView.findViewById(R.id.reservation_external_code);

            holder.roomName = (TextView) rowView.findViewById(R.id.roomNameAct);
            holder.roomAvail = (TextView) rowView.findViewById(R.id.roomAvail);
            holder.res_Btn_not_Avail = (TextView) rowView.findViewById(R.id.res_Btn_not_Avail);

            holder.pricing_info = (TextView) rowView.findViewById(R.id.pricing_info);
            holder.client_info = (TextView) rowView.findViewById(R.id.client_info);
            holder.country_info = (TextView) rowView.findViewById(R.id.courtry_info);
            holder.number_persons = (TextView) rowView.findViewById(R.id.number_persons);
            holder.channel = (TextView) rowView.findViewById(R.id.channel);
            holder.rate = (TextView) rowView.findViewById(R.id.rate);

            rowView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        Activity item = mData.get(pos);
        if(item != null) {
            // If parsing throws, the exception is swallowed and checkin_date keeps the raw value
            // from getCheckInDate, which is then shown as is.
            String checkin_date= "";
            try {
                checkin_date = item.getCheckInDate();
                if (checkin_date != null) {
                    Date date = sourceFormat.parse(checkin_date);
                    checkin_date = targetFormat.format(date);
                }
            } catch (Exception e) {
            }

            // Status picks the background and label: "new", "cancel", and any other value is
            // treated as modified. All three fill the same activity_new_reservation format with
            // the label and the check-in date.
            if(item.getStatus().equals("new")){
                holder.activities_rl.setBackgroundResource(R.drawable.activity_item_bg_new);
                holder.new_reservation.setText(context.getString(R.string.activity_new_reservation,
                        context.getString(R.string.new_reservation),checkin_date));
            }else if(item.getStatus().equals("cancel")){
                holder.activities_rl.setBackgroundResource(R.drawable.activity_item_bg_cancel);
                holder.new_reservation.setText(context.getString(R.string.activity_new_reservation,
                        context.getString(R.string.cancelled_reservation),checkin_date));
            }else{
                holder.activities_rl.setBackgroundResource(R.drawable.activity_item_bg_modified);
                holder.new_reservation.setText(context.getString(R.string.activity_new_reservation,
                        context.getString(R.string.modified_reservation),checkin_date));
            }

            // Setting a background drawable can replace the view's padding with the drawable's
            // own, so the left padding is applied again after the background.
            holder.activities_rl.setPadding(20, 0, 0, 0);
            holder.reservation_info0.setText(context.getString(R.string.activity_info_reservation3, item.getRoomType()));
            // The room-type text is still set each time, but this line is hidden on every row.
            holder.reservation_info0.setVisibility(View.GONE);
            holder.reservation_info.setText(context.getString(R.string.activity_info_reservation2, item.getPassword()));
            holder.pricing_info.setText(context.getString(R.string.activity_price_reservation, item.getReservationPrice()));

            holder.client_info.setText(context.getString(R.string.activity_name_reservation, item.getGuestName(), item.getGuestSurname()));
            // A null, empty or whitespace-only country shows the not-available string instead.
            if (item.getCountry() != null && !item.getCountry().trim().equals("")) {
                holder.country_info.setText(context.getString(R.string.activity_country_reservation, item.getCountry()));
            } else {
                holder.country_info.setText( context.getString(R.string.activity_country_notavail));
            }
            holder.number_persons.setText(context.getString(R.string.adults) + ": " + String.valueOf(item.getAdults()));
            holder.channel.setText("[" + item.getSource() + "]");
            holder.rate.setText(item.getRateName());
            // The external book ID is hidden in the else branch so a recycled row does not keep
            // the previous reservation's ID.
            if(item.HasDifferentBookID()){
                holder.reservation_external_code.setVisibility(View.VISIBLE);
                holder.reservation_external_code.setText("Book ID : " + item.getExternalBookingID());
            }else{
                holder.reservation_external_code.setVisibility(View.GONE);
            }
            // The badge is shown only for the today list and hidden otherwise, again because rows
            // are recycled.
            if(isToday) {
                holder.hours_diff_rl.setVisibility(View.VISIBLE);
                holder.hours_diff_tv.setText(item.getHoursFromNow() + "h");
            }else{
                holder.hours_diff_rl.setVisibility(View.GONE);
            }
            holder.roomName.setVisibility(View.VISIBLE);

            holder.roomName.setText(context.getString(R.string.reservation_label_room_avaliability)
            + item.getRoomName() + " ("+item.getRoomType()+")");

            // Both branches set the visibility of the availability text and the button. The click
            // listener is attached only when the room is unavailable; an available row hides the
            // button instead.
            if(!item.getRoomAvaliability()){
                holder.roomAvail.setVisibility(View.VISIBLE);
                holder.roomAvail.setText(context.getString(R.string.reservation_label_room_avaliability_none));
                holder.res_Btn_not_Avail.setVisibility(View.VISIBLE);
                holder.res_Btn_not_Avail.setText(context.getString(R.string.reservation_label_room_no_avaliability));
                holder.res_Btn_not_Avail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       // false selects the availability views rather than the pricing ones; pos
                       // lets mode A read this reservation's room.
                       ShowViewModeDialog(false, pos);
                    }
                });
            }else{
                holder.res_Btn_not_Avail.setVisibility(View.GONE);
                holder.roomAvail.setVisibility(View.GONE);
            }
        }

        return rowView;
    }

    /**
     * IsPricing chooses between the pricing pair (PricingPlanActivity, AllRoomPriceActivity) and
     * the availability pair (CalendarActivity, AllRoomAvailabilityPreviewActivity). Item index 0
     * is mode A and 1 is mode B; pos is used only for availability mode A.
     */
    public void ShowViewModeDialog(boolean IsPricing, final int pos) {
        final ArrayList<String> items = new ArrayList<String>();
        items.add(context.getString(R.string.view_mode_a));
        items.add(context.getString(R.string.view_mode_b));

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(context);
        builderSingle.setTitle(context.getString(R.string.select_view_mode_dialog_title));

        // The single-choice layout gives each option a radio button; the item order here matches
        // the which values checked below.
        ViewModeAdapter ad = new ViewModeAdapter(context, android.R.layout.select_dialog_singlechoice, items);

        builderSingle.setNegativeButton(context.getString(R.string.dialog_cancel_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Copied into a final local so the anonymous click listener can read it.
        final boolean IsP = IsPricing;

        // -1 means no option starts selected. Picking one dismisses the dialog at once and starts
        // the matching activity.
        builderSingle.setSingleChoiceItems(ad, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(IsP){

                    if(which == 0){
                        //View Mode A
                        Bundle bundle = new Bundle();
                        // Pricing mode A passes the full superObjectAll and the hotel whose code
                        // matches the signed-in user's PropertyID.
                        bundle.putSerializable("superObj", MainActivity.superObjectAll);
                        bundle.putSerializable("jsonHotel", Utils.getJsonHotel(MainActivity.superObjectAll.getJsonHotels(), AppSession.userClaims.PropertyID));

                        Intent intent = new Intent(context, PricingPlanActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }else if(which == 1){
                        //View Mode B
                        Intent in = new Intent(context, AllRoomPriceActivity.class);
                        // Mode B starts the activity with no extras.
                        context.startActivity(in);
                    }
                }else{
                    if(which == 0){
                        //View Mode A
                        Bundle bundle = new Bundle();
                        // Looks up the hotel for the signed-in user's PropertyID in the static
                        // superObjectAll, the same way pricing mode A does.
                        JSONHotel jsonHotel = Utils.getJsonHotel(MainActivity.superObjectAll.getJsonHotels(), AppSession.userClaims.PropertyID);
                        bundle.putSerializable("jsonHotel", jsonHotel);
                        bundle.putSerializable("superObj", MainActivity.superObjectAll);
                        Intent in = new Intent(context, CalendarActivity.class);
                        in.putExtras(bundle);
                        // The room is passed through static fields, not the bundle, so they must
                        // be set before startActivity. The name is trimmed; the code is the room's.
                        CalendarActivity.RoomFromReservation = mData.get(pos).getRoomName().trim();
                        CalendarActivity.RoomFromReservationCode = mData.get(pos).getRoomType();
                        context.startActivity(in);

                    }else if(which == 1){
                        //View Mode B
                        Intent in = new Intent(context, AllRoomAvailabilityPreviewActivity.class);
                        context.startActivity(in);
                    }
                }
            }
        });
        // The dialog is built against the adapter's context, so that context must be able to show
        // a window.
        builderSingle.show();
    }
}
