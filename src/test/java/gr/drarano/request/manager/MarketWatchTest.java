/*
 * Checks the market watch screen and provides the static helpers the other market tests import.
 * shown, waitForMessage and waitLoaded poll app state through waitFor, so a test waits for the
 * selected fragment, a dialog message or the end of loading instead of relying on timing.
 * choosePeriod picks a preset range, and label builds the text that range should show. The tests
 * compare figures, charts and range labels with the backend seed, make the statistics call fail by
 * changing a stored key, and follow the tiles that open other screens.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import gr.drarano.request.manager.fragments.ArrivalsFragment;
import gr.drarano.request.manager.fragments.MarketWatchFragment;
import gr.drarano.request.manager.fragments.OpportunityFragment;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.Reservation;

public class MarketWatchTest extends AppTestBase {

    /** Waits until the main screen shows a fragment of the given class with its view, and returns it. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(final Class<T> cls) throws Exception {
        waitFor(cls.getSimpleName(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both the class and a created view are required, since the fragment can be
                // selected before its view exists.
                return cls.isInstance(MainActivity.selectedFragment) && MainActivity.selectedFragment.getView() != null;
            }
        });
        // The unchecked cast matches the class the wait has just checked.
        return (T) MainActivity.selectedFragment;
    }

    /**
     * Collects the root first and then its children depth first in child order, so the list
     * follows the layout's order.
     */
    static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root)) found.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
        }
        return found;
    }

    /**
     * The id must exist under root and name a text view, or the cast fails.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the latest dialog to carry the message, as the stats_error and limit paths show it. */
    static void waitForMessage(final String message) throws Exception {
        waitFor("the message " + message, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
                // String.valueOf turns a missing message into the text "null" instead of throwing,
                // and the dialog must still be showing so that an old dismissed one does not
                // match.
                return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
            }
        });
    }

    /** Waits until the progress dialog the screens show while loading is gone. */
    static void waitLoaded() throws Exception {
        waitFor("loading to end", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A progress dialog that was never created also counts as loaded.
                return Utils.dialog == null || !Utils.dialog.isShowing();
            }
        });
    }

    /** Picks a preset range in the edit dialog the pencil opens, then OK. */
    static void choosePeriod(View root, int index) throws Exception {
        root.findViewById(R.id.mw_edit).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The choice is only marked in the list; the positive button then applies the marked
        // preset and starts the reload that waitLoaded waits out.
        d.getListView().setItemChecked(index, true);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitLoaded();
    }

    /** The range label the screens build: "name : Thu 17 Dec - Wed 23 Dec", one day shown once. */
    static String label(Activity a, int name, LocalDate from, LocalDate to) {
        String s = a.getString(name) + " : " + day(a, from);
        // A null end gives a one-day label with no dash, as the today and yesterday presets use.
        return to == null ? s : s + " - " + day(a, to);
    }

    static String day(Activity a, LocalDate d) {
        // getValue numbers days from 1 for Monday to 7 for Sunday; the day and month names come
        // from Utils.
        return Utils.GetDayOfWeek(d.getDayOfWeek().getValue(), a) + " " + d.getDayOfMonth() + " " + Utils.GetMonth(d.getMonthValue(), a);
    }

    private MarketWatchFragment openMarketWatch(MainActivity main) throws Exception {
        tapDrawer(main, R.string.market_watch);
        MarketWatchFragment f = shown(MarketWatchFragment.class);
        waitLoaded();
        return f;
    }

    @Test
    public void marketWatchShowsTheRangeFiguresChartsAndTodaysMovements() throws Exception {
        final MainActivity main = openMain(0);
        View v = openMarketWatch(main).getView();

        // Next seven days from today: stays starting then (cancelled ones left out), searches
        // per country, arrivals and departures of today and tomorrow, all from the seed.
        assertEquals("4", text(v, R.id.ReservationsVal));
        assertEquals("2", text(v, R.id.CheckInsVal));
        assertEquals("1", text(v, R.id.CheckOutsVal));
        assertEquals("2", text(v, R.id.CheckInsValTomorrow));
        assertEquals("3", text(v, R.id.CheckOutsValTomorrow));
        int impressions = Integer.parseInt(text(v, R.id.ImpressionsVal));
        // The CTR tile is bookings over impressions as a percentage with two decimals: with 4
        // bookings and 160 impressions, 4 * 100.0 / 160 = 2.5, shown as "2.50%".
        assertEquals(new DecimalFormat("0.00").format(4 * 100.0 / impressions) + "%", text(v, R.id.CTRVal));

        // The per-country bars: one per searching country, their impressions adding up to the total.
        IBarDataSet bars = ((BarChart) v.findViewById(R.id.CountryBarChart)).getData().getDataSetByIndex(0);
        assertEquals(6, bars.getEntryCount());
        int sum = 0;
        // Bar values are floats; each is cut to an int before adding, so the check assumes whole
        // counts.
        for (int i = 0; i < bars.getEntryCount(); i++) sum += (int) bars.getEntryForIndex(i).getY();
        assertEquals(impressions, sum);

        // Six chart pages, each handed its data; the CTR-per-day page is titled as such.
        ViewPager pager = v.findViewById(R.id.ChartPager);
        // The page order matches the titles array, with index 3 being the nights page read below.
        assertEquals(6, pager.getAdapter().getCount());
        String[] titles = {main.getString(R.string.mw_stat_impressions), main.getString(R.string.mw_stat_bookings),
                main.getString(R.string.mw_stat_ctr), main.getString(R.string.mw_stat_nights),
                main.getString(R.string.mw_stat_activity_per_day), main.getString(R.string.mw_stat_ctr_per_day)};
        for (int i = 0; i < 6; i++) {
            View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
            assertEquals(titles[i], text(page, R.id.ChartTitle));
            // getEntryCount counts entries across all data sets of the page's chart.
            assertTrue("page " + i + " has data", ((Chart<?>) page.findViewById(R.id.PageChart)).getData().getEntryCount() > 0);
        }
        // The nights tile counts the booked room nights that the nights-per-country page adds up.
        IBarDataSet nights = ((BarChart) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.PageChart)).getData().getDataSetByIndex(0);
        int nightsSum = 0;
        for (int i = 0; i < nights.getEntryCount(); i++) nightsSum += (int) nights.getEntryForIndex(i).getY();
        assertEquals(String.valueOf(nightsSum), text(v, R.id.NightsVal));

        // The departures tile opens today's departures.
        waitFor("today's departures", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The departures tile is tapped only once the main screen's arrivals load has
                // finished and today's departures are filled.
                return main.arrivalsFinished && !main.departuresList.isEmpty();
            }
        });
        v.findViewById(R.id.DepartureLayout).performClick();
        ArrivalsFragment list = shown(ArrivalsFragment.class);
        @SuppressWarnings("unchecked")
        List<Reservation> handed = (List<Reservation>) list.getArguments().getSerializable("arrivals");
        assertEquals(1, handed.size());
        assertEquals("70102", String.valueOf(handed.get(0).getCode()));
    }

    @Test
    public void presetRangesAskForTheirDays() throws Exception {
        MainActivity main = openMain(0);
        View v = openMarketWatch(main).getView();
        LocalDate today = LocalDate.now();

        // Index 1 is today and index 2 is yesterday, each with a single-day label and with two and
        // one stays.
        choosePeriod(v, 1);
        assertEquals(label(main, R.string.mw_dialog_today, today, null), text(v, R.id.CurDateRangeTxt));
        assertEquals("2", text(v, R.id.ReservationsVal));
        choosePeriod(v, 2);
        assertEquals(label(main, R.string.mw_dialog_yesterday, today.minusDays(1), null), text(v, R.id.CurDateRangeTxt));
        assertEquals("1", text(v, R.id.ReservationsVal));

        choosePeriod(v, 0);
        // The adjusted range covers seven days, from six days back to today.
        assertEquals(label(main, R.string.mw_dialog_adjusted, today.minusDays(6), today), text(v, R.id.CurDateRangeTxt));
        choosePeriod(v, 4);
        // Week a begins on the last Sunday on or before today and week b on the last Monday; both
        // end today.
        assertEquals(label(main, R.string.mw_dialog_this_week_a, today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)), today),
                text(v, R.id.CurDateRangeTxt));
        choosePeriod(v, 5);
        assertEquals(label(main, R.string.mw_dialog_this_week_b, today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)), today),
                text(v, R.id.CurDateRangeTxt));
        choosePeriod(v, 6);
        // If today is a Wednesday, plusDays(7) gives the next Wednesday and previousOrSame(MONDAY)
        // steps back two days to that week's Monday; if today is a Monday, it lands on the Monday
        // seven days on. The range then runs for seven days, Monday to Sunday.
        LocalDate nextMonday = today.plusDays(7).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        assertEquals(label(main, R.string.mw_dialog_next_week, nextMonday, nextMonday.plusDays(6)), text(v, R.id.CurDateRangeTxt));

        // This month, then each month option one whole month further on.
        int[] months = {R.string.mw_dialog_cur_month, R.string.mw_dialog_next_month, R.string.mw_dialog_two_months,
                R.string.mw_dialog_three_months, R.string.mw_dialog_four_months, R.string.mw_dialog_five_months};
        for (int k = 0; k < months.length; k++) {
            choosePeriod(v, 7 + k);
            // Option 7 + k covers the month k months from now, first to last day: k = 0 is this
            // month and k = 5 the month five on.
            LocalDate first = today.withDayOfMonth(1).plusMonths(k);
            assertEquals(label(main, months[k], first, first.withDayOfMonth(first.lengthOfMonth())), text(v, R.id.CurDateRangeTxt));
        }
        // After the last option, five months on, the seed has no stays, so the count is zero.
        assertEquals("0", text(v, R.id.ReservationsVal));
    }

    @Test
    public void refusedStatisticsShowTheStatsError() throws Exception {
        MainActivity main = openMain(0);
        // The channel key changes on the server side after the app has read the hotel's claims.
        synchronized (backend) {
            JsonObject info = backend.db.getAsJsonArray("hotels").get(0).getAsJsonObject().getAsJsonObject("info");
            // This is done after openMain, so the app still holds the value it read at start,
            // which the backend now refuses.
            info.addProperty("webHotelierPassword", "changed");
        }
        tapDrawer(main, R.string.market_watch);
        View v = shown(MarketWatchFragment.class).getView();
        waitForMessage(main.getString(R.string.stats_error));
        // A refused request leaves the tiles showing "-" instead of a count.
        assertEquals("-", text(v, R.id.ReservationsVal));
    }

    @Test
    public void priceAndOpportunityBoxesOpenTheirScreens() throws Exception {
        MainActivity main = openMain(0);
        View v = openMarketWatch(main).getView();

        v.findViewById(R.id.AdjustPricesSection).performClick();
        Intent pricing = nextStarted(main);
        // The price box starts PricingPlanActivity with the current hotel serialized under
        // jsonHotel.
        assertEquals(PricingPlanActivity.class.getName(), pricing.getComponent().getClassName());
        Serializable hotel = pricing.getExtras().getSerializable("jsonHotel");
        assertEquals("Seaview Hotel", ((JSONHotel) hotel).getTitle());

        v.findViewById(R.id.OpenOpportunityFrame).performClick();
        final ViewPager pager = shown(OpportunityFragment.class).getView().findViewById(R.id.ViewPager);
        waitFor("the opportunities", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        // Back from there returns to the market watch.
        main.onBackPressed();
        shown(MarketWatchFragment.class);
    }
}
