/*
 * Drives ChatPreviewActivity under Robolectric in its two modes: a guest conversation opened with
 * SearchType 1 and a request thread opened with SearchType 2. Each test opens the screen from an
 * Intent and waits for the chat list's adapter to reach an exact count. It then types and sends
 * through the message box and reads the backend field's JSON tables to see what was stored. It
 * also appends an incoming message to those tables and waits for the open screen to show it
 * without any further action from the test. Every read or write of backend.db here holds the lock
 * on backend. Row text and row taps come from the helpers in RequestsListTest.
 */
package gr.drarano.request.manager;

import static gr.drarano.request.manager.RequestsListTest.clickRow;
import static gr.drarano.request.manager.RequestsListTest.openNotifications;
import static gr.drarano.request.manager.RequestsListTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 14: the guest conversation and the request thread of ChatPreviewActivity: sending, reading
 * back, the empty message and the poll for new messages.
 */
public class RequestsChatTest extends AppTestBase {

    @Test
    public void guestChatFromHomeTileSendsAndReadsBack() throws Exception {
        MainActivity main = openMain(0);
        // The notifications are reached through the home grid here, while RequestsListTest reaches
        // them through the drawer, so one helper covers both entries.
        ListView list = openNotifications(main, (AdapterView<?>) main.findViewById(R.id.gridview_home));
        clickRow(list, "Chat message", "Anna Schmidt");
        // The Intent the row tap started is kept so the same conversation can be opened a second
        // time further down.
        Intent intent = nextStarted(main);

        ChatPreviewActivity chat = open(ChatPreviewActivity.class, intent);
        assertEquals("Schmidt Anna", text(chat, R.id.txtNameSurname));
        assertEquals("70101", text(chat, R.id.txtBookingID));
        final ListView messages = chat.findViewById(R.id.chatList);
        // The conversation loads asynchronously, so the test waits for its three existing messages
        // instead of asserting straight away.
        waitForCount(messages, 3);
        assertTrue(rows(messages).get(2).contains("Perfect, thank you!"));

        send(chat, "Early check-in is fine, see you at 11:00.");
        // The count is already 4 right after the send, before anything is stored, so the list
        // shows the sent text itself; storing is checked separately below.
        assertEquals(4, messages.getAdapter().getCount());
        // Storing finishes off the test thread, so the table is polled until a row with that exact
        // text appears.
        waitFor("the message stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return stored("messages", "Early check-in is fine, see you at 11:00.") != null;
            }
        });
        JsonObject m = stored("messages", "Early check-in is fine, see you at 11:00.");
        assertEquals("70101", m.get("ReservationCode").getAsString());
        // The sent message is stored with Outbox true, unlike the guest's answer injected below
        // with Outbox false.
        assertTrue(m.get("Outbox").getAsBoolean());

        // Opened again, the conversation read from the backend ends with the reply; the guest's
        // answer comes in with the next poll.
        ChatPreviewActivity again = open(ChatPreviewActivity.class, intent);
        ListView read = again.findViewById(R.id.chatList);
        waitForCount(read, 4);
        assertTrue(rows(read).get(3).contains("Early check-in is fine, see you at 11:00."));
        // The same lock as the helpers below, so the screen's reads of backend.db never meet a
        // half-added object.
        synchronized (backend) {
            JsonObject answer = new JsonObject();
            answer.addProperty("MessageID", 99002);
            answer.addProperty("hotel", "1001");
            answer.addProperty("ReservationCode", "70101");
            answer.addProperty("Outbox", false);
            answer.addProperty("at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            answer.addProperty("Message", "Great, thanks!");
            backend.db.getAsJsonArray("messages").add(answer);
        }
        // Nothing in the test reloads the screen, so reaching 5 depends on the screen's own poll
        // fetching the appended row.
        waitForCount(read, 5);
        assertTrue(rows(read).get(4).contains("Great, thanks!"));
    }

    /** A reply in a request thread is stored; a guest's new message comes in with the next poll. */
    @Test
    public void requestThreadSendsAndPollsNewMessages() throws Exception {
        ChatPreviewActivity chat = open(ChatPreviewActivity.class, requestIntent());
        assertEquals("Spa - Massage 60'", text(chat, R.id.txtRequest));
        final ListView messages = chat.findViewById(R.id.chatList);
        // The thread starts with one message, so the reply should make it two.
        waitForCount(messages, 1);

        send(chat, "Booked for 17:00.");
        // Success is read from the request's own messages array, not from the messages table used
        // by guest conversations.
        waitFor("the reply stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requestMessages(5001).size() == 2;
            }
        });
        // Index 1 checks that the reply was appended after the existing message.
        assertEquals("Booked for 17:00.", requestMessages(5001).get(1).getAsJsonObject().get("Message").getAsString());

        synchronized (backend) {
            JsonObject guest = new JsonObject();
            guest.addProperty("RequestMessageID", 99001);
            guest.addProperty("Message", "Thank you!");
            guest.addProperty("Outbox", false);
            requestMessages(5001).add(guest);
        }
        // Three rows are expected: the original message, the reply, and the guest's injected
        // message.
        waitForCount(messages, 3);
        List<String> rows = rows(messages);
        // Passing rows.toString() as the message prints every row when the check fails.
        assertTrue(rows.toString(), rows.get(1).contains("Booked for 17:00."));
        assertTrue(rows.toString(), rows.get(2).contains("Thank you!"));
    }

    /** An empty box sends nothing, in a guest conversation or a request thread. */
    @Test
    public void emptyMessageSendsNothing() throws Exception {
        // The table size is taken before anything opens, so the end of the test can compare
        // against it.
        int stored;
        synchronized (backend) {
            stored = backend.db.getAsJsonArray("messages").size();
        }
        Intent guest = new Intent(RuntimeEnvironment.getApplication(), ChatPreviewActivity.class);
        guest.putExtra("SearchType", 1);
        guest.putExtra("HotelCode", 1001);
        guest.putExtra("MessageID", 4004);
        guest.putExtra("Reservation", "70103");
        ChatPreviewActivity chat = open(ChatPreviewActivity.class, guest);
        ListView messages = chat.findViewById(R.id.chatList);
        waitForCount(messages, 1);
        chat.findViewById(R.id.txtSend).performClick();
        // Tapping send with an empty box leaves the one loaded message as the only row.
        assertEquals(1, messages.getAdapter().getCount());

        ChatPreviewActivity thread = open(ChatPreviewActivity.class, requestIntent());
        ListView requestMessages = thread.findViewById(R.id.chatList);
        waitForCount(requestMessages, 1);
        thread.findViewById(R.id.txtSend).performClick();
        assertEquals(1, requestMessages.getAdapter().getCount());

        // Gives any background send time to reach the backend before the tables are checked, so a
        // late store would still show up.
        Thread.sleep(300);
        synchronized (backend) {
            assertEquals(stored, backend.db.getAsJsonArray("messages").size());
            assertEquals(1, requestMessages(5001).size());
        }
    }

    /**
     * SearchType 2 with a RequestID opens a request thread; Service fills the txtRequest heading
     * that the thread test checks.
     */
    private static Intent requestIntent() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatPreviewActivity.class);
        i.putExtra("SearchType", 2);
        i.putExtra("HotelCode", 1001);
        i.putExtra("RequestID", 5001);
        i.putExtra("Reservation", "70101");
        i.putExtra("Name", "Schmidt Anna");
        i.putExtra("Service", "Spa - Massage 60'");
        return i;
    }

    /** Types into the box, as a user does, and taps send. */
    private static void send(ChatPreviewActivity chat, String message) {
        EditText box = chat.findViewById(R.id.etxtMessage);
        box.requestFocus();
        // The host's part: the box the user typed into is the window's focus.
        shadowOf(chat).setCurrentFocus(box);
        box.setText(message);
        chat.findViewById(R.id.txtSend).performClick();
        // The box is cleared once the screen takes the text, so an empty box after the tap shows
        // the send went through.
        assertEquals("", box.getText().toString());
    }

    private static String text(ChatPreviewActivity chat, int id) {
        return ((android.widget.TextView) chat.findViewById(id)).getText().toString();
    }

    /**
     * The match is exact, so one message too many keeps waitFor waiting until it gives up, just as
     * one too few does.
     */
    private static void waitForCount(final ListView list, final int count) throws Exception {
        waitFor(count + " messages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        });
    }

    /**
     * Scans the table for the first row whose Message equals the text, holding the lock, and
     * returns null when none matches.
     */
    private JsonObject stored(String table, String message) {
        synchronized (backend) {
            for (JsonElement e : backend.db.getAsJsonArray(table)) {
                if (message.equals(e.getAsJsonObject().get("Message").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Finds the request by RequestID. The thread test appends the guest's message to the array
     * this returns and then expects the screen to show it.
     */
    private com.google.gson.JsonArray requestMessages(int requestID) {
        synchronized (backend) {
            for (JsonElement e : backend.db.getAsJsonArray("requests")) {
                if (e.getAsJsonObject().get("RequestID").getAsInt() == requestID) {
                    return e.getAsJsonObject().getAsJsonArray("messages");
                }
            }
        }
        // An unknown id fails the test with that id in the message instead of returning null.
        throw new AssertionError("no request " + requestID);
    }
}
