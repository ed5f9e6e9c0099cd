package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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

/**
 * Frozen-header price grid built from four tables: A is the top-left corner cell, B the day-number
 * header, C the room, rate and people labels, and D the price cells. B scrolls with D sideways,
 * and C scrolls with D up and down.
 */
public class PriceTableLayoutBk extends RelativeLayout
{
    public final String TAG = "TableMainLayout.java";

    Context context;
    ArrayList<PriceDataClass> sampleObjects;

    String controlTitle = "";
    int sDay = 0;
    int eDay = 0;
    int nDays;
    int Month,Year;
    String headers[] = new String[]{"                                         ",
            "    1    ",
            "    2    ",
            "    3    ",
            "    4    ",
            "    5    ",
            "    6    ",
            "    7    ",
            "    8    ",
            "    9    ",
            "    10    ",
            "    11    ",
            "    12    ",
            "    13    ",
            "    14    ",
            "    15    ",
            "    16    ",
            "    17    ",
            "    18    ",
            "    19    ",
            "    20    ",
            "    21    ",
            "    22    ",
            "    23    ",
            "    24    ",
            "    25    ",
            "    26    ",
            "    27    ",
            "    28    ",
            "    29    ",
            "    30    ",
            "    31    "
    };

    float txtSize = 14;

    //custom width and height for each columns
    int headerCellsWidth[] = new int[headers.length];

    //table layout
    TableLayout tableA, tableB, tableC, tableD;

    //scroll view
    ScrollView scrollViewC, scrollViewD;

    //horizontal scroll view
    HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;

    //call activity public functions
    private AllRoomPriceActivity callActivity;

    DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");

    //constructor
    public PriceTableLayoutBk(AllRoomPriceActivity c, ArrayList<PriceDataClass> obj,
                              float TextSize,
                              int sDay, int eDay,
                              int month,int year)
    {
        super(c);

        this.controlTitle = controlTitle;
        this.sDay = sDay;
        this.eDay = eDay;
        // Inclusive day count, e.g. sDay 5 and eDay 9 give 5 day columns. If eDay is below sDay,
        // this is zero or less and no day cells are built.
        this.nDays = eDay - sDay + 1;
        this.Month = month;
        this.Year = year;

        this.context = c;
        this.sampleObjects = obj;
        this.txtSize = TextSize;

        callActivity = c;

        //create table header depend on sDay and eDay
        ArrayList<String> headerList = new ArrayList<>();
        // The blank corner label sets the width of the first column, which table C reuses through
        // headerCellsWidth[0].
        headerList.add("                                         ");
        for (int i=sDay;i<=eDay;i++)
        {
            headerList.add("    " + String.valueOf(i) + "    ");
        }
        // The field's default headers are replaced by the corner entry plus one entry per day, so
        // headerCellsWidth is sized again to 1 + nDays to match.
        headers = new String[headerList.size()];
        headers = headerList.toArray(headers);
        //custom width and height for each columns
        headerCellsWidth = new int[headers.length];

        //init components
        initComponents();

        //set id to tableA and scroll views
        setComponentsId();

        //set scroll view tag
        setScrollViewAndHorizontalScrollViewTag();

        //add table B to horizontal scroll view B
        horizontalScrollViewB.addView(tableB);

        //add table C to scroll view C
        scrollViewC.addView(tableC);

        //add horizontal scroll view D to scroll view D
        scrollViewD.addView(horizontalScrollViewD);

        //add table D to horizontal scroll view D
        horizontalScrollViewD.addView(tableD);

        //add components to the root layout
        addComponentToMainLayout();

        // The steps below must stay in this order. Body cells take their widths from
        // headerCellsWidth, so the header rows have to be built and measured before tables C and D
        // are filled.
        setBackgroundColor(Color.WHITE);

		/*
		 * add table rows
		 * we will add fixed header cells to the Table Row A and Table Row B
		 * and the scrollable header cells to the table C and table D
		 */
        //now add table rows dynamically to table A
        addTableRowToTableA();

        //now add table rows dynamically to table B
        addTableRowToTableB();

        //now we are going to make both side table rows with equal height
        resizeHeaderHeight();

        //get each header cell widht, to set the same width in whole column
        getTableRowHeaderCellWidth();

        //now add dynamic view to table C and D
        generateTableC_AndTable_B();

        //now make each side row with equal height
        resizeBodyTableRowHeight();
    }

    /**
     * initialize all components
     */
    private void initComponents()
    {

        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);
        // These subclasses mirror each scroll onto their partner view, which keeps headers and
        // body aligned.
        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);
        //set tableA and horizontal scroll view B background color to gray
        tableA.setBackgroundColor(Color.LTGRAY);
        horizontalScrollViewB.setBackgroundColor(Color.LTGRAY);
    }

    /**
     * this will set id to table A and the scroll views
     * table A - 1
     * horizontal scroll view B - 2
     * scroll view C - 3
     * scroll view D - 4
     */
    private void setComponentsId()
    {
        // RelativeLayout rules in addComponentToMainLayout refer to these ids, so they must be set
        // first. They only need to be distinct within this layout.
        tableA.setId(1);
        horizontalScrollViewB.setId(2);
        scrollViewC.setId(3);
        scrollViewD.setId(4);
    }

    private void setScrollViewAndHorizontalScrollViewTag()
    {
        // onScrollChanged compares these exact strings to pick the partner view. The tag must be
        // set before any scroll, because a null tag would throw on equalsIgnoreCase.
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    /**
     * this will add all the components like
     * table a, table b, table c, table d, horizontal scroll view b
     * horizontal scroll view d, and scroll view c and scroll view d
     */
    private void addComponentToMainLayout()
    {
        // A sits top-left, B to the right of A, C below A, and D to the right of C and below B.
        LayoutParams horizontalTableALayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        horizontalTableALayoutParam.addRule(RelativeLayout.RIGHT_OF, tableA.getId());
        LayoutParams verticalScrollViewCLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        verticalScrollViewCLayoutParam.addRule(RelativeLayout.BELOW, tableA.getId());
        LayoutParams scrollViewBodyDLayoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        scrollViewBodyDLayoutParam.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        scrollViewBodyDLayoutParam.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

        //add table A to the root layout (relative layouts)
        this.addView(tableA);
        //add horizontalScrollViewB to the root layout (relative layouts)
        this.addView(horizontalScrollViewB, horizontalTableALayoutParam);
        //add scroll view c to the root layout (relative layouts)
        this.addView(scrollViewC, verticalScrollViewCLayoutParam);
        //add scroll view d to the root layout (relative layouts)
        this.addView(scrollViewD, scrollViewBodyDLayoutParam);
    }

    /**
     * this will add the table row to table a
     */
    private void addTableRowToTableA()
    {
        tableA.addView(componentATableRow());
    }

    /**
     * this will add all days number to table b
     */
    private void addTableRowToTableB()
    {
        tableB.addView(componentBTableRow());
    }

    /**
     * this will return a table row
     * which is placed on table a
     */
    TableRow componentATableRow()
    {
        TableRow tableRow = new TableRow(context);

        TableRow.LayoutParams tableRowParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,	LayoutParams.MATCH_PARENT);
        // The 2-pixel margins let the gray background show between the white cells as grid lines.
        tableRowParam.setMargins(2, 2, 0, 0);

        TextView tv = headerTextView(headers[0]);
        tv.setTextSize(txtSize);
        tv.setLayoutParams(tableRowParam);
        tableRow.addView(tv);

        return tableRow;
    }

    /**
     * this will return a table row
     * which is placed on table b
     */
    TableRow componentBTableRow()
    {
        TableRow tableRow = new TableRow(context);

        int headersSize = headers.length;

        TableRow.LayoutParams tableRowParam = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.MATCH_PARENT);
        tableRowParam.setMargins(2, 2, 0, 0);

        // headers[0] belongs to table A, so B gets headers[1] onward, one cell per day.
        for(int i=0;i<headersSize-1;i++) {

            TextView tv = headerTextView(headers[i + 1]);
            tv.setTextSize(txtSize);
            tv.setLayoutParams(tableRowParam);
            tableRow.addView(tv);
        }

        return tableRow;
    }

    /**
     * this will return a table row
     * which is placed on table b
     */
    TableRow componentBTitleTableRow()
    {
        TableRow tableRow = new TableRow(context);
        TableRow.LayoutParams tableRowParam = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        tableRowParam.setMargins(2, 0, 0, 0);
        TextView tv = headerTextView(controlTitle);
        tv.setTextSize(txtSize + 1.5f);
        tv.setLayoutParams(tableRowParam);
        tableRow.addView(tv);
        return tableRow;
    }

    /**
     * fill table C and table D with room, rate and adults/children rows
     */
    private void generateTableC_AndTable_B()
    {
        // Rows go into C and D in pairs: a room row, then a rate row, then one row per people type
        // under it. Row i of C must match row i of D, because resizeBodyTableRowHeight pairs them
        // by index.
        for (PriceDataClass pdc : sampleObjects)
        {
            // A room with no rates gets no rows at all.
            if(pdc == null || pdc.rates == null || pdc.rates.size() <= 0) continue;

            Room parternRoom = pdc.room;

            //create table row
            TableRow tableRowForA = tableRowForTableC(parternRoom,null,null);
            TableRow tableRowForB = taleRowForTableD(parternRoom,null,null,null);
            tableRowForA.setBackgroundColor(Color.LTGRAY);
            tableRowForB.setBackgroundColor(Color.LTGRAY);
            tableC.addView(tableRowForA);
            tableD.addView(tableRowForB);

            for (RatePriceClass rpc : pdc.rates)
            {
                //create table row
                TableRow tableRowForRateName = tableRowForTableC(parternRoom,rpc.rate,null);
                TableRow tableRowForRateRow = taleRowForTableD(parternRoom,rpc,null,null);
                tableRowForRateName.setBackgroundColor(Color.LTGRAY);
                tableRowForRateRow.setBackgroundColor(Color.LTGRAY);
                tableC.addView(tableRowForRateName);
                tableD.addView(tableRowForRateRow);
                //create table row for adult and children
                if(rpc == null || rpc.rate_types == null || rpc.rate_types.size() <= 0) continue;
                for (RatePeopleClass rpc1 : rpc.rate_types)
                {
                    // Null entries are skipped in both tables together, so the pairing holds.
                    if(rpc1 == null || rpc1.rate_type == null) continue;
                    TableRow tableRowForAdultChildren = tableRowForTableC(parternRoom,rpc.rate,rpc1.rate_type);
                    TableRow tableRowForAdultChildrenRow = taleRowForTableD(parternRoom,rpc,rpc1.rate_type,rpc1.prices);
                    tableRowForAdultChildren.setBackgroundColor(Color.LTGRAY);
                    tableRowForAdultChildrenRow.setBackgroundColor(Color.LTGRAY);
                    tableC.addView(tableRowForAdultChildren);
                    tableD.addView(tableRowForAdultChildrenRow);
                }
            }
        }
    }

    //Table C Add Text With Room Or Rate Or Adults,Children
    TableRow tableRowForTableC(Room parternRoom,Rate rate,PeopleClass peopleClass)
    {
        TableRow tableRow = new TableRow(context);

        // The width is taken from the corner header cell, so column C lines up with table A.
        TableRow.LayoutParams tableRowParam = new TableRow.LayoutParams(headerCellsWidth[0],LayoutParams.MATCH_PARENT);
        tableRowParam.setMargins(2, 2, 0, 0);

        TextView tv;

        // A rate alone shows the rate name, a rate plus people shows two adults/children lines,
        // and anything else shows the room name.
        if (rate != null && peopleClass == null) tv = bodyTextView(rate.getName());
        else if (rate != null && peopleClass != null)
        {
            String row_text = context.getString(R.string.adults) + ":" + peopleClass.adults.toString();
            row_text = row_text + "\n" + context.getString(R.string.childs) + ":" + peopleClass.children.toString();
            tv = bodyTextView(row_text);
        }
        else tv = bodyTextView(parternRoom.getName());
        tv.setTextSize(txtSize + 1);
        // Only room rows reach this branch, so room names stand out in blue bold.
        if (rate == null)
        {
            tv.setTextColor(Color.parseColor("#02aee2"));
            tv.setTypeface(null, Typeface.BOLD);
        }

        FrameLayout tableFrameLayout = new FrameLayout(context);
        tableFrameLayout.setBackgroundColor(Color.WHITE);
        tableFrameLayout.addView(tv);
        tableFrameLayout.setPadding(0,8,0,8);
        tableRow.addView(tableFrameLayout,tableRowParam);

        return tableRow;
    }

    //Table D Add Text With Price
    TableRow taleRowForTableD(Room parternRoom,RatePriceClass rmsc,PeopleClass adultsChildren,ArrayList<Price> price)
    {
        TableRow tableRow = new TableRow(context);
        // One cell per day column. Cell i takes the width of header cell i + 1 in table B.
        for(int i=0;i<nDays;i++)
        {
            TableRow.LayoutParams tableRowParam = new TableRow.LayoutParams(headerCellsWidth[i + 1],LayoutParams.MATCH_PARENT);
            tableRowParam.setMargins(2, 2, 0, 0);

            TextView tv;

            String strPrice = "";
            String strDate = "";

            // Room and rate rows carry no prices, so strPrice stays empty. The date is built as
            // Year-MM-dd with zero padding, e.g. month 3 and i = 4 give "-03-05".
            if (rmsc == null || adultsChildren == null || price == null)
            {
                String mS = String.valueOf(Month);
                if (mS.length() == 1) mS = "0" + mS;
                String str_ds = String.valueOf(i + 1);
                if (str_ds.length() == 1) str_ds = "0" + str_ds;
                strDate = String.valueOf(Year) + "-" + mS + "-" + str_ds;
            }
            else
            {
                // The price list is indexed by day column. A shorter list or a null entry leaves
                // the price or date empty instead of failing the row.
                try
                {
                    strPrice = price.get(i).tempPrice.toString();
                }
                catch (Exception e){ }
                try
                {
                    strDate = price.get(i).getDate();
                }
                catch (Exception e){ }
                try
                {
                    dtf.parseDateTime(strDate);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            DateTime date = null;
            // date stays null when strDate is empty or not yyyy-MM-dd, and the cell's tag then
            // carries a null date.
            try
            {
                date = dtf.parseDateTime(strDate);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            Rate rate = null;
            if (rmsc != null) rate = rmsc.rate;

            // Only people rows with a price list can be edited.
            tv = bodyTextViewCell(strPrice,(rmsc != null && adultsChildren != null && price != null), parternRoom,adultsChildren,rmsc,date,rate);
            tv.setTextSize(txtSize);
            FrameLayout tableFrameLayout = new FrameLayout(context);
            // Room rows and rates whose parent is 0 get a white background. Other rates get gray,
            // matching their read-only cells.
            if (rate == null || (rate != null && rate.getParent() != null && rate.getParent() == 0))
            {
                tableFrameLayout.setBackgroundColor(Color.WHITE);
            }
            else
            {
                tableFrameLayout.setBackgroundColor(Color.parseColor("#dddddd"));
            }

            // The editor's onEditDone casts et.getParent() to FrameLayout, so the cell must stay
            // wrapped in this frame.
            tableFrameLayout.addView(tv);

            tableFrameLayout.setPadding(8,8,8,8);

            tableRow.addView(tableFrameLayout,tableRowParam);
        }
        return tableRow;
    }

    TextView bodyTextView(String labelText)
    {
        TextView tv = new TextView(context);
        tv.setBackgroundColor(Color.WHITE);
        tv.setTextSize(txtSize);
        tv.setText(labelText);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        return tv;
    }

    TextView bodyTextViewCell(final String labelText,
                              boolean isEnable,
                              final Room r,
                              final PeopleClass p,
                              final RatePriceClass rpc,
                              final DateTime date,
                              Rate ratePre /*For Check If Rate Parent = 0*/)
    {
        // Three kinds of cell: people rows of parent-0 rates are editable, people rows of other
        // rates are bordered and read-only, and every other row is plain text.
        if (isEnable)
        {
            if (ratePre != null && ratePre.getParent() != null && ratePre.getParent() == 0)
            {
                final NoFullEditText et = new NoFullEditText(context);
                et.setBackgroundResource(R.drawable.calendar_cell_border);
                et.setTextSize(txtSize);
                et.setText(labelText);
                et.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                String content = labelText;
                if (content == null) content = "";
                // Without a tag, onEditDone finds nothing and records no change.
                if (isEnable && r != null && p != null && rpc != null && rpc.rate != null)
                {
                    BigDecimal dec;
                    try
                    {
                        // An empty or unreadable cell gives an initial price of 0.
                        dec = new BigDecimal(content);
                    }
                    catch (final Exception e)
                    {
                        dec = new BigDecimal(0);
                    }

                    et.setTag(new PriceTagClass(r.getName(), r.getCode(), rpc.rate.getName(), dec, null, date, rpc.rate.getId(), p.adults, p.children));
                }
                // The original text is kept so an edit can be compared against it.
                final String fInitText = content;
                final Runnable onEditDone = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Clearing a cell puts back its original text, so the change is removed.
                        String content = et.getText().toString();
                        if (content == null) content = "";
                        if (content.isEmpty())
                        {
                            content = fInitText;
                            et.setText(fInitText);
                        }
                        try
                        {
                            PriceTagClass ptc = (PriceTagClass) et.getTag();
                            BigDecimal dec = (content.isEmpty() && ptc != null) ? ptc.initPrice : new BigDecimal(content);
                            // Check For Coloring
                            if (ptc != null)
                            {
                                // This is a plain string comparison, so "050" against an initial
                                // "50" counts as a change.
                                if (!content.equals(fInitText))
                                {
                                    callActivity.AppendPriceChange(ptc.RateID, ptc.Rate,
                                            ptc.Room, ptc.RoomCode,
                                            ptc.adults, ptc.children,
                                            ptc.date,
                                            ptc.initPrice, dec);
                                    ((FrameLayout) et.getParent()).setBackgroundColor(Color.RED);
                                }
                                else
                                {
                                    callActivity.RemovePriceChange(ptc.RateID, ptc.Rate,
                                            ptc.Room, ptc.RoomCode,
                                            ptc.adults, ptc.children,
                                            ptc.date,
                                            ptc.initPrice, dec);
                                    ((FrameLayout) et.getParent()).setBackgroundColor(Color.WHITE);
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                };
                et.setImeOptions(EditorInfo.IME_ACTION_DONE);
                et.setBackPreIme(onEditDone);
                // A number class with the decimal flag, which matches the decimal parse of the
                // initial price.
                et.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);
                et.setOnEditorActionListener(new TextView.OnEditorActionListener()
                {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                    {
                        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_GO)
                        {
                            onEditDone.run();
                        }
                        // Returning false leaves the action unconsumed, so the default editor
                        // handling still runs after the commit.
                        return false;
                    }
                });
                return et;
            }
            else
            {
                TextView tv = new TextView(context);
                tv.setBackgroundResource(R.drawable.calendar_cell_border);
                tv.setTextSize(txtSize);
                tv.setText(labelText);
                tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                return tv;
            }
        }
        else
        {
            TextView tv = new TextView(context);
            tv.setTextSize(txtSize);
            tv.setText(labelText);
            tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            return tv;
        }
    }

    TextView headerTextView(String labelText)
    {
        TextView tv = new TextView(context);
        tv.setBackgroundColor(Color.WHITE);
        tv.setText(labelText);
        tv.setTextSize(txtSize);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        return tv;
    }

    /**
     * this will make the header height for all the tables
     * header with equal height
     */
    void resizeHeaderHeight()
    {
        // Each header table holds a single row. The shorter row is stretched to the taller one's
        // height.
        TableRow tableRowA = (TableRow) tableA.getChildAt(0);
        TableRow tableRowB = (TableRow) tableB.getChildAt(0);

        int rowAHeight = viewHeight(tableRowA);
        int rowBHeight = viewHeight(tableRowB);

        TableRow tableRow = rowAHeight < rowBHeight ? tableRowA : tableRowB;
        int finalHeight = rowAHeight > rowBHeight ? rowAHeight : rowBHeight;

        matchLayoutHeight(tableRow, finalHeight);
    }

    /**
     * get the comparative width of every table rows
     * so i can loop the whole header row and get the maximim width
     * and set the resultant width of every column
     */
    void getTableRowHeaderCellWidth()
    {
        // Index 0 comes from A's only cell and index i from B's cell i - 1, e.g. 5 days fill
        // headerCellsWidth[0..5].
        int tableACellCount = ((TableRow)tableA.getChildAt(0)).getChildCount();
        int tableBCellCount = ((TableRow)tableB.getChildAt(0)).getChildCount();

        for (int i=0;i<tableACellCount + tableBCellCount;i++)
        {
            if(i == 0) headerCellsWidth[i] = viewWidth(((TableRow)tableA.getChildAt(0)).getChildAt(i));
            else headerCellsWidth[i] = viewWidth(((TableRow)tableB.getChildAt(0)).getChildAt(i - 1));
        }
    }

    /**
     * this will set all table C table D table row
     * with equal height
     */
    void resizeBodyTableRowHeight()
    {

        // This relies on C and D holding the same number of rows in the same order.
        int tableCRowCount = tableC.getChildCount();
        for (int i = 0; i < tableCRowCount; i++)
        {
            TableRow tableRowC = (TableRow) tableC.getChildAt(i);
            TableRow tableRowD = (TableRow) tableD.getChildAt(i);

            int rowCHeight = viewHeight(tableRowC);
            int rowDHeight = viewHeight(tableRowD);

            TableRow tableRow = rowCHeight < rowDHeight ? tableRowC : tableRowD;
            int finalHeight = rowCHeight > rowDHeight ? rowCHeight : rowDHeight;

            matchLayoutHeight(tableRow, finalHeight);
        }
    }

    /**
     * remove unnecessary extra spaces
     */
    private void matchLayoutHeight(TableRow tableRow, int height)
    {
        int tvCount = tableRow.getChildCount();

        // if it has only one textview
        if (tableRow.getChildCount() == 1)
        {
            View view1 = tableRow.getChildAt(0);
            TableRow.LayoutParams params1 = (TableRow.LayoutParams) view1.getLayoutParams();
            // Margins are subtracted, e.g. height 60 with top margin 2 and bottom 0 sets 58.
            params1.height = height - (params1.bottomMargin + params1.topMargin);
            return;
        }

        // if more than 1 textview
        for (int i=0;i<tvCount;i++)
        {
            View view = tableRow.getChildAt(i);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

            // Raising one non-tallest cell is enough, since a TableRow is as tall as its tallest
            // cell. The loop stops after the first such cell.
            if (!isTheHeighestLayout(tableRow, i))
            {
                int rowHeight = height - (params.bottomMargin + params.topMargin);
                params.height = rowHeight;
                return;
            }
        }
    }

    /**
     * On ties the first tallest child wins. If every child measures 0, no position counts as
     * tallest.
     */
    private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition)
    {
        int tvCount = tableRow.getChildCount();
        int heighestViewPosition = -1;
        int viewHeight = 0;

        for (int i=0;i<tvCount;i++)
        {
            View view = tableRow.getChildAt(i);
            int height = viewHeight(view);
            if (viewHeight < height)
            {
                heighestViewPosition = i;
                viewHeight = height;
            }
        }
        return heighestViewPosition == layoutPosition;
    }

    /**
     * read a view height
     */
    private int viewHeight(View view)
    {
        // measure(0, 0) asks for an unspecified size, giving the wanted size before the view is
        // laid out.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    /**
     * read a view width
     */
    private int viewWidth(View view)
    {
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    //scroll view class to override the onscroll event
    class MyScrollView extends ScrollView
    {
        public MyScrollView(Context context)
        {
            super(context);
        }

        @Override
        protected void onScrollChanged(int x, int y, int oldX, int oldY)
        {

            String tag = (String) getTag();

            // The partner scrolls to the same y. Its own callback then scrolls this view to where
            // it already is, which fires no further change, so the loop ends.
            if(tag.equalsIgnoreCase("scroll view c"))
            {
                scrollViewD.scrollTo(0, y);
            }
            else
            {
                scrollViewC.scrollTo(0,y);
            }
        };

    }

    //horizontal scroll view class to override the onscroll event
    class MyHorizontalScrollView extends HorizontalScrollView
    {

        public MyHorizontalScrollView(Context context)
        {
            super(context);
        }

        @Override
        protected void onScrollChanged(int x, int y, int oldX, int oldY)
        {
            String tag = (String) getTag();

            // Only x is mirrored, so the day header and price cells stay aligned horizontally.
            if(tag.equalsIgnoreCase("horizontal scroll view b"))
            {
                horizontalScrollViewD.scrollTo(x, 0);
            }
            else
            {
                horizontalScrollViewB.scrollTo(x,0);
            }

        };
    }
}
