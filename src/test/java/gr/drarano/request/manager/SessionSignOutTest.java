/*
 * Covers sign-out from AccountActivity and from Settings, and the check-login poll ending a
 * session that a login on another device replaced. Session state is read from the backend store
 * under the backend's lock, and user id 7 is the id the sign-in helper stores and the one
 * hasSession looks for. Static AppSession fields and the stored user id are reset around each test
 * so that one test's dialogs, pending notification or poll do not reach the next.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.LoginStatusModel;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;
import gr.drarano.request.manager.network.Services;
import gr.drarano.request.manager.other.SaveKeys;

/** Job 4: sign out from AccountActivity and Settings; the check-login poll ends a session logged out elsewhere. */
public class SessionSignOutTest extends AppTestBase {

    @Before
    public void quiet() {
        ShadowAlertDialog.reset();
        AppSession.acc_activity = null;
        AppSession.pendingNotification = null;
    }

    /** Ends the check-login poll, so it cannot reach a later test. */
    @After
    public void stopPoll() {
        // The stored user id is set to 0 after each test.
        Utils.putPrefInt(SaveKeys.USER_ID, 0, RuntimeEnvironment.getApplication());
    }

    @Test
    public void accountScreenSignsOutByButtonOrBackAfterNewLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The fresh login records a session for user 7 on the backend, so a later sign-out can be
        // seen removing it.
        Intent fresh = newLogin();

        // A refused sign-out (the stored password no longer matches) keeps everything.
        Utils.putPref(SaveKeys.PASSWORD_KEY, "changed", app);
        // With the stored password changed, the logout request no longer matches a user, so the
        // backend answers ERROR and the session stays.
        AccountActivity accounts = open(AccountActivity.class, fresh);
        accounts.findViewById(R.id.signout).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(app.getString(R.string.disconnect_error), shadowOf(waitForDialog()).getMessage().toString());
        assertFalse(accounts.isFinishing());
        assertTrue(hasSession());

        // The button: session ended, everything stored dropped, the login form opens on a new task.
        Utils.putPref(SaveKeys.PASSWORD_KEY, PASSWORD, app);
        ShadowAlertDialog.reset();
        accounts.findViewById(R.id.signout).performClick();
        click(DialogInterface.BUTTON_POSITIVE);
        // A successful sign-out is expected to start LoginActivity with CLEAR_TASK and to drop the
        // saved accounts, e-mail and user id.
        Intent next = nextStarted(accounts);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(hasSession());
        assertNull(SaveAccountsJson.LoadAccounts(app));
        assertEquals("", Utils.getPref(SaveKeys.EMAIL_KEY, app, ""));
        assertEquals(0, Utils.getPrefInt(SaveKeys.USER_ID, app, -1));

        // Back right after a login asks the same and, signed out, only closes.
        fresh = newLogin();
        accounts = open(AccountActivity.class, fresh);
        ShadowAlertDialog.reset();
        accounts.onBackPressed();
        click(DialogInterface.BUTTON_POSITIVE);
        // A final copy is needed because the anonymous Callable cannot capture accounts, which is
        // reassigned.
        final AccountActivity closing = accounts;
        waitFor("the account screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return closing.isFinishing();
            }
        });
        assertFalse(hasSession());
        // After a back-press sign-out nothing else is started; the screen only finishes.
        assertNull(shadowOf(accounts).getNextStartedActivity());
    }

    @Test
    public void settingsSignsOutToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final MainActivity main = openMain(0);
        // Waits until SchemesStatus is no longer 0 before opening Settings.
        waitFor("the main screen's counters", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.SchemesStatus != 0;
            }
        });
        main.findViewById(R.id.settings_icon).performClick();
        Settings settings = open(Settings.class, nextStarted(main));
        settings.findViewById(R.id.signout).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());
        assertNull(SaveAccountsJson.LoadAccounts(app));
        assertNull(AppSession.userClaims);
    }

    @Test
    public void checkLoginPollClosesTheAppOnceLoggedOutElsewhere() throws Exception {
        final MainActivity main = openMain(0);
        // The poll reads the stored user id, and the backend then finds user 7's session held by
        // another device id, so CheckLogin answers IS_LOGGED_OUT.
        Utils.putPrefInt(SaveKeys.USER_ID, 7, RuntimeEnvironment.getApplication());
        // The backend handles each request while holding its own lock, so the store is changed
        // under the same lock to avoid racing a request.
        synchronized (backend) {
            backend.db.getAsJsonObject("sessions").addProperty("7", "another-device");
        }
        ((AppController) main.getApplication()).StartCheckThread();
        waitFor("the main screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.isFinishing();
            }
        });
    }

    /** What LoginActivity leaves after a login: the session, the stored credentials and the AccountActivity intent. */
    private Intent newLogin() {
        Application app = RuntimeEnvironment.getApplication();
        LoginStatusModel login = Services.POST_HotelManagerLogin(EMAIL, PASSWORD, app, true);
        SaveAccountsJson accounts = new SaveAccountsJson();
        accounts.Accounts = login.claimData;
        accounts.SelectedIndex = 0;
        // get(0) assumes the login returned at least one claim; the first hotel's code becomes the
        // selected property.
        accounts.SelectedPropertyID = login.claimData.get(0).HotelInfo.getCode();
        SaveAccountsJson.SaveAccounts(app, accounts);
        Utils.putPref(SaveKeys.EMAIL_KEY, EMAIL, app);
        Utils.putPref(SaveKeys.PASSWORD_KEY, PASSWORD, app);
        Utils.putPrefInt(SaveKeys.USER_ID, 7, app);
        Bundle bundle = new Bundle();
        // NewLogin true is what makes AccountActivity ask for sign-out on back, as the third part
        // of the first test expects.
        bundle.putSerializable("NewLogin", true);
        bundle.putSerializable("jsonhotels", login.claimData);
        return new Intent(app, AccountActivity.class).putExtras(bundle);
    }

    private boolean hasSession() {
        synchronized (backend) {
            return backend.db.getAsJsonObject("sessions").has("7");
        }
    }
}
