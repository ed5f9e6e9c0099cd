/*
 * Builds a grid of rooms by day with four synchronized parts. A corner cell (tableA), a day-number
 * header (tableB) that scrolls horizontally, a room-name column (tableC) that scrolls vertically,
 * and a body (tableD) that scrolls both ways. The constructor needs a fixed order: create and nest
 * the views, place them, add the header rows and equalize their heights, and measure header widths
 * into headerCellsWidth. It then builds body rows with those widths and equalizes each room row's
 * height. Scroll views mirror each other's offsets, and tapping a body cell adds or removes that
 * room-day in the calling activity's selection and recolours it.
 */
package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import gr.drarano.request.manager.AllRoomAvailabilityPreviewActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.RoomAvailability;

import java.util.ArrayList;
import java.util.Map;

public class TableMainLayout extends RelativeLayout {
    public final String TAG = "TableMainLayout.java";
    String controlTitle = "";
    float txtSize = 14;
    int Month;
    int Year;
    int nDays;
    TableLayout tableA, tableB, tableC, tableD;
    ScrollView scrollViewC, scrollViewD;
    HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;
    /**
     * Replaced in the constructor by a blank corner label plus one label per day. The wide blank
     * entry at index 0 sets the width of the corner and room column.
     */
    String[] headers = { "                                         ", "    1    ", "    2    ", "    3    ", "    4    ", "    5    ", "    6    ", "    7    ", "    8    ", "    9    ", "    10    ",
            "    11    ", "    12    ", "    13    ", "    14    ", "    15    ", "    16    ", "    17    ", "    18    ", "    19    ", "    20    ",
            "    21    ", "    22    ", "    23    ", "    24    ", "    25    ", "    26    ", "    27    ", "    28    ", "    29    ", "    30    ",
            "    31    " };

    /**
     * Index 0 is the room column width and index i is the width of day i. It is filled by
     * getTableRowHeaderCellWidth and must be filled before the body rows read it.
     */
    int[] headerCellsWidth = new int[headers.length];
    /**
     * Maps each room to its per-day availability, where element i is day i+1. The map's iteration
     * order decides the row order.
     */
    Map<Room, ArrayList<RoomAvailability>> sampleObjects;
    Context context;
    private AllRoomAvailabilityPreviewActivity callActivity;


    public TableMainLayout(Context c, Map<Room, ArrayList<RoomAvailability>> sampData, float textSize, int ndays,
            AllRoomAvailabilityPreviewActivity activity, int month, int year)
    {
        super(c);
        this.controlTitle = controlTitle;
        // A non-positive day count falls back to 31 columns.
        if (ndays <= 0)
            ndays = 31;

        Month = month;
        Year = year;

        nDays = ndays;
        context = c;
        sampleObjects = sampData;
        txtSize = textSize;

        callActivity = activity;


        // For 30 days this produces 31 labels: the blank corner label followed by "1" through
        // "30".
        ArrayList<String> headersList = new ArrayList<String>();
        headersList.add("                                         ");
        for (int i = 1; i <= nDays; i++)
            headersList.add("    " + String.valueOf(i) + "    ");

        headers = new String[headersList.size()];
        headers = headersList.toArray(headers);


        // Recreated after headers is rebuilt so its length is nDays + 1, matching one width per
        // header cell.
        headerCellsWidth = new int[headers.length];

        initComponents();
        setComponentsId();
        setScrollViewAndHorizontalScrollViewTag();
        // The body table sits inside a horizontal scroll view inside a vertical one, so it scrolls
        // both ways. The header scrolls only horizontally and the room column only vertically.
        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);

        addComponentToMainLayout();

        this.setBackgroundColor(Color.WHITE);

        addTableRowToTableA();
        addTableRowToTableB();

        // Heights and widths are measured after the header rows exist, and the body is built after
        // the widths are known, because body cells copy those widths.
        resizeHeaderHeight();
        getTableRowHeaderCellWidth();

        generateTableC_AndTable_B();

        // Runs last because it pairs rows of tableC and tableD that generateTableC_AndTable_B has
        // just added.
        resizeBodyTableRowHeight();
    }

    private void initComponents() {
        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);
        // The inner subclasses are used so that each scroll view forwards its offset to its
        // partner.
        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);
        tableA.setBackgroundColor(Color.LTGRAY);
        horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * The ids must be set before addComponentToMainLayout, whose RIGHT_OF and BELOW rules refer to
     * them.
     */
    private void setComponentsId() {
        tableA.setId(1);
        horizontalScrollViewB.setId(2);
        scrollViewC.setId(3);
        scrollViewD.setId(4);

    }

    /**
     * The inner scroll views compare these exact strings to choose which partner to move, so the
     * tags must stay as they are and be set before any scrolling.
     */
    private void setScrollViewAndHorizontalScrollViewTag() {
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    private void addComponentToMainLayout() {
        // Place the header, the room column and the body relative to tableA
        RelativeLayout.LayoutParams componentB_params = new RelativeLayout.LayoutParams(-2, -2);
        componentB_params.addRule(RelativeLayout.RIGHT_OF, tableA.getId());

        RelativeLayout.LayoutParams componentC_params = new RelativeLayout.LayoutParams(-2, -2);
        componentC_params.addRule(RelativeLayout.BELOW, tableA.getId());

        RelativeLayout.LayoutParams componentD_params = new RelativeLayout.LayoutParams(-2, -2);
        // Placing the body right of the room column and below the header lines its cells up with
        // both.
        componentD_params.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        componentD_params.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

        this.addView(tableA);
        this.addView(horizontalScrollViewB, componentB_params);
        this.addView(scrollViewC, componentC_params);
        this.addView(scrollViewD, componentD_params);
    }

    private void addTableRowToTableA() {
        tableA.addView(componentATableRow());
    }

    private void addTableRowToTableB() {
        tableB.addView(componentBTableRow());
    }

    /**
     * Builds the corner cell from headers[0], whose measured width later becomes
     * headerCellsWidth[0].
     */
    TableRow componentATableRow() {
        TableRow row = new TableRow(context);

        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 2, 0, 0);
        TextView a = headerTextView(headers[0]);
        a.setTextSize(txtSize);
        a.setLayoutParams(params);
        row.addView(a);

        return row;
    }

    TableRow componentBTableRow() {
        TableRow row = new TableRow(context);

        int headersLength = headers.length;
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.WRAP_CONTENT,
                TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 2, 0, 0);
        // Skips index 0, the corner label, so the row holds one cell per day using headers[i + 1].
        for (int i = 0; i < headersLength - 1; i++) {
            TextView b = headerTextView(headers[i + 1]);

            b.setTextSize(txtSize);
            b.setLayoutParams(params);
            row.addView(b);
        }

        return row;
    }

    /**
     * Builds one full-width cell showing controlTitle, with text 1.5 larger than the other cells.
     */
    TableRow componentBTitleTableRow() {
        TableRow row = new TableRow(context);

        TableRow.LayoutParams params = new TableRow.LayoutParams(
                TableRow.LayoutParams.MATCH_PARENT,
                TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 0, 0, 0);
        TextView b = headerTextView(controlTitle);
        b.setTextSize(txtSize + 1.5f);
        b.setLayoutParams(params);
        row.addView(b);

        return row;
    }

    /**
     * The cell width is forced to the corner cell's measured width so room names stay aligned
     * under it, with 8 px of vertical padding around the name.
     */
    TableRow tableRowForTableC(Room r)
    {
        TableRow.LayoutParams params = new TableRow.LayoutParams(
                headerCellsWidth[0],
                TableRow.LayoutParams.MATCH_PARENT);
        params.setMargins(2, 2, 0, 0);
        TableRow row = new TableRow(context);
        TextView tutor_name_txtView = bodyTextView(r.getName());
        tutor_name_txtView.setTextSize(txtSize + 1f);
        tutor_name_txtView.setTextColor(Color.parseColor("#02aee2"));
        FrameLayout cell = new FrameLayout(context);
        cell.setBackgroundColor(Color.WHITE);
        cell.addView(tutor_name_txtView);
        cell.setPadding(0,8,0,8);
        row.addView(cell, params);

        return row;
    }

    /**
     * Builds one cell per day for a room. Each cell starts from a default availability (allotment
     * -1, a date built from Year, Month and the day, text "-") and takes the date, allotment and
     * stop-sell from the list entry when one exists.
     */
    TableRow taleRowForTableD(Room r, ArrayList<RoomAvailability> avails)
    {
        TableRow row = new TableRow(context);
        for (int i = 0; i < nDays; i++)
        {
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    headerCellsWidth[i + 1],
                    TableRow.LayoutParams.MATCH_PARENT);
            params.setMargins(2, 2, 0, 0);
            String timeStr = "-";

            RoomAvailability localAvail = new RoomAvailability();
            localAvail.setAllot(-1);

            String monthStr = String.valueOf(Month);
            // Pads month and day to two digits. For example, month 3 becomes "03" and day index 4
            // gives "05".
            if (monthStr.length() == 1)
                monthStr = "0" + monthStr;

            String dayStr = String.valueOf(i + 1);
            if (dayStr.length() == 1)
                dayStr = "0" + dayStr;

            localAvail.setDate(String.valueOf(Year + "-" + monthStr + "-" + dayStr));

            // The list is read by position, so a shorter list or a null entry leaves that day with
            // the default values.
            if (avails != null && avails.size() > i)
            {
                RoomAvailability a = avails.get(i);

                if (a != null)
                {
                    localAvail.setDate(a.getDate());
                    localAvail.setAllot(a.getAllot());
                    localAvail.setStopsell(a.getStopsell());

                    Integer p = a.getAllot();
                    // A null allotment keeps "-" as the cell text.
                    if (p != null)
                        timeStr = p.toString();
                }
            }

            TextView foo = bodyTextViewCell(timeStr);
            foo.setTextSize(txtSize);

            // The tag carries the room and the day's availability to the click handler, which
            // reads it back from the view.
            TagClass tc = new TagClass();

            tc.room = r;
            tc.avail = localAvail;

            foo.setTag(tc);

            FrameLayout cell = new FrameLayout(context);
            cell.setBackgroundColor(Color.WHITE);
            // Stop-sell above 0 takes precedence over a zero allotment. Any other case, including
            // the default -1, stays white.
            if ((tc.avail.getStopsell() != null) && (tc.avail.getStopsell() > 0))
                cell.setBackgroundColor(Color.parseColor("#ffff4444"));
            else if (tc.avail.getAllot() != null && String.valueOf(tc.avail.getAllot()).equals("0"))
                cell.setBackgroundColor(Color.parseColor("#50ff0000"));
            else
                cell.setBackgroundColor(Color.WHITE);

            cell.addView(foo);
            cell.setPadding(8, 8, 8, 8);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(
                    headerCellsWidth[i + 1],
                    TableRow.LayoutParams.MATCH_PARENT);

            // Asks the activity whether the room-day is already selected. If so, it removes it and
            // restores the status colour by the same precedence. Otherwise it appends it and shows
            // the selected colour. The colour changes only when the activity's call returns true.
            foo.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    TagClass tag = (TagClass)foo.getTag();

                    if (callActivity.CheckAvailability(tag.room.getCode(), tag.avail))
                    {
                        // remove day cell from the selection
                        if (callActivity.RemoveAvailability(tag.room.getCode(), tag.avail))
                        {
                            if ((tag.avail.getStopsell() != null) && (tag.avail.getStopsell() > 0))
                                cell.setBackgroundColor(Color.parseColor("#ffff4444"));
                            else if (tag.avail.getAllot() != null && String.valueOf(tag.avail.getAllot()).equals("0"))
                                cell.setBackgroundColor(Color.parseColor("#50ff0000"));
                            else
                                cell.setBackgroundColor(Color.WHITE);
                        }
                    }
                    else
                    {
                        // add day cell to the selection
                        if (callActivity.AppendAvailability(tag.room.getCode(), tag.avail))
                            cell.setBackgroundColor(getResources().getColor(R.color.calendar_selected_day_bg));
                    }
                }
            });
            // The day cell uses the header width of day i+1 so the body column lines up with its
            // header.
            row.addView(cell, params);


        }



        return row;

    }

    TextView bodyTextView(String text) {
        TextView bodyTextView = new TextView(context);

        bodyTextView.setBackgroundColor(Color.WHITE);
        bodyTextView.setTextSize(txtSize);
        bodyTextView.setText(text);
        bodyTextView.setGravity(Gravity.CENTER);

        return bodyTextView;
    }
    /**
     * Same as bodyTextView but with a border drawable as background, for body day cells.
     */
    TextView bodyTextViewCell(String text) {
        TextView bodyTextView = new TextView(context);

        bodyTextView.setBackgroundResource(R.drawable.calendar_cell_border);
        bodyTextView.setTextSize(txtSize);
        bodyTextView.setText(text);
        bodyTextView.setGravity(Gravity.CENTER);

        return bodyTextView;
    }

    TextView headerTextView(String text) {
        TextView headerTextView = new TextView(context);

        headerTextView.setBackgroundColor(Color.WHITE);
        headerTextView.setText(text);
        headerTextView.setTextSize(txtSize);
        headerTextView.setGravity(Gravity.CENTER);

        return headerTextView;
    }

    /**
     * Measures both header rows and sets the lower one to the taller height. For example, with
     * tableA at 40 and tableB at 52, rowA is set to 52. When the heights are equal, rowB receives
     * the same height.
     */
    void resizeHeaderHeight()
    {
        TableRow rowA = (TableRow) tableA.getChildAt(0);
        TableRow rowB = (TableRow) tableB.getChildAt(0);
        TableRow rowHeader = null;

        int rowAHeight = viewHeight(rowA);
        int rowBHeight = viewHeight(rowB);

        int maxHeight = 0;
        if (rowAHeight >= rowBHeight)
        {
            rowHeader = rowB;
            maxHeight = rowAHeight;
        }
        else
        {
            rowHeader = rowA;
            maxHeight = rowBHeight;
        }

        if (rowAHeight <= rowBHeight)
                maxHeight = rowBHeight;




        matchLayoutHeight(rowHeader, maxHeight);
    }

    /**
     * One width is produced per header cell: x 0 comes from the corner cell and x ≥ 1 from day
     * cell x-1. For 30 days this gives 31 widths.
     */
    void getTableRowHeaderCellWidth() {
        int rowACells = ((TableRow) tableA.getChildAt(0)).getChildCount();
        int rowBCells = ((TableRow) tableB.getChildAt(0)).getChildCount();
        int allCellsCount = rowACells + rowBCells;
        for (int x = 0; x < allCellsCount; x++)
            if (x == 0)
                headerCellsWidth[x] = viewWidth(((TableRow) tableA.getChildAt(0)).getChildAt(x));
            else
                headerCellsWidth[x] = viewWidth(((TableRow) tableB.getChildAt(0)).getChildAt(x - 1));
    }

    /**
     * Pairs row x of the room column with row x of the body, which relies on both tables being
     * filled in the same order. The lower row of each pair is set to the taller height.
     */
    void resizeBodyTableRowHeight() {
        int tableC_ChildCount = tableC.getChildCount();

        for (int x = 0; x < tableC_ChildCount; x++) {
            TableRow rowC = (TableRow) tableC.getChildAt(x);
            TableRow rowD = (TableRow) tableD.getChildAt(x);

            int rowCHeight = viewHeight(rowC);
            int rowDHeight = viewHeight(rowD);

            TableRow lowerHeightTableRow = rowCHeight >= rowDHeight ? rowD : rowC;

            int tableRowHeight = rowCHeight <= rowDHeight ? rowDHeight : rowCHeight;

            matchLayoutHeight(lowerHeightTableRow, tableRowHeight);
        }
    }

    /**
     * The height is applied to the row's child layout params minus the vertical margins. For
     * example, height 60 with top 2 and bottom 0 gives 58. Children must carry
     * TableRow.LayoutParams for the casts to succeed.
     */
    private void matchLayoutHeight(TableRow tableRow, int height) {

        int tableRowChildCount = tableRow.getChildCount();

        // if a TableRow has only 1 child
        if (tableRow.getChildCount() == 1) {

            View view = tableRow.getChildAt(0);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view
                    .getLayoutParams();
            params.height = height - (params.bottomMargin + params.topMargin);

            return;
        }

        // if a TableRow has more than 1 child
        for (int x = 0; x < tableRowChildCount; x++) {

            View view = tableRow.getChildAt(x);

            TableRow.LayoutParams params = (TableRow.LayoutParams) view
                    .getLayoutParams();

            if (!isTheHeighestLayout(tableRow, x)) {
                params.height = height - (params.bottomMargin + params.topMargin);
                return;
            }
        }
    }

    // check if the view has the highest height in a tableRow
    private boolean isTheHeighestLayout(TableRow tableRow,
                                        int layoutPosition) {

        int tableRowChildCount = tableRow.getChildCount();
        int heighestViewPosition = -1;
        int viewHeight = 0;

        // The strict comparison makes the first of several equally tall children count as tallest.
        // If every height is 0, the result stays -1 and no position matches.
        for (int x = 0; x < tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);
            int height = viewHeight(view);

            if (viewHeight < height) {
                heighestViewPosition = x;
                viewHeight = height;
            }
        }

        return heighestViewPosition == layoutPosition;
    }

    // For a given table row height
    private int viewHeight(View view) {
        // measure(0, 0) uses an UNSPECIFIED spec, so the view reports the size it wants regardless
        // of its parent. This works before layout, when real sizes are not yet known.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    // For a given table column width
    private int viewWidth(View view) {
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    private void generateTableC_AndTable_B() {
        // Rows with a null room key are skipped. Each room's row is added to tableC and tableD
        // together, so index x refers to the same room in both tables.
        for (Map.Entry<Room,ArrayList<RoomAvailability>> entry : sampleObjects.entrySet())
        {
            Room r = entry.getKey();
            if (r != null)
            {
                ArrayList<RoomAvailability> avails = sampleObjects.get(r);
                TableRow tableRow_C = tableRowForTableC(r);
                TableRow tableRow_D = taleRowForTableD(r, avails);

                tableRow_C.setBackgroundColor(Color.LTGRAY);
                tableRow_D.setBackgroundColor(Color.LTGRAY);
                tableC.addView(tableRow_C);
                tableD.addView(tableRow_D);
            }
        }
    }

    /**
     * Scrolling the header moves the body to the same x, and the reverse. The echoed scrollTo
     * stops because scrolling to the current offset raises no further onScrollChanged.
     */
    class MyHorizontalScrollView extends HorizontalScrollView {
        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if(((String) getTag()).equalsIgnoreCase("horizontal scroll view b"))
                horizontalScrollViewD.scrollTo(l, 0);
            else
                horizontalScrollViewB.scrollTo(l, 0);
        }
    }

    /**
     * Keeps the room column and the body at the same vertical offset in the same way as the
     * horizontal pair.
     */
    class MyScrollView extends ScrollView {
        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            if(((String) getTag()).equalsIgnoreCase("scroll view c"))
                scrollViewD.scrollTo(0, t);
            else
                scrollViewC.scrollTo(0, t);
        }
    }
}
