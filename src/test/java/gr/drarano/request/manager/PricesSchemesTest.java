/*
 * Robolectric test of the scheme calendar in PricingSchemesActivity, opened from the main screen's
 * drawer. Each day cell shows three lines: the scheme, its bar price and the day's request count.
 * The test taps one day to get its per-country figures, then taps a range to open
 * BottomSheetSchemes, where it picks a scheme. It then checks the backend's schemeDays entry and
 * the redrawn cells, both from the sheet's result and after reopening the screen. The helpers
 * cell, day, iso and message come from PricesPlanTest, and backend.db is read only while holding
 * the backend's lock.
 */
package gr.drarano.request.manager;

import static gr.drarano.request.manager.PricesPlanTest.cell;
import static gr.drarano.request.manager.PricesPlanTest.day;
import static gr.drarano.request.manager.PricesPlanTest.iso;
import static gr.drarano.request.manager.PricesPlanTest.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 20: the scheme calendar, a day's figures per country, a scheme applied to a range. */
public class PricesSchemesTest extends AppTestBase {

    /**
     * The calendar counts as loaded once DateClickMap has entries. Opening again with the same
     * intent builds a fresh activity that reads the schemes from the backend anew.
     */
    private static PricingSchemesActivity openSchemes(Intent intent) throws Exception {
        final PricingSchemesActivity schemes = open(PricingSchemesActivity.class, intent);
        waitFor("the scheme calendar", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !schemes.DateClickMap.isEmpty();
            }
        });
        return schemes;
    }

    /**
     * The cell for the day offset days from today, scrolled into view by cell. Its lines are split
     * on newline by the caller.
     */
    private static String shown(PricingSchemesActivity schemes, int offset) {
        return cell(schemes.calendar, day(offset)).getAllotTextView().getText().toString();
    }

    @Test
    public void schemeAppliedToRangeIsPostedAndReadBack() throws Exception {
        MainActivity main = openMain(0);
        tapDrawer(main, R.string.pricing_schemes);
        Intent intent = nextStarted(main);
        PricingSchemesActivity schemes = openSchemes(intent);
        // Scheme, its bar price and the day's requests (3 from Greece and 2 from Germany each day, more some days).
        String[] seeded = shown(schemes, 1).split("\n");
        assertEquals("LOW", seeded[0]);
        assertEquals("80", seeded[1]);
        assertTrue(Integer.parseInt(seeded[2]) >= 5);

        // One day tapped: its figures per country.
        schemes.calendar.selectDate(day(1));
        assertEquals(View.VISIBLE, schemes.country_data_btn.getVisibility());
        // Taken before the click so that nextDialog skips this dialog and returns the country
        // dialog that shows after it.
        Dialog loading = ShadowDialog.getLatestDialog();
        schemes.country_data_btn.performClick();
        String countries = message(PricesPlanTest.nextDialog(loading));
        assertTrue(countries, countries.contains("Greece: 3") && countries.contains("Germany: 2"));

        // A range tapped opens the scheme sheet; OK needs a scheme first.
        schemes.calendar.selectDate(day(1));
        schemes.calendar.selectDate(day(3));
        // The sheet is started for a result, so its intent is read from the started-for-result
        // record and opened by hand.
        Intent sheetIntent = shadowOf(schemes).getNextStartedActivityForResult().intent;
        final BottomSheetSchemes sheet = open(BottomSheetSchemes.class, sheetIntent);
        assertEquals("From " + iso(day(1)) + " to " + iso(day(3)), sheet.date_tv.getText().toString());
        sheet.ok_btn.performClick();
        assertEquals(sheet.getString(R.string.alert_error_choose_scheme), message(ShadowDialog.getLatestDialog()));

        // Position 2 of the scheme list is the entry that the later checks expect to be HIGH.
        sheet.schemes_list.performItemClick(sheet.schemes_list.getAdapter().getView(2, null, sheet.schemes_list), 2, 2);
        sheet.ok_btn.performClick();
        waitFor("the sheet to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sheet.isFinishing();
            }
        });
        synchronized (backend) {
            // The middle day of the range is checked, which shows the whole span was posted and
            // not just its ends. The key joins property code 1001 and the date.
            assertEquals("HIGH", backend.db.getAsJsonObject("schemeDays").get("1001|" + iso(day(2))).getAsString());
        }
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        // Robolectric does not hand results back by itself. Passing the sheet's result intent to
        // the calendar is what redraws days 1 to 3 as HIGH with bar price 120.
        shadowOf(schemes).receiveResult(sheetIntent, Activity.RESULT_OK, shadowOf(sheet).getResultIntent());
        assertTrue(shown(schemes, 1).startsWith("HIGH\n120"));
        assertTrue(shown(schemes, 3).startsWith("HIGH\n120"));

        // Read again from the backend.
        PricingSchemesActivity again = openSchemes(intent);
        // Day 4 lies outside the range, so it keeps its seeded LOW scheme and bar price 80.
        assertTrue(shown(again, 2).startsWith("HIGH\n120"));
        assertTrue(shown(again, 4).startsWith("LOW\n80"));
    }
}
