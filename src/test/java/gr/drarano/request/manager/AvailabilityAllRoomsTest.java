/*
 * Drives the all-rooms availability table against the seeded backend. openTable reaches the table
 * from the home grid, and cell finds a room's cell for a day through the TagClass each cell
 * carries. The two tests select cells and then either send one change through
 * QuickMultipleAvailability or have it refused, checking the table, the history and the backend
 * data. The table reads the backend again only after the change screen's result is handed back
 * with receiveResult, so the reload the first test waits for depends on that call.
 */
package gr.drarano.request.manager;

import static gr.drarano.request.manager.AvailabilityCalendarTest.collect;
import static gr.drarano.request.manager.AvailabilityCalendarTest.colorOf;
import static gr.drarano.request.manager.AvailabilityCalendarTest.day;
import static gr.drarano.request.manager.AvailabilityCalendarTest.ymd;
import static gr.drarano.request.manager.AvailabilityQuickTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table.TableMainLayout;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table.TagClass;

/** Job 17: the all-rooms table of a month, a selection of cells, one change for all of them. */
public class AvailabilityAllRoomsTest extends AppTestBase {

    @Test
    public void oneChangeForTheSelectedCellsShowsInTheTableAndTheHistory() throws Exception {
        MainActivity main = openMain(0);
        AllRoomAvailabilityPreviewActivity table = openTable(main);
        // Both rooms start at 3 on today's date in the seed, so a 1 later on can only come from
        // the change.
        assertEquals("3", cell(table, "DBL", ymd(day(0))).getText().toString());
        assertEquals("3", cell(table, "TRP", ymd(day(0))).getText().toString());

        // Each tap adds the cell to the selection, and the change screen lists one group per
        // selected cell, hence 2 groups below.
        cell(table, "DBL", ymd(day(0))).performClick();
        cell(table, "TRP", ymd(day(0))).performClick();
        table.btnUpdateTable.performClick();
        Intent request = nextStarted(table);
        final QuickMultipleAvailability multi = open(QuickMultipleAvailability.class, request);
        assertEquals(2, multi.changeList.getExpandableListAdapter().getGroupCount());

        multi.stop_sales_switch.setChecked(true);
        multi.allot_edit.setText("1");
        multi.add_txt.performClick();
        // The positive button of the confirmation sends the change. The wait then polls until the
        // latest dialog is the success message, since other dialogs show before it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the change to be sent", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
                return done.isShowing() && multi.getString(R.string.change_avail_success).equals(shadowOf(done).getMessage().toString());
            }
        });
        // The success dialog is kept here, because once the history opens, a lookup of the latest
        // dialog would return a different one.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();

        // Both entries join the hotel's history, read back under the same code.
        ListView entries = AvailabilityQuickTest.openHistory(multi.btnHistory);
        // There are three rows: the two new entries first, then one already in the seed. The order
        // of the two new rooms is not fixed, so their titles are collected and checked with
        // contains.
        assertEquals(3, entries.getAdapter().getCount());
        List<String> rooms = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = entries.getAdapter().getView(i, null, entries);
            rooms.add(text(row, R.id.info_title));
            assertEquals("Date: " + ymd(day(0)), text(row, R.id.info_dates));
        }
        assertTrue(rooms.contains("Double Sea View") && rooms.contains("Triple Garden View"));
        ShadowDialog.getLatestDialog().dismiss();

        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the change screen to close", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return multi.isFinishing();
            }
        });
        // The result is handed to the table by hand; without this call the table never reads the
        // backend again and the wait below times out.
        shadowOf(table).receiveResult(request, shadowOf(multi).getResultCode(), null);
        final AllRoomAvailabilityPreviewActivity reloaded = table;
        waitFor("the table read again", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "1".equals(cell(reloaded, "DBL", ymd(day(0))).getText().toString());
            }
        });
        assertEquals("1", cell(table, "TRP", ymd(day(0))).getText().toString());
        // The colour is set on the cell's parent, not on the TextView.
        assertEquals(0xFFFF4444, colorOf((View) cell(table, "TRP", ymd(day(0))).getParent()));
    }

    @Test
    public void nothingIsChangedWithoutASelectedCellOrASalesChoice() throws Exception {
        AllRoomAvailabilityPreviewActivity table = openTable(openMain(0));
        String before;
        // The backend answers on its own thread, so its data is read under its lock. The snapshot
        // is compared at the end to show nothing was written.
        synchronized (backend) {
            before = backend.db.getAsJsonObject("availability").toString();
        }
        // A second tap takes the cell out of the selection again.
        TextView today = cell(table, "DBL", ymd(day(0)));
        today.performClick();
        today.performClick();
        // A white parent background shows the second tap took the cell back out of the selection.
        assertEquals(Color.WHITE, colorOf((View) today.getParent()));
        table.btnUpdateTable.performClick();
        assertEquals(table.getString(R.string.no_selected_interval), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        today.performClick();
        table.btnUpdateTable.performClick();
        QuickMultipleAvailability multi = open(QuickMultipleAvailability.class, nextStarted(table));
        // With open sales off and stop sales not chosen there is no sales choice, so add shows an
        // alert instead of sending.
        multi.open_sales_switch.setChecked(false);
        multi.add_txt.performClick();
        assertEquals(multi.getString(R.string.quick_avail_select_stop_sale_alert), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        synchronized (backend) {
            assertEquals(before, backend.db.getAsJsonObject("availability").toString());
        }
    }

    /** The home tile "Availability", then view mode B; returns once the month's table is shown. */
    static AllRoomAvailabilityPreviewActivity openTable(MainActivity main) throws Exception {
        GridView tiles = (GridView) main.findViewById(R.id.gridview_home);
        String label = main.getString(R.string.availability);
        boolean tapped = false;
        for (int i = 0; i < tiles.getAdapter().getCount() && !tapped; i++) {
            View v = tiles.getAdapter().getView(i, null, tiles);
            // Each tile is a RelativeLayout whose second child holds the label, and the loop stops
            // at the first match.
            if (label.equals(((TextView) ((RelativeLayout) v).getChildAt(1)).getText().toString())) {
                tapped = tiles.performItemClick(v, i, tiles.getAdapter().getItemId(i));
            }
        }
        if (!tapped) fail("no tile " + label);
        // Item 1 of the view-mode dialog is mode B, the one that opens the table.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        final AllRoomAvailabilityPreviewActivity table = open(AllRoomAvailabilityPreviewActivity.class, nextStarted(main));
        waitFor("the month's table", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Loading counts as done only when the container's first child is a
                // TableMainLayout; before that the container may be empty.
                return table.frmContainer.getChildCount() > 0 && table.frmContainer.getChildAt(0) instanceof TableMainLayout;
            }
        });
        return table;
    }

    /** The table's cell of the room on the day. */
    static TextView cell(AllRoomAvailabilityPreviewActivity table, String room, String date) {
        List<TextView> views = new ArrayList<>();
        collect(table.frmContainer, TextView.class, views);
        for (TextView v : views) {
            if (v.getTag() instanceof TagClass) {
                TagClass tag = (TagClass) v.getTag();
                // Cells are matched on the room code and date in their tag rather than on the
                // shown text, since many cells show the same number.
                if (room.equals(tag.room.getCode()) && date.equals(tag.avail.getDate())) return v;
            }
        }
        fail("no cell " + room + " " + date);
        // fail always throws; the return is only there for the compiler.
        return null;
    }
}
