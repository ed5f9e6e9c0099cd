/*
 * Tests the arrivals and departures screen, ArrivalsFragment inside MainActivity, for the current
 * day and for a day picked on the week strip. A day pick and the arrivals/departures toggle each
 * install a new adapter on the list. Tests therefore keep the adapter they saw and wait with
 * waitForNewAdapter for a different one, then read booking codes with shown. The text search
 * instead narrows the current adapter in place. The new and favourite shortcuts on the bottom bar
 * change the rows shown, and a favourite is kept whatever day is shown.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import org.joda.time.LocalDate;
import org.junit.Test;

import gr.drarano.request.manager.fragments.ArrivalsFragment;

/** Job 9: arrivals and departures of a day picked on the week calendar. */
public class ReservationsArrivalsTest extends ReservationsTestBase {

    private ListView openArrivals() throws Exception {
        final MainActivity main = openMain(0);
        // Both of today's answers first: a late one would reach the arrivals screen's listener.
        waitFor("today's arrivals and departures", () -> !main.arrivalsList.isEmpty() && !main.departuresList.isEmpty());
        tapDrawer(main, R.string.arrivals_departures);
        waitFor("the arrivals screen", () -> MainActivity.selectedFragment instanceof ArrivalsFragment
                && MainActivity.selectedFragment.getView() != null);
        return (ListView) main.findViewById(R.id.reservation_list_items);
    }

    /** Taps the day on the week strip, turning to the next week (its ">" button) when it is not shown. */
    private static void pickDay(View calendar, LocalDate day) {
        // Each day cell is tagged with its LocalDate, so a missing tag means the day falls outside
        // the week shown.
        if (calendar.findViewWithTag(day) == null) {
            ((ViewGroup) find(calendar, Button.class).getParent()).getChildAt(2).performClick();
        }
        calendar.findViewWithTag(day).performClick();
    }

    @Test
    public void arrivalsAndDeparturesOfThePickedDayWithSearch() throws Exception {
        ListView list = openArrivals();
        MainActivity main = (MainActivity) list.getContext();
        TextView title = (TextView) main.findViewById(R.id.toolbar_title);
        assertEquals("Arrivals", title.getText().toString());
        // Today's arrivals, in the order the list shows them.
        assertEquals(Arrays.asList("70101", "70107"), shown(list));

        Adapter today = list.getAdapter();
        pickDay(main.findViewById(R.id.collapse_calendar), LocalDate.now().plusDays(1));
        waitForNewAdapter(list, today);
        // Tomorrow's arrivals replace today's once the new adapter is installed.
        assertEquals(Arrays.asList("70103", "70104"), shown(list));
        // The new count of the bottom bar follows the picked day.
        assertEquals("1", ((TextView) main.findViewById(R.id.new_bottom_txt)).getText().toString());

        Adapter arrivals = list.getAdapter();
        // The toggle keeps the picked day, so these are tomorrow's departures.
        main.findViewById(R.id.DepartureBtn).performClick();
        waitForNewAdapter(list, arrivals);
        assertEquals("Departures", title.getText().toString());
        assertEquals(Arrays.asList("70105", "70107", "70108"), shown(list));

        final Adapter departures = list.getAdapter();
        ((EditText) main.findViewById(R.id.inputSearch)).setText("mar");
        // The search narrows the same adapter instead of replacing it, so the wait is on that
        // adapter's count.
        waitFor("the search", () -> departures.getCount() == 1);
        assertEquals(Arrays.asList("70105"), shown(list));
    }

    @Test
    public void newAndFavouriteShortcutsOfTheDay() throws Exception {
        ListView list = openArrivals();
        MainActivity main = (MainActivity) list.getContext();
        Adapter arrivals = list.getAdapter();
        main.findViewById(R.id.DepartureBtn).performClick();
        waitForNewAdapter(list, arrivals);
        // With no day picked, these are today's departures.
        assertEquals(Arrays.asList("70102"), shown(list));

        // The row's favourite icon marks the reservation at once, and the bottom count goes to 1.
        list.getAdapter().getView(0, null, list).findViewById(R.id.favorites_icon).performClick();
        assertEquals("1", ((TextView) main.findViewById(R.id.favorites_bottom_txt)).getText().toString());

        Adapter departures = list.getAdapter();
        main.findViewById(R.id.ArrivalBtn).performClick();
        waitForNewAdapter(list, departures);
        main.findViewById(R.id.new_wrapper).performClick();
        // The new shortcut lists today's arrivals.
        assertEquals(Arrays.asList("70101", "70107"), shown(list));
        // The saved favourites, whatever the day shown.
        main.findViewById(R.id.favorites_wrapper).performClick();
        assertEquals(Arrays.asList("70102"), shown(list));
    }
}
