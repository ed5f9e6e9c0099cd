/*
 * Shows a scrollable month calendar for one room and colours each day from availability records
 * passed in the launching intent. onCreate loads those records into roomAvailabilityMap, which
 * MonthDecorator reads for every cell. Picking a room in the dialog starts a RestHelper fetch, and
 * RoomAvailabilitySuccess rebuilds the map and the calendar. Tapping two dates fills the static
 * from/to fields and opens a dialog that can pass the range to QuickAvailability. This activity
 * registers itself as RestHelper's static callback in onCreate, and onDestroy removes that
 * registration only if it still points here.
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

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import gr.drarano.request.manager.adapters.RoomDialogAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.RoomAvailability;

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

import org.joda.time.DateTime;

public class CalendarInnerActivity extends AppCompatActivity implements RestHelper.AsyncGetRoomAvailability {
    /**
     * Request code for QuickAvailability; onActivityResult matches it to pass RESULT_OK up and
     * close this screen.
     */
    public final int INNER_RESERVE_ROOM = 8;
    @BindView(R.id.select_room_btn)
    Button select_room_btn;
    @BindView(R.id.room_txt)
    TextView room_txt;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.quick_avail_button)
    TextView quick_avail_button;
    private int month;
    private int year;
    private Room room;
    private List<Room> roomList;
    /**
     * Index into roomListWithoutAll that the room dialog shows as checked; it starts at 0, the
     * first room after the dropped first entry.
     */
    int selectedRoom = 0;
    private ArrayList<RoomAvailability> roomAvailabilities;
    /**
     * 86,400,000 ms, the step loadAvailabilitiesMap uses to walk a from/to range one day at a
     * time.
     */
    long oneDayMilSec = TimeUnit.DAYS.toMillis(1);
    /**
     * Keys are "yyyy-MM-dd" strings made by sdf, so lookups must format dates with the same
     * pattern.
     */
    private Map<String, RoomAvailability> roomAvailabilityMap = new HashMap<>();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * roomList without its first entry; used by the room dialog and sent to QuickAvailability.
     */
    List<Room> roomListWithoutAll = new ArrayList<>();
    private CalendarPickerView calendar;
    Calendar thisYear;
    Calendar nextYear;
    /**
     * Static so the static resetFromTo can clear them; they also outlive one instance, which is
     * why onCreate nulls them.
     */
    private static Date from;
    private static Date to;
    boolean isDemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_inner);
        ButterKnife.bind(this);

        // Must be set before chooseRoomDialog starts a fetch, or RoomAvailabilitySuccess would not
        // be called on this screen.
        RestHelper.asyncGetRoomAvailability = this;

        isDemo = gr.drarano.request.manager.helpers.Utils.getPrefBool("demo", false, CalendarInnerActivity.this);

        // Clears a selection left in the static fields by an earlier instance.
        from = null;
        to = null;

        if (getIntent().getExtras() != null) {
            month = getIntent().getExtras().getInt("month");
            year = getIntent().getExtras().getInt("year");
            roomAvailabilities = getIntent().getExtras().getParcelableArrayList("availabilities");
            // The map is built before initCalendar so the decorator finds the records on first
            // draw.
            loadAvailabilitiesMap(roomAvailabilities);
            roomList = (List<Room>) getIntent().getExtras().getSerializable("roomList");
            room = (Room) getIntent().getExtras().getSerializable("room");
            // Shared with the quick-availability listener below, which fills it only when tapped.
            final Bundle bundle = new Bundle();


            roomListWithoutAll.addAll(roomList);
            // List.remove(Object) drops the first element equal to roomList's first entry.
            roomListWithoutAll.remove(roomList.get(0));

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            quick_avail_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gr.drarano.request.manager.app_session.AppSession.userClaims.CanEdit()) {
                        bundle.putSerializable("roomList", (Serializable) roomListWithoutAll);

                        // "today" true and no from/to marks the quick path, unlike the dialog
                        // path, which sends an explicit range.
                        bundle.putBoolean("today", true);
                        Intent intentReserve = new Intent(CalendarInnerActivity.this, QuickAvailability.class);
                        intentReserve.putExtras(bundle);
                        startActivityForResult(intentReserve, INNER_RESERVE_ROOM);
                    } else {
                        Utils.ShowNoPermission(CalendarInnerActivity.this);
                    }
                }
            });


        } else {
            finish();
        }

        select_room_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseRoomDialog();
            }
        });

        room_txt.setText(room.getName());
        DateTime now = DateTime.now();

        // The range runs from the first day of the previous month to the last day of the month 20
        // months ahead; if today is in March, that is February 1 to the end of November of the
        // following year.
        now = now.plusMonths(-1).withDayOfMonth(1);
        DateTime end = DateTime.now();
        end = end.plusMonths(20);
        end = end.withDayOfMonth(end.dayOfMonth().getMaximumValue());

        // A null zone makes Joda use the default time zone.
        thisYear = now.toCalendar(null);
        nextYear = end.toCalendar(null);


        calendar = (CalendarPickerView) findViewById(R.id.calendar_view);

        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
                                               @Override
                                               public void onDateSelected(Date date) {
                                                   // The first tap sets from; any later tap sets to. In
                                                   // demo mode to is overwritten and the message shown
                                                   // again on each tap until a date is unselected.
                                                   if (from == null && to == null)
                                                       from = date;
                                                   else {
                                                       to = date;
                                                       if (isDemo) {
                                                           gr.drarano.request.manager.helpers.Utils.showMessageWithOkButton(CalendarInnerActivity.this, CalendarInnerActivity.this.getString(R.string.not_available_in_demo_msg));
                                                           return;
                                                       }
                                                       dialogAreYouSure(from, to);
                                                   }
                                               }

                                               @Override
                                               public void onDateUnselected(Date date) {
                                                   // Unselecting any date drops the whole pending
                                                   // range.
                                                   from = null;
                                                   to = null;
                                               }
                                           }
        );

        initCalendar(true);
    }

    // Maps each date string to its availability; from/to ranges are expanded day by day
    public void loadAvailabilitiesMap(List<RoomAvailability> roomAvailabilities) {
        // The map is replaced, not merged, so records of a previously shown room disappear.
        roomAvailabilityMap = new HashMap<>();
        for (RoomAvailability ra : roomAvailabilities) {
            // Single-day records are keyed by their own date string; a later record with the same
            // key overwrites an earlier one.
            if (ra.getDate() != null)
                roomAvailabilityMap.put(ra.getDate(), ra);

            if (ra.getFrom() != null) {
                try {
                    Date startDate = sdf.parse(ra.getFrom().trim());
                    Date endDate = sdf.parse(ra.getTo().trim());
                    // The end day is stored here because the loop stops before it; for start S and
                    // end S+2 the loop writes S and S+1 and this line writes S+2.
                    roomAvailabilityMap.put(sdf.format(endDate), ra);
                    long dateMilSec = startDate.getTime();
                    long endDateMilSec = endDate.getTime();
                    Log.i("endDateMilSec", sdf.format(endDate));
                    while (dateMilSec < endDateMilSec) {
                        Date thisDate = new Date(dateMilSec);
                        String dateStr = sdf.format(thisDate);
                        Log.i("date", dateStr);
                        roomAvailabilityMap.put(dateStr, ra);
                        dateMilSec += oneDayMilSec;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Decorators are set before init so the first layout is already decorated. init also clears
     * any highlighted range.
     */
    public void initCalendar(final boolean scrollToMonth) {
        List<CalendarCellDecorator> decorators = new ArrayList<>();
        decorators.add(new MonthDecorator());

        calendar.setDecorators(decorators);
        calendar.init(thisYear.getTime(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
        if (scrollToMonth) {
            Calendar cal = Calendar.getInstance();
            // clear() zeroes every field, so the scroll target is day 1 of month/year at midnight;
            // month is used as the zero-based Calendar.MONTH value.
            cal.clear();
            cal.set(Calendar.MONTH, month);
            cal.set(Calendar.YEAR, year);
            Date someDateInTheTargetMonth = cal.getTime();
            calendar.scrollToDate(someDateInTheTargetMonth);
        }
    }

    @Override
    public void RoomAvailabilityError(String error) {

    }

    @Override
    public void RoomAvailabilitySuccess(List<RoomAvailability> data, boolean isFromCache) {
        loadAvailabilitiesMap(data);
        initCalendar(false);
        resetFromTo();
        Utils.hideProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // The check keeps a newer activity's registration in place when this one is destroyed
        // later.
        if (RestHelper.asyncGetRoomAvailability == this)
            RestHelper.asyncGetRoomAvailability = null;
        super.onDestroy();
    }

    /**
     * Each cell first gets the base background and text size. Selectable cells are then styled
     * from the map, and cells outside the range get no text or icon. Image and text are reset on
     * every path because cell views are reused.
     */
    public class MonthDecorator implements CalendarCellDecorator {
        @Override
        public void decorate(CalendarCellView cellView, Date date) throws ParseException {
            String date_str = sdf.format(date);
            cellView.setBackgroundResource(R.drawable.calendar_bg_selector);
            cellView.getAllotTextView().setTextSize(14);
            if (cellView.isSelectable()) {

                cellView.getMinMaxImageView().setImageResource(0);

                RoomAvailability roomAvailability = roomAvailabilityMap.get(date_str);
                if (roomAvailability != null) {
                    formatCell(cellView, roomAvailability);
                } else {
                    cellView.getMinMaxImageView().setImageResource(0);
                    cellView.getAllotTextView().setText("");
                }
            } else {
                cellView.getMinMaxImageView().setImageResource(0);
                cellView.getAllotTextView().setText("");
            }
        }
    }

    public void formatCell(CalendarCellView cellView, RoomAvailability roomAvailability) {
        // Values are compared through String.valueOf, so a number or a string both match.
        // Stop-sell "1" is checked first, so it takes precedence over allotment "0", and both
        // return early with no allotment text or stay icon.
        if (roomAvailability.getStopsell() != null && String.valueOf(roomAvailability.getStopsell()).equals("1")) {
            cellView.setBackgroundResource(R.drawable.calendar_bg_selector_stop_sale_no_today);
            cellView.getMinMaxImageView().setImageResource(0);
            cellView.getAllotTextView().setText("");
            return;
        } else if (roomAvailability.getAllot() != null && String.valueOf(roomAvailability.getAllot()).equals("0")) {
            cellView.setBackgroundResource(R.drawable.calendar_bg_selector_allot_zero_no_today);
            cellView.getMinMaxImageView().setImageResource(0);
            cellView.getAllotTextView().setText("");
            return;
        }
        cellView.getAllotTextView().setText(String.valueOf(roomAvailability.getAllot()));


        // The icon shows which stay limits exist: both, only max, only min, or none.
        if (roomAvailability.getMinstay() != null && roomAvailability.getMaxstay() != null) {
            cellView.getMinMaxImageView().setImageResource(R.drawable.min_max_stay);
        } else if (roomAvailability.getMinstay() == null && roomAvailability.getMaxstay() != null) {
            cellView.getMinMaxImageView().setImageResource(R.drawable.max_stay);
        } else if (roomAvailability.getMinstay() != null) {
            cellView.getMinMaxImageView().setImageResource(R.drawable.min_stay);
        } else {
            cellView.getMinMaxImageView().setImageResource(0);
        }
    }

    /**
     * Static because from and to are static.
     */
    public static void resetFromTo() {
        from = null;
        to = null;
    }

    /**
     * Each call formats with a new SimpleDateFormat instead of the shared sdf.
     */
    public void dialogAreYouSure(Date from, Date to) {
        final String from_str = new SimpleDateFormat("yyyy-MM-dd").format(from);
        final String to_str = new SimpleDateFormat("yyyy-MM-dd").format(to);

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getString(R.string.dialog_calendar) + room.getName());
        dialog.setMessage(getString(R.string.from) + from_str + " " + getString(R.string.to) + to_str);
        // Re-running init clears the highlighted range on screen, and resetFromTo clears the
        // stored one to match.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.dialog_reset), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                calendar.init(thisYear.getTime(), nextYear.getTime()).inMode(CalendarPickerView.SelectionMode.RANGE);
                resetFromTo();
            }
        });

        // Close keeps from/to set, so the next tap becomes a new end date with the same start.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.dialog_change), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                if (AppSession.userClaims.CanEdit()) {

                    // The stop-sell flag is read only from the record of the end date.
                    RoomAvailability roomAvailability = roomAvailabilityMap.get(to_str);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("room", room);
                    List<Room> rooms = new ArrayList<>();
                    rooms.addAll(roomList);
                    rooms.remove(roomList.get(0));
                    bundle.putSerializable("roomList", (Serializable) rooms);

                    bundle.putBoolean("today", false);
                    bundle.putString("from", from_str);
                    bundle.putString("to", to_str);
                    bundle.putBoolean("stopsell", roomAvailability != null && roomAvailability.getStopsell() != null && String.valueOf(roomAvailability.getStopsell()).equals("1"));
                    Intent intentReserve = new Intent(CalendarInnerActivity.this, QuickAvailability.class);
                    intentReserve.putExtras(bundle);
                    startActivityForResult(intentReserve, INNER_RESERVE_ROOM);
                } else {
                    Utils.ShowNoPermission(CalendarInnerActivity.this);
                }
            }
        });
        dialog.show();

    }


    public void chooseRoomDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Select Room:");
        // Adapter over roomListWithoutAll, so the dialog's index refers to that list.
        final RoomDialogAdapter roomDialogAdapter = new RoomDialogAdapter(this, android.R.layout.select_dialog_singlechoice, roomListWithoutAll);
        alert.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alert.setSingleChoiceItems(roomDialogAdapter, selectedRoom, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                selectedRoom = which;
                // The selection is remembered so the dialog reopens with this room checked.
                room = roomDialogAdapter.getItem(selectedRoom);
                int year = gr.drarano.request.manager.helpers.Utils.getYear();
                gr.drarano.request.manager.helpers.Utils.dialog.show();
                // Fetches from January 1 of the current year to December 31 of the next year; for
                // year Y that is "Y-01-01" to "(Y+1)-12-31". The progress dialog shown first is
                // hidden in RoomAvailabilitySuccess.
                RestHelper.getAvailabilityForRoom(room.getCode(), gr.drarano.request.manager.helpers.Utils.getPref("webHotelierUsername", CalendarInnerActivity.this, null), gr.drarano.request.manager.helpers.Utils.getPref("webHotelierPassword", CalendarInnerActivity.this, null), year + "-01-01", (year + 1) + "-12-31");
                // The label changes at once, before the new availability arrives.
                room_txt.setText(room.getName());
            }
        });

        alert.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case INNER_RESERVE_ROOM:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }
}
