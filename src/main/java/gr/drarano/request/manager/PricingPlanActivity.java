/*
 * Shows a calendar of daily room prices for one hotel and opens AddPricing for a tapped day.
 * onCreate registers the activity as RestHelper's static callback and, outside demo mode and with
 * extras present, requests the hotel's rooms. RoomCodesSuccess filters the rooms by the user's
 * claims and opens the room chooser. Picking a room requests its rates, and PricingRatesSuccess
 * spreads each price over the days it covers in priceMap. setupPricesInCalendar then redraws the
 * calendar so that MonthDecorator writes each day's price into its cell.
 */
package gr.drarano.request.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.splunk.mint.Mint;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import gr.drarano.request.manager.adapters.RoomDialogAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.RateListing.Rate;
import gr.drarano.request.manager.models.RatePrices.Price;
import gr.drarano.request.manager.models.RatePrices.Pricing;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.SuperObjectAll;
import gr.drarano.request.manager.models.mvc_json.claims.VisibleRoomsJson;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;

public class PricingPlanActivity extends AppCompatActivity implements RestHelper.AsyncAvailabilityGetRoomCodes, RestHelper.AsyncPricingRatesResponse {


    @BindView(R.id.calendar_view_prices)
    CalendarPickerView calendar;

    @BindView(R.id.room_txt)
    TextView room_txt;

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.select_room_btn)
    Button select_room_btn;

    /**
     * Calendar bounds, set in onCreate and reused when the calendar is re-initialised: the first
     * day of the current year and the first day of the year after next.
     */
    Calendar thisYear;
    Calendar nextYear;

    /**
     * Maps a day key in yyyy-MM-dd form to the Price that applies on that day; PricingRatesSuccess
     * fills it and MonthDecorator reads it for every cell.
     */
    private Map<String, Price> priceMap = new HashMap<>();

    public static String TAG = "PricingPlanActivity";

    /**
     * The same formatter builds the map keys and the keys looked up per cell, so the two always
     * match; it uses the default time zone.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 86,400,000 ms, the step used to walk a price range one day at a time.
     */
    long oneDayMilSec = TimeUnit.DAYS.toMillis(1);

    boolean isDemo = false;

    Room room;

    public JSONHotel jsonHotel;
    SuperObjectAll superObject = null;
    /**
     * Index in roomList that is pre-checked when the room dialog opens; it is updated on each
     * pick.
     */
    int selectedRoom = 0;

    List<Room> roomList = new ArrayList<>();
    List<Rate> rateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(getApplication(), "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_pricing_plan);

        ButterKnife.bind(this);
        // The callback is a static field, so only the most recently created activity receives rate
        // results; onDestroy clears it.
        RestHelper.asyncPricingRatesResponse = this;

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        thisYear = Calendar.getInstance();
        thisYear.add(Calendar.YEAR, 0);
        // Because the year offset is zero, this lands on January 1 of the current year, and
        // nextYear likewise lands on January 1 two years on, so for year Y the calendar spans
        // Y-01-01 to (Y+2)-01-01.
        thisYear.set(Calendar.DAY_OF_YEAR, 1);
        nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 2);
        nextYear.set(Calendar.DAY_OF_YEAR, 1);
        calendar.init(thisYear.getTime(), nextYear.getTime());

        select_room_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseRoomDialog();
            }
        });

        room_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseRoomDialog();
            }
        });

        // In demo mode no rooms are requested, so roomList stays empty and the room dialog offers
        // no choices.
        isDemo = Utils.getPrefBool("demo", false, this);

        Utils.setupInternetMessage(PricingPlanActivity.this);

        if (!isDemo) {

            RestHelper.asyncAvailabilityGetRoomCodes = this;

            // Without extras nothing is loaded and no progress dialog appears.
            if (getIntent().getExtras() != null) {

                Utils.showProgressDialog(PricingPlanActivity.this, getString(R.string.loading_main_dialog));

                jsonHotel = (JSONHotel) getIntent().getExtras().getSerializable("jsonHotel");
                superObject = (SuperObjectAll) getIntent().getExtras().getSerializable("superObj");

                if (jsonHotel != null) {

                    // The request is asynchronous; its result comes back through RoomCodesSuccess
                    // or RoomCodesError on this activity.
                    RestHelper.getRoomsXML(jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword());

                    Utils.putPref("webHotelierUsername", jsonHotel.getWebHotelierUsername(), this);
                    Utils.putPref("webHotelierPassword", jsonHotel.getWebHotelierPassword(), this);

                } else {
                    Utils.showMessageWithOkButton(PricingPlanActivity.this, getString(R.string.error_generic));
                    finish();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each field is cleared only if it still points at this instance, so a newer instance's
        // registration is not removed.
        if (RestHelper.asyncPricingRatesResponse == this)
            RestHelper.asyncPricingRatesResponse = null;
        if (RestHelper.asyncAvailabilityGetRoomCodes == this)
            RestHelper.asyncAvailabilityGetRoomCodes = null;
        super.onDestroy();
    }

    @Override
    public void RoomCodesSuccess(List<Room> res) {
        Log.e("roomList", res.toString());

        // When the user's claims list at least one room, only rooms whose code appears there are
        // kept; with no claims or an empty list, every room is kept.
        if (AppSession.userClaims != null && AppSession.userClaims.Rooms != null && AppSession.userClaims.Rooms.size() > 0) {
            for (Room room : res) {
                if (VisibleRoomsJson.ContainsRoomCode(room.getCode(), AppSession.userClaims.Rooms))
                    roomList.add(room);
            }
        } else
            roomList.addAll(res);

        chooseRoomDialog();
        Utils.hideProgressDialog();
    }

    @Override
    public void RoomCodesError(String error) {
        Utils.showMessageWithOkButton(PricingPlanActivity.this, getString(R.string.error_generic));
        Utils.hideProgressDialog();
    }

    /**
     * Builds a single-choice dialog over roomList; picking an entry dismisses the dialog,
     * remembers the choice and starts the rate request for that room.
     */
    public void chooseRoomDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(PricingPlanActivity.this);

        builder.setTitle(getString(R.string.select_room));

        final RoomDialogAdapter roomDialogAdapter = new RoomDialogAdapter(PricingPlanActivity.this, android.R.layout.select_dialog_singlechoice, roomList);

        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setSingleChoiceItems(roomDialogAdapter, selectedRoom, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                dialog.dismiss();
                selectedRoom = item;
                room = roomDialogAdapter.getItem(item);

                // Rates are requested for two whole years: for current year Y the range sent is
                // Y-01-01 to (Y+1)-12-31, which lies inside the calendar's span.
                int currYear = Utils.getYear();

                Utils.showProgressDialog(PricingPlanActivity.this, getString(R.string.loading_pricing_plan_dialog, room.getName()));

                RestHelper.getRates(room.getCode(), jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword(),
                        currYear + "-01-01", (currYear+1) + "-12-31");

                room_txt.setText(room.getName());

            }
        });

        builder.show();
    }


    @Override
    public void PricingRatesSuccess(List<Price> res, List<Rate> rateList) {

        // Kept so that the date listener can pass the rate list on to AddPricing.
        this.rateList = rateList;

        try {

            if (res.size() > 0)
                Log.e(TAG, res.get(0).toString());

        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }

        // Only the room just loaded is shown.
        priceMap.clear();
        // A Price covers either one day, given by its date, or a from-to range, and one that has
        // both sets keys for both. When several prices cover the same day, the one later in res
        // wins because put replaces the earlier value.
        for (Price price : res) {


            if (price.getDate() != null) {
                priceMap.put(price.getDate(), price);
            }

            if (price.getFrom() != null) {

                try {

                    // Surrounding spaces are trimmed before parsing; a string not in yyyy-MM-dd
                    // form throws ParseException.
                    Date startDate = sdf.parse(price.getFrom().trim());
                    Date endDate = sdf.parse(price.getTo().trim());

                    // The end day is put here because the loop below stops before reaching it.
                    priceMap.put(sdf.format(endDate), price);

                    long currentDate = startDate.getTime();
                    long finalDate = endDate.getTime();

                    // Walks from the start day up to, but not including, the end day. Example: a
                    // range from day D to D+2 puts D and D+1 here, and D+2 was put by the line
                    // above.
                    while (currentDate < finalDate) {

                        Date date = new Date(currentDate);

                        String actualDate = sdf.format(date);

                        priceMap.put(actualDate, price);

                        currentDate += oneDayMilSec;

                    }

                } catch (ParseException e) {
                    // A range whose dates do not parse is skipped, and the other prices are still
                    // mapped.
                    e.printStackTrace();
                }

            }
        }

        Log.i("priceMap", priceMap.toString());

        // The calendar is rebuilt only after the whole map is filled, so every cell sees the new
        // prices.
        setupPricesInCalendar();
        Utils.hideProgressDialog();

    }

    @Override
    public void PricingRatesError() {

        Utils.showMessageWithOkButton(PricingPlanActivity.this, getString(R.string.error_generic));

        Utils.hideProgressDialog();
    }

    /**
     * Installs the tap listener and MonthDecorator, re-initialises the calendar with the same
     * range so that its cells are built again with the decorator, and scrolls to today.
     */
    public void setupPricesInCalendar() {

        List<CalendarCellDecorator> decoratorList = new ArrayList<>();

        MonthDecorator decorator = new MonthDecorator();
        decoratorList.add(decorator);

        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {

                Intent intent = new Intent(PricingPlanActivity.this, AddPricing.class);
                // The cast selects the Serializable overload of putExtra for the list.
                intent.putExtra("rateList", (Serializable) rateList);
                intent.putExtra("room", room);
                // The tapped date is reformatted to yyyy-MM-dd and parsed into a Joda LocalDate,
                // which drops the time of day.
                intent.putExtra("date", LocalDate.parse(sdf.format(date)));
                startActivity(intent);

            }

            @Override
            public void onDateUnselected(Date date) {

            }
        });

        calendar.setDecorators(decoratorList);
        calendar.init(thisYear.getTime(), nextYear.getTime());

        calendar.scrollToDate(new Date());
    }


    /**
     * Writes each selectable day's price into its cell's allot text view, looked up in priceMap by
     * the day's yyyy-MM-dd key; days with no price get empty text.
     */
    public class MonthDecorator implements CalendarCellDecorator {

        @Override
        public void decorate(CalendarCellView cellView, Date date) throws ParseException {
            String text = sdf.format(date);

            cellView.getAllotTextView().setTextSize(14);
            cellView.getAllotTextView().setPadding(5, 0, 5, 0);

            if (cellView.isSelectable()) {
                if (priceMap.size() > 0) {

                    Price dayPrice = priceMap.get(text);

                    if (dayPrice != null && dayPrice.getPricing() != null) {
                        // The last entry of the pricing list is shown, prefixed by the currency
                        // label and a space; with three entries, index 2 is used.
                        if (dayPrice != null && dayPrice.getPricing().size() > 0)
                            cellView.getAllotTextView().setText(getString(R.string.pricing_plan_currency) + " " + dayPrice.getPricing().get(dayPrice.getPricing().size() - 1).getPrice());
                    } else
                        cellView.getAllotTextView().setText("");

                } else {

                    cellView.getAllotTextView().setText("");

                }
            }
        }
    }
}
