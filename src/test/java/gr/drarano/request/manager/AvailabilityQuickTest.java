/*
 * Drives the quick-availability screen from the room calendar against the test backend, checking
 * both the success path and the refusals. The first test picks a room, posts a stop-sales change
 * for today, and then reads it back in three places: the screen's local list, the server history
 * dialog, and the calendar once the result is handed back. The second test tries each invalid
 * submission. It compares a JSON snapshot of the backend's availability section before and after
 * to show that nothing was written. The text and history helpers are static so other tests can
 * import them.
 */
package gr.drarano.request.manager;

import static gr.drarano.request.manager.AvailabilityCalendarTest.GREEN;
import static gr.drarano.request.manager.AvailabilityCalendarTest.RED;
import static gr.drarano.request.manager.AvailabilityCalendarTest.colorOf;
import static gr.drarano.request.manager.AvailabilityCalendarTest.day;
import static gr.drarano.request.manager.AvailabilityCalendarTest.dayCell;
import static gr.drarano.request.manager.AvailabilityCalendarTest.dmy;
import static gr.drarano.request.manager.AvailabilityCalendarTest.openCalendar;
import static gr.drarano.request.manager.AvailabilityCalendarTest.ymd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import gr.drarano.request.manager.helpers.Utils;

/** Job 16: quick availability from the room calendar, posted, read back, and its histories. */
public class AvailabilityQuickTest extends AppTestBase {

    @Before
    public void noRoomFromAReservation() {
        // The field is static, so a value set by an earlier test in the same JVM would survive
        // into this one; clearing it before each test lets the calendar open without a room
        // carried over.
        CalendarActivity.RoomFromReservation = null;
    }

    @Test
    public void stopSalesTodayForARoomShowsInTheCalendarAndTheHistories() throws Exception {
        final CalendarActivity cal = openCalendar(openMain(0));
        cal.select_room_btn.performClick();
        // Picks the second entry of the room list dialog; the wait below holds until today's cell
        // shows GREEN, so that room has loaded before the quick screen opens.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor("the double's calendar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return colorOf(dayCell(cal, day(0))) == GREEN;
            }
        });

        cal.quick_avail_button.performClick();
        // Robolectric does not start the next activity by itself, so the intent is taken from the
        // calendar and the screen is built from it; the same intent is needed later to hand the
        // result back.
        Intent request = nextStarted(cal);
        final QuickAvailability quick = open(QuickAvailability.class, request);
        // Today, shown day first.
        assertEquals(dmy(day(0)), quick.start_date_value.getText().toString());
        quick.select_room.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Switching stop sales on must leave open sales off; the assertion checks that the two
        // switches are not on together.
        quick.stop_sales_switch.setChecked(true);
        assertFalse(quick.open_sales_switch.isChecked());
        quick.allot_edit.setText("1");
        quick.min_edit.setText("2");
        quick.max_edit.setText("4");
        quick.add_txt.performClick();
        // Tapping add only asks for confirmation; the positive button sends the change.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the change to be sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quick.SetOk;
            }
        });
        // The expected text is built from the dates the screen shows, so it holds on whatever day
        // the test runs.
        assertEquals("Stop sales for Double Sea View from " + quick.start_date_value.getText() + " to " + quick.end_date_value.getText() + ".",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The changes kept on the phone.
        ListAdapter local = quick.availability_history_list.getAdapter();
        assertEquals(1, local.getCount());
        View row = local.getView(0, null, quick.availability_history_list);
        assertEquals("Date: " + ymd(day(0)), text(row, R.id.info_dates));
        assertEquals("Allotment 1 Min stay 2 Max stay 4 ", text(row, R.id.info_details));

        // The hotel's history on the server, newest first.
        ListView entries = openHistory(quick.btnHistory);
        assertEquals(2, entries.getAdapter().getCount());
        // Index 0 is the newest entry, so it must be the change just posted, matched by room name
        // and today's date.
        View newest = entries.getAdapter().getView(0, null, entries);
        assertEquals("Double Sea View", text(newest, R.id.info_title));
        assertEquals("Date: " + ymd(day(0)), text(newest, R.id.info_dates));
        assertEquals("Double Sea View", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtRoomTitle));

        // Back on the calendar the room is read again: today is no longer for sale.
        quick.onBackPressed();
        // The result is handed to the calendar by hand, as onActivityResult would receive it, so
        // the calendar reads the room again and today's cell can turn RED.
        shadowOf(cal).receiveResult(request, shadowOf(quick).getResultCode(), null);
        waitFor("the calendar read again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return colorOf(dayCell(cal, day(0))) == RED;
            }
        });
    }

    @Test
    public void nothingIsChangedWithoutARoomASalesChoiceOrARightRange() throws Exception {
        final CalendarActivity cal = openCalendar(openMain(0));
        // A string snapshot of the availability section, taken under the backend's lock like every
        // other access to its db here, so later comparisons catch any write.
        String before;
        synchronized (backend) {
            before = backend.db.getAsJsonObject("availability").toString();
        }
        cal.quick_avail_button.performClick();
        QuickAvailability quick = open(QuickAvailability.class, nextStarted(cal));

        // With no room picked, add stops at the select-room alert.
        quick.add_txt.performClick();
        assertEquals(quick.getString(R.string.quick_avail_select_room_alert), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        quick.select_room.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // With both sales switches off there is no sales choice, so add stops at the stop-sale
        // alert.
        quick.open_sales_switch.setChecked(false);
        quick.add_txt.performClick();
        assertEquals(quick.getString(R.string.quick_avail_select_stop_sale_alert), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Neither refusal added a local row or changed the backend.
        assertEquals(0, quick.availability_history_list.getAdapter().getCount());
        synchronized (backend) {
            assertEquals(before, backend.db.getAsJsonObject("availability").toString());
        }

        // A range ending before it starts: the backend refuses it, and the screen says so.
        quick.today_switch.setChecked(false);
        quick.findViewById(R.id.end_date).performClick();
        // Idling the main looper lets the date picker dialog show before it is fetched as the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The end is set to yesterday while the start stays on today, so the range ends one day
        // before it starts.
        picker.updateDate(day(-1).get(Calendar.YEAR), day(-1).get(Calendar.MONTH), day(-1).get(Calendar.DAY_OF_MONTH));
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dmy(day(-1)), quick.end_date_value.getText().toString());
        quick.open_sales_switch.setChecked(true);
        quick.add_txt.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MarketWatchTest.waitForMessage(quick.getString(R.string.quick_avail_error));
        // The progress dialog must be closed after the failure as well.
        assertFalse(Utils.dialog.isShowing());
        synchronized (backend) {
            assertEquals(before, backend.db.getAsJsonObject("availability").toString());
        }
    }

    /**
     * Casts whatever view has the id to TextView, so the id must exist under root and name a text
     * view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the history button and returns the list of the history dialog that opens. */
    static ListView openHistory(View button) throws Exception {
        button.performClick();
        waitFor("the history", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both checks are needed: another dialog may be the latest before the history
                // loads, and only the one holding listAvail is the history.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.listAvail) != null;
            }
        });
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listAvail);
    }
}
