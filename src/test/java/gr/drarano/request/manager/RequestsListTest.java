/*
 * Tests the notifications screen that MainActivity opens as RequestsFragment. It covers the period
 * filter dialog, the text search, the pending, completed and favourite tabs, and the drawer badge.
 * It also holds the static helpers RequestsChatTest imports. These helpers build each adapter row
 * with getView and flatten its visible TextViews into one string joined with " | ". rows, contains
 * and clickRow all match on that string, so tests pick and tap rows by the text a user would see.
 * After clickRow fires performItemClick, nextStarted returns the Intent the screen launched.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import gr.drarano.request.manager.fragments.RequestsFragment;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONGuestRequestsByHotelCode;
import gr.drarano.request.manager.models.Reservation;

/**
 * Job 13: the notifications / requests list reached from the drawer, its period filter, search,
 * pending / completed / favourite tabs and the menu badge.
 */
public class RequestsListTest extends AppTestBase {

    @Test
    public void drawerListsNotificationsAndARowOpensItsThread() throws Exception {
        MainActivity main = openMain(0);
        ListView list = openNotifications(main, (AdapterView<?>) main.findViewById(R.id.menu_list_items));

        List<String> rows = rows(list);
        // contains needs every part within a single row, so this pins the booking code to that
        // guest's chat row.
        assertTrue(rows.toString(), contains(rows, "Chat message", "Anna Schmidt", "70101"));
        assertTrue(rows.toString(), contains(rows, "Request", "Spa - Massage 60'", "Anna Schmidt"));
        // The other hotel's notifications and the six-day-old request are not in the one-day list.
        assertFalse(rows.toString(), contains(rows, "Nikos Alexiou"));
        assertFalse(rows.toString(), contains(rows, "Transfer"));
        // The badge must equal the number of rows the one-day list shows.
        assertEquals(String.valueOf(rows.size()), badge(main));

        clickRow(list, "Spa - Massage 60'");
        Intent chat = nextStarted(main);
        assertEquals(ChatPreviewActivity.class.getName(), chat.getComponent().getClassName());
        // SearchType 2 is the request-thread mode that RequestsChatTest opens through its own
        // requestIntent.
        assertEquals(2, chat.getIntExtra("SearchType", 0));
        assertEquals(5001, chat.getIntExtra("RequestID", 0));
        assertEquals("Schmidt Anna", chat.getStringExtra("Name"));
        assertEquals("Spa - Massage 60'", chat.getStringExtra("Service"));
    }

    /** The period filter reloads the list and badge; search ignores case and a tap opens the row shown. */
    @Test
    public void periodFilterAndSearchPickTheRowsShown() throws Exception {
        MainActivity main = openMain(0);
        ListView list = openNotifications(main, (AdapterView<?>) main.findViewById(R.id.menu_list_items));
        // The one-day count is taken first; the wait below only needs the list to grow, since a
        // week covers more notifications.
        final int oneDay = list.getAdapter().getCount();

        main.findViewById(R.id.filter_list).performClick();
        // The filter opens a dialog, and its choices are in the first AdapterView found under the
        // dialog's decor view.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickRow(firstAdapterView(sheet.getWindow().getDecorView()), main.getString(R.string.filter_one_week));
        final ListView shown = list;
        waitFor("the one-week list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shown.getAdapter().getCount() > oneDay;
            }
        });
        assertEquals(main.getString(R.string.filter_one_week), ((TextView) main.findViewById(R.id.filter_list)).getText().toString());
        // The one-week choice is kept where Utils.getFilterDaysForRequests reads it back as 7
        // days.
        assertEquals(Integer.valueOf(7), Utils.getFilterDaysForRequests(main));
        List<String> rows = rows(list);
        assertTrue(rows.toString(), contains(rows, "Transfer - Airport transfer", "John Carter"));
        // A shop order's row also lists its items, each prefixed with "-" and followed by the
        // quantity, as in "(x2)".
        assertTrue(rows.toString(), contains(rows, "Shop order", "Sophie Martin", "-Olive oil 500ml (x2)"));
        assertEquals(String.valueOf(rows.size()), badge(main));

        EditText search = main.findViewById(R.id.inputSearch);
        search.setText("AIRPORT");
        waitFor("the search result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Exactly one match is expected for the upper-case query, even though the row's
                // text is not in upper case.
                return shown.getAdapter().getCount() == 1;
            }
        });
        assertTrue(rows(list).toString(), contains(rows(list), "Transfer - Airport transfer"));
        // The one row shown is the one a tap opens.
        clickRow(list, "Transfer");
        // The tapped row opens its own thread, request 5004, and not the row that stood at that
        // position before the search.
        assertEquals(5004, nextStarted(main).getIntExtra("RequestID", 0));

        // A type label matches every notification of that type.
        search.setText("chat");
        waitFor("the chat rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The query "chat" must leave the two chat notifications and no other row.
                return shown.getAdapter().getCount() == 2;
            }
        });
        for (String row : rows(list)) {
            assertTrue(row, row.contains("Chat message"));
        }
    }

    /**
     * The tabs list the guest requests whose reservation has a pending, a completed, or a
     * favourite (stored) one; the bottom bar counts them.
     */
    @Test
    public void pendingCompletedAndFavouriteTabs() throws Exception {
        MainActivity main = openMain(0);
        // The reservations of the static superObjectAll are the ones the tabs read, so the guest
        // requests below are tied to them.
        List<Reservation> loaded = MainActivity.superObjectAll.getReservations();
        Reservation first = loaded.get(0);
        Reservation second = loaded.get(1);
        // The guest requests of two guests, as the old requests service gave them with the
        // reservations; the current load leaves this list empty.
        MainActivity.superObjectAll.setJsonGuestRequestsByHotelCodes(new ArrayList<>(Arrays.asList(
                guestRequest(1, first, 1, "Extra pillow"), guestRequest(2, second, 0, "Wake-up call"))));
        // Saving the second reservation is what puts its request under the favourite tab.
        second.save();

        ListView list = openNotifications(main, (AdapterView<?>) main.findViewById(R.id.menu_list_items));
        // With these two requests, each of the three bottom counts is 1.
        assertEquals("1", ((TextView) main.findViewById(R.id.pending_bottom_txt)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.new_bottom_txt)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.favorites_bottom_txt)).getText().toString());

        main.findViewById(R.id.pending_wrapper).performClick();
        assertEquals(Arrays.asList("Extra pillow"), guestNotes(list));
        main.findViewById(R.id.complete_wrapper).performClick();
        assertEquals(Arrays.asList("Wake-up call"), guestNotes(list));
        main.findViewById(R.id.favorites_wrapper).performClick();
        assertEquals(Arrays.asList("Wake-up call"), guestNotes(list));
        // A tab's row is a reservation's request, so a tap opens no notification's thread.
        clickRow(list, "Wake-up call");
        // No Intent was started, so the tab's row opened nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Builds a guest request tied to the reservation through its code; pending is 1 for the
     * pending tab and 0 for the completed one. The title and time are fixed, since only the notes
     * are checked.
     */
    private static JSONGuestRequestsByHotelCode guestRequest(int code, Reservation guest, int pending, String notes) {
        JSONGuestRequestsByHotelCode r = new JSONGuestRequestsByHotelCode();
        r.setCode(code);
        r.setGuestCode(guest.getCode());
        r.setPending(pending);
        r.setTitle("Service");
        r.setNotes(notes);
        r.setRequestTime("2026-01-01 10:00");
        return r;
    }

    /**
     * Reads only each row's guestInfo_txt, which shows the request's notes, so the checks ignore
     * the rest of the row.
     */
    private static List<String> guestNotes(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.guestInfo_txt)).getText().toString());
        }
        return out;
    }

    // region Helpers shared with RequestsChatTest

    /** Taps the "notifications" entry of the given drawer list or home grid and returns the list it opens. */
    static ListView openNotifications(final MainActivity main, AdapterView<?> menu) throws Exception {
        // Taps the entry only once the menu adapter has counted new notifications, so the screen
        // opens with them loaded.
        waitFor("the notifications", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.menuItemsAdapter.newNotif > 0;
            }
        });
        clickRow(menu, main.getString(R.string.notifications));
        waitFor("the notifications list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment swap completes asynchronously. Both the fragment's type and its
                // view are needed before the list can be looked up inside that view.
                return MainActivity.selectedFragment instanceof RequestsFragment && MainActivity.selectedFragment.getView() != null;
            }
        });
        return (ListView) MainActivity.selectedFragment.getView().findViewById(R.id.requests_list_items);
    }

    /** The count the drawer's notifications entry shows. */
    static String badge(MainActivity main) {
        ListView menu = main.findViewById(R.id.menu_list_items);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            // The row's joined text begins with the entry's label, followed by its badge and any
            // other visible text, so startsWith matches it.
            if (text(row).startsWith(main.getString(R.string.notifications))) {
                return ((TextView) row.findViewById(R.id.new_res_count_menu)).getText().toString();
            }
        }
        throw new AssertionError("no notifications entry");
    }

    /** The texts of every row the list shows. */
    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so the text does not depend
            // on which rows are on screen.
            out.add(text(list.getAdapter().getView(i, null, list)));
        }
        return out;
    }

    /**
     * True when at least one row holds every part. With rows "A | B" and "C", the parts "A" and
     * "C" give false because no single row has both. An empty list gives false.
     */
    static boolean contains(List<String> rows, String... parts) {
        for (String row : rows) {
            boolean all = true;
            for (String p : parts) {
                // &= goes through every part without stopping early; the result is the same as
                // stopping at the first miss.
                all &= row.contains(p);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    /** The visible texts of a view and its children, joined. */
    static String text(View v) {
        // Hidden or gone views add nothing, so a label that is not shown can never match.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // TextView is checked before ViewGroup, so an EditText or Button adds only its own text.
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = text(g.getChildAt(i));
                if (!t.isEmpty()) {
                    // The separator goes only between non-empty texts: children "A", "" and "B"
                    // give "A | B".
                    sb.append(sb.length() > 0 ? " | " : "").append(t);
                }
            }
        }
        return sb.toString();
    }

    /** Taps the first row holding every given text, as a user would. */
    static void clickRow(AdapterView<?> list, String... parts) {
        // The first matching row wins, so the parts must be specific enough to single out the
        // intended row. performItemClick runs the list's item listener with that row's position
        // and id, as a tap would.
        Adapter ad = list.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            View row = ad.getView(i, null, list);
            if (contains(Arrays.asList(text(row)), parts)) {
                list.performItemClick(row, i, ad.getItemId(i));
                return;
            }
        }
        // The failure message lists every row so the mismatch can be seen.
        throw new AssertionError("no row " + Arrays.toString(parts) + " in " + rows(list));
    }

    /**
     * Depth-first in child order; returns the first AdapterView met, or null when the tree has
     * none.
     */
    static AdapterView<?> firstAdapterView(View v) {
        if (v instanceof AdapterView) {
            return (AdapterView<?>) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = firstAdapterView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // endregion
}
