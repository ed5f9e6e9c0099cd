/*
 * Tests the favourites screen. Two rows are starred on the one-day list, then the drawer opens
 * FavoritesFragment, and its list, search, row tap and unstar are checked. The stars are kept in
 * the local database, so they are still there after the switch between screens.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import org.junit.Test;

import gr.drarano.request.manager.fragments.FavoritesFragment;
import gr.drarano.request.manager.models.Reservation;

/** Job 10: the favourites kept in the local database. */
public class ReservationsFavouritesTest extends ReservationsTestBase {

    @Test
    public void favouritesListSearchOpenAndRemove() throws Exception {
        ListView reservations = openReservations(0);
        final MainActivity main = (MainActivity) reservations.getContext();
        // Rows 0 and 2 of the one-day list are drawn through getView and starred by clicking the
        // icon in each drawn row.
        reservations.getAdapter().getView(0, null, reservations).findViewById(R.id.favorites_icon).performClick();
        reservations.getAdapter().getView(2, null, reservations).findViewById(R.id.favorites_icon).performClick();

        tapDrawer(main, R.string.favorites);
        waitFor("the favourites screen", () -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return shown instanceof FavoritesFragment && shown.getView() != null;
        });
        ListView list = (ListView) main.findViewById(R.id.reservation_list_items);
        assertEquals(Arrays.asList("70106", "70103"), shown(list));

        ((EditText) main.findViewById(R.id.inputSearch)).setText("papa");
        // The search applies its filter later, so the test waits on the count instead of asserting
        // at once.
        waitFor("the search", () -> list.getAdapter().getCount() == 1);
        ((EditText) main.findViewById(R.id.inputSearch)).setText("");
        waitFor("the search cleared", () -> list.getAdapter().getCount() == 2);

        // The last row opens its own reservation.
        tapRow(list, 1);
        Intent details = nextStarted(main);
        assertEquals(ReservationDetails.class.getName(), details.getComponent().getClassName());
        // getPassword holds the booking id, as in shown().
        assertEquals("70103", ((Reservation) details.getSerializableExtra("reservation")).getPassword());

        list.getAdapter().getView(0, null, list).findViewById(R.id.favorites_icon).performClick();
        // Unstarring on the favourites screen drops that row from the list right away.
        assertEquals(Arrays.asList("70103"), shown(list));
    }
}
