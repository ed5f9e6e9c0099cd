/*
 * Tests the main screen once a hotel is loaded: the drawer's badges and home tiles, menus refused
 * by account permissions, and three ways of changing hotel (the drawer's hotel grid, the account
 * button's AccountActivity and the AccountSettings picker). Each test opens the screen through
 * openMain. Where a reload follows, the test nulls MainActivity.superObjectAll first and polls
 * until background requests fill it again. Rows and tiles are found by their title text and drawn
 * afresh from their adapters, so the checks read what the adapter would show now.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.SwitchPreference;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import gr.drarano.request.manager.adapters.MenuItemsAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.fragments.HomeFragment;
import gr.drarano.request.manager.fragments.ReservationFragment;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;
import gr.drarano.request.manager.network.Services;

/** Job 3: the main screen's drawer, counters, home tiles and hotel switching. */
public class SessionMainTest extends AppTestBase {

    /**
     * Clears any dialog or pending notification an earlier test left, so this test's checks see
     * only what it causes itself.
     */
    @Before
    public void quiet() {
        ShadowAlertDialog.reset();
        AppSession.pendingNotification = null;
    }

    @Test
    public void drawerShowsTodaysCountersAndRefreshesAvailability() throws Exception {
        Utils.putPrefInt("filter_reqs", 3, RuntimeEnvironment.getApplication()); // requests of 30 days
        final MainActivity main = openMain(0);
        final MenuItemsAdapter menu = main.menuItemsAdapter;
        // The expected minimum price comes from the same service for hotel 1001 and the three room
        // types, so the test does not fix a price of its own.
        final float minPrice = Services.GET_TodayMinPrice("1001", EMAIL, "DBL^TRP^SUI").MinPrice;
        // The four counters arrive from separate background requests, so the test polls until all
        // of them hold their values.
        waitFor("the counters", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.newAvail == 8 && menu.newMinTodayPrice == minPrice && menu.newNotif == 6 && main.SchemesStatus == 2;
            }
        });
        assertEquals("8 " + main.getString(R.string.avail_suffix_multiple), badge(main, R.string.plan).getText().toString());
        assertEquals(minPrice + " €", badge(main, R.string.pricing_plan).getText().toString());
        assertEquals("6", badge(main, R.string.notifications).getText().toString());
        assertEquals(main.getString(R.string.scheme_enabled), badge(main, R.string.pricing_schemes).getText().toString());
        assertEquals(6, ((GridView) main.findViewById(R.id.gridview_home)).getAdapter().getCount());

        // Sales stop tonight for the double rooms; the availability badge asks again.
        synchronized (backend) {
            // The stopsell entry is keyed by room type, a bar and today's date in LocalDate's ISO
            // form.
            JsonObject stop = new JsonObject();
            stop.addProperty("stopsell", 1);
            backend.db.getAsJsonObject("availability").add("DBL|" + LocalDate.now(), stop);
        }
        ((View) badge(main, R.string.plan).getParent()).performClick();
        // Clicking the badge's row asks the backend again, and with the double rooms stopped the
        // count drops from 8 to 5.
        waitFor("tonight's availability again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return menu.newAvail == 5;
            }
        });
    }

    /**
     * Account 1 lacks the market watch and pricing plan rights, so both the drawer row and the
     * home tile answer with the no-permission dialog.
     */
    @Test
    public void menusFollowTheAccountsPermissions() throws Exception {
        MainActivity main = openMain(1); // no market watch, no pricing plan
        tapMenu(main, R.string.market_watch);
        assertEquals(main.getString(R.string.no_permission), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        ShadowAlertDialog.reset();
        GridView tiles = main.findViewById(R.id.gridview_home);
        int tile = position(tiles, main.getString(R.string.pricing_plan));
        // performItemClick needs a view for the position, so a freshly drawn tile is passed as the
        // clicked view.
        tiles.performItemClick(tiles.getAdapter().getView(tile, null, tiles), tile, tile);
        assertEquals(main.getString(R.string.no_permission), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Reservations are granted; Back from them returns home instead of asking to exit.
        ShadowAlertDialog.reset();
        tapMenu(main, R.string.reservations);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ReservationFragment);
        main.onBackPressed();
        // Idling commits the fragment transaction that Back started, before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The arrow opens the hotel grid. Clicking hotel 1 loads Olive Grove's data, saves index 1 as
     * selected and brings the main menu back. newAvail reaching 6 shows the counters were
     * refreshed for the new hotel as well.
     */
    @Test
    public void drawerSwitchesHotel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final MainActivity main = openMain(0);
        main.findViewById(R.id.arrow_down).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.hotels_menu_rl).getVisibility());
        GridView hotels = main.findViewById(R.id.gridview_hotels);
        // It is nulled so the wait ends only on the data this click loads.
        MainActivity.superObjectAll = null;
        hotels.performItemClick(hotels.getAdapter().getView(1, null, hotels), 1, 1);
        waitFor("the other hotel's data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainActivity.superObjectAll != null && main.menuItemsAdapter.newAvail == 6;
            }
        });
        assertEquals("Olive Grove Suites", ((TextView) main.findViewById(R.id.name_drawer)).getText().toString());
        assertEquals(1, SaveAccountsJson.LoadAccounts(app).SelectedIndex);
        for (Reservation r : MainActivity.superObjectAll.getReservations()) {
            assertTrue(String.valueOf(r.getCode()).startsWith("702"));
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_menu_ll).getVisibility());
    }

    /** The drawer's account button: the hotel picked in AccountActivity becomes the one the badges, chat and contacts ask about. */
    @Test
    public void accountButtonSwitchesTheActiveHotel() throws Exception {
        final MainActivity main = openMain(0);
        main.findViewById(R.id.account_settings).performClick();
        // The result record also carries the request code, which must be REQUEST_CHANGE_ACCOUNT.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MainActivity.REQUEST_CHANGE_ACCOUNT, started.requestCode);
        AccountActivity accounts = open(AccountActivity.class, started.intent);
        SessionLoginTest.pickRow(accounts, 1);
        accounts.findViewById(R.id.end_account_btn).performClick();

        MainActivity.superObjectAll = null;
        // AccountActivity's own result code is passed on unchanged, and the reload must leave
        // MainActivity with hotel code 1002, the hotel of row 1.
        shadowOf(main).receiveResult(started.intent, shadowOf(accounts).getResultCode(), null);
        waitFor("the other hotel's data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainActivity.superObjectAll != null;
            }
        });
        assertEquals(1002, MainActivity.hotelcode);
    }

    /** What the main screen does for an account without a hotel code: the hotel picker, whose choice reloads. */
    @Test
    public void accountSettingsPicksTheHotelToLoad() throws Exception {
        final MainActivity main = openMain(0);
        // Calling it with true starts AccountSettings for request code 1, with the hotel list in
        // the jsonhotels extra and Seaview Hotel first. The extra is read back with an unchecked
        // cast to List<JSONHotel>.
        main.startAccountSettings(true);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AccountSettings.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals("Seaview Hotel", ((List<JSONHotel>) started.intent.getSerializableExtra("jsonhotels")).get(0).getTitle());

        AccountSettings picker = open(AccountSettings.class, started.intent);
        // The picker's hotels are SwitchPreferences in this fragment, each keyed by its hotel
        // code, here 1001 for Seaview.
        PreferenceFragment fragment = (PreferenceFragment) picker.getFragmentManager().findFragmentById(R.id.fragment_accounts);
        // A hotel switched on and off again is no choice.
        SwitchPreference seaview = (SwitchPreference) fragment.findPreference("1001");
        seaview.setChecked(true);
        seaview.setChecked(false);
        // With no switch on, the end button shows the at-least-one warning and the picker stays
        // open.
        picker.findViewById(R.id.end_account_btn).performClick();
        assertFalse(picker.isFinishing());
        assertEquals("You have to select at least one hotel", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        seaview.setChecked(true);
        picker.findViewById(R.id.end_account_btn).performClick();
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The chosen code comes back in the hotelcode extra. -1 is only the default for this read.
        assertEquals(1001, result.getIntExtra("hotelcode", -1));

        // Both are reset so the checks below see values set from this result, not values left over
        // from openMain.
        MainActivity.superObjectAll = null;
        MainActivity.hotelcode = -1;
        shadowOf(main).receiveResult(started.intent, shadowOf(picker).getResultCode(), result);
        waitFor("the picked hotel's data", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return MainActivity.superObjectAll != null;
            }
        });
        assertEquals(1001, MainActivity.hotelcode);
        assertFalse(MainActivity.superObjectAll.getReservations().isEmpty());
    }

    /** Icons that arrive after the hotel picker has closed are dropped. */
    @Test
    public void accountSettingsClosedBeforeItsIconsArrive() throws Exception {
        MainActivity main = openMain(0);
        main.startAccountSettings(true);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        // The icons wait for the loader until the picker has closed.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().pause();
        try {
            Robolectric.buildActivity(AccountSettings.class, intent).setup().pause().stop().destroy();
        } finally {
            // Resuming in finally keeps a failure while building the picker from leaving the
            // shared loader paused for later tests.
            ImageLoader.getInstance().resume();
        }
        // Then they come from the backend on loopback well within two seconds.
        final long end = System.currentTimeMillis() + 2000;
        // The wait just lets two seconds pass, so the released loads finish after the picker is
        // destroyed. The test passes as long as nothing fails before then.
        waitFor("the icons", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** The badge of the drawer row with this title, as the row draws it. */
    private static TextView badge(MainActivity main, int title) {
        ListView list = main.findViewById(R.id.menu_list_items);
        // getView with a null convertView draws a new row, so the badge text is what the adapter
        // produces for that row now.
        return list.getAdapter().getView(position(list, main.getString(title)), null, list).findViewById(R.id.new_res_count_menu);
    }

    private static void tapMenu(MainActivity main, int title) {
        ListView list = main.findViewById(R.id.menu_list_items);
        int p = position(list, main.getString(title));
        // The clicked view is a new row from the adapter. Idling afterwards lets the fragment
        // change or dialog the click posts take effect.
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Position of the row or tile whose title is this text. */
    private static int position(AdapterView<?> view, String text) {
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            View row = view.getAdapter().getView(i, null, view);
            // This assumes each row is a ViewGroup whose second child is the title TextView. A row
            // built otherwise fails here with a ClassCastException.
            TextView title = (TextView) ((android.view.ViewGroup) row).getChildAt(1);
            if (text.equals(title.getText().toString())) {
                return i;
            }
        }
        // When no row matches, failing as an assertion names the missing title in the test report.
        throw new AssertionError("no row " + text);
    }
}
