/*
 * Checks the competitors screen against the competitor codes the backend stores under the key
 * "1001". It covers the starting list, adding a hotel found by a name search, removing one with
 * its row's cross, the search radius, the cap of twenty, and the month ranges of the period
 * picker. openCompetitors opens the screen through the drawer and waits for the hotel column and
 * for loading to end. names reads that column, and stored reads the backend list under its lock.
 * Tests that need a different starting state edit the backend data before opening the app.
 */
package gr.drarano.request.manager;

import static gr.drarano.request.manager.MarketWatchTest.choosePeriod;
import static gr.drarano.request.manager.MarketWatchTest.label;
import static gr.drarano.request.manager.MarketWatchTest.shown;
import static gr.drarano.request.manager.MarketWatchTest.text;
import static gr.drarano.request.manager.MarketWatchTest.waitForMessage;
import static gr.drarano.request.manager.MarketWatchTest.waitLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import gr.drarano.request.manager.fragments.CompetitiveHotelsFragment;

public class MarketCompetitorsTest extends AppTestBase {

    /**
     * Waiting for the first row alone is not enough, since rows can appear while loading is still
     * shown; waitLoaded then waits for the progress dialog to close.
     */
    private View openCompetitors(MainActivity main) throws Exception {
        tapDrawer(main, R.string.competitors);
        final View v = shown(CompetitiveHotelsFragment.class).getView();
        waitFor("the price grid", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((LinearLayout) v.findViewById(R.id.HotelContainer)).getChildCount() > 0;
            }
        });
        waitLoaded();
        return v;
    }

    /** The names in the hotel column, own hotel last. */
    private static List<String> names(View v) {
        LinearLayout rows = v.findViewById(R.id.HotelContainer);
        List<String> names = new ArrayList<>();
        // Reads the HotelValue text of each row in child order, so the list keeps the screen's
        // order.
        for (int i = 0; i < rows.getChildCount(); i++) names.add(text(rows.getChildAt(i), R.id.HotelValue));
        return names;
    }

    private List<String> stored() {
        List<String> codes = new ArrayList<>();
        synchronized (backend) {
            // Copies the codes out while holding the lock, so the caller gets a list of its own to
            // compare.
            for (com.google.gson.JsonElement e : backend.db.getAsJsonObject("competitors").getAsJsonArray("1001")) codes.add(e.getAsString());
        }
        return codes;
    }

    private void search(View v, String name) {
        ((EditText) v.findViewById(R.id.hotel_search_txt)).setText(name);
        v.findViewById(R.id.search_hotel_btn).performClick();
    }

    @Test
    public void competitorAddedIsKeptAndOneRemovedIsGone() throws Exception {
        MainActivity main = openMain(0);
        final View v = openCompetitors(main);
        assertEquals(Arrays.asList("Harbour Lights Hotel", "Marina Bay Inn", "Acropolis View Suites", "Seaview Hotel"), names(v));
        // Header plus one price row a hotel, seven days each; the chart has a line a hotel.
        LinearLayout grid = v.findViewById(R.id.ComparePriceContainer);
        // Five rows: one header plus one price row for each of the four hotels listed above.
        assertEquals(5, grid.getChildCount());
        LineChart chart = v.findViewById(R.id.ComparePriceLineChart);
        // One line for each of the four hotels, each with seven points, one for each day shown.
        assertEquals(4, chart.getData().getDataSetCount());
        assertEquals(7, chart.getData().getDataSetByIndex(0).getEntryCount());

        // A name found once within the radius is added straight away and stored.
        search(v, "Hostel");
        waitFor("the stored competitor", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the backend holds the new code; waitLoaded then lets the list
                // refresh before it is read.
                return stored().contains("H-PIR-08");
            }
        });
        waitLoaded();
        // The added hostel sits after the existing competitors and before the own hotel, which
        // stays last.
        assertEquals(Arrays.asList("Harbour Lights Hotel", "Marina Bay Inn", "Acropolis View Suites", "Piraeus Port Hostel", "Seaview Hotel"), names(v));

        // Read back: the screen opened again lists it.
        final View again = openCompetitors(main);
        assertEquals(Arrays.asList("Harbour Lights Hotel", "Marina Bay Inn", "Acropolis View Suites", "Piraeus Port Hostel", "Seaview Hotel"), names(again));

        // The cross on the first row removes that hotel here and on the server.
        ((LinearLayout) again.findViewById(R.id.ComparePriceContainer)).getChildAt(1).findViewById(R.id.CloseIcon).performClick();
        waitFor("the row removed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !names(again).contains("Harbour Lights Hotel");
            }
        });
        // The remaining codes keep their stored order, with the added one last.
        assertEquals(Arrays.asList("H-PIR-02", "H-ATH-03", "H-PIR-08"), stored());
    }

    @Test
    public void radiusBoundsTheListAndTheSearch() throws Exception {
        // A competitor 12 km away: outside the first 10 km, inside 20 km.
        synchronized (backend) {
            // Added to the stored list before the app opens, so the first load already asks for
            // it.
            backend.db.getAsJsonObject("competitors").getAsJsonArray("1001").add("H-GLY-04");
        }
        MainActivity main = openMain(0);
        View v = openCompetitors(main);
        assertFalse(names(v).contains("Glyfada Beach Resort"));
        search(v, "Glyfada");
        // With the 10 km radius the competitor is neither listed nor found.
        waitForMessage(main.getString(R.string.mw_no_results));

        v.findViewById(R.id.Rad10).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog text puts the new radius in place of the XXXX marker; confirming it reloads
        // the list at 20 km.
        assertEquals(main.getString(R.string.mw_change_km_msg).replace("XXXX", "20"), String.valueOf(shadowOf(ask).getMessage()));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitLoaded();
        assertTrue(names(v).contains("Glyfada Beach Resort"));

        // Within 20 km the search now finds it, already listed.
        search(v, "Glyfada");
        // The search now finds the hotel, but because it is already listed the reply is the
        // already-added message.
        waitForMessage(main.getString(R.string.mw_hotel_is_added));
    }

    @Test
    public void noSearchOnceTwentyCompetitorsAreListed() throws Exception {
        synchronized (backend) {
            JsonArray market = backend.db.getAsJsonArray("market");
            JsonArray mine = backend.db.getAsJsonObject("competitors").getAsJsonArray("1001");
            // Pads the stored list up to twenty. With the three competitors the first test lists,
            // i runs from 3 to 19 and adds seventeen copies of the first market hotel, each with
            // its own code and name.
            for (int i = mine.size(); i < 20; i++) {
                JsonObject h = market.get(0).getAsJsonObject().deepCopy();
                h.addProperty("code", "H-NEW-" + i);
                h.addProperty("name", "Nearby Hotel " + i);
                market.add(h);
                mine.add(new JsonPrimitive("H-NEW-" + i));
            }
        }
        MainActivity main = openMain(0);
        View v = openCompetitors(main);
        // Twenty competitors plus the own hotel make twenty-one names.
        assertEquals(21, names(v).size());
        search(v, "Hostel");
        waitForMessage(main.getString(R.string.mw_no_more_twenty));
        // The refused search must not store the hostel.
        assertFalse(stored().contains("H-PIR-08"));
    }

    @Test
    public void monthRangesMoveOneMonthEach() throws Exception {
        MainActivity main = openMain(0);
        View v = openCompetitors(main);
        CompetitiveHotelsFragment f = (CompetitiveHotelsFragment) MainActivity.selectedFragment;
        String firstWeek = text(v, R.id.CurDateRangeTxt);
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        // Indexes 11 and 12 of the period list are the four- and five-month options; each starts
        // on the first of the month k months on and ends on that month's last day.
        for (int k = 4; k <= 5; k++) {
            choosePeriod(v, 7 + k);
            LocalDate start = first.plusMonths(k);
            assertEquals(label(main, k == 4 ? R.string.mw_dialog_four_months : R.string.mw_dialog_five_months, start,
                    start.withDayOfMonth(start.lengthOfMonth())), text(v, R.id.CurDateRangeTxt));
            // The date the request is sent from is the first day of that month.
            assertEquals(start.toString(), f.HotelCompareData.From);
        }
        // Days already past are asked from today.
        choosePeriod(v, 3);
        assertEquals(LocalDate.now().toString(), f.HotelCompareData.From);
        // The adjusted week, chosen again, is the first load's: today and the six days after.
        choosePeriod(v, 0);
        assertEquals(firstWeek, text(v, R.id.CurDateRangeTxt));
    }
}
