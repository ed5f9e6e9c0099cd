/*
 * Tests the reservation details screen reached by tapping a row of the reservations list. Each
 * test starts from openSchmidt, which opens the two-day list, taps the fourth row and builds
 * ReservationDetails from the intent the main screen fired, then waits until the other-stays list
 * has loaded. The tests read the header, note, guest info and requests. They save a note through
 * the Done editor action and check it in the backend stub's db under its lock. They toggle
 * favourites kept in the local ActiveAndroid table and follow the call, mail and chat intents.
 * openAgain reuses a details intent to build a fresh screen and see what was persisted.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.activeandroid.query.Select;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import gr.drarano.request.manager.adapters.GetReservationRequestsHotelManagerAdapter;
import gr.drarano.request.manager.models.GuestInfoItem;
import gr.drarano.request.manager.models.Reservation;

/** Job 8: a reservation's details, opened from the reservations list. */
public class ReservationsDetailsTest extends ReservationsTestBase {

    /** Opens Anna Schmidt's 70101, the fourth booking of the last two days, and waits for its note and tabs. */
    private ReservationDetails openSchmidt() throws Exception {
        // Period 1 is stored before the main screen opens, so the list fetched is the last two
        // days' bookings.
        ListView list = openReservations(1);
        // The row is checked before the tap, so a change in the fixture's order fails here instead
        // of opening another reservation.
        assertEquals("70101", shown(list).get(3));
        tapRow(list, 3);
        // Robolectric does not launch the activity the tap starts, so the started intent is taken
        // and the details screen is built from it.
        return openAgain(nextStarted((MainActivity) list.getContext()));
    }

    private static ReservationDetails openAgain(Intent intent) throws Exception {
        final ReservationDetails details = open(ReservationDetails.class, intent);
        final ListView others = (ListView) details.findViewById(R.id.reservation_list_items_details);
        // The wait needs a non-empty list, so openAgain only suits reservations whose guest has at
        // least one other stay; for any other reservation the wait cannot succeed.
        waitFor("the other reservations", () -> others.getAdapter().getCount() > 0);
        return details;
    }

    @Test
    public void detailsShowHeaderNoteGuestInfoRequestsAndOtherStays() throws Exception {
        ReservationDetails details = openSchmidt();

        assertEquals("Schmidt Anna", ((TextView) details.findViewById(R.id.info_user_details)).getText().toString());
        assertEquals("Booking ID: 70101", ((TextView) details.findViewById(R.id.info_user_booking_id)).getText().toString());
        assertEquals("Book ID : BDC-4471093", ((TextView) details.findViewById(R.id.info_user_external_id)).getText().toString());
        assertEquals("VIP guest, welcome drink", ((EditText) details.findViewById(R.id.ResDetailsNote)).getText().toString());

        ListView guest = (ListView) details.findViewById(R.id.guest_list_items);
        // Guest info rows are read by position, with index 2 holding the email and index 7 the
        // arrival notes, so reordering the adapter's rows breaks these checks.
        GuestInfoItem email = (GuestInfoItem) guest.getAdapter().getItem(2);
        assertEquals("anna.schmidt@mail.example", email.getBody());
        GuestInfoItem notes = (GuestInfoItem) guest.getAdapter().getItem(7);
        assertEquals("Late arrival, around 22:00", notes.getBody());

        ListView requests = (ListView) details.findViewById(R.id.requests_list_items_details);
        assertEquals(1, requests.getAdapter().getCount());
        // GetData exposes the adapter's backing list; its single entry must be the guest's one
        // request.
        assertEquals("Spa", ((GetReservationRequestsHotelManagerAdapter) requests.getAdapter()).GetData().get(0).ServiceName);

        // The same guest's stay of last spring.
        ListView others = (ListView) details.findViewById(R.id.reservation_list_items_details);
        assertEquals("70111", shown(others).get(0));
        assertEquals(1, others.getAdapter().getCount());

        // Picked, that stay without a note shows an empty note field, not the first stay's note.
        tapRow(others, 0);
        assertEquals("Booking ID: 70111", ((TextView) details.findViewById(R.id.info_user_booking_id)).getText().toString());
        // Waiting for the load lets the picked stay's note arrive, so the empty field shows that
        // the first stay's note was replaced and not just left unrefreshed.
        MarketWatchTest.waitLoaded();
        assertEquals("", ((EditText) details.findViewById(R.id.ResDetailsNote)).getText().toString());
    }

    @Test
    public void noteSavedWithDoneIsStoredAndReadBack() throws Exception {
        ReservationDetails details = openSchmidt();
        EditText note = (EditText) details.findViewById(R.id.ResDetailsNote);

        note.setText("Room with a view");
        // The save is triggered through the Done editor action once the text is set.
        note.onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitFor("the note stored", () -> {
            // The stub's db is read while holding the backend monitor, the same lock the other
            // tests take before touching it.
            synchronized (backend) {
                // The stored note sits under notes, then the booking id, then its Note field.
                return "Room with a view".equals(backend.db.getAsJsonObject("notes").getAsJsonObject("70101").get("Note").getAsString());
            }
        });

        // Reopening from the same intent builds a new activity, so the note shown there has to
        // come from the stored copy and not from the first screen's field.
        ReservationDetails again = openAgain(details.getIntent());
        assertEquals("Room with a view", ((EditText) again.findViewById(R.id.ResDetailsNote)).getText().toString());
    }

    @Test
    public void favouriteToggleIsKeptInTheLocalDatabase() throws Exception {
        ReservationDetails details = openSchmidt();
        ImageView star = (ImageView) details.findViewById(R.id.favorites_details);

        star.performClick();
        // The star writes to the local Reservation table, and the table is read straight after the
        // click with no wait.
        List<Reservation> saved = new Select().from(Reservation.class).execute();
        assertEquals(1, saved.size());
        assertEquals(Integer.valueOf(70101), saved.get(0).getCode());

        // Opened again, the screen knows it is a favourite.
        ReservationDetails again = openAgain(details.getIntent());
        ImageView star2 = (ImageView) again.findViewById(R.id.favorites_details);
        // getCreatedFromResId tells which drawable the star was last set from; the active one
        // marks a favourite.
        assertEquals(R.drawable.favorite_details_active, shadowOf(star2.getDrawable()).getCreatedFromResId());

        // The guest's other stay, picked, is no favourite: a tap adds it, a second tap removes it.
        tapRow((ListView) again.findViewById(R.id.reservation_list_items_details), 0);
        // After the other stay is picked the star shows inactive, even though the reservation the
        // screen opened with is a favourite.
        assertEquals(R.drawable.favorites_details, shadowOf(star2.getDrawable()).getCreatedFromResId());
        star2.performClick();
        // The first tap adds a second row for the picked stay.
        assertEquals(2, new Select().from(Reservation.class).execute().size());
        star2.performClick();
        saved = new Select().from(Reservation.class).execute();
        // The second tap removes only the picked stay's row, leaving the first favourite in place.
        assertEquals(1, saved.size());
        assertEquals(Integer.valueOf(70101), saved.get(0).getCode());
        assertEquals(R.drawable.favorites_details, shadowOf(star2.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void callEmailAndMessengerButtonsReachTheGuest() throws Exception {
        ReservationDetails details = openSchmidt();

        details.findViewById(R.id.res_details_call).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Call +49 151 0000101?", shadowOf(ask).getMessage().toString());
        // The call intent is started only after the confirmation dialog's positive button.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent call = nextStarted(details);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+49 151 0000101", call.getData().toString());

        details.findViewById(R.id.feedback_btn).performClick();
        Intent mail = nextStarted(details);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mailto URI carries the guest's email and a subject that ends with the booking id.
        assertEquals("mailto:anna.schmidt@mail.example?subject=Seaview Hotel | Guest Reservation Id: 70101", mail.getData().toString());

        details.findViewById(R.id.messenger_btn).performClick();
        Intent chat = nextStarted(details);
        assertEquals(ChatPreviewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("70101", chat.getStringExtra("Reservation"));
        // The hotel code travels as an int extra; 0 is the value read back if the extra is
        // missing.
        assertEquals(1001, chat.getIntExtra("HotelCode", 0));
    }
}
