/*
 * Tests the availability calendar against the seeded backend by finding views in the drawn
 * hierarchy. openCalendar opens the calendar from the drawer, dayCell and monthOf walk the
 * CalendarView rows, and pickerCell scrolls the month picker to a day; all three rely on collect's
 * depth-first search. Dates come from day, relative to today, so the tests work in any month and a
 * cell may fall in the next month's CalendarView. lateAnswers swaps the backend's HTTP handler
 * through reflection to delay chosen requests. Results pass between screens only through explicit
 * receiveResult calls, chained from the quick change to the picker to the calendar.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarCellView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import gr.drarano.request.manager.views.CalendarView;

/**
 * Job 15: the availability calendar of all rooms or one room, and the month picker it opens.
 * Seed: the Junior Suite (SUI, 2 rooms) stops selling on days +3 and +4.
 */
public class AvailabilityCalendarTest extends AppTestBase {

    /**
     * The same colour as CalendarView's available colour, rgb(129, 199, 132), written as ARGB hex.
     */
    static final int GREEN = 0xFF81C784;
    /**
     * CalendarView's stop-sale colour, rgb(229, 115, 115), written as ARGB hex.
     */
    static final int RED = 0xFFE57373;

    @Before
    public void noRoomFromAReservation() {
        // The field is static, so a value left by another test would otherwise open the calendar
        // on that room.
        CalendarActivity.RoomFromReservation = null;
    }

    @Test
    public void planShowsRoomCalendarAndItsMonthPickerOpensAChangeForARange() throws Exception {
        // The double stops selling on day +6 too, and its answer comes after the other rooms'.
        synchronized (backend) {
            JsonObject stop = new JsonObject();
            stop.addProperty("stopsell", 1);
            // The backend keys availability by room code and date joined with a bar. The write is
            // locked because the backend serves from another thread.
            backend.db.getAsJsonObject("availability").add("DBL|" + ymd(day(6)), stop);
        }
        final CalendarActivity cal;
        // Only the double's requests come a second late, and closing the resource after the
        // calendar opens ends the delay. Day 6 showing red proves the all-rooms view waited for
        // that late answer.
        try (AutoCloseable late = lateAnswers(backend, "RoomCode=DBL")) {
            cal = openCalendar(openMain(0));
        }
        assertEquals(cal.getString(R.string.select_room_all), cal.room_txt.getText().toString());
        // All rooms, drawn once every room has answered: only the stop-sales are marked.
        assertEquals(RED, colorOf(dayCell(cal, day(3))));
        assertEquals(RED, colorOf(dayCell(cal, day(6))));
        // 0 means no colour drawable: in all-rooms mode CalendarView colours only the stop-sales.
        assertEquals(0, colorOf(dayCell(cal, day(0))));

        cal.select_room_btn.performClick();
        // Item 3 here and item 2 in the picker both choose the suite, as the room-name assertions
        // below show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        waitFor("the suite's calendar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Green on today proves the suite's single-room view is drawn, since all-rooms
                // mode leaves that day uncoloured.
                return colorOf(dayCell(cal, day(0))) == GREEN;
            }
        });
        assertEquals("Junior Suite", cal.room_txt.getText().toString());
        assertEquals(RED, colorOf(dayCell(cal, day(3))));

        // A tap on a month opens the picker on that month, its days coloured by availability.
        monthOf(dayCell(cal, day(3))).performClick();
        Intent month = nextStarted(cal);
        final CalendarInnerActivity inner = open(CalendarInnerActivity.class, month);
        assertEquals("Junior Suite", inner.room_txt.getText().toString());
        waitFor("the picker on the tapped month", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ListView picker = (ListView) inner.findViewById(R.id.calendar_view);
                // The picker's list holds one Calendar per month, so the first visible item tells
                // which month is scrolled to.
                Calendar shown = (Calendar) picker.getItemAtPosition(picker.getFirstVisiblePosition());
                return shown.get(Calendar.MONTH) == day(3).get(Calendar.MONTH);
            }
        });
        // 2 is the suite's room count from the seed; the stop-sale day shows no number at all.
        assertEquals("2", pickerCell(inner, day(0)).getAllotTextView().getText().toString());
        CalendarCellView stop = pickerCell(inner, day(3));
        assertEquals("", stop.getAllotTextView().getText().toString());
        // calendar_bg_selector_stop_sale_no_today
        assertEquals(0xFFEF9A9A, ((GradientDrawable) stop.getBackground().getCurrent()).getColor().getDefaultColor());

        // Another room chosen in the picker: its month shows once loaded, with the progress dialog gone.
        inner.select_room_btn.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        MarketWatchTest.waitLoaded();
        assertEquals("Double Sea View", inner.room_txt.getText().toString());
        // The double shows its allotment of 5 on day 3; its only stop-sale is on day 6.
        assertEquals("5", pickerCell(inner, day(3)).getAllotTextView().getText().toString());
        // A start tapped, then the room changed: the next two taps make the range, not the old start.
        pickerCell(inner, day(5)).performClick();
        inner.select_room_btn.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        MarketWatchTest.waitLoaded();

        pickerCell(inner, day(1)).performClick();
        pickerCell(inner, day(2)).performClick();
        AlertDialog range = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Calendar: Junior Suite", shadowOf(range).getTitle().toString());
        // The range dialog shows dates as yyyy-MM-dd, while the quick change shows them as
        // dd-MM-yyyy, hence ymd here and dmy below.
        assertEquals("From: " + ymd(day(1)) + " to: " + ymd(day(2)), shadowOf(range).getMessage().toString());
        range.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        // The range opens the quick change for the room, then the calendar reads the room again.
        Intent change = nextStarted(inner);
        final QuickAvailability quick = open(QuickAvailability.class, change);
        assertEquals("Junior Suite", quick.select_room_txt.getText().toString());
        assertEquals(dmy(day(1)), quick.start_date_value.getText().toString());
        assertEquals(dmy(day(2)), quick.end_date_value.getText().toString());
        quick.stop_sales_switch.setChecked(true);
        quick.add_txt.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the change to be sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quick.SetOk;
            }
        });
        // Back ends the quick change with its result code, which is handed to the picker by hand.
        // The picker finishes on it, and its own result reaches the calendar the same way.
        quick.onBackPressed();
        shadowOf(inner).receiveResult(change, shadowOf(quick).getResultCode(), null);
        assertTrue(inner.isFinishing());
        shadowOf(cal).receiveResult(month, shadowOf(inner).getResultCode(), null);
        waitFor("the calendar read again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both range days turn red once the calendar reads the suite again, while day 0
                // stays green outside the range.
                return colorOf(dayCell(cal, day(1))) == RED && colorOf(dayCell(cal, day(2))) == RED;
            }
        });
        assertEquals(GREEN, colorOf(dayCell(cal, day(0))));
    }

    @Test
    public void aReservationsRoomIsShownOnceThenAllRooms() throws Exception {
        MainActivity main = openMain(0);
        // As the reservation list's "view mode A" leaves them.
        CalendarActivity.RoomFromReservation = "Junior Suite";
        CalendarActivity.RoomFromReservationCode = "SUI";
        // The reservation's room and code are read when the calendar opens; the null check below
        // shows they are used only once.
        final CalendarActivity first = openCalendar(main);
        waitFor("the suite's calendar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return colorOf(dayCell(first, day(0))) == GREEN;
            }
        });
        assertEquals("Junior Suite", first.room_txt.getText().toString());
        assertNull(CalendarActivity.RoomFromReservation);

        CalendarActivity second = openCalendar(main);
        assertEquals(second.getString(R.string.select_room_all), second.room_txt.getText().toString());
        // The second calendar opens on all rooms, so today stays uncoloured.
        assertEquals(0, colorOf(dayCell(second, day(0))));
    }

    /** Drawer "Availability plan", then view mode A; returns once the calendar is drawn. */
    static CalendarActivity openCalendar(MainActivity main) throws Exception {
        tapDrawer(main, R.string.plan);
        // Item 0 of the view-mode dialog is mode A.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        final CalendarActivity cal = open(CalendarActivity.class, nextStarted(main));
        waitFor("the calendar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The calendar counts as drawn once linear_calendar has children.
                return ((ViewGroup) cal.findViewById(R.id.linear_calendar)).getChildCount() > 0;
            }
        });
        return cal;
    }

    static Calendar day(int plus) {
        // Days are counted from now, so day(3) may land in the next month or year; callers compare
        // calendar fields, not cell positions.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return c;
    }

    static String ymd(Calendar day) {
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    static String dmy(Calendar day) {
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    static int colorOf(View v) {
        // Only a ColorDrawable background carries a colour here; any other background, or none,
        // gives 0.
        return v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : 0;
    }

    /** The day's cell in the calendar's first month of that name (the months run from last month on). */
    static TextView dayCell(CalendarActivity cal, Calendar day) {
        // The month name comes from DateFormatSymbols in the default locale, as CalendarView's
        // titles do, so the text matches.
        String month = new DateFormatSymbols().getMonths()[day.get(Calendar.MONTH)];
        List<CalendarView> months = new ArrayList<>();
        collect(cal.findViewById(R.id.linear_calendar), CalendarView.class, months);
        for (CalendarView v : months) {
            // Child 0 of a CalendarView is its month title.
            if (!((TextView) v.getChildAt(0)).getText().toString().equals(month)) continue;
            // Below the title and the week days, one row a week.
            for (int r = 2; r < v.getChildCount(); r++) {
                LinearLayout week = (LinearLayout) v.getChildAt(r);
                for (int i = 0; i < week.getChildCount(); i++) {
                    TextView cell = (TextView) week.getChildAt(i);
                    // Blank padding cells show an empty string, so they never match a day number.
                    if (cell.getText().toString().equals(String.valueOf(day.get(Calendar.DAY_OF_MONTH)))) return cell;
                }
            }
        }
        fail("no cell for " + day.getTime());
        return null;
    }

    static CalendarView monthOf(View cell) {
        View v = cell;
        while (!(v instanceof CalendarView)) v = (View) v.getParent();
        return (CalendarView) v;
    }

    /** The picker's cell of the day, the list scrolled to its month as the user would. */
    static CalendarCellView pickerCell(CalendarInnerActivity inner, Calendar day) throws Exception {
        final ListView list = (ListView) inner.findViewById(R.id.calendar_view);
        // Only the position holding the day's year and month can match, and setSelection is
        // skipped if that month is already first visible.
        for (int i = 0; i < list.getCount(); i++) {
            Calendar month = (Calendar) list.getItemAtPosition(i);
            if (month.get(Calendar.YEAR) == day.get(Calendar.YEAR) && month.get(Calendar.MONTH) == day.get(Calendar.MONTH)
                    && list.getFirstVisiblePosition() != i) {
                list.setSelection(i);
            }
        }
        final CalendarCellView[] found = new CalendarCellView[1];
        final Calendar wanted = day;
        waitFor("the picker's cell", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<CalendarCellView> cells = new ArrayList<>();
                collect(list, CalendarCellView.class, cells);
                for (CalendarCellView c : cells) {
                    // Hidden cells and cells without a date are skipped; the year plus day-of-year
                    // then pins exactly one day.
                    if (c.getVisibility() != View.VISIBLE || c.getDate() == null) continue;
                    Calendar d = Calendar.getInstance();
                    d.setTime(c.getDate());
                    if (d.get(Calendar.YEAR) == wanted.get(Calendar.YEAR) && d.get(Calendar.DAY_OF_YEAR) == wanted.get(Calendar.DAY_OF_YEAR)) {
                        found[0] = c;
                        return true;
                    }
                }
                return false;
            }
        });
        // waitFor returns only once found[0] is set, and fails otherwise, so the result is never
        // null here.
        return found[0];
    }

    /** Until closed, the backend answers requests whose query holds this text a second late, as a slow network would. */
    static AutoCloseable lateAnswers(final Backend backend, final String query) throws Exception {
        // Reaches Backend's private server field and serve method by name, so those names must
        // stay as they are.
        Field field = Backend.class.getDeclaredField("server");
        field.setAccessible(true);
        final HttpServer server = (HttpServer) field.get(backend);
        final Method serve = Backend.class.getDeclaredMethod("serve", HttpExchange.class);
        serve.setAccessible(true);
        final boolean[] late = {true};
        // Replacing the root context routes every request through the lambda. It stays in place
        // after closing; only the flag turns off.
        server.removeContext("/");
        server.createContext("/", exchange -> {
            try {
                // String.valueOf turns a missing query into the text null, so no null check is
                // needed.
                if (late[0] && String.valueOf(exchange.getRequestURI().getQuery()).contains(query)) Thread.sleep(1000);
                serve.invoke(backend, exchange);
            } catch (Exception e) {
                // The handler may throw only IOException, so reflection and sleep errors are
                // wrapped in one.
                throw new IOException(e);
            }
        });
        return () -> late[0] = false;
    }

    static <T> void collect(View v, Class<T> cls, List<T> out) {
        // Depth-first with the parent before its children, so results come out in layout order;
        // dayCell relies on this to take the earliest month of a name.
        if (cls.isInstance(v)) out.add(cls.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), cls, out);
        }
    }
}
