/*
 * Tests the reservations list on the main screen against the backend fixture. It checks which
 * bookings each stored period shows and in what order, and the bottom bar counters. It checks that
 * a date-field or period choice from a bottom sheet fetches again and puts a new ListView in
 * place, keeping the other choice. It also covers the source tabs, search and status shortcuts
 * over the month, the row star that writes to the local database, and the rows that offer their
 * room's calendar. Every test starts from openReservations with a period from 0 (one day) to 3
 * (one month).
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import gr.drarano.request.manager.models.Reservation;

/** Job 7: the reservations list, its date field and period filters, source tabs, search and shortcuts. */
public class ReservationsListTest extends ReservationsTestBase {

    @Test
    public void listShowsTheLastDaysBookingsWithTheirCounts() throws Exception {
        ListView list = openReservations(0);
        MainActivity screen = (MainActivity) list.getContext();

        // Booked since yesterday, newest first.
        assertEquals(Arrays.asList("70106", "70107", "70103"), shown(list));
        // The row text is built as surname and first name, then the channel code, adults and
        // nights.
        assertEquals("Jansen Peter - TRP - Adults: 3 - Nights: 4", rowText(list, 0, R.id.guestInfo_txt));
        assertEquals("[Offline]", rowText(list, 1, R.id.channel_reservation));
        // The new counter matches the three rows shown, and no cancellation falls in this day.
        assertEquals("3", ((TextView) screen.findViewById(R.id.new_bottom_txt)).getText().toString());
        assertEquals("0", ((TextView) screen.findViewById(R.id.cancel_bottom_txt)).getText().toString());
        assertEquals("One day", ((TextView) screen.findViewById(R.id.filter_list)).getText().toString());
    }

    @Test
    public void dateFieldAndPeriodRefetchKeepingTheOtherChoice() throws Exception {
        ListView list = openReservations(0);
        MainActivity main = (MainActivity) list.getContext();

        // Each sheet choice replaces the ListView, so the old reference is stale and
        // waitForNewList hands back the new one.
        main.findViewById(R.id.filter_field).performClick();
        pickSheetItem(R.id.filter_checkin);
        list = waitForNewList(main, list);
        // Checked in yesterday or today.
        assertEquals(Arrays.asList("70107", "70101", "70105"), shown(list));
        assertEquals("Check-in date", ((TextView) main.findViewById(R.id.filter_field)).getText().toString());

        main.findViewById(R.id.filter_list).performClick();
        // Changing the period leaves the chosen date field in place, as the field label checked
        // below shows.
        pickSheetItem(R.id.one_week_filter);
        list = waitForNewList(main, list);
        // Still by check-in, now over the last week.
        assertEquals(Arrays.asList("70107", "70101", "70102", "70105", "70108"), shown(list));
        assertEquals("One week", ((TextView) main.findViewById(R.id.filter_list)).getText().toString());
        assertEquals("Check-in date", ((TextView) main.findViewById(R.id.filter_field)).getText().toString());

        main.findViewById(R.id.filter_field).performClick();
        pickSheetItem(R.id.filter_checkout);
        list = waitForNewList(main, list);
        // Checked out in the last week, seven days ago included.
        assertEquals(Arrays.asList("70102", "70110"), shown(list));
    }

    @Test
    public void sourceTabsSearchAndStatusShortcutsNarrowTheMonth() throws Exception {
        final ListView list = openReservations(3);
        MainActivity screen = (MainActivity) list.getContext();
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tabs);
        // With period 3 the month holds eight bookings, and tab 0 shows all of them.
        assertEquals(Arrays.asList("70106", "70107", "70103", "70101", "70109", "70104", "70102", "70105"), shown(list));

        // Tabs 1 to 3 each keep one source's bookings, and tab selection filters at once with no
        // wait, unlike the search.
        tabs.getTabAt(1).select();
        assertEquals(Arrays.asList("70103"), shown(list));
        tabs.getTabAt(2).select();
        assertEquals(Arrays.asList("70106", "70101", "70109", "70104", "70102"), shown(list));
        tabs.getTabAt(3).select();
        assertEquals(Arrays.asList("70107", "70105"), shown(list));

        // The search narrows the tab shown, by surname or booking id.
        tabs.getTabAt(2).select();
        // The adapter is captured after tab 2 is chosen, because the search narrows that tab's
        // adapter and the waits poll its count.
        final Adapter channel = list.getAdapter();
        ((EditText) screen.findViewById(R.id.inputSearch)).setText("CAR");
        waitFor("the search", () -> channel.getCount() == 1);
        assertEquals(Arrays.asList("70102"), shown(list));
        ((EditText) screen.findViewById(R.id.inputSearch)).setText("7010");
        // Every id of the tab starts with these digits, so all five rows of the tab come back.
        waitFor("the search", () -> channel.getCount() == 5);

        screen.findViewById(R.id.new_wrapper).performClick();
        // The status shortcut moves the selection back to the first tab and replaces the searched
        // list with its own.
        assertEquals(0, tabs.getSelectedTabPosition());
        assertEquals(Arrays.asList("70106", "70107", "70103", "70101"), shown(list));
        screen.findViewById(R.id.cancel_wrapper).performClick();
        assertEquals(Arrays.asList("70109", "70104"), shown(list));
        // The cancellation counter matches the two rows the shortcut lists.
        assertEquals("2", ((TextView) screen.findViewById(R.id.cancel_bottom_txt)).getText().toString());
    }

    @Test
    public void starSavesAFavouriteLocallyAndTheShortcutListsIt() throws Exception {
        ListView list = openReservations(0);
        MainActivity screen = (MainActivity) list.getContext();
        TextView badge = (TextView) screen.findViewById(R.id.favorites_bottom_txt);

        // Row 2 is drawn afresh through getView, and its star click goes through the adapter's own
        // listener.
        list.getAdapter().getView(2, null, list).findViewById(R.id.favorites_icon).performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        // The badge counts the stored favourites and updates as soon as the star is clicked.
        assertEquals("1", badge.getText().toString());
        List<Reservation> saved = new Select().from(Reservation.class).execute();
        assertEquals(1, saved.size());
        assertEquals("Papadopoulou", saved.get(0).getGuestSurname());

        screen.findViewById(R.id.favorites_wrapper).performClick();
        assertEquals(Arrays.asList("70103"), shown(list));

        list.getAdapter().getView(0, null, list).findViewById(R.id.favorites_icon).performClick();
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("0", badge.getText().toString());
        // Unstarring deletes the stored row, so the table ends up empty.
        assertTrue(new Select().from(Reservation.class).execute().isEmpty());
    }

    @Test
    public void onlyARoomWithoutAvailabilityOffersTheCalendarOfItsRoom() throws Exception {
        ListView list = openReservations(0);
        MainActivity main = (MainActivity) list.getContext();

        // The Junior Suite of 70103 stops selling during the stay; the other rooms are open.
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.avaliability_btn).getVisibility());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("No availability left", ((TextView) row.findViewById(R.id.room_txt_status)).getText().toString());
        // Only the row without availability shows this button; clicking it brings up a dialog of
        // modes.
        row.findViewById(R.id.avaliability_btn).performClick();
        AlertDialog modes = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the modes dialog starts the calendar.
        shadowOf(modes).clickOnItem(0);

        Intent calendar = nextStarted(main);
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        // The room reaches the calendar through static fields on CalendarActivity, so they are
        // read from the class and not from the intent.
        assertEquals("SUI", CalendarActivity.RoomFromReservationCode);
        assertEquals("Junior Suite", CalendarActivity.RoomFromReservation);
    }

    /** After a filter choice the main screen puts a new list in place; waits for it. */
    private static ListView waitForNewList(final MainActivity main, final ListView old) throws Exception {
        // A list counts as new only when it is a different object from the old one and already has
        // an adapter; the view is looked up again after the wait.
        waitFor("the new list", () -> {
            ListView now = (ListView) main.findViewById(R.id.reservation_list_items);
            return now != null && now != old && now.getAdapter() != null;
        });
        return (ListView) main.findViewById(R.id.reservation_list_items);
    }
}
