/*
 * Feeds push messages to the app's FirebaseMessagingService and a Parse open intent to
 * ParseReceiver, then follows each notification's tap intent to the screen it opens. The service
 * is built afresh before each test, and notifications are read from Robolectric's
 * NotificationManager shadow. Each push carries a type, a property id and every detail field. A
 * property id with no saved account shows no notification. When the app is not running the tap
 * goes through SplashActivity, and when it is, the intent is handed straight to the open
 * MainActivity.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.firebase.AppFirebaseMessagingService;
import gr.drarano.request.manager.fragments.OpportunityFragment;
import gr.drarano.request.manager.fragments.ReservationFragment;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.LoginStatusModel;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;
import gr.drarano.request.manager.network.Services;
import gr.drarano.request.manager.other.SaveKeys;

/** Job 6: what FCM and the Parse server hand the app, and the screens their notifications open. */
public class SessionPushTest extends AppTestBase {

    /**
     * The service under test, rebuilt in quiet() before each test.
     */
    private AppFirebaseMessagingService fcm;

    @Before
    public void quiet() {
        ShadowAlertDialog.reset();
        // Clears the session statics that an earlier test's main screen or push may have left.
        AppSession.main_activity = null;
        AppSession.pendingNotification = null;
        fcm = Robolectric.setupService(AppFirebaseMessagingService.class);
    }

    /** Ends the token retries' reading of a stored user, so they cannot reach a later test. */
    @After
    public void forgetUser() {
        Utils.putPrefInt(SaveKeys.USER_ID, 0, RuntimeEnvironment.getApplication());
    }

    @Test
    public void newTokenIsSentToTheBackend() throws Exception {
        // The stored user id 7 is what the token upload is filed under. The wait holds until the
        // backend keeps exactly this token for 7.
        Utils.putPrefInt(SaveKeys.USER_ID, 7, RuntimeEnvironment.getApplication());
        fcm.onNewToken("fcm-token-7");
        waitFor("the token stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (backend) {
                    return backend.db.getAsJsonObject("tokens").has("7")
                            && "fcm-token-7".equals(backend.db.getAsJsonObject("tokens").get("7").getAsString());
                }
            }
        });
    }

    /** The app is not running: the notification opens the splash screen, which hands it to the main screen. */
    @Test
    public void reservationPushOpensTheReservationFromTheStart() throws Exception {
        // saveAccounts stores the accounts as AccountActivity would. A type 5 push for the first
        // hotel gives one notification whose tap opens SplashActivity. Splash starts MainActivity,
        // which starts ReservationDetails for the pushed code 70101.
        int seaview = saveAccounts().get(0).PropertyID;
        fcm.onMessageReceived(push("5", seaview, "New reservation"));
        Notification shown = onlyNotification();
        assertEquals("New reservation", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        MainActivity main = open(MainActivity.class, nextStarted(splash));
        Intent details = nextStarted(main);
        assertEquals(ReservationDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("70101", details.getStringExtra("reservation_code"));
    }

    /** The app is not running: an opportunity push opens its page over a fresh start, and the main screen still loads. */
    @Test
    public void opportunityPushFromTheStartOpensItsPageAndLoads() throws Exception {
        int seaview = saveAccounts().get(0).PropertyID;
        fcm.onMessageReceived(push("9", seaview, "Opportunity"));
        Intent tap = shadowOf(onlyNotification().contentIntent).getSavedIntent();

        // A fresh start: no main screen has run before.
        MainActivity.fm = null;
        MainActivity.superObjectAll = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        MainActivity main = open(MainActivity.class, nextStarted(splash));
        waitFor("the main screen's data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainActivity.superObjectAll != null;
            }
        });
        // Idling after the load runs the fragment transaction for the opportunity page before the
        // container is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OpportunityFragment);
    }

    /** The app is running: chat, request, reservation and opportunity pushes each open their screen. */
    @Test
    public void pushesWhileRunningOpenTheirScreens() throws Exception {
        // Type 4 opens ChatPreviewActivity with SearchType 1 and message id 4003, and type 8 opens
        // it with SearchType 2 and request id 5001. Types 3 and 9 start no activity but switch the
        // fragment to reservations and to opportunities.
        MainActivity main = openMain(0);
        int seaview = SaveAccountsJson.LoadAccounts(main).Accounts.get(0).PropertyID;

        Intent chat = tap(main, push("4", seaview, "New message"));
        assertEquals(ChatPreviewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, chat.getIntExtra("SearchType", 0));
        assertEquals(4003, chat.getIntExtra("MessageID", 0));

        Intent request = tap(main, push("8", seaview, "New request"));
        assertEquals(ChatPreviewActivity.class.getName(), request.getComponent().getClassName());
        assertEquals(2, request.getIntExtra("SearchType", 0));
        assertEquals(5001, request.getIntExtra("RequestID", 0));

        assertEquals(null, tap(main, push("3", seaview, "New reservations")));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ReservationFragment);

        assertEquals(null, tap(main, push("9", seaview, "Opportunity")));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OpportunityFragment);
    }

    /** A push for the manager's other hotel asks to switch; one for a hotel without an account shows nothing. */
    @Test
    public void pushForAnotherHotelSwitchesAndUnknownHotelIsDropped() throws Exception {
        MainActivity main = openMain(0);
        int olive = SaveAccountsJson.LoadAccounts(main).Accounts.get(1).PropertyID;
        // The reservation code becomes 70201, so the details screen is checked against this Olive
        // Grove push and not the default code.
        Bundle data = pushData("5", olive, "New reservation");
        data.putString("d_reservation_code", "70201");
        tap(main, new RemoteMessage(data));
        assertEquals(main.getString(R.string.change_hotel_message, "Olive Grove Suites"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Accepting the switch opens the reservation and sets OldPropertyCode to Olive Grove's
        // 1002.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent details = nextStarted(main);
        assertEquals(ReservationDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("70201", details.getStringExtra("reservation_code"));
        assertEquals("1002", AppSession.userClaims.OldPropertyCode);

        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Notifications were cancelled just before, so a count of zero shows that this push for
        // property 999999, which has no saved account, made none.
        fcm.onMessageReceived(push("5", 999999, "Not ours"));
        assertEquals(0, notifications().size());
    }

    @Test
    public void parsePushOpenedOpensActivities() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Parse's open action, with the push payload as JSON in com.parse.Data.
        Intent open = new Intent("com.parse.push.intent.OPEN").putExtra("com.parse.Data", "{\"alert\":\"New booking\"}");
        new ParseReceiver().onReceive(app, open);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivitiesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("{\"alert\":\"New booking\"}", next.getStringExtra("com.parse.Data"));
        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /** Delivers the push, then taps its notification while the main screen runs; returns the screen it started, if any. */
    private Intent tap(MainActivity main, RemoteMessage message) throws Exception {
        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Notifications were cancelled just before, so onlyNotification finds exactly this push's
        // notification.
        fcm.onMessageReceived(message);
        Intent intent = shadowOf(onlyNotification().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not fire the PendingIntent, so its intent is delivered with onNewIntent
        // and the looper idled to run what it posts. The return is null when no activity was
        // started.
        main.onNewIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static Bundle pushData(String type, int property, String title) {
        // Every detail field is filled whatever the type, so each type finds the fields it reads.
        // d_message is the title plus a fixed suffix.
        Bundle data = new Bundle();
        data.putString("d_title", title);
        data.putString("d_message", title + " at the hotel");
        data.putString("d_type", type);
        data.putString("d_property_id", String.valueOf(property));
        data.putString("d_reservation_code", "70101");
        data.putString("d_customer_name", "Anna Schmidt");
        data.putString("d_message_id", "4003");
        data.putString("d_request_id", "5001");
        data.putString("d_service", "Spa");
        return data;
    }

    private static RemoteMessage push(String type, int property, String title) {
        return new RemoteMessage(pushData(type, property, title));
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /**
     * Fails unless exactly one notification is showing, and returns that one.
     */
    private static Notification onlyNotification() {
        List<Notification> all = notifications().getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** The manager's accounts saved, the first chosen, as AccountActivity leaves them. */
    private static List<gr.drarano.request.manager.models.mvc_json.claims.ClaimsJson> saveAccounts() {
        Application app = RuntimeEnvironment.getApplication();
        // Logs in through the service directly to get the claims, then saves them with the first
        // hotel selected and its code as SelectedPropertyID. The claims are returned so tests can
        // read each hotel's PropertyID.
        LoginStatusModel login = Services.POST_HotelManagerLogin(EMAIL, PASSWORD, app, true);
        SaveAccountsJson accounts = new SaveAccountsJson();
        accounts.Accounts = login.claimData;
        accounts.SelectedIndex = 0;
        accounts.SelectedPropertyID = login.claimData.get(0).HotelInfo.getCode();
        SaveAccountsJson.SaveAccounts(app, accounts);
        return login.claimData;
    }
}
