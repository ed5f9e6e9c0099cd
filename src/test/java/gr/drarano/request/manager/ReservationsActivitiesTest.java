/*
 * Opens the activity tile on the home grid and checks how ActivitiesActivity lists reservation
 * changes under day headings, newest first. Rows are read from the adapter's items: headings
 * become their string form and Activity items give getPassword, which the expected list shows
 * holds the booking code. The test then follows a row's not-available button into
 * CalendarActivity, then opens a row into ReservationDetails and checks the cancelled label.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import gr.drarano.request.manager.fragments.HomeFragment;
import gr.drarano.request.manager.models.Activity;

/** Job 11: recent activity grouped by day, opening a reservation. */
public class ReservationsActivitiesTest extends ReservationsTestBase {

    @Test
    public void activityTileGroupsTheMonthByDayAndOpensAReservation() throws Exception {
        final MainActivity main = openMain(0);
        // The grid has tiles only once HomeFragment is showing and its static superObjectAll is
        // set.
        waitFor("the home screen", () -> MainActivity.selectedFragment instanceof HomeFragment && HomeFragment.superObjectAll != null);
        GridView tiles = (GridView) main.findViewById(R.id.gridview_home);
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            View tile = tiles.getAdapter().getView(i, null, tiles);
            // Each tile is a RelativeLayout whose second child is the label; every tile whose
            // label matches is tapped, since the loop does not stop.
            if (main.getString(R.string.activity).equals(((TextView) ((RelativeLayout) tile).getChildAt(1)).getText().toString())) {
                tapRow(tiles, i);
            }
        }
        final ActivitiesActivity activities = open(ActivitiesActivity.class, nextStarted(main));
        final ListView list = (ListView) activities.findViewById(R.id.activities_list_view);
        waitFor("the activities", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);

        // Day headings, then that day's changes, newest first.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            rows.add(item instanceof Activity ? ((Activity) item).getPassword() : String.valueOf(item));
        }
        // Headings older than yesterday show the date itself in dd-MM-yyyy form.
        String twoDaysAgo = LocalDate.now().minusDays(2).toString("dd-MM-yyyy");
        assertEquals(Arrays.asList("Today", "70109", "70106", "70107", "Yesterday", "70103", "70104", twoDaysAgo, "70101"),
                rows.subList(0, 9));
        // All 15 rows are counted, but only the first 9 are compared in order.
        assertEquals(15, rows.size());
        // Row 1's description gives the check-in ten days ahead in dd-MM form.
        assertEquals("Cancelled reservation - check-in " + LocalDate.now().plusDays(10).toString("dd-MM"),
                rowText(list, 1, R.id.new_reservation));
        assertEquals("Guest: Ioannis Georgiou", rowText(list, 1, R.id.client_info));

        // Maria Papadopoulou's Junior Suite stops selling during her stay: its button opens that room's calendar.
        list.getAdapter().getView(5, null, list).findViewById(R.id.res_Btn_not_Avail).performClick();
        // The alert's first item picks the room, and the calendar opens for it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(CalendarActivity.class.getName(), nextStarted(activities).getComponent().getClassName());
        // The calendar's room comes from the static RoomFromReservationCode, set to "SUI" for this
        // reservation.
        assertEquals("SUI", CalendarActivity.RoomFromReservationCode);

        // Position 1 is the 70109 row, the newest change of today.
        tapRow(list, 1);
        Intent open = nextStarted(activities);
        assertEquals("70109", open.getStringExtra("reservation_code"));
        final ReservationDetails details = open(ReservationDetails.class, open);
        final TextView name = (TextView) details.findViewById(R.id.info_user_details);
        // The details fill in asynchronously, so the test waits for a non-empty name.
        waitFor("the reservation", () -> name.getText().length() > 0);
        assertEquals("Georgiou Ioannis", name.getText().toString());
        // The cancelled label shows because 70109's change was a cancellation, as row 1's text
        // stated.
        assertEquals(View.VISIBLE, details.findViewById(R.id.canceled_label).getVisibility());
    }
}
