/*
 * Shows a multi-year grid of monthly availability calendars for a hotel's rooms, and sends taps on
 * it to a detailed month screen or a quick-availability screen. onCreate reads the hotel from the
 * intent extras, registers this activity as RestHelper's static callback for both room codes and
 * availability, and asks for the room list. RoomCodesSuccess keeps only the rooms the user's
 * claims allow, puts an ALL entry first and requests availability for one room or for all of them.
 * RoomAvailabilitySuccess redraws the grid and may reopen the detail screen for a pending month.
 * The shared state is selectedRoom, an index into roomList where 0 is ALL, and MM/YY, the last
 * tapped month (0-based) and year, where -1 means none.
 */
package gr.drarano.request.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.splunk.mint.Mint;

import gr.drarano.request.manager.adapters.RoomDialogAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.RoomAvailability;
import gr.drarano.request.manager.models.SuperObjectAll;
import gr.drarano.request.manager.models.mvc_json.claims.VisibleRoomsJson;
import gr.drarano.request.manager.views.CalendarView;
import gr.drarano.request.manager.enums.UserType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Callbacks reach this instance only while RestHelper's static fields point at it: onCreate and
 * onActivityResult set them, and onDestroy clears them.
 */
public class CalendarActivity extends AppCompatActivity implements RestHelper.AsyncAvailabilityGetRoomCodes,RestHelper.AsyncGetRoomAvailability {

    @BindView(R.id.select_room_btn)
    Button select_room_btn;

    @BindView(R.id.room_txt)
    TextView room_txt;

    @BindView(R.id.quick_avail_button)
    TextView quick_avail_button;

    @BindView(R.id.back)
    ImageView back;

    /**
     * When RoomFromReservation is non-null, the next room-code result opens that room instead of
     * all rooms, once. The room is looked up by name first, and the room code is consulted only
     * if the name finds nothing.
     */
    public static String RoomFromReservationCode = null;
    public static String RoomFromReservation = null;

    /**
     * Rooms the user may see, with the ALL placeholder at index 0. It is indexed by selectedRoom
     * and passed to the detail and quick-availability screens.
     */
    private List<Room> roomList = new ArrayList<>();
    /**
     * The same rooms without the ALL entry, used when availability is requested for every room.
     */
    private List<Room> roomListNoAll = new ArrayList<>();

    /**
     * Index into roomList, where 0 means ALL. The dialog without the ALL row lists rooms one
     * position lower, so dialog position 0 maps to 1 here.
     */
    int selectedRoom = 0;
    /**
     * Request code shared by CalendarInnerActivity and QuickAvailability, so either result leads
     * to the same refresh in onActivityResult.
     */
    public final int RESERVE_ROOM = 7;

    public JSONHotel jsonHotel;
    boolean isDemo = false;

    DateTimeFormatter dtf;

    /**
     * Inclusive, 1-based range of months that drawCalendar shows for one year.
     */
    public class StartStopMonth {
        public int startMonth;
        public int endMonth;
    }

    int MM = -1;
    int YY = -1;
    /**
     * Cleared before the refresh that follows a RESERVE_ROOM result, so that result only redraws
     * the grid and does not reopen the detail screen; both availability callbacks set it back to
     * true.
     */
    boolean OpenInnerOnResult = true;
    SuperObjectAll superObject = null;



    /**
     * Room whose availability is requested next, set by a dialog choice or by the reservation
     * lookup. RoomCodesSuccess clears it after use, and onActivityResult refreshes only while it
     * is non-null.
     */
    Room ShownRoom;
    /**
     * Linear, case-insensitive match on the trimmed room name that returns the first hit. With no
     * hit it returns a new Room with empty fields, which RoomCodesSuccess detects by the empty
     * name.
     */
    private Room searchRoomByName(String code, List<Room> list) {
        Room result = new Room("", "");

        for (int i = 0; i < list.size(); i++) {
            list.get(i).getName().trim();
            if (code.equalsIgnoreCase(list.get(i).getName().trim())) {
                result = list.get(i);
                break;
            }
        }
        return result;
    }
    /**
     * Codes are compared as integers, so "007" matches "7". List entries whose code does not parse
     * are printed and skipped. The argument is parsed before the loop and outside the try, so an
     * argument that does not parse throws from here.
     */
    private Room searchRoomByCode(String code, List<Room> list) {
        Room result = new Room("", "");
        int value =Integer.parseInt(code);
        for (int i = 0; i < list.size(); i++) {
            try {
                if(value == Integer.parseInt(list.get(i).getCode())){
                    return list.get(i);
                }
            }
            catch (Exception ex)
            {
                System.out.println(list.get(i).getCode());
            }
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this.getApplication(), "YOUR_MINT_API_KEY");

        setContentView(R.layout.activity_calendar);
        // Must follow setContentView: it fills the four @BindView fields through
        // CalendarActivity_ViewBinding, and the listeners set below use them.
        ButterKnife.bind(this);

        dtf = DateTimeFormat.forPattern("yyyy-MM-dd");

        // Plain users never see quick availability; its click listener checks the user type again.
        if (Utils.getPrefInt(UserType.KEY, getApplicationContext(), 0) == UserType.PLAIN_USER) {
            quick_avail_button.setVisibility(View.GONE);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        isDemo = Utils.getPrefBool("demo", false, this);
        Utils.setupInternetMessage(this);

        // Demo mode makes no network calls and sets no room listeners; it only draws an empty
        // grid.
        if (!isDemo){
            Utils.showProgressDialog(this, getString(R.string.loading_main_dialog));
            // Registered before any request is sent, so the room-code and availability results are
            // delivered here.
            RestHelper.asyncAvailabilityGetRoomCodes = this;
            RestHelper.asyncGetRoomAvailability = this;


            if (getIntent().getExtras() != null) {
                Bundle extras = getIntent().getExtras();
                jsonHotel = (JSONHotel) extras.getSerializable("jsonHotel");
                superObject = (SuperObjectAll)extras.getSerializable("superObj");
                // Every later availability request takes its credentials from jsonHotel; they are
                // also stored in preferences.
                if (jsonHotel != null) {

                    RestHelper.getRoomsXML(jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword());
                    Utils.putPref("webHotelierUsername", jsonHotel.getWebHotelierUsername(), this);
                    Utils.putPref("webHotelierPassword", jsonHotel.getWebHotelierPassword(), this);
                } else {
                    Utils.showMessageWithOkButton(this, getString(R.string.error_generic));
                    finish();
                }
            }

            select_room_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Picking a room from the header clears any pending month, so the availability
                    // that follows only redraws the grid.
                    MM = -1;
                    YY = -1;
                    chooseRoomDialog(true);
                }
            });
            room_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MM = -1;
                    YY = -1;
                    chooseRoomDialog(true);
                }
            });

            quick_avail_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Utils.getPrefInt(UserType.KEY, getApplicationContext(), 0) != UserType.PLAIN_USER) {
                        if (AppSession.userClaims.CanEdit()) {
                            Bundle dataBundle = new Bundle();
                            List<Room> roomsTempList = new ArrayList<>();
                            roomsTempList.addAll(roomList);
                            if (!roomList.isEmpty()) {
                                // Drops the first element equal to the ALL entry, so
                                // QuickAvailability receives only real rooms.
                                roomsTempList.remove(roomList.get(0));
                            }

                            dataBundle.putSerializable("roomList", (Serializable) roomsTempList);
                            dataBundle.putBoolean("today", true);
                            Intent resultIntent = new Intent(CalendarActivity.this, QuickAvailability.class);
                            resultIntent.putExtras(dataBundle);
                            startActivityForResult(resultIntent, RESERVE_ROOM);
                        } else {
                            Utils.ShowNoPermission(CalendarActivity.this);
                        }
                    }
                }
            });
        }else{
            drawCalendar(new ArrayList<RoomAvailability>(), false);
        }
    }

    /**
     * Handles the room list from getRoomsXML. A pending reservation room is resolved first, by
     * name and then by code. Both room lists are then rebuilt, and availability is requested from
     * day 1 of last month through the last day of the month 20 months ahead. For example, run in
     * month 5 of year Y, the range runs from 4/1 of Y to the end of month 1 of Y+2.
     */
    @Override
    public void RoomCodesSuccess(List<Room> list) {
        if (RoomFromReservation != null){
            ShownRoom = searchRoomByName(RoomFromReservation, list);
            if (ShownRoom.getName().equals("")){
                ShownRoom =  searchRoomByCode(RoomFromReservationCode, list);
            }
            // Cleared so that only this one result opens the reservation room;
            // RoomFromReservationCode is left as it is.
            RoomFromReservation = null;

        }
        Log.d("roomlist", list.toString());

        if (roomList != null) {roomList.clear();}
        if (roomListNoAll != null) {roomListNoAll.clear();}
        roomList.add(new Room("ALL", getString(R.string.select_room_all)));
        List<Room> templist = new ArrayList<>();
        // When the claims list visible rooms, only rooms whose codes appear there are kept; an
        // empty or missing claims list keeps every room.
        if (AppSession.userClaims != null && AppSession.userClaims.Rooms != null && AppSession.userClaims.Rooms.size() > 0){
            for (Room room : list) {
                if (VisibleRoomsJson.ContainsRoomCode(room.getCode(), AppSession.userClaims.Rooms)){
                    roomList.add(room);
                    roomListNoAll.add(room);
                    templist.add(room);
                }
            }
        }else {
            if (list != null) {
                roomList.addAll(list);
                roomListNoAll.addAll(list);
            }
        }

        list = roomList;
        int currentMonth = DateTime.now().getMonthOfYear();
        int currentYear = Utils.getYear();

        DateTime firstDayOfCurrentMonth = DateTime.now().plusMonths(-1).withDayOfMonth(1);
        DateTime endDate = DateTime.now().plusMonths(20);
        endDate = endDate.withDayOfMonth(endDate.dayOfMonth().getMaximumValue());

        String StartDate = firstDayOfCurrentMonth.toString(dtf);
        String EndDate = endDate.toString(dtf);

        if (list != null && list.size() > 0)
        {
            // A ShownRoom with a non-empty code comes from the reservation lookup or an earlier
            // dialog choice. It is requested once and then cleared; otherwise every room in
            // roomListNoAll is requested.
            if (ShownRoom != null && !ShownRoom.getCode().equals("")) {
                RestHelper.getAvailabilityForRoom(ShownRoom.getCode(), jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword(), StartDate, EndDate);
                room_txt.setText(ShownRoom.getName());
                ShownRoom = null;
            }
            else {
                RestHelper.getAvailabilityForAllRooms(roomListNoAll, jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword(), StartDate, EndDate);
                room_txt.setText(getString(R.string.select_room_all));
            }
        }
        else
            Utils.hideProgressDialog();
    }
    @Override
    public void RoomCodesError(String err) {
        Utils.showMessageWithOkButton(this, getString(R.string.error_generic));
        Utils.hideProgressDialog();

    }

    @Override
    public void RoomAvailabilitySuccess(List<RoomAvailability> list, boolean shouldCRS) {
        Log.d("roomlist", list.toString());
        drawCalendar(list, shouldCRS);
        if (MM != -1 && YY != -1 && OpenInnerOnResult ) {
            startInnerCalendar(MM, YY, list);
        }
        OpenInnerOnResult = true;
        Utils.hideProgressDialog();
    }

    @Override
    public void RoomAvailabilityError(String err) {
        Utils.showMessageWithOkButton(this, getString(R.string.error_generic));
        Utils.hideProgressDialog();
        OpenInnerOnResult = true;
    }


    /**
     * With ShowAll the dialog lists roomList as is, so positions equal roomList indices. Without
     * it ALL is dropped and positions are one lower: selectedRoom 3 checks position 2, and tapping
     * position 2 stores 3 again. With selectedRoom 0 and ShowAll false the checked position is -1,
     * so no row is checked.
     */
    public void chooseRoomDialog(final boolean ShowAll)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_room_dialog_title));

        final List<Room> TempRoom = new ArrayList<>();
        if (roomList != null && roomList.size() > 0)
        {
            TempRoom.addAll(roomList);
            if (!ShowAll){
                TempRoom.remove(0);
            }
        }

        final RoomDialogAdapter arrayAdapter = new RoomDialogAdapter(this, android.R.layout.select_dialog_singlechoice, TempRoom);
        builder.setNegativeButton(getString(R.string.dialog_cancel_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        int select = ShowAll ? selectedRoom : selectedRoom - 1;
        builder.setSingleChoiceItems(arrayAdapter, select, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                selectedRoom = ShowAll ? which : which + 1;
                final Room room = arrayAdapter.getItem(which);
                ShownRoom = room;

                // Same request range as RoomCodesSuccess: day 1 of last month through the end of
                // the month 20 months ahead.
                int currentMonth = DateTime.now().getMonthOfYear();
                int currentYear = Utils.getYear();
                Utils.dialog.show();

                DateTime firstDayOfCurrentMonth = DateTime.now().plusMonths(-1).withDayOfMonth(1);
                DateTime endDate = DateTime.now().plusMonths(20);
                endDate = endDate.withDayOfMonth(endDate.dayOfMonth().getMaximumValue());

                String StartDate = firstDayOfCurrentMonth.toString(dtf);
                String EndDate = endDate.toString(dtf);

                // ALL appears only when ShowAll is set, and then it is TempRoom's first entry, so
                // removing index 0 leaves exactly the real rooms to request.
                if (room.getCode().equals("ALL")) {
                    TempRoom.remove(0);
                    RestHelper.getAvailabilityForAllRooms(TempRoom, jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword(), StartDate, EndDate);
                } else {
                    RestHelper.getAvailabilityForRoom(room.getCode(), jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword(), StartDate, EndDate);
                }
                room_txt.setText(room.getName());

            }
        });
        builder.show();
    }

    /**
     * Registers this activity again as RestHelper's callbacks, so the refresh below reports here.
     * A RESULT_OK with a room shown reloads the same range, with OpenInnerOnResult false so the
     * result only redraws the grid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        RestHelper.asyncAvailabilityGetRoomCodes = this;
        RestHelper.asyncGetRoomAvailability = this;

        if (requestCode == RESERVE_ROOM) {

            if (resultCode == RESULT_OK && ShownRoom != null) {
                if (jsonHotel != null) {
                    RestHelper.asyncAvailabilityGetRoomCodes = this;
                    RestHelper.asyncGetRoomAvailability = this;

                    OpenInnerOnResult = false;
                    int currentYear = Utils.getYear();
                    int currentMonth = DateTime.now().getMonthOfYear();

                    Utils.dialog.show();

                    DateTime firstDayOfCurrentMonth = DateTime.now().plusMonths(-1).withDayOfMonth(1);
                    DateTime endDate = DateTime.now().plusMonths(20);
                    endDate = endDate.withDayOfMonth(endDate.dayOfMonth().getMaximumValue());

                    String StartDate = firstDayOfCurrentMonth.toString(dtf);
                    String EndDate = endDate.toString(dtf);

                    // ALL uses roomListNoAll because RestHelper needs the real room list; any
                    // other room is requested by its code alone.
                    if (ShownRoom.getCode().equals("ALL")) {
                        RestHelper.getAvailabilityForAllRooms(roomListNoAll, jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword(), StartDate, EndDate);
                    } else {
                        RestHelper.getAvailabilityForRoom(ShownRoom.getCode(), jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword(), StartDate, EndDate);
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the grid from day 1 of last month through the last month 12 months ahead. Each year
     * gets a heading and a divider line, months sit three to a row, and each month tapped leads to
     * the detail screen. Run in month 5 of year Y, the years are [Y, Y+1] with month ranges 4-12
     * and 1-5.
     */
    public void drawCalendar(List<RoomAvailability> roomAvailability, boolean shouldCRS) {
        final LinearLayout linearMain = (LinearLayout) findViewById(R.id.linear_calendar);
        linearMain.removeAllViews();

        LinearLayout linear_row = new LinearLayout(this);
        linear_row.setOrientation(LinearLayout.HORIZONTAL);
        linear_row.setWeightSum(3);

        Log.d("room avail", roomAvailability.toString());

        int currentYear = Utils.getYear();

        DateTime firstDayOfCurrentMonth = DateTime.now().plusMonths(-1).withDayOfMonth(1);
        DateTime endDate = DateTime.now().plusMonths(12);
        endDate = endDate.withDayOfMonth(endDate.dayOfMonth().getMaximumValue());
        int beginYear = firstDayOfCurrentMonth.getYear();
        int endYear = endDate.getYear();
        int i = 0;

        List<Integer> years = new ArrayList<>();
        List<StartStopMonth> startStopMonthList = new ArrayList<>();

        // The first year starts at the first shown month, the last year ends at endDate's month,
        // and any year between shows 1-12. The end is 13 months after the start, so at least two
        // years are always listed, and the first branch never hides the end month. Run in month 1,
        // three years are listed: month 12 of Y-1, all of Y, and month 1 of Y+1.
        do {
            years.add(beginYear);
            StartStopMonth startStopMonth = new StartStopMonth();
            if (i == 0) {
                startStopMonth.startMonth = firstDayOfCurrentMonth.getMonthOfYear();
                startStopMonth.endMonth = 12;
            } else if (beginYear == endYear) {
                startStopMonth.startMonth = 1;
                startStopMonth.endMonth = endDate.getMonthOfYear();
            } else {
                startStopMonth.startMonth = 1;
                startStopMonth.endMonth = 12;
            }
            startStopMonthList.add(startStopMonth);

            beginYear += 1;
            i+=1;
        } while (beginYear <= endYear);

        int currentMonth = DateTime.now().getMonthOfYear();
        boolean breakfromLoop=false;

        for (int k = 0 ; k < years.size(); k++){

            final StartStopMonth startStopMonth = startStopMonthList.get(k);

            final int yearFinal = years.get(k);

            TextView years_txt = new TextView(this);
            years_txt.setPadding(10, 10, 10, 10);
            years_txt.setTextSize(25);
            years_txt.setTextColor(getResources().getColor(R.color.black));
            years_txt.setTypeface(Typeface.DEFAULT);
            years_txt.setText(String.valueOf(yearFinal));
            linearMain.addView(years_txt);

            final View v = new View( this );
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 1);
            v.setLayoutParams(layoutParams);
            v.setBackgroundColor(Color.rgb(51, 51, 51));
            linearMain.addView(v);

            for (int j = startStopMonth.startMonth; j < startStopMonth.endMonth + 1; j++) {
                final int finalMonth = j;
                // Pad the first row so the first month lands in its quarter column
                if (yearFinal == years.get(0) && j == startStopMonth.startMonth){
                    // Months 1, 4, 7 and 10 start a row with no spacer, months 2, 5, 8 and 11 get
                    // one empty cell, and months 3, 6, 9 and 12 get two. Starting at month 5
                    // therefore puts it in the middle column.
                    switch (j % 3)
                    {
                        case 1:

                            break;
                        case 0:
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                            LinearLayout linear_empty = new LinearLayout(this);
                            linear_empty.setLayoutParams(params);
                            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                            LinearLayout linear_empty2 = new LinearLayout(this);
                            linear_empty2.setLayoutParams(params2);
                            linear_row.addView(linear_empty);
                            linear_row.addView(linear_empty2);
                            break;
                        case 2:
                            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                            LinearLayout linear_empty1 = new LinearLayout(this);
                            linear_empty1.setLayoutParams(params1);
                            linear_row.addView(linear_empty1);
                            break;
                    }
                 }

                CalendarView calendarView = null;
                // CalendarView takes a 0-based month, hence j - 1.
                calendarView = new CalendarView(CalendarActivity.this, j - 1, yearFinal, roomAvailability, shouldCRS);

                // In demo mode roomList is emptied, so startInnerCalendar sends an empty list and
                // no room.
                if (isDemo){
                    roomList = new ArrayList<>();
                }

                // A tap on a month records it in MM/YY. Without a chosen room the dialog opens
                // without ALL; the choice triggers a request, and RoomAvailabilitySuccess then
                // opens the recorded month.
                calendarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MM = finalMonth - 1;
                        YY = yearFinal;

                        if (Utils.getPrefInt(UserType.KEY, getApplicationContext(), 0) != UserType.PLAIN_USER) {
                            if (selectedRoom > 0 || isDemo) {

                                if (roomList == null || roomList.size() <= 0) {
                                    chooseRoomDialog(false);
                                } else {
                                    // Uses the availability list captured when this grid was
                                    // drawn.
                                    startInnerCalendar(finalMonth - 1, yearFinal, roomAvailability);
                                }
                            } else {
                                chooseRoomDialog(false);
                            }
                        }
                    }
                });

                calendarView.setEventHandler(new CalendarView.EventHandler() {
                    @Override
                    public void onDayPress(Date date) {

                        Calendar cal = Calendar.getInstance();
                        cal.setTime(date);
                        // Calendar.MONTH is 0-based, which matches MM and the month argument of
                        // startInnerCalendar.
                        int selectedMonth = cal.get(Calendar.MONTH);
                        int selectedYear = cal.get(Calendar.YEAR);
                        MM = selectedMonth;
                        YY = selectedYear;

                        if (Utils.getPrefInt(UserType.KEY, getApplicationContext(), 0) != UserType.PLAIN_USER) {
                            if (selectedRoom > 0 || isDemo) {
                                startInnerCalendar(selectedMonth, selectedYear, roomAvailability);
                            } else {
                                chooseRoomDialog(false);
                            }
                        }
                    }
                });

                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                calendarView.setLayoutParams(params1);
                linear_row.addView(calendarView);

                // Months 3, 6, 9 and 12 close a row: it is attached and a new row is started.
                // Every year except the last ends at month 12, so rows never cross a year heading.
                // If the range's last month is not a multiple of 3, its partly filled row is
                // attached below so it is not lost.
                if (j % 3 == 0) {
                    if (j == startStopMonth.endMonth && years.get(k) == endYear){
                        breakfromLoop = true;
                    }
                    linearMain.addView(linear_row);

                    linear_row = new LinearLayout(this);
                    linear_row.setOrientation(LinearLayout.HORIZONTAL);
                    linear_row.setWeightSum(3);
                }else {
                    if (j == startStopMonth.endMonth && years.get(k) == endYear){
                        if (!breakfromLoop) {
                            linearMain.addView(linear_row);

                            linear_row = new LinearLayout(this);
                            linear_row.setOrientation(LinearLayout.HORIZONTAL);
                            linear_row.setWeightSum(3);
                        }
                    }
                }

            }
        }
    }

    /**
     * Opens CalendarInnerActivity for 0-based month MM of year YY; these parameters hide the
     * fields of the same name. Outside demo mode it also passes roomList[selectedRoom], which is
     * the ALL entry when selectedRoom is 0. The result returns under RESERVE_ROOM.
     */
    public void startInnerCalendar(int MM, int YY, List<RoomAvailability> avail){
        Bundle dataBundle = new Bundle();
        dataBundle.putInt("month", MM);
        dataBundle.putInt("year", YY);
        dataBundle.putParcelableArrayList("availabilities", new ArrayList<>(avail));
        dataBundle.putSerializable("roomList", (Serializable) roomList);
        if (!isDemo) {
            dataBundle.putSerializable("room", roomList.get(selectedRoom));
        }
        Intent resultIntent = new Intent(getApplicationContext(), CalendarInnerActivity.class);
        resultIntent.putExtras(dataBundle);
        startActivityForResult(resultIntent, RESERVE_ROOM);
    }

    @Override
    protected void onDestroy() {
        // Clears each static callback only while it still points here, so a newer activity's
        // registration is kept and this destroyed activity is not called back.
        if (RestHelper.asyncAvailabilityGetRoomCodes == this) {
            RestHelper.asyncAvailabilityGetRoomCodes = null;
        }
        if (RestHelper.asyncGetRoomAvailability == this) {
            RestHelper.asyncGetRoomAvailability = null;
        }
        super.onDestroy();
    }

    public void ShowNoRoomsDialog(){
        Utils.showMessageWithOkButton(this, getString(R.string.no_rooms));
    }

}
