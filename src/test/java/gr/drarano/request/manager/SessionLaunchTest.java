/*
 * Tests what the splash screen does at launch, depending on what is stored. Saved credentials
 * prefill the login form, which logs in on its own and offers the manager's accounts. A saved
 * account whose session another device holds brings a dialog whose buttons close the app, switch
 * account or take the session over. A saved account that the backend no longer lists leads back to
 * the login form. saveAccounts logs in through Services and stores the result, and elsewhere marks
 * the session in the backend stub as held by another device.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.LoginStatusModel;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;
import gr.drarano.request.manager.network.Services;
import gr.drarano.request.manager.other.SaveKeys;

/** Job 1: the splash screen opens the login form or logs the saved account in again. */
public class SessionLaunchTest extends AppTestBase {

    @Test
    public void launchPrefillsLoginFormFromStoredCredentials() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.putPref(SaveKeys.EMAIL_KEY, EMAIL, app);
        Utils.putPref(SaveKeys.PASSWORD_KEY, PASSWORD, app);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Robolectric does not launch the started activity, so the login screen is built from the
        // intent the splash fired.
        Intent toLogin = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // The prefilled form logs in by itself and offers the manager's two hotel roles.
        LoginActivity login = open(LoginActivity.class, toLogin);
        assertEquals(EMAIL, ((EditText) login.findViewById(R.id.email)).getText().toString());
        // No button is tapped: the prefilled form starts the login by itself.
        Intent toAccounts = nextStarted(login);
        assertEquals(AccountActivity.class.getName(), toAccounts.getComponent().getClassName());
        assertEquals(2, ((java.util.List<?>) toAccounts.getSerializableExtra("jsonhotels")).size());
    }

    @Test
    public void savedAccountLoggedInElsewhereClosesChangesOrForces() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        saveAccounts(0);
        elsewhere();

        // Close: the splash screen ends.
        SplashActivity splash = launchToDialog();
        // The neutral button is the close choice.
        click(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(splash.isFinishing());

        // Change account: everything saved is dropped and the empty login form opens.
        Utils.putPref(SaveKeys.EMAIL_KEY, EMAIL, app);
        splash = launchToDialog();
        click(DialogInterface.BUTTON_NEGATIVE);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(SaveAccountsJson.LoadAccounts(app));
        assertEquals("", Utils.getPref(SaveKeys.EMAIL_KEY, app, ""));

        // Log the other device out: the session moves here and the main screen opens.
        saveAccounts(0);
        elsewhere();
        splash = launchToDialog();
        click(DialogInterface.BUTTON_POSITIVE);
        next = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        synchronized (backend) {
            // After the takeover, the session entry the other device held is emptied in the
            // backend.
            assertEquals("", backend.db.getAsJsonObject("sessions").get("7").getAsString());
        }
    }

    @Test
    public void savedAccountNoLongerGrantedGoesBackToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        saveAccounts(1);
        synchronized (backend) {
            // Removing entry 1 withdraws exactly the account saveAccounts(1) selected.
            backend.db.getAsJsonArray("accounts").remove(1); // Olive Grove Suites withdrawn
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final AlertDialog dialog = waitForDialog();
        assertEquals(app.getString(R.string.invalid_creds_change_message), shadowOf(dialog).getMessage().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Going back to login also drops the saved accounts.
        assertNull(SaveAccountsJson.LoadAccounts(app));
    }

    /** The manager's accounts saved with one chosen, as AccountActivity leaves them. */
    private void saveAccounts(int index) {
        Application app = RuntimeEnvironment.getApplication();
        // The accounts come from a real login call to the backend stub, so they match what the
        // stub grants.
        LoginStatusModel login = Services.POST_HotelManagerLogin(EMAIL, PASSWORD, app, true);
        SaveAccountsJson accounts = new SaveAccountsJson();
        accounts.Accounts = login.claimData;
        accounts.SelectedIndex = index;
        // The selected property id is taken from the chosen account's hotel, so index must be
        // within the accounts the login returned.
        accounts.SelectedPropertyID = login.claimData.get(index).HotelInfo.getCode();
        SaveAccountsJson.SaveAccounts(app, accounts);
    }

    /** Another device holds the manager's session. */
    private void elsewhere() {
        synchronized (backend) {
            // addProperty overwrites the entry for the same key, so calling this again keeps one
            // session holder.
            backend.db.getAsJsonObject("sessions").addProperty("7", "another-device");
        }
    }

    private SplashActivity launchToDialog() throws Exception {
        // The shadow's dialog record is cleared first, so the dialog found belongs to this launch
        // and not to an earlier one in the same test.
        ShadowAlertDialog.reset();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = waitForDialog();
        assertEquals(splash.getString(R.string.error_used_credentials), shadowOf(dialog).getMessage().toString());
        return splash;
    }
}
