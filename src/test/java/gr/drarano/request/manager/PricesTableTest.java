/*
 * Robolectric tests of AllRoomPriceActivity, the all-rooms price table. It is reached by the
 * drawer's pricing plan entry and item 1 of the view-mode dialog. The editable cells are
 * NoFullEditText views found by walking frmContainer. Each carries a PriceTagClass tag with its
 * rate, guests, date and start price, which is how cell picks one. One test edits a cell, reviews
 * and saves the change, checks the backend's prices entry, then checks the reloaded week. The
 * other fixes Joda's clock in a leap February to check the fifth week. openTable is also used by
 * PricesPlanTest.
 */
package gr.drarano.request.manager;

import static gr.drarano.request.manager.PricesPlanTest.assertPrice;
import static gr.drarano.request.manager.PricesPlanTest.message;
import static gr.drarano.request.manager.PricesPlanTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table.NoFullEditText;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.PriceTagClass;

/** Job 19: the all-rooms price table of a week, its changes reviewed and submitted. */
public class PricesTableTest extends AppTestBase {

    /** Main screen, pricing plan, all-rooms view: the table once its first week shows. */
    static AllRoomPriceActivity openTable(MainActivity main) throws Exception {
        tapDrawer(main, R.string.pricing_plan);
        // Item 1 is the all-rooms view; PricesPlanTest.openPlan picks item 0 for the one-room
        // plan.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        final AllRoomPriceActivity table = open(AllRoomPriceActivity.class, nextStarted(main));
        waitFor("the week's table", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The week has been drawn once at least one editable cell exists in the container.
                return !views(table.frmContainer, NoFullEditText.class).isEmpty();
            }
        });
        return table;
    }

    /** The editable cell of a rate, guests and day of month. */
    static NoFullEditText cell(AllRoomPriceActivity table, int rateId, int adults, int children, int dayOfMonth) {
        // The first cell whose tag matches the rate, guests and day of month is returned; an
        // AssertionError is thrown when none does.
        for (NoFullEditText c : views(table.frmContainer, NoFullEditText.class)) {
            // Every NoFullEditText in the container is taken to carry a PriceTagClass tag; any
            // other tag would throw ClassCastException.
            PriceTagClass t = (PriceTagClass) c.getTag();
            if (t.RateID == rateId && t.adults == adults && t.children == children && t.date.getDayOfMonth() == dayOfMonth) return c;
        }
        throw new AssertionError("no cell " + rateId + " " + adults + "+" + children + " day " + dayOfMonth);
    }

    /**
     * Returns, in view-tree order, the full text of each TextView under root that contains the
     * substring. For example, " - " picks out room-rate headers such as "Double Sea View -
     * Standard".
     */
    static List<String> texts(View root, String containing) {
        List<String> found = new ArrayList<>();
        for (TextView t : views(root, TextView.class)) {
            if (t.getText().toString().contains(containing)) found.add(t.getText().toString());
        }
        return found;
    }

    /** Types the keys into the cell one by one, as a user does, then presses Done. */
    private static void type(NoFullEditText cell, String keys) {
        cell.setText("");
        cell.requestFocus();
        for (char key : keys.toCharArray()) {
            // Only digits and the point are mapped: '5' gives KEYCODE_0 + 5, which is KEYCODE_5.
            // An empty keys string only clears the cell and presses Done.
            int code = key == '.' ? KeyEvent.KEYCODE_PERIOD : KeyEvent.KEYCODE_0 + key - '0';
            cell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            cell.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
        cell.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void weekCellChangedIsSubmittedAndReadBack() throws Exception {
        final AllRoomPriceActivity table = openTable(openMain(0));
        // Nothing changed yet: nothing to review.
        table.btnUpdateTable.performClick();
        Dialog none = ShadowDialog.getLatestDialog();
        // With no edited cell, the update button shows the no_selected_interval message instead of
        // a review.
        assertEquals(table.getString(R.string.no_selected_interval), message(none));

        // Rate 301, two adults, no children, on the 2nd of the shown month.
        NoFullEditText cell = cell(table, 301, 2, 0, 2);
        String start = cell.getText().toString();
        // A cell emptied is no change: it shows its price again, and there is nothing to review.
        type(cell, "99.5");
        type(cell, "");
        assertEquals(start, cell.getText().toString());
        table.btnUpdateTable.performClick();
        // nextDialog waits for a dialog other than the first one, so the check cannot pass on the
        // message that is still showing.
        assertEquals(table.getString(R.string.no_selected_interval), message(PricesPlanTest.nextDialog(none)));

        type(cell, "99.5");
        table.btnUpdateTable.performClick();
        Dialog review = ShadowDialog.getLatestDialog();
        // Lets the review list lay out its rows before their texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Arrays.asList("Double Sea View - Standard"), texts(review.findViewById(R.id.listPricing), " - "));
        review.findViewById(R.id.btnSave).performClick();

        Dialog done = PricesPlanTest.nextDialog(review);
        assertEquals(table.getString(R.string.price_change_ok), message(done));
        // The same 2nd of the current month as the edited cell. The backend keys prices by
        // "rate|date" and, within that entry, by "adults-children", so this cell is stored under
        // "2-0".
        String day = new DateTime().withDayOfMonth(2).toString("yyyy-MM-dd");
        synchronized (backend) {
            JsonObject stored = backend.db.getAsJsonObject("prices").getAsJsonObject("301|" + day);
            assertPrice("99.5", stored.get("2-0").getAsBigDecimal());
        }

        // OK reloads the week from the backend: the cell shows the decimal price, kept as its start price.
        final View before = table.frmContainer.getChildAt(0);
        ((AlertDialog) done).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the week again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return table.frmContainer.getChildAt(0) != before && !views(table.frmContainer, NoFullEditText.class).isEmpty();
            }
        });
        NoFullEditText again = cell(table, 301, 2, 0, 2);
        assertEquals("99.5", again.getText().toString());
        // The reloaded start price is 99.5, so the cell no longer counts as changed.
        assertPrice("99.5", ((PriceTagClass) again.getTag()).initPrice);
    }

    /** A 29-day February has a fifth week holding its 29th. */
    @Test
    public void leapFebruaryShowsItsTwentyNinth() throws Exception {
        MainActivity main = openMain(0);
        // Joda's current time is fixed at 10 February 2028, a leap year, after the main screen has
        // opened. The finally block restores the system clock so that later tests see real time.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2028, 2, 10, 12, 0).getMillis());
        try {
            final AllRoomPriceActivity table = openTable(main);
            // Five entries, one per week of the month; index 4 selects the fifth, and the wait
            // lasts until activeRange reports week 5.
            assertEquals(5, table.spinnerWeek.getCount());
            table.spinnerWeek.setSelection(4);
            waitFor("the fifth week", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return table.activeRange != null && table.activeRange.ActiveWeek == 5;
                }
            });
            assertFalse(cell(table, 304, 2, 0, 29).getText().toString().isEmpty());
            boolean header = false;
            // A column header reading 29 must be among the table's texts.
            for (TextView t : views(table.frmContainer, TextView.class)) header |= t.getText().toString().trim().equals("29");
            assertTrue(header);
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
    }
}
