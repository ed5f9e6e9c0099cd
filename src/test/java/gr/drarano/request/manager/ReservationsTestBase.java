package gr.drarano.request.manager;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gr.drarano.request.manager.fragments.ReservationFragment;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.MenuItem;
import gr.drarano.request.manager.models.Reservation;

/** What the reservations tests share: the way to the reservations list and taps on rows and sheets. */
public abstract class ReservationsTestBase extends AppTestBase {

    /**
     * Opens the main screen of Seaview Hotel with the stored period (0 one day .. 3 one month) and
     * taps the drawer's Reservations row; returns the list on screen.
     */
    protected ListView openReservations(int period) throws Exception {
        Utils.putPrefInt("filter", period, RuntimeEnvironment.getApplication());
        MainActivity main = openMain(0);
        tapDrawer(main, R.string.reservations);
        waitFor("the reservations screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainActivity.selectedFragment instanceof ReservationFragment && MainActivity.selectedFragment.getView() != null;
            }
        });
        return (ListView) main.findViewById(R.id.reservation_list_items);
    }

    /** Taps a row of a list or grid with the view its adapter draws. */
    protected static void tapRow(AdapterView<?> list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** The text a row shows in the view with the given id. */
    protected static String rowText(AdapterView<?> list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The booking ids of the reservations the list shows, top to bottom. */
    protected static List<String> shown(AdapterView<?> list) {
        List<String> ids = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((Reservation) adapter.getItem(i)).getPassword());
        }
        return ids;
    }

    /** Waits until the list shows another adapter than the one given. */
    protected static void waitForNewAdapter(final AdapterView<?> list, final Adapter old) throws Exception {
        waitFor("the list to change", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter() != old;
            }
        });
    }

    /** Picks the item with the given id in the bottom sheet on screen. */
    protected static void pickSheetItem(int itemId) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        GridView grid = find(sheet.getWindow().getDecorView(), GridView.class);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Object item = grid.getAdapter().getItem(i);
            if (item instanceof android.view.MenuItem && ((android.view.MenuItem) item).getItemId() == itemId) {
                tapRow(grid, i);
                return;
            }
        }
        throw new AssertionError("no sheet item " + itemId);
    }

    /** The first view of the type in the tree. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
