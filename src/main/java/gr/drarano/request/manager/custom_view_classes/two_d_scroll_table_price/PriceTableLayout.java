/*
 * Builds a month price grid for rooms, rates and adult/child combinations, arranged as four tables
 * that scroll together. A fixed corner cell (tableA) sits above a vertically scrolling name column
 * (tableC), and a horizontally scrolling day header (tableB) sits beside a body (tableD) that
 * scrolls both ways. The constructor's call order matters: header rows are built and measured
 * first, and their cell widths size every later body cell. Body rows are then added to C and D in
 * matching pairs and their heights evened out. Editable price cells report edits back to the
 * hosting AllRoomPriceActivity through AppendPriceChange and RemovePriceChange.
 */
package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import gr.drarano.request.manager.AllRoomPriceActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table.NoFullEditText;
import gr.drarano.request.manager.models.RateListing.Rate;
import gr.drarano.request.manager.models.RatePrices.Price;
import gr.drarano.request.manager.models.Room;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

@SuppressLint("ViewConstructor")
public class PriceTableLayout extends RelativeLayout {
    public final String TAG = "TableMainLayout.java";
    TableLayout tableA, tableB, tableC, tableD;
    HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;
    ScrollView scrollViewC, scrollViewD;
    Context context;
    ArrayList<PriceDataClass> sampleObjects;
    String controlTitle = "";
    /**
     * The runs of spaces around each label set a header cell's measured width, and that width is
     * copied to every body cell in the same column. The first, longer blank entry gives the width
     * of the name column. The constructor replaces this 31-day default with one sized to the
     * month.
     */
    String[] headers = {
            //this one is empty to create space for the fixed part
            "                                         ",
            "    1    ", "    2    ", "    3    ", "    4    ", "    5    ", "    6    ", "    7    ", "    8    ", "    9    ", "    10    ", "    11    ", "    12    ", "    13    ", "    14    ", "    15    ", "    16    ", "    17    ", "    18    ", "    19    ", "    20    ", "    21    ", "    22    ", "    23    ", "    24    ", "    25    ", "    26    ", "    27    ", "    28    ", "    29    ", "    30    ", "    31    ",
    };
    float txtSize = 14;
    /**
     * Entry 0 holds the name column width and entry i holds the width of day i;
     * getTableRowHeaderCellWidth fills it from the measured header cells.
     */
    int[] headerCellsWidth = new int[headers.length];

    /**
     * Month and Year are combined with each column's day number into the date stored on editable
     * cells.
     */
    int nDays, Month, Year;
    /**
     * Parses the per-cell date strings built in taleRowForTableD.
     */
    DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");

    public PriceTableLayout(AllRoomPriceActivity context, ArrayList<PriceDataClass> sampleObjects, float txtSize, int nDays, int month, int year) {
        super(context);

        this.controlTitle = controlTitle;
        // A non-positive day count falls back to 31 columns.
        this.nDays = nDays <= 0 ? 31 : nDays;
        this.Month = month;
        this.Year = year;

        this.context = context;
        this.sampleObjects = sampleObjects;
        this.txtSize = txtSize;

        this.callActivity = context;

        // Rebuilds the headers as one blank name-column entry plus one padded label per day, so
        // for nDays 30 the array has 31 entries.
        ArrayList<String> ffs = new ArrayList<String>();
        ffs.add("                                         ");
        for (int i = 1; i <= this.nDays; i++) {
            ffs.add("    " + String.valueOf(i) + "    ");
        }

        headers = new String[ffs.size()];
        headers = ffs.toArray(headers);

        // Resized to match the rebuilt headers, so index i+1 is valid for every day column i below
        // nDays.
        headerCellsWidth = new int[headers.length];

        // The ids must be set before the views are added, because the RelativeLayout rules in
        // addComponentToMainLayout refer to them. The tags must be set before any scrolling,
        // because the scroll views use them to choose the partner they move.
        initComponents();
        setComponentsId();
        setScrollViewAndHorizontalScrollViewTag();
        // tableD is wrapped in a horizontal scroll view inside a vertical one, so the body can
        // scroll on both axes while B and C each scroll on one.
        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);
        addComponentToMainLayout();
        setBackgroundColor(Color.WHITE);
        addTableRowToTableA();
        addTableRowToTableB();
        // Headers are equalized and measured before body rows are generated, because
        // tableRowForTableC and taleRowForTableD read headerCellsWidth when they build their
        // layout params.
        resizeHeaderHeight();
        getTableRowHeaderCellWidth();
        generateTableC_AndTable_B();
        // Runs last, after every C/D row pair exists, so that each pair can be compared by index.
        resizeBodyTableRowHeight();
    }

    private void initComponents() {
        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);

        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);

        // The grey backgrounds show through the 2px cell margins as grid lines between the white
        // cells.
        tableA.setBackgroundColor(Color.LTGRAY);
        horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);
    }

    private void setComponentsId() {
        // These small ids exist only so the RelativeLayout position rules can refer to these
        // views.
        tableA.setId(1);
        horizontalScrollViewB.setId(2);
        scrollViewC.setId(3);
        scrollViewD.setId(4);
    }

    /**
     * onScrollChanged in the inner scroll classes compares these exact strings, ignoring case, to
     * decide which partner view to move.
     */
    private void setScrollViewAndHorizontalScrollViewTag() {
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    private void addComponentToMainLayout() {
        RelativeLayout.LayoutParams lparamsHSVb = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // B goes to the right of the corner, C goes below it, and the body goes below B and to the
        // right of C, forming a two-by-two layout.
        lparamsHSVb.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
        RelativeLayout.LayoutParams lparamsSVc = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lparamsSVc.addRule(RelativeLayout.BELOW, tableA.getId());
        RelativeLayout.LayoutParams lparamsTDd = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lparamsTDd.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        lparamsTDd.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());
        addView(tableA);
        addView(horizontalScrollViewB, lparamsHSVb);
        addView(scrollViewC, lparamsSVc);
        addView(scrollViewD, lparamsTDd);
    }

    private void addTableRowToTableA() {
        TableRow tableRow = componentATableRow();
        tableA.addView(tableRow);
    }

    private void addTableRowToTableB() {
        TableRow tableRow = componentBTableRow();
        tableB.addView(tableRow);
    }

    // first component added to tableRow
    TableRow componentATableRow() {
        TableRow row = new TableRow(context);
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        lp.setMargins(2, 2, 0, 0);
        TextView t = headerTextView((headers[0]));
        t.setTextSize(txtSize);

        t.setLayoutParams(lp);
        row.addView(t);

        return row;
    }

    // day header cells added to tableRow
    TableRow componentBTableRow() {
        TableRow row = new TableRow(context);
        // One header cell is made per day, and headers[0] is skipped because it belongs to tableA.
        int itemsB = headers.length - 1;
        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        lp.setMargins(2, 2, 0, 0);
        for (int i = 0; i < itemsB; i++) {
            TextView t = headerTextView(headers[i + 1]);
            t.setTextSize(txtSize);

            t.setLayoutParams(lp);

            row.addView(t);
        }
        return row;
    }

    /**
     * Builds a single header cell holding controlTitle, drawn 1.5 larger than the other text and
     * filling its row.
     */
    TableRow componentBTitleTableRow() {
        TableRow row = new TableRow(context);
        int itemsB = 1;
        TableRow.LayoutParams lp = new TableRow.LayoutParams(-1, -1);
        lp.setMargins(2, 0, 0, 0);
        for (int i = 0; i < itemsB; i++) {
            TextView t = headerTextView(this.controlTitle);
            t.setTextSize(txtSize + 1.5f);

            t.setLayoutParams(lp);
            row.addView(t);
        }
        return row;
    }

    // no need to addTableRowToTableC, since tableRows will be added to tableC dynamically
    private void generateTableC_AndTable_B() {
        // Emits rows in a fixed hierarchy: a room row, then for each rate a rate row followed by
        // one row per adult/child combination. Every row added to C is paired with a row added to
        // D, which keeps the two tables' row counts equal. Rooms with no rates are skipped
        // entirely.
        for (PriceDataClass pdc : this.sampleObjects) {
            if (pdc == null || pdc.rates == null || pdc.rates.size() <= 0) continue;

            Room room = pdc.room;
            TableRow rowC = tableRowForTableC(room, null, null);
            TableRow rowD = taleRowForTableD(room, null, null, null);

            rowC.setBackgroundColor(Color.LTGRAY);
            rowD.setBackgroundColor(Color.LTGRAY);
            tableC.addView(rowC);
            tableD.addView(rowD);

            for (RatePriceClass rpc : pdc.rates) {
                TableRow rowCrate = tableRowForTableC(room, rpc.rate, null);
                TableRow rowDrate = taleRowForTableD(room, rpc, null, null);
                rowCrate.setBackgroundColor(Color.LTGRAY);
                rowDrate.setBackgroundColor(Color.LTGRAY);

                tableC.addView(rowCrate);
                tableD.addView(rowDrate);

                // The rate row has already been added before this check, so a rate with no rate
                // types still shows as a row with empty cells.
                if (rpc == null || rpc.rate_types == null || rpc.rate_types.size() <= 0) continue;

                for (RatePeopleClass ratePople : rpc.rate_types) {
                    if (ratePople == null || ratePople.rate_type == null) continue;
                    TableRow rowCpeople = tableRowForTableC(room, rpc.rate, ratePople.rate_type);
                    TableRow rowDpeople = taleRowForTableD(room, rpc, ratePople.rate_type, ratePople.prices);
                    rowCpeople.setBackgroundColor(Color.LTGRAY);
                    rowDpeople.setBackgroundColor(Color.LTGRAY);

                    tableC.addView(rowCpeople);
                    tableD.addView(rowDpeople);

                }
            }
        }
    }

    TableRow tableRowForTableC(Room room, Rate rate, PeopleClass people) {
        // Uses the measured width of the blank corner header so this name column lines up with
        // tableA.
        TableRow.LayoutParams lp = new TableRow.LayoutParams(headerCellsWidth[0], TableRow.LayoutParams.MATCH_PARENT);
        lp.setMargins(2, 2, 0, 0);
        TableRow row = new TableRow(context);

        TextView t;
        // With no rate the room name is shown; with a rate but no people the rate name is shown;
        // with both, a two-line adults/children label is shown.
        if (rate != null && people == null) // Rate
            t = bodyTextView(rate.getName());
        else if (rate != null && people != null) {
            String RoomRate = context.getString(R.string.adults) + ":" + people.adults.toString();
            RoomRate += '\n' + context.getString(R.string.childs) + ":" + people.children.toString();
            t = bodyTextView(RoomRate);
        } else // Room
            t = bodyTextView(room.getName());
        t.setTextSize(txtSize + 1);
        // Only room rows get the blue bold style, which sets them apart from their rate and
        // occupancy rows.
        if (rate == null) t.setTextColor(Color.parseColor("#02aee2"));
        if (rate == null) t.setTypeface(null, Typeface.BOLD);

        FrameLayout frameLayout = new FrameLayout(this.context);
        frameLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        frameLayout.addView(t);
        frameLayout.setPadding(0, 8, 0, 8);
        row.addView(frameLayout, lp);

        return row;
    }

    TableRow taleRowForTableD(Room room, RatePriceClass rpc, PeopleClass people, ArrayList<Price> prices) {
        TableRow row = new TableRow(context);
        // Creates one cell per day. Cell i takes the width of header i+1, which keeps the columns
        // aligned with tableB while both scroll horizontally.
        for (int i = 0; i < this.nDays; i++) {
            TableRow.LayoutParams lp = new TableRow.LayoutParams(headerCellsWidth[i + 1], TableRow.LayoutParams.MATCH_PARENT);
            lp.setMargins(2, 2, 0, 0); // (l, t, r, b)

            String SalePrice = "";
            // Prices are looked up by position, so day i+1 reads list index i. A short list or a
            // null entry throws inside the try, and that cell is left blank.
            if (rpc != null && people != null && prices != null) {
                Price price = null;
                try {
                    price = prices.get(i);
                    SalePrice = price.tempPrice.toString();
                } catch (Exception ex) {

                }
            }

            // Combines Year, the two-digit Month and the two-digit day number i+1 into yyyy-MM-dd.
            // For example, Month 3 and i 6 give yyyy-03-07. A day that does not exist in the month
            // fails to parse, and the date is null.
            String strDay = String.valueOf(this.Month);
            if (strDay.length() == 1) strDay = "0" + strDay;
            strDay += "-";
            String strMonth = String.valueOf(i + 1);
            if (strMonth.length() == 1) strMonth = "0" + strMonth;
            strDay += strMonth;
            String strDate = String.valueOf(this.Year) + "-" + strDay;
            DateTime date;
            try {
                date = dtf.parseDateTime(strDate);
            } catch (Exception ex) {
                ex.printStackTrace();
                date = null;
            }

            Rate rate = rpc != null ? rpc.rate : null;
            // Only occupancy rows with a price list can be editable; room and rate rows get plain,
            // empty cells.
            boolean canEdit = rpc != null && people != null && prices != null;
            TextView t = bodyTextViewCell(SalePrice, canEdit, room, people, rpc, date, rate);
            t.setTextSize(txtSize);

            FrameLayout fame = new FrameLayout(this.context);
            // Cells of a rate whose parent is 0 get a white frame, cells of any other rate get
            // grey, and cells with no rate get white. This frame is also the view the edit action
            // recolours.
            if (rate != null && rate.getParent() == 0) {
                fame.setBackgroundColor(Color.parseColor("#ffffff"));
            } else if (rate != null) {
                fame.setBackgroundColor(Color.parseColor("#dddddd"));
            } else {
                fame.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            fame.addView(t);
            fame.setPadding(8, 8, 8, 8);

            t.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });

            row.addView(fame, lp);
        }

        return row;
    }

    TextView bodyTextView(String text) {
        TextView item = new TextView(context);
        item.setBackgroundColor(Color.WHITE);
        item.setTextSize(txtSize);
        item.setText(text);
        item.setGravity(Gravity.CENTER);

        return item;
    }

    /**
     * Returns one of three cell kinds. An editable field is made only when canEdit holds and the
     * rate's parent is 0. A bordered read-only cell is made for other editable rows. A plain cell
     * is made for everything else.
     */
    TextView bodyTextViewCell(String text, boolean canEdit, Room room, PeopleClass people, RatePriceClass rpc, DateTime date, Rate rate) {
        TextView item;
        if (canEdit) {
            if (rate != null && rate.getParent() != null && rate.getParent() == 0) { // editable price of a base rate
                final NoFullEditText cell = new NoFullEditText(context);
                cell.setBackgroundResource(R.drawable.calendar_cell_border);
                cell.setTextSize(txtSize);
                cell.setText(text);
                cell.setGravity(Gravity.CENTER);

                // Any non-blank initial text is parsed as a BigDecimal, which becomes the tag's
                // initial price; blank text gives a null initial price.
                String initVal = text != null ? text : "";

                if (canEdit && room != null && people != null && rpc != null && rpc.rate != null) {
                    BigDecimal ch = initVal.trim().isEmpty() ? null : new BigDecimal(initVal.trim());
                    // The tag carries everything that is passed back to the activity when this
                    // cell's value changes.
                    cell.setTag(new PriceTagClass(room.getName(), room.getCode(), rpc.rate.getName(), ch, null, date, rpc.rate.getId(), people.adults, people.children));
                }

                // The original text is captured so that later edits are compared with the value
                // the cell started with, not with the previous edit.
                String fInitText = initVal;
                // Compares the current text with the starting text. If the text differs, the
                // change is appended and the frame turns red; if the text matches again, the
                // change is removed and the frame turns white. For example, editing 80 to 95
                // records a change, and typing 80 back withdraws it.
                Runnable action = new Runnable() {
                    @Override
                    public void run() {
                        String editText = cell.getText().toString();
                        if (editText == null) editText = "";

                        try {
                            PriceTagClass tag = (PriceTagClass) cell.getTag();
                            // Text that is not a number, including empty text, throws here and is
                            // caught below, so nothing is recorded and the colour stays as it was.
                            BigDecimal newValue = new BigDecimal(editText);

                            // Cells whose tag could not be built in the check above are never
                            // reported.
                            if (tag != null) {
                                if (!editText.equals(fInitText)) {
                                    callActivity.AppendPriceChange(
                                            tag.RateID, tag.Rate, tag.Room, tag.RoomCode, tag.adults, tag.children, tag.date, tag.initPrice, newValue
                                    );

                                    ((FrameLayout) cell.getParent()).setBackgroundColor(Color.parseColor("#ff0000"));
                                } else {
                                    callActivity.RemovePriceChange(
                                            tag.RateID, tag.Rate, tag.Room, tag.RoomCode, tag.adults, tag.children, tag.date, tag.initPrice, newValue
                                    );

                                    ((FrameLayout) cell.getParent()).setBackgroundColor(Color.parseColor("#ffffff"));
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };

                cell.setImeOptions(EditorInfo.IME_ACTION_DONE);
                // The same action is passed to the cell through setBackPreIme, as well as being
                // run from the editor actions below.
                cell.setBackPreIme(action);

                // Restricts the keyboard to number input for price entry.
                cell.setInputType(InputType.TYPE_CLASS_NUMBER);
                cell.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                        // Done, Next and Go all commit the value. Other editor actions do not.
                        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO) {
                            action.run();
                        }
                        // Returning false leaves the event unconsumed, so the default handling for
                        // the action still runs after the value is committed.
                        return false;
                    }
                });
                item = cell;
            } else { // default
                TextView t = new TextView(context);
                t.setBackgroundResource(R.drawable.calendar_cell_border);
                t.setTextSize(txtSize);
                t.setText(text);
                t.setGravity(Gravity.CENTER);

                item = t;
            }
        } else {
            item = new TextView(context);
            item.setTextSize(txtSize);
            item.setText(text);
            item.setGravity(Gravity.CENTER);
        }
        return item;
    }

    TextView headerTextView(String text) {
        TextView item = new TextView(context);
        item.setBackgroundColor(Color.WHITE);
        item.setText(text);
        item.setTextSize(txtSize);
        item.setGravity(Gravity.CENTER);

        return item;
    }

    /************************************************************
     * fixing table row height
     * At least, we need to compare row height between the first row of tableA and tableB
     * To determine which tableRow has the maximum height.
     * We then force set other row's height to the maximum height
     ********************************************************************************/
    void resizeHeaderHeight() {
        // get header row
        TableRow rowA = (TableRow) tableA.getChildAt(0);
        // Each header table holds exactly one row, at index 0.
        TableRow rowB = (TableRow) tableB.getChildAt(0);
        // get header row height
        int rowAHeight = viewHeight(rowA);
        int rowBHeight = viewHeight(rowB);
        // On equal heights rowB is picked and set to the height it already has.
        TableRow tableRow = rowAHeight < rowBHeight ? rowA : rowB;
        // update maxHeight
        int maxHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight;
        // stretch the shorter row to the maximum height
        matchLayoutHeight(tableRow, maxHeight);
    }

    /**
     * This method will determine cell width of tableA and tableB.
     * This will make all tableRowCell the same size
     */
    void getTableRowHeaderCellWidth() {
        // get header row
        int rsA = ((TableRow) tableA.getChildAt(0)).getChildCount();
        // rsA is 1 and rsB is the number of days, so the loop fills every slot of
        // headerCellsWidth, whose length is 1 plus the day count.
        int rsB = ((TableRow) tableB.getChildAt(0)).getChildCount();
        for (int i = 0; i < (rsA + rsB); i++) {
            // Slot 0 comes from the corner cell, and slot i comes from header cell i-1 of tableB.
            if (i == 0)
                headerCellsWidth[i] = viewWidth(((TableRow) tableA.getChildAt(0)).getChildAt(i));
            else
                headerCellsWidth[i] = viewWidth(((TableRow) tableB.getChildAt(0)).getChildAt(i - 1));
        }
    }

    /*********************************************************
     * There are two situations
     * Situation I: tableRowC.height > tableRowD.height
     * Situation II: tableRowC.height < tableRowD.height
     * <p>
     * ASSUMPTION:
     * tableC & tableD have the same row size
     * **********************************************************
     */
    void resizeBodyTableRowHeight() {
        // The count is read from tableC. This is safe for tableD because generateTableC_AndTable_B
        // always adds rows in pairs.
        int tableDChildCount = tableC.getChildCount();
        for (int i = 0; i < tableDChildCount; i++) {
            TableRow tableRowC = (TableRow) tableC.getChildAt(i);
            TableRow tableRowD = (TableRow) tableD.getChildAt(i);
            // get height of individual tableRow
            int rowCHeight = viewHeight(tableRowC);
            int rowDHeight = viewHeight(tableRowD);
            // update with the maxHeight
            TableRow tableRow = rowCHeight < rowDHeight ? tableRowC : tableRowD;
            int maxHeight = rowCHeight > rowDHeight ? rowCHeight : rowDHeight;
            matchLayoutHeight(tableRow, maxHeight);
        }
    }

    /**
     * Match each row's height.
     * First, get the maximum height of a default row for all rows
     * Second, compare each's rowHeight to the default maximum height
     * If the Row Height is less than the maximum height
     * Expand the height to match the maximum height
     */
    private void matchLayoutHeight(TableRow tableRow, int height) {
        int tableRowChildCount = tableRow.getChildCount();
        // if a TableRow has only 1 child
        if (tableRow.getChildCount() == 1) {
            View view = tableRow.getChildAt(0);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
            // The new height is written into the existing layout params object and takes effect
            // when the row is next laid out.
            params.height = height - (params.bottomMargin + params.topMargin);

            return;
        }
        // if a TableRow has more than 1 child
        for (int i = 0; i < tableRowChildCount; i++) {
            View view = tableRow.getChildAt(i);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

            if (!isTheHeighestLayout(tableRow, i)) {
                int rowSpan = params.bottomMargin + params.topMargin;
                params.height = height - rowSpan;
                return;
            }
        }
    }

    /**
     * Compare Current Height with other Height
     */
    private boolean isTheHeighestLayout(TableRow tableRow, int rowPosition) {
        // Finds the index of the first child with the greatest measured height and reports whether
        // rowPosition is that index. Ties go to the earlier child, so heights 40, 60, 60 give
        // index 1.
        boolean status = false;
        int tableRowChildCount = tableRow.getChildCount();
        int heightComp = 0;
        int index = -1;
        for (int i = 0; i < tableRowChildCount; i++) {
            View view = tableRow.getChildAt(i);
            int height = viewHeight(view);
            if (heightComp < height) {
                index = i;
                heightComp = height;
            }
        }
        if (index == rowPosition) {
            status = true;
        }
        return status;
    }

    /**
     * Read the tableRow's height
     */
    private int viewHeight(View view) {
        // measure(0, 0) passes an unspecified size on both axes, so the result is the view's
        // natural size with no parent constraint.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    /**
     * Read the tableRow's width
     */
    private int viewWidth(View view) {
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    /**
     * Keeps the day header and the body aligned horizontally. Each instance copies its new x
     * offset to its partner, chosen by tag.
     */
    class MyHorizontalScrollView extends HorizontalScrollView {
        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            // Any view that is not tagged as scroll view b is treated as the body, and moves the
            // header.
            String tag = (String) this.getTag();
            if (tag.equalsIgnoreCase("horizontal scroll view b"))
                horizontalScrollViewD.scrollTo(l, 0);
            else
                horizontalScrollViewB.scrollTo(l, 0);
        }
    }

    /**
     * Keeps the name column and the body aligned vertically. Scroll view c drives the body, and
     * the body drives column c.
     */
    class MyScrollView extends ScrollView {
        public MyScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            String tag = (String) this.getTag();
            if (tag.equalsIgnoreCase("scroll view c"))
                scrollViewD.scrollTo(0, t);
            else
                scrollViewC.scrollTo(0, t);
        }
    }

    /**
     * Set in the constructor from the same activity used as the context. Edit actions call it to
     * record or withdraw price changes.
     */
    private AllRoomPriceActivity callActivity;
}
