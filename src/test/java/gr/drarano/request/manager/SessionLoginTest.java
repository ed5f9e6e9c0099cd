/*
 * Drives the login flow against the test backend: LoginActivity is filled in and submitted, the
 * AccountActivity it starts is made to pick a hotel role, and that result is handed back by hand
 * so the main screen opens and loads. The tests share static session state (AppSession claims and
 * roles, the hotel chosen in AccountActivity, MainActivity's loaded data) and the stored user id,
 * so setup clears the statics and teardown zeroes the id. Every read of backend.db holds the
 * backend's lock, because the backend writes it from its own thread while the app's requests run.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;
import gr.drarano.request.manager.other.SaveKeys;

/** Job 2: log in, pick the hotel role in AccountActivity, then the main screen. */
public class SessionLoginTest extends AppTestBase {

    @Before
    public void noAccountYet() throws Exception {
        // Tasks an earlier test's main screen queued still read the session; let them finish first.
        final boolean[] drained = new boolean[1];
        // SERIAL_EXECUTOR runs one task at a time in order, so this marker runs only after every
        // task queued before it, and the flag turning true means they have all finished.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                drained[0] = true;
            }
        });
        waitFor("earlier background tasks", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return drained[0];
            }
        });
        // These are cleared only after the drain, so no earlier task is still reading them when
        // they become null. The dialog shadow is reset so that later dialog checks see only this
        // test's dialogs.
        AppSession.userClaims = null;
        AppSession.AllRoles = null;
        AccountActivity.hotelcode = -1;
        AccountActivity.selected_index = -1;
        MainActivity.superObjectAll = null;
        ShadowAlertDialog.reset();
    }

    /** Ends the check-login poll the new login starts, so it cannot reach a later test. */
    @After
    public void stopPoll() {
        Utils.putPrefInt(SaveKeys.USER_ID, 0, RuntimeEnvironment.getApplication());
    }

    /**
     * Logging in with the good credentials stores user id 7 and opens AccountActivity. Picking row
     * 1 (Olive Grove Suites) and confirming saves SelectedIndex 1. The main screen then loads that
     * hotel and registers the push token for user 7.
     */
    @Test
    public void loginPicksRoleThenOpensMain() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        LoginActivity login = submit(EMAIL, PASSWORD);
        Intent toAccounts = nextStarted(login);
        assertEquals(AccountActivity.class.getName(), toAccounts.getComponent().getClassName());
        assertEquals(7, Utils.getPrefInt(SaveKeys.USER_ID, app, 0));

        AccountActivity accounts = open(AccountActivity.class, toAccounts);
        // pickRow returns the row's switch, and its parent is the row view that holds the hotel
        // name.
        View olive = (View) pickRow(accounts, 1).getParent();
        assertEquals("Olive Grove Suites", ((TextView) olive.findViewById(R.id.hotelname_tv)).getText().toString());
        accounts.findViewById(R.id.end_account_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(accounts).getResultCode());
        assertEquals(1, SaveAccountsJson.LoadAccounts(app).SelectedIndex);

        // Robolectric does not pass an activity's result back on its own, so AccountActivity's
        // RESULT_OK is delivered to LoginActivity here, and LoginActivity then starts
        // MainActivity.
        shadowOf(login).receiveResult(toAccounts, Activity.RESULT_OK, null);
        final MainActivity main = open(MainActivity.class, nextStarted(login));
        // Both parts come from background requests, so the test polls instead of checking once.
        // The token is stored under the user id, 7.
        waitFor("the chosen hotel's data and the token sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (backend) {
                    return MainActivity.superObjectAll != null && backend.db.getAsJsonObject("tokens").has("7");
                }
            }
        });
        assertEquals("Olive Grove Suites", ((TextView) main.findViewById(R.id.name_drawer)).getText().toString());
        assertFalse(MainActivity.superObjectAll.getReservations().isEmpty());
        for (Reservation r : MainActivity.superObjectAll.getReservations()) {
            assertTrue(String.valueOf(r.getCode()).startsWith("702"));
        }
    }

    /**
     * Empty email or empty password is caught in the form with a field error and starts nothing. A
     * wrong password gets the error dialog, and no session is opened for user 7.
     */
    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        LoginActivity login = submit("", PASSWORD);
        assertEquals(login.getString(R.string.error_field_required), ((EditText) login.findViewById(R.id.email)).getError().toString());
        login = submit(EMAIL, "");
        assertEquals(login.getString(R.string.error_invalid_password), ((EditText) login.findViewById(R.id.password)).getError().toString());
        // Idling runs whatever the clicks posted, so a start queued late would show up in the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());

        login = submit(EMAIL, "wrong");
        AlertDialog dialog = waitForDialog();
        assertEquals(login.getString(R.string.error_login), shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
        synchronized (backend) {
            assertFalse(backend.db.getAsJsonObject("sessions").has("7"));
        }
        // A password the server refused is kept nowhere on the phone.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(login).getAll().containsValue("wrong"));
    }

    /**
     * elsewhere() marks user 7's session as held by another device. Declining the force-logout
     * dialog finishes the login and leaves that session in place. A second login, accepted with
     * the positive button, clears the session to an empty string and moves on to AccountActivity.
     */
    @Test
    public void loggedInElsewhereAsksBeforeLoggingTheOtherDeviceOut() throws Exception {
        elsewhere();
        LoginActivity login = submit(EMAIL, PASSWORD);
        AlertDialog dialog = waitForDialog();
        assertEquals(login.getString(R.string.error_used_credentials_force_logout), shadowOf(dialog).getMessage().toString());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(login.isFinishing());
        synchronized (backend) {
            assertEquals("another-device", backend.db.getAsJsonObject("sessions").get("7").getAsString());
        }

        // This reset makes waitForDialog find the new login's dialog instead of the one already
        // declined.
        ShadowAlertDialog.reset();
        login = submit(EMAIL, PASSWORD);
        waitForDialog();
        click(DialogInterface.BUTTON_POSITIVE);
        Intent next = nextStarted(login);
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        synchronized (backend) {
            assertEquals("", backend.db.getAsJsonObject("sessions").get("7").getAsString());
        }
    }

    /** From the main screen: confirming the hotel already in use changes nothing; another one reloads. */
    @Test
    public void accountScreenCancelsSameHotelAndSwitchesToAnother() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = openMain(0);
        main.findViewById(R.id.account_settings).performClick();
        Intent toAccounts = shadowOf(main).getNextStartedActivity();

        AccountActivity accounts = open(AccountActivity.class, toAccounts);
        accounts.findViewById(R.id.end_account_btn).performClick();
        assertEquals(app.getString(R.string.select_hotel_warning), shadowOf(waitForDialog()).getMessage().toString());

        ShadowAlertDialog.reset();
        pickRow(accounts, 1);
        pickRow(accounts, 0);
        accounts.findViewById(R.id.end_account_btn).performClick();
        assertTrue(accounts.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(accounts).getResultCode());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        accounts = open(AccountActivity.class, toAccounts);
        pickRow(accounts, 1);
        accounts.findViewById(R.id.end_account_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(accounts).getResultCode());
        assertEquals("1002", AppSession.userClaims.OldPropertyCode);
        // It is nulled so the wait below sees the reload this result causes, not the data already
        // loaded.
        MainActivity.superObjectAll = null;
        shadowOf(main).receiveResult(toAccounts, Activity.RESULT_OK, null);
        waitFor("the other hotel's data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainActivity.superObjectAll != null;
            }
        });
        assertEquals("Olive Grove Suites", ((TextView) main.findViewById(R.id.name_drawer)).getText().toString());
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist before the
     * fields are filled and sign-in is clicked.
     */
    private LoginActivity submit(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText(email);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.email_sign_in_button).performClick();
        return login;
    }

    /** Turns on the switch of the role row at this position. */
    static CompoundButton pickRow(AccountActivity accounts, int position) {
        ListView list = accounts.findViewById(R.id.list_accounts);
        // Idling lets the ListView lay out its rows. getChildAt counts visible children, so the
        // position equals the adapter position only while the first row is at the top.
        shadowOf(Looper.getMainLooper()).idle();
        CompoundButton sw = list.getChildAt(position).findViewById(R.id.account_sw);
        sw.setChecked(true);
        return sw;
    }

    /**
     * Records another device as holder of user 7's session, so the next login finds the account in
     * use.
     */
    private void elsewhere() {
        synchronized (backend) {
            backend.db.getAsJsonObject("sessions").addProperty("7", "another-device");
        }
    }
}
