/*
 * Binds reservations into list rows and filters them by guest surname or reservation password.
 * Reservations stored locally through ActiveAndroid count as favorites: the constructor loads
 * their codes once, and each row's star toggles both that code set and the stored row, then
 * notifies the static delegate. Every text, color and visibility in a row is set again on each
 * bind because list rows are recycled between positions. Rows whose room is not available show a
 * button that opens a two-option dialog, which starts a calendar or availability-preview screen
 * using static app state.
 */
package gr.drarano.request.manager.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import gr.drarano.request.manager.AllRoomAvailabilityPreviewActivity;
import gr.drarano.request.manager.AllRoomPriceActivity;
import gr.drarano.request.manager.CalendarActivity;
import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.PricingPlanActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.Reservation;

import java.util.ArrayList;
import java.util.List;

public class ReservationAdapter extends BaseAdapter implements Filterable {

    /**
     * Full source list; the filter always searches this list, never the currently filtered one, so
     * narrowing twice starts from all items each time.
     */
    public List<Reservation> reservationItems = new ArrayList<Reservation>();
    /**
     * List the adapter actually shows and indexes; it starts as the same list object as
     * reservationItems and is replaced by each filter result.
     */
    public List<Reservation> reservationItemsFiltered = new ArrayList<Reservation>();
    /**
     * Holder of the row currently being bound, reassigned on every getView call, so it is only
     * meaningful during that call.
     */
    ViewHolder viewHolder = null;

    /**
     * Static, so one listener is shared by all adapter instances; it is called after each favorite
     * add or remove, once the local list and database are updated.
     */
    public static onFavoritesClicked delegate = null;
    public static onAddRoomsClicked roomDelegate = null;
    /**
     * Codes of reservations saved in the local database, used to draw the star and to decide
     * whether a click adds or removes.
     */
    ArrayList<Integer> favoritePositions = new ArrayList<>();

    private Activity activity;
    private LayoutInflater inflater;

    // Constructor
    public ReservationAdapter(Activity activity, List<Reservation> reservationItems) {
        this.activity = activity;
        this.reservationItems = reservationItems;
        this.reservationItemsFiltered = reservationItems;

        // Every stored Reservation row is read here, so any saved reservation counts as a
        // favorite; the set is not reloaded later and changes only through the star clicks below.
        List<Reservation> favoriteReservation = new Select().from(Reservation.class).execute();
        int count = favoriteReservation.size();
        for (int i = 0; i < count; i++) {
            favoritePositions.add(favoriteReservation.get(i).getCode());
        }
    }
    @Override
    public int getCount() {
        return reservationItemsFiltered.size();
    }

    @Override
    public Object getItem(int location) {
        return reservationItemsFiltered.get(location);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift whenever the filtered list changes.
        return position;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults oReturn = new FilterResults();
                // A null or empty query restores the full list, undoing any earlier narrowing.
                if (constraint == null || constraint.length() == 0) {
                    oReturn.values = reservationItems;
                    oReturn.count = reservationItems.size();
                } else {
                    ArrayList<Reservation> n_item = new ArrayList<Reservation>();

                    for (Reservation item : reservationItems) {
                        // Surname match ignores case, password match compares its decimal text as
                        // typed; for example query "pap" matches surname "Papadopoulos" and "123"
                        // matches password 51234.
                        if (item.getGuestSurname().toLowerCase().contains(constraint.toString().toLowerCase()) || String.valueOf(item.getPassword()).contains(constraint.toString())) {
                            n_item.add(item);
                        }
                    }

                    oReturn.values = n_item;
                    oReturn.count = n_item.size();
                }

                return oReturn;
            }


            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // The shown list is swapped for the result and every visible row is redrawn from
                // it.
                reservationItemsFiltered = (ArrayList<Reservation>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Position indexes the filtered list, matching what getCount reports.
        final Reservation reservation = reservationItemsFiltered.get(position);

        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.reservation_item_row, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.relativeLayout = view.findViewById(R.id.reservation_relative_ll_item_row);
            viewHolder.guestInfo_txt = view.findViewById(R.id.guestInfo_txt);
            viewHolder.reservation_txt = view.findViewById(R.id.reservation_txt);
            viewHolder.ext_book_txt = view.findViewById(R.id.reservation_external_txt);
            viewHolder.dateinfo_txt = view.findViewById(R.id.dateinfo_txt);
            viewHolder.favorite_btn = view.findViewById(R.id.favorites_icon);
            viewHolder.channel = view.findViewById(R.id.channel_reservation);
            viewHolder.hour = view.findViewById(R.id.hour_of_reservation_txt);
            viewHolder.roomAvaliability_txt = view.findViewById(R.id.room_txt);
            viewHolder.roomAvaliability_txt_status = view.findViewById(R.id.room_txt_status);
            viewHolder.avaliability_btn = view.findViewById(R.id.avaliability_btn);
            viewHolder.cancelled = view.findViewById(R.id.cancelled);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //  Add/Remove reservation to favorites on click
        if (favoritePositions.contains(reservation.getCode()))
            viewHolder.favorite_btn.setImageResource(R.drawable.favorites_active);
        else
            viewHolder.favorite_btn.setImageResource(R.drawable.favorites);

        // A new listener is attached on each bind and captures this row's reservation, so a
        // recycled row never toggles the reservation it showed before.
        viewHolder.favorite_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView favoriteButton = (ImageView) v;

                if (reservation != null && reservation.getCode() != null) {

                    if (favoritePositions.contains(reservation.getCode())) {
                        try {
                            // Because getCode returns an Integer object, remove(Object) is chosen
                            // and deletes that value rather than the item at an index.
                            favoritePositions.remove(reservation.getCode());
                            // Deletes every stored row with this code, so copies saved earlier are
                            // removed together.
                            new Delete().from(Reservation.class).where("code = ?", reservation.getCode()).execute();
                            favoriteButton.setImageResource(R.drawable.favorites);
                            delegate.onFavoriteRemove(reservation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            favoritePositions.add(reservation.getCode());
                            // Saving the row is what makes it a favorite for adapters built later,
                            // since their constructors read all stored rows.
                            reservation.save();
                            favoriteButton.setImageResource(R.drawable.favorites_active);
                            delegate.onFavoriteAdd(reservation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

        // Status is matched case-insensitively against "cancel". Both branches set the background,
        // badge and every text color, because a recycled row may still carry the other state.
        if (reservation.getStatus() != null && reservation.getStatus().toLowerCase().equals("cancel")) {
            viewHolder.relativeLayout.setBackgroundResource(R.drawable.reservation_item_bg_cancel);
            viewHolder.cancelled.setVisibility(View.VISIBLE);
            viewHolder.guestInfo_txt.setTextColor(Color.GRAY);
            viewHolder.reservation_txt.setTextColor(Color.GRAY);
            viewHolder.roomAvaliability_txt.setTextColor(Color.GRAY);
            viewHolder.roomAvaliability_txt_status.setTextColor(Color.GRAY);
            viewHolder.avaliability_btn.setTextColor(Color.GRAY);
            viewHolder.ext_book_txt.setTextColor(Color.GRAY);
        } else {
            viewHolder.relativeLayout.setBackgroundResource(R.drawable.reservation_item_bg);
            viewHolder.cancelled.setVisibility(View.GONE);
            viewHolder.guestInfo_txt.setTextColor(activity.getResources().getColor(R.color.drawerColor));
            viewHolder.reservation_txt.setTextColor(activity.getResources().getColor(R.color.drawerColor));
            viewHolder.roomAvaliability_txt.setTextColor(activity.getResources().getColor(R.color.drawerColor));
            viewHolder.roomAvaliability_txt_status.setTextColor(Color.RED);
            viewHolder.avaliability_btn.setTextColor(activity.getResources().getColor(R.color.menu_notification_blue));
            viewHolder.ext_book_txt.setTextColor(activity.getResources().getColor(R.color.drawerColor));
        }

        //  Room availability UI
        if (!reservation.getRoomAvailability()) {
            viewHolder.roomAvaliability_txt_status.setVisibility(View.VISIBLE);
            viewHolder.avaliability_btn.setVisibility(View.VISIBLE);
            // The button opens the dialog in availability mode (IsPricing true), which leads to
            // the calendar or the all-room availability preview.
            viewHolder.avaliability_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d(">>>>>>>>>>>>LISTENER" , " listen");

                    ShowViewModeDialog(true, reservation);

                }
            });
        } else {
            viewHolder.roomAvaliability_txt_status.setVisibility(View.GONE);
            viewHolder.avaliability_btn.setVisibility(View.GONE);
        }

        // guestInfo (name, adults, children, nights)
        String guestInfoDetails = reservation.getGuestSurname() + " " + reservation.getGuestName() + " - " + reservation.getRoomType();
        // Counts may be null; nulls and zeros are left out of the summary.
        Integer adultsCount = reservation.getAdults();
        Integer kidsCount = reservation.getChildren();
        Integer nightsCount = reservation.getNights();

        if (adultsCount != null && adultsCount > 0)
            guestInfoDetails += " - " + activity.getString(R.string.adults) + ": " + adultsCount;

        // Example: surname Doe, name Jane, room type DBL, 2 adults, 1 child, 3 nights gives "Doe
        // Jane - DBL - <adults>: 2, <children>: 1 - <nights>: 3"; with 0 adults the child part
        // starts with " - " instead of ", ".
        if (adultsCount != null && adultsCount > 0 && kidsCount != null && kidsCount > 0) {
            guestInfoDetails += ", " + activity.getString(R.string.children_label) + ": " + kidsCount;
        } else {
            if (kidsCount != null && kidsCount > 0)
                guestInfoDetails += " - " + activity.getString(R.string.children_label) + ": " + kidsCount;
        }

        if (nightsCount != null && nightsCount > 0)
            guestInfoDetails += " - " + activity.getString(R.string.nights_label) + ": " + nightsCount;

        viewHolder.guestInfo_txt.setText(guestInfoDetails);
        viewHolder.reservation_txt.setText(activity.getString(R.string.reservation_label_item_row) + reservation.getPassword() + " - " + activity.getString(R.string.currency) + " " + reservation.getReservationPrice());
        viewHolder.roomAvaliability_txt.setText(activity.getString(R.string.reservation_label_room_avaliability) + reservation.getRoomName());
        viewHolder.roomAvaliability_txt_status.setText(activity.getString(R.string.reservation_label_room_avaliability_none));
        // Only the text before the first space of each date is shown, so a date followed by a time
        // keeps just the date part; both dates must be non-null here.
        viewHolder.dateinfo_txt.setText(activity.getString(R.string.check_in_item_row) + " " + reservation.getCheckInDate().split(" ")[0] + " " + activity.getString(R.string.check_out_item_row) + " " + reservation.getCheckOutDate().split(" ")[0]);
        viewHolder.avaliability_btn.setText(activity.getString(R.string.reservation_label_room_no_avaliability));

        //  Channel label and colors
        if (reservation.getSource() != null && reservation.getSource().equals("webhotelier")) {
            viewHolder.channel.setText("[" + "Webhotelier" + "]");
        } else if (reservation.getSource() != null && reservation.getSource().equals("offline")) {
            viewHolder.channel.setText("[" + "Offline" + "]");
        } else {
            viewHolder.channel.setText("[" + reservation.getChannel() + "]");
        }

        // Defaults are set first because a recycled row may still show another channel's colors;
        // only the four channel names below, compared case-insensitively, get white text on a
        // colored background.
        viewHolder.channel.setBackgroundColor(Color.TRANSPARENT);
        viewHolder.channel.setTextColor(Color.BLACK);
        String channelLowerCase = (reservation.getChannel() == null) ? "" : reservation.getChannel().toLowerCase();
        if (channelLowerCase.equals("booking.com")) {
            viewHolder.channel.setTextColor(Color.WHITE);
            viewHolder.channel.setBackgroundColor(Color.parseColor("#4986e7"));
        } else if (channelLowerCase.equals("webhotelier")) {
            viewHolder.channel.setTextColor(Color.WHITE);
            viewHolder.channel.setBackgroundColor(Color.parseColor("#522760"));

        } else if (channelLowerCase.equals("expedia")) {
            viewHolder.channel.setTextColor(Color.WHITE);
            viewHolder.channel.setBackgroundColor(Color.parseColor("#fbe983"));
        } else if (channelLowerCase.equals("hotelbeds") || channelLowerCase.equals("hotel beds")) {
            viewHolder.channel.setTextColor(Color.WHITE);
            viewHolder.channel.setBackgroundColor(Color.parseColor("#ea2e85"));
        }

        // Cleared first so a recycled row does not keep another reservation's hour when this one
        // has none.
        viewHolder.hour.setText("");
        if (reservation.getBooked() != null) {
            // The part after the first space is shown as the hour; with no space the hour text is
            // left empty.
            String[] dateTime = reservation.getBooked().split(" ");

            if (dateTime.length > 1)
                viewHolder.hour.setText(dateTime[1]);
        }

        // The external booking id line is shown only when HasDifferentBookID reports true, and
        // hidden otherwise so recycled rows do not keep it.
        if (reservation.HasDifferentBookID()) {
            viewHolder.ext_book_txt.setVisibility(View.VISIBLE);
            viewHolder.ext_book_txt.setText("Book ID : " + reservation.getExternalBookingID());
        } else {
            viewHolder.ext_book_txt.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Shows a single-choice dialog with two view modes; picking one dismisses the dialog and
     * starts a screen. With IsPricing true the first option opens CalendarActivity for this
     * reservation's room and the second the availability preview; with false they open the pricing
     * plan or all-room prices. Cancel only dismisses.
     */
    public void ShowViewModeDialog(final boolean IsPricing, final Reservation reservation) {

        final ArrayList<String> docsArray = new ArrayList<>();
        docsArray.add(activity.getString(R.string.view_mode_a));
        docsArray.add(activity.getString(R.string.view_mode_b));

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.select_view_mode_dialog_title));
        final ViewModeAdapter arrayAdapter = new ViewModeAdapter(activity.getBaseContext(), android.R.layout.select_dialog_singlechoice, docsArray);
        builder.setNegativeButton(activity.getString(R.string.dialog_cancel_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


        // -1 means no option is preselected, so the listener fires only on an actual choice.
        builder.setSingleChoiceItems(arrayAdapter, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {

                dialog.dismiss();

                if (!IsPricing) {

                    if (which == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("superObj", MainActivity.superObjectAll);
                        // The hotel JSON is picked from the global hotel list by the current
                        // user's property id; MainActivity.superObjectAll and
                        // AppSession.userClaims must be set before a choice is made.
                        bundle.putSerializable("jsonHotel", Utils.getJsonHotel(MainActivity.superObjectAll.getJsonHotels(), AppSession.userClaims.PropertyID));
                        Intent intent = new Intent(activity, PricingPlanActivity.class);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    } else if (which == 1) {
                        Intent intent = new Intent(activity, AllRoomPriceActivity.class);
                        activity.startActivity(intent);
                    }

                } else {
                    if (which == 0) {

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("jsonHotel", Utils.getJsonHotel(MainActivity.superObjectAll.getJsonHotels(), AppSession.userClaims.PropertyID));
                        bundle.putSerializable("superObj", MainActivity.superObjectAll);

                        Intent calendarIntent = new Intent(activity, CalendarActivity.class);
                        // Room name and type reach CalendarActivity through its static fields,
                        // assigned before the activity starts, rather than through the bundle.
                        CalendarActivity.RoomFromReservation = reservation.getRoomName();
                        CalendarActivity.RoomFromReservationCode = reservation.getRoomType();
                        calendarIntent.putExtras(bundle);
                        activity.startActivity(calendarIntent);

                    } else if (which == 1) {
                        Intent intent = new Intent(activity, AllRoomAvailabilityPreviewActivity.class);
                        activity.startActivity(intent);
                    }
                }

            }
        });

        builder.show();

    }

    //  Favorites click listener
    public interface onFavoritesClicked {
        void onFavoriteAdd(Reservation reservation);

        void onFavoriteRemove(Reservation reservation);
    }

    public interface onAddRoomsClicked {
        void onTap();
    }

    // Stores relative resources for reservation item
    static class ViewHolder {
        TextView guestInfo_txt, reservation_txt, dateinfo_txt, channel, hour, ext_book_txt, cancelled,
                roomAvaliability_txt, roomAvaliability_txt_status, avaliability_btn;


        ImageView favorite_btn;
        RelativeLayout relativeLayout;
    }
}
