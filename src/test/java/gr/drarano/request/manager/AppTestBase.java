package gr.drarano.request.manager;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import com.google.firebase.FirebaseApp;
import gr.drarano.request.manager.models.LoginStatusModel;
import gr.drarano.request.manager.models.MenuItem;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;
import gr.drarano.request.manager.network.Services;

/**
 * Starts the backend replacement once, points the app at it, reseeds it before each test, and
 * does what the host does before the app runs: Firebase's start and the permissions granted at
 * install to an app that targets API 25.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.shared();
        backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The host's part: its FirebaseInitProvider would do this before the app starts.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app);
        }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
    }

    /**
     * Runs the main looper, its clock a little ahead each turn, until the condition holds;
     * background tasks and requests run meanwhile.
     */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Waits for the activity to start another screen and returns that intent. */
    protected static Intent nextStarted(final Activity from) throws Exception {
        final Intent[] next = new Intent[1];
        waitFor("a screen started from " + from.getClass().getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(from).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    public static final String EMAIL = "manager@seaview.example";
    public static final String PASSWORD = "harbour42";

    /**
     * Saves the seeded manager's accounts with the given one chosen, as AccountActivity does, then
     * launches as the host would: the splash screen logs in again and opens the main screen,
     * returned once its data has loaded.
     */
    protected MainActivity openMain(int account) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginStatusModel login = Services.POST_HotelManagerLogin(EMAIL, PASSWORD, app, true);
        SaveAccountsJson accounts = new SaveAccountsJson();
        accounts.Accounts = login.claimData;
        accounts.SelectedIndex = account;
        accounts.SelectedPropertyID = login.claimData.get(account).HotelInfo.getCode();
        SaveAccountsJson.SaveAccounts(app, accounts);
        MainActivity.superObjectAll = null;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        final MainActivity main = open(MainActivity.class, nextStarted(splash));
        waitFor("the main screen's data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainActivity.superObjectAll != null;
            }
        });
        return main;
    }

    /** Taps the drawer row that shows the given text, as the user does. */
    protected static void tapDrawer(MainActivity main, int text) {
        ListView menu = (ListView) main.findViewById(R.id.menu_list_items);
        String label = main.getString(text);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (label.equals(((MenuItem) menu.getAdapter().getItem(i)).getTitle())) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
                return;
            }
        }
        throw new AssertionError("no drawer row " + label);
    }

    /** Waits for an alert dialog other than a progress dialog to show, and returns it. */
    protected static AlertDialog waitForDialog() throws Exception {
        waitFor("a dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                return d != null && d.isShowing() && !(d instanceof ProgressDialog);
            }
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps a button of the dialog that shows. */
    protected static void click(int button) throws Exception {
        waitForDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
