package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarCellView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import gr.drarano.request.manager.models.RatePrices.HistoryRates;
import gr.drarano.request.manager.models.RatePrices.Price;
import gr.drarano.request.manager.models.mvc_json.pricing_json.PostPricingDataJson;

/** Job 18: the pricing plan of a room, a day's prices in AddPricing, their history. */
public class PricesPlanTest extends AppTestBase {

    // region Helpers shared by the Prices tests

    /** Waits for a dialog other than the one given (progress dialogs aside) to show, and returns it. */
    static Dialog nextDialog(final Dialog previous) throws Exception {
        final Dialog[] d = new Dialog[1];
        waitFor("a dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                d[0] = ShadowDialog.getLatestDialog();
                return d[0] != null && d[0] != previous && d[0].isShowing() && !(d[0] instanceof ProgressDialog);
            }
        });
        return d[0];
    }

    static String message(Dialog d) {
        return String.valueOf(shadowOf((AlertDialog) d).getMessage());
    }

    static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> found = new ArrayList<>();
        if (cls.isInstance(root)) found.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
        }
        return found;
    }

    static Date day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    static String iso(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    /** The month picker's cell of the day, its month scrolled into view. */
    static CalendarCellView cell(com.squareup.timessquare.CalendarPickerView calendar, Date date) {
        calendar.scrollToDate(date);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (CalendarCellView c : views(calendar, CalendarCellView.class)) {
            if (c.isShown() && c.getDate() != null && iso(c.getDate()).equals(iso(date))) return c;
        }
        throw new AssertionError("no cell for " + iso(date));
    }

    static void assertPrice(String expected, BigDecimal actual) {
        assertEquals(expected + " <> " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    // endregion

    /** Main screen, pricing plan, one-room view, the room picked: the plan with its prices. */
    private PricingPlanActivity openPlan(MainActivity main) throws Exception {
        tapDrawer(main, R.string.pricing_plan);
        Dialog viewMode = ShadowDialog.getLatestDialog();
        shadowOf((AlertDialog) viewMode).clickOnItem(0);
        final PricingPlanActivity plan = open(PricingPlanActivity.class, nextStarted(main));
        pickFirstRoom(plan, viewMode);
        return plan;
    }

    private void pickFirstRoom(final PricingPlanActivity plan, Dialog previous) throws Exception {
        shadowOf((AlertDialog) nextDialog(previous)).clickOnItem(0);
        waitFor("the room's prices", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !plan.rateList.isEmpty() && !loading();
            }
        });
    }

    private static boolean loading() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ProgressDialog && d.isShowing();
    }

    /** A day tapped in the plan opens AddPricing, shown once its prices have loaded. */
    private AddPricing openDay(PricingPlanActivity plan, Date date) throws Exception {
        plan.calendar.selectDate(date);
        final AddPricing add = open(AddPricing.class, nextStarted(plan));
        waitFor("the day's prices", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.expandableListAdapterPricing.getGroupCount() > 0 && views(add.expandable_list_view, EditText.class).size() > 1;
            }
        });
        return add;
    }

    /** The price field of the open rate's row for these guests, scrolled into view when not shown. */
    private static EditText priceField(AddPricing add, int adults, int children) {
        ExpandableListView list = add.expandable_list_view;
        EditText field = shownPriceField(list, adults, children);
        for (int i = 0; field == null && i < list.getCount(); i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            field = shownPriceField(list, adults, children);
        }
        if (field != null) return field;
        throw new AssertionError("no price row for " + adults + "+" + children);
    }

    /** The price field of the row for these guests among the rows the list shows now, or null. */
    private static EditText shownPriceField(ExpandableListView list, int adults, int children) {
        for (int v = 0; v < list.getChildCount(); v++) {
            View row = list.getChildAt(v);
            TextView a = row.findViewById(R.id.adults_count), c = row.findViewById(R.id.childs_count);
            if (a != null && a.getText().toString().equals(String.valueOf(adults)) && c.getText().toString().equals(String.valueOf(children))) {
                return (EditText) row.findViewById(R.id.price_editTxt);
            }
        }
        return null;
    }

    /** Clears the price of the row for these guests, types the new one key by key into that row as shown, then presses Done. */
    private static void typePrice(AddPricing add, int adults, int children, String price) {
        priceField(add, adults, children).setText("");
        for (char key : price.toCharArray()) {
            EditText field = priceField(add, adults, children);
            field.requestFocus();
            field.setSelection(field.length());
            int code = key == '.' ? KeyEvent.KEYCODE_PERIOD : KeyEvent.KEYCODE_0 + key - '0';
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
            shadowOf(Looper.getMainLooper()).idle();
        }
        priceField(add, adults, children).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void dayPriceEditedIsSentAndShowsInPlanAndHistory() throws Exception {
        PricingPlanActivity plan = openPlan(openMain(0));
        assertEquals("Double Sea View", plan.room_txt.getText().toString());
        String today = iso(day(0));
        assertTrue(cell(plan.calendar, day(0)).getAllotTextView().getText().toString().startsWith("€ "));

        final AddPricing add = openDay(plan, day(0));
        assertEquals(today, add.date_tv.getText().toString());
        // The Standard rate's price for 2 adults and a child: the one the plan shows.
        String oldPrice = priceField(add, 2, 1).getText().toString();
        // A lone decimal point is no price: Done leaves nothing to send.
        typePrice(add, 2, 1, ".");
        assertEquals(View.GONE, add.send_pricing_wrapper.getVisibility());
        typePrice(add, 2, 1, "139");
        assertEquals(View.VISIBLE, add.send_pricing_wrapper.getVisibility());
        assertEquals("1", add.send_price_badge_tv.getText().toString());

        final int historyBefore;
        synchronized (backend) {
            historyBefore = backend.db.getAsJsonArray("pricingHistory").size();
        }
        add.send_pricing_btn.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog sent = nextDialog(confirm);
        assertEquals("Prices of Double Sea View changed from " + today + ".", message(sent));
        synchronized (backend) {
            JsonObject stored = backend.db.getAsJsonObject("prices").getAsJsonObject("301|" + today);
            assertPrice("139", stored.get("2-1").getAsBigDecimal());
        }
        List<HistoryRates> local = new Select().from(HistoryRates.class).execute();
        assertPrice(oldPrice, local.get(local.size() - 1).getOldPrice());

        // The history lists the change under its rate.
        waitFor("the history to be stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (backend) {
                    return backend.db.getAsJsonArray("pricingHistory").size() == historyBefore + 1;
                }
            }
        });
        add.history_btn.performClick();
        Dialog history = nextDialog(sent);
        ExpandableListAdapter rows = ((ExpandableListView) history.findViewById(R.id.listPricing)).getExpandableListAdapter();
        PostPricingDataJson change = null;
        for (int g = 0; g < rows.getGroupCount(); g++) {
            if ("Standard".equals(rows.getGroup(g))) change = (PostPricingDataJson) rows.getChild(g, 0);
        }
        assertPrice("139", change.price);
        assertPrice(oldPrice, change.oldPrice);
        assertEquals(today, change.date);

        // Read again: the plan, its room chosen anew, shows the new price of the day.
        plan.room_txt.performClick();
        pickFirstRoom(plan, history);
        assertEquals("€ 139", cell(plan.calendar, day(0)).getAllotTextView().getText().toString());
    }

    /** Prices of another room replace the previous room's: a day the new one has no price for is blank. */
    @Test
    public void anotherRoomDropsThePreviousRoomsPrices() throws Exception {
        PricingPlanActivity plan = openPlan(openMain(0));
        assertFalse(cell(plan.calendar, day(1)).getAllotTextView().getText().toString().isEmpty());

        Price[] oneDay = new Gson().fromJson("[{\"date\":\"" + iso(day(2)) + "\",\"pricing\":[{\"adults\":2,\"children\":0,\"price\":70}]}]", Price[].class);
        plan.PricingRatesSuccess(Arrays.asList(oneDay), plan.rateList);

        assertEquals("", cell(plan.calendar, day(1)).getAllotTextView().getText().toString());
        assertEquals("€ 70", cell(plan.calendar, day(2)).getAllotTextView().getText().toString());
    }

    /** An account without the pricing menus is refused both pricing screens. */
    @Test
    public void pricingScreensNeedTheirMenus() throws Exception {
        MainActivity other = openMain(1);
        tapDrawer(other, R.string.pricing_plan);
        assertEquals(other.getString(R.string.no_permission), message(ShadowDialog.getLatestDialog()));
        tapDrawer(other, R.string.pricing_schemes);
        assertEquals(other.getString(R.string.no_permission), message(ShadowDialog.getLatestDialog()));
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    /** Without edit rights neither a day's prices nor the table's changes are sent. */
    @Test
    public void changesNeedEditRights() throws Exception {
        synchronized (backend) {
            // The seeded manager's role at Seaview Hotel (old code 1001) loses its edit right.
            for (JsonElement hotel : backend.db.getAsJsonArray("hotels")) {
                if (!"1001".equals(hotel.getAsJsonObject().get("OldPropertyCode").getAsString())) continue;
                for (JsonElement account : backend.db.getAsJsonArray("accounts")) {
                    if (account.getAsJsonObject().get("PropertyID").equals(hotel.getAsJsonObject().get("PropertyID"))) {
                        account.getAsJsonObject().addProperty("CanEdit", false);
                    }
                }
            }
        }
        MainActivity main = openMain(0);
        AddPricing add = openDay(openPlan(main), day(0));
        typePrice(add, 1, 0, "50");
        add.send_pricing_btn.performClick();
        assertEquals(add.getString(R.string.no_permission), message(ShadowDialog.getLatestDialog()));
        AllRoomPriceActivity table = PricesTableTest.openTable(main);
        table.btnUpdateTable.performClick();
        assertEquals(add.getString(R.string.no_permission), message(ShadowDialog.getLatestDialog()));
        synchronized (backend) {
            assertFalse(backend.db.getAsJsonObject("prices").has("301|" + iso(day(0))));
        }
    }
}
