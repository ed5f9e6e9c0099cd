/*
 * Tests ContactListActivity, opened from the drawer. Rows are read as ContactItemInterface items
 * and shown as first name plus booking code. Each local search query installs a new adapter, so
 * tests keep the old one and wait for a replacement. The filter dialog fetches a server result
 * that stays as the list's contents after the local box is cleared. A Spinner narrows the list by
 * period. A long press offers a menu: the first item writes the contact through
 * ContentProviderOperations, and the second calls, first asking for CALL_PHONE when it is missing.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.beldara.widget.ContactItemInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import gr.drarano.request.manager.models.Reservation;

/** Job 12: the guests' contacts, their search and period filter, and what a contact opens. */
public class ReservationsContactsTest extends ReservationsTestBase {

    private ContactListActivity openContacts() throws Exception {
        MainActivity main = openMain(0);
        tapDrawer(main, R.string.contacts);
        ContactListActivity contacts = open(ContactListActivity.class, nextStarted(main));
        final ListView list = (ListView) contacts.findViewById(R.id.listview);
        // The list fills asynchronously, so the test waits for an adapter with at least one
        // contact.
        waitFor("the contacts", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return contacts;
    }

    /** First name and booking id of each contact shown, top to bottom. */
    private static List<String> contacts(ListView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ContactItemInterface contact = (ContactItemInterface) list.getAdapter().getItem(i);
            shown.add(contact.getName() + " " + contact.getResCode());
        }
        return shown;
    }

    @Test
    public void contactsAreListedByNameSearchedAndOpenTheReservation() throws Exception {
        ContactListActivity activity = openContacts();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        // Sorted by first name; the two contacts sharing a first name are ordered by booking code.
        assertEquals(Arrays.asList("Anna 70101", "Anna 70111", "Chloe 70110", "Emma 70107", "Ioannis 70109", "John 70102",
                "Klaus 70108", "Luca 70104", "Maria 70103", "Peter 70106", "Sophie 70105"), contacts(list));

        Adapter all = list.getAdapter();
        EditText search = (EditText) activity.findViewById(R.id.input_search_query);
        search.setText("schmidt");
        waitForNewAdapter(list, all);
        assertEquals(Arrays.asList("Anna 70101", "Anna 70111"), contacts(list));
        // A further key searches apart: the rows on screen stay as they are until the new ones replace them.
        Adapter schmidt = list.getAdapter();
        // "schmidtx" matches nothing. The old adapter still holds its 2 rows, which shows the
        // query built a new adapter instead of emptying the one on screen.
        search.append("x");
        waitForNewAdapter(list, schmidt);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(2, schmidt.getCount());
        search.setText("schmidt");
        // The query installs yet another adapter, so the wait is on the count rather than on a
        // particular adapter.
        waitFor("the search again", () -> list.getAdapter().getCount() == 2);

        // The filter dialog asks the server.
        activity.findViewById(R.id.imgFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.etxtFilter)).setText("carter");
        Adapter searched = list.getAdapter();
        filter.findViewById(R.id.btnSearch).performClick();
        waitForNewAdapter(list, searched);
        Adapter found = list.getAdapter();
        ((EditText) activity.findViewById(R.id.input_search_query)).setText("");
        waitForNewAdapter(list, found);
        assertEquals(Arrays.asList("John 70102"), contacts(list));

        tapRow(list, 0);
        Intent details = nextStarted(activity);
        assertEquals(ReservationDetails.class.getName(), details.getComponent().getClassName());
        // The Intent carries the whole Reservation as a Serializable extra.
        assertEquals("Carter", ((Reservation) details.getSerializableExtra("reservation")).getGuestSurname());
    }

    @Test
    public void periodFilterGoesBackFromTodayAndKeepsTheOrder() throws Exception {
        MainActivity main = openMain(0);
        tapDrawer(main, R.string.contacts);
        // The controller is kept so the test can later drive the screen through stop and resume.
        ActivityController<ContactListActivity> screen = Robolectric.buildActivity(ContactListActivity.class, nextStarted(main)).setup();
        ContactListActivity activity = screen.get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        // Exactly 11, the full list, before anything narrows it.
        waitFor("the contacts", () -> list.getAdapter() != null && list.getAdapter().getCount() == 11);
        Spinner period = (Spinner) activity.findViewById(R.id.contactsTimer);
        Adapter all = list.getAdapter();
        ((EditText) activity.findViewById(R.id.input_search_query)).setText("schmidt");
        waitForNewAdapter(list, all);

        // Last month: Anna Schmidt's stay of 200 days ago drops out. The period shows all its contacts,
        // and a tap opens the row tapped.
        period.setSelection(1);
        waitFor("the last month", () -> list.getAdapter().getCount() == 10);
        assertEquals(Arrays.asList("Anna 70101", "Chloe 70110", "Emma 70107", "Ioannis 70109", "John 70102",
                "Klaus 70108", "Luca 70104", "Maria 70103", "Peter 70106", "Sophie 70105"), contacts(list));
        // Position 2 is the third contact in the list above, and its reservation is the one
        // opened.
        tapRow(list, 2);
        assertEquals("Wilson", ((Reservation) nextStarted(activity).getSerializableExtra("reservation")).getGuestSurname());

        // Back from the reservation, All lists every contact again. A device reports the pick once.
        screen.pause().stop().restart().resume();
        // Calls the listener directly so the screen receives the position-0 pick once, whether or
        // not the spinner's selection changes.
        period.getOnItemSelectedListener().onItemSelected(period, null, 0, 0);
        waitFor("all contacts", () -> list.getAdapter().getCount() == 11);

        // Index 4 is the last year, which brings back every contact, including the 200-day-old
        // stay.
        period.setSelection(4);
        waitFor("the last year", () -> list.getAdapter().getCount() == 11);
        // Booking 70111 is back in second place, still ordered by name and then code.
        assertEquals("Anna 70111", contacts(list).get(1));
    }

    @Test
    public void longPressSavesTheContactToThePhoneOrCallsIt() throws Exception {
        ContactListActivity activity = openContacts();
        ListView list = (ListView) activity.findViewById(R.id.listview);

        // The long press goes through the listener with a null view; position 0 is the first
        // contact.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // The menu's second item is the call entry, labelled with the contact's number.
        assertEquals("Call +49 151 0000101", shadowOf(options).getItems()[1].toString());
        shadowOf(options).clickOnItem(0);
        assertEquals("Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        List<ContentProviderOperation> saved = shadowOf(activity.getContentResolver()).getContentProviderOperations(ContactsContract.AUTHORITY);
        // Three operations are written: the one at index 1 carries the surname and the one at
        // index 2 the number.
        assertEquals(3, saved.size());
        assertTrue(saved.get(1).toString().contains("Schmidt"));
        assertTrue(saved.get(2).toString().contains("+49 151 0000101"));

        // Without leave to call, the call asks for it and waits for the next tap.
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions));
        // The first started Intent is the system's permission request, which is discarded here.
        shadowOf(activity).getNextStartedActivity(); // the system's question
        // No call was started while the permission was missing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Once the permission is granted, the same menu item starts ACTION_CALL with a tel: URI of
        // the number.
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+49 151 0000101", call.getData().toString());
    }
}
