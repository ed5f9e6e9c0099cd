/*
 * Shows how nightly prices for the own hotel compare with a set of competitor hotels over a chosen
 * period, as a column of name cells, rows of day cells and a line chart. onCreateView wires the
 * controls and calls InitialBinding, which loads a default seven-day range through
 * RequestHotelBind. That result becomes HotelCompareData, from which ApplyCompareListObject,
 * BindPriceChartData, SetHotelCountText and ApplyLowestPrices draw the screen. Changing the period
 * recomputes StartDate and EndDate and then either rebinds or refreshes. A name search adds one
 * competitor, and a row's close icon removes one after the server confirms. Row order is shared
 * state: HotelData index i is HotelContainer child i and CompPriceContainer child i+1, with the
 * own hotel kept last in both.
 */
package gr.drarano.request.manager.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.PricingPlanActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.dialogs.SelectHotelDialog;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.CurrStatModel;
import gr.drarano.request.manager.models.DateListContainer;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.mvc_json.hotel_price_check.HotelDays;
import gr.drarano.request.manager.models.mvc_json.hotel_price_check.HotelLocationJson;
import gr.drarano.request.manager.models.mvc_json.hotel_price_check.HotelPropertyJson;
import gr.drarano.request.manager.models.mvc_json.hotel_price_check.HotelResultJson;
import gr.drarano.request.manager.models.mvc_json.hotel_price_check.RefreshHotelRangeJson;
import gr.drarano.request.manager.models.search_hotel_json.hotel_json;
import gr.drarano.request.manager.models.search_hotel_json.hotel_search_request_container;
import gr.drarano.request.manager.models.search_hotel_json.search_param_json;
import gr.drarano.request.manager.network.Services;
import gr.drarano.request.manager.other.ChartColors;
import gr.drarano.request.manager.other.DefaultYAxisFormater;
import gr.drarano.request.manager.other.NullAxisFormater;
import gr.drarano.request.manager.other.NullValFormatter;
import gr.drarano.request.manager.other.SaveKeys;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class CompetitiveHotelsFragment extends Fragment implements View.OnClickListener, DialogInterface.OnClickListener, OnChartValueSelectedListener {

    /**
     * Hotel read from the "jsonHotel" argument in onCreateView; its latitude and longitude centre
     * every full bind and every name search, so it must be set before InitialBinding runs.
     */
    JSONHotel jh;

    @BindView(R.id.mw_edit)
    ImageView ChangeDates;

    /**
     * The three radio buttons choose the search radius: Rad5 stands for 10, Rad10 for 20 and Rad15
     * for 30, both in GetHotelSearchFilter and in the rebind each click handler asks to confirm.
     */
    @BindView(R.id.Rad5)
    RadioButton Rad5;

    @BindView(R.id.Rad10)
    RadioButton Rad10;

    @BindView(R.id.Rad15)
    RadioButton Rad15;

    @BindView(R.id.OpenOpportunityFrame)
    RelativeLayout OpportunityFrame;

    @BindView(R.id.AdjustPricesSection)
    RelativeLayout PriceBox;

    @BindView(R.id.OpportunityGuideSection)
    RelativeLayout OpportunityBox;

    @BindView(R.id.ComparePriceLineChart)
    LineChart CompPriceChart;

    @BindView(R.id.LineChartDayTitle)
    TextView LineChartDay;

    @BindView(R.id.CurDateRangeTxt)
    TextView CurDateRange;

    @BindView(R.id.hotel_search_txt)
    EditText HotelSearchTxt;

    @BindView(R.id.search_hotel_btn)
    Button HotelAddBtn;

    /**
     * Receives the competitor count from SetHotelCountText after each bind, refresh, addition or
     * removal.
     */
    @BindView(R.id.SelectedHotelsText)
    TextView SelHotels;

    /**
     * Column of name cells: competitors in HotelData order, then the own hotel last. Each
     * competitor cell's text colour is later reused as that hotel's chart line colour by
     * BindPriceChartDataWithRowColors.
     */
    @BindView(R.id.HotelContainer)
    LinearLayout HotelContainer;

    /**
     * Rows of day cells: child 0 is the date header, child i+1 belongs to competitor i and the
     * last child to the own hotel; UpdateRowPositions tags each row with its index so a close icon
     * can find its hotel.
     */
    @BindView(R.id.ComparePriceContainer)
    LinearLayout CompPriceContainer;

    /**
     * Label and list index of the period chosen in the dialog; the index preselects a row when the
     * dialog reopens, and the label selects the branch in AdjustDateSelection.
     */
    public String CurrDateStrSelection;
    public int CurrDateSelection = 0;

    /**
     * Inclusive bounds of the current period, built as year, month and day joined by hyphens
     * without zero padding (month 3 and day 5 give "-3-5", not "-03-05"). Most requests and day
     * lists pass them through AdjustVDate first.
     */
    String StartDate, EndDate;

    CurrStatModel TempStats;

    /**
     * Period labels in dialog order; AdjustDateSelection compares the chosen label against the
     * same string resources, so this array and that if-chain must stay in step.
     */
    CharSequence[] items;

    /**
     * Kept so onDestroyView can cancel the search and load tasks.
     */
    private RequestHotelBind _rhb;
    private RequestHotelRangePrices _rhrp;
    private RequestHotelRefresh _rhr;
    private AddHotelToList _rahtl;
    private RemoveHotelFromList _rrhtl;

    /**
     * Index in HotelData of the competitor whose removal is pending: set in RemoveHotelRowByView,
     * read by SuceesRemove once the server answers, then reset to 0.
     */
    Integer p = 0;

    private HotelSearch _hs;

    /**
     * Formats prices and differences with one or two decimals, so 99 shows as "99.0" and 12.75 as
     * "12.75".
     */
    private NumberFormat nf;

    /**
     * Data behind the table and chart: replaced by a full bind, updated in place by refreshes,
     * additions and removals. It stays null until the first bind returns data, and several methods
     * use it without a null check.
     */
    public HotelResultJson HotelCompareData;

    /**
     * Sets the default period, today plus six days, shows it as the label followed by both days
     * with weekday and month names, stores the unpadded bounds and starts a full bind at radius
     * 10. Unlike later binds, these bounds go to the request without AdjustVDate. The chart only
     * gets its listener and gesture settings here; its data arrives when the bind returns.
     */
    public void InitialBinding() {
        String curDate, monthName1, monthName2, dayName1, dayName2;
        int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

        // This label is the same resource listed first in the dialog, so the caption matches the
        // default CurrDateSelection of 0.
        curDate = getString(R.string.mw_dialog_adjusted);

        DateTime dt1 = DateTime.now();
        DateTime dt2 = DateTime.now().plusDays(6);

        String bindDate = "";

        bindDate = curDate + " : ";

        dayNumber1 = dt1.getDayOfMonth();
        dayOfWeek1 = dt1.getDayOfWeek();
        monthNumber1 = dt1.getMonthOfYear();

        dayNumber2 = dt2.getDayOfMonth();
        dayOfWeek2 = dt2.getDayOfWeek();
        monthNumber2 = dt2.getMonthOfYear();

        // Month and weekday names are looked up by number; Joda numbers weekdays 1 for Monday to 7
        // for Sunday and months 1 to 12.
        monthName1 = Utils.GetMonth(monthNumber1, getActivity());
        dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

        monthName2 = Utils.GetMonth(monthNumber2, getActivity());
        dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

        bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
        bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

        // Built from the raw numbers, so single-digit months and days carry no leading zero; dt2
        // may fall in the next month or year, which Joda handles when adding the six days.
        String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
        String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

        StartDate = sDate;
        EndDate = eDate;

        // Shown before the request starts and hidden in RequestHotelBind.onPostExecute whether or
        // not data arrives.
        Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

        BulkHotelSearch bhs = new BulkHotelSearch();

        org.joda.time.format.DateTimeFormatter dtf =  DateTimeFormat.forPattern("yyyy-MM-dd");

        bhs.from = StartDate;
        bhs.to = EndDate;
        bhs.radius = 10;
        int u_id = Utils.getPrefInt(SaveKeys.USER_ID, getActivity(), 0);
        // OldPropertyCode must hold a decimal integer; Integer.parseInt throws
        // NumberFormatException otherwise, after the progress dialog is shown but before any
        // request starts.
        int pc = Integer.parseInt(AppSession.userClaims.OldPropertyCode);
        bhs.PropertyCode = pc;
        bhs.UserID = u_id;

        _rhb = new RequestHotelBind();
        _rhb.execute(bhs);

        CurDateRange.setText(bindDate);

        // Chart listener and gesture options do not depend on data, so they are applied while the
        // bind runs in the background.
        InitializePriceChart();
    }

    /**
     * Inflates and binds the layout, reads the hotel argument, fills the period labels and wires
     * every listener before calling InitialBinding last, because that method uses the bound views,
     * jh and the labels. The screen lock taken here is released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LockScreen(getActivity());
        nf = new DecimalFormat("0.0#");

        View v = inflater.inflate(R.layout.competitive_hotels_fragment, container, false);
        // ButterKnife fills the @BindView fields from v; any use of those fields before this call
        // would find them null.
        ButterKnife.bind(this, v);

        PriceBox.setOnClickListener(this);
        OpportunityFrame.setOnClickListener(this);

        // The arguments must carry a Serializable JSONHotel under "jsonHotel"; with no arguments
        // at all, getArguments returns null and this line throws.
        jh = (JSONHotel) getArguments().getSerializable("jsonHotel");

        // Matches items[0] and CurrDateSelection 0, so the first caption and the preselected
        // dialog row agree.
        CurrDateStrSelection = getString(R.string.mw_dialog_adjusted);

        items = new CharSequence[]{
                getString(R.string.mw_dialog_adjusted),
                getString(R.string.mw_dialog_today),
                getString(R.string.mw_dialog_yesterday),
                getString(R.string.mw_dialog_last_seven_d),
                getString(R.string.mw_dialog_this_week_a),
                getString(R.string.mw_dialog_this_week_b),
                getString(R.string.mw_dialog_next_week),
                getString(R.string.mw_dialog_cur_month),
                getString(R.string.mw_dialog_next_month),
                getString(R.string.mw_dialog_two_months),
                getString(R.string.mw_dialog_three_months),
                getString(R.string.mw_dialog_four_months),
                getString(R.string.mw_dialog_five_months)
        };

        ChangeDates.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetMarketWatchEditDialog(getActivity()).show();
            }
        });

        // The title view is looked up in the hosting activity's layout, not in this fragment's
        // view.
        TextView Ts = (TextView) getActivity().findViewById(R.id.toolbar_title);
        Ts.setText(getString(R.string.competitors));

        HotelAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cap counts competitors only, since the own hotel is kept apart in OwnHotel:
                // with 20 entries in HotelData the tap shows a message and no search starts.
                if(HotelCompareData != null && HotelCompareData.HotelData != null && HotelCompareData.HotelData.size() >=20) {
                    NoMoreThanTwentyHotels();
                    return;
                }

                // A new task is created per tap because an AsyncTask runs once; _hs keeps the
                // latest so onDestroyView can cancel it.
                _hs = new HotelSearch();
                _hs.execute(GetHotelSearchFilter());
            }
        });

        // Each radio asks for confirmation before a full rebind, passing its radius value of 10,
        // 20 or 30.
        Rad5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAreYouSure(10);
            }
        });

        Rad10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAreYouSure(20);
            }
        });

        Rad15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAreYouSure(30);
            }
        });

        InitialBinding();

        return v;
    }

    /**
     * Builds the name-search request from the search text, the checked radio and jh's position.
     * When neither Rad5 nor Rad10 is checked the radius falls to 30, including when no radio is
     * checked at all.
     */
    public search_param_json GetHotelSearchFilter() {
        search_param_json p = new search_param_json();

        p.name = HotelSearchTxt.getText().toString();
        if(Rad5.isChecked())
            p.radius = 10;
        else if(Rad10.isChecked())
            p.radius = 20;
        else
            p.radius = 30;
        p.lat = jh.getLatitude();
        p.lon = jh.getLongitude();

        return p;
    }

    @Override
    public void onClick(View v) {
        // Only the opportunity frame and the price-adjust box register this fragment as their
        // listener; any other id falls through the switch without effect.
        switch (v.getId()) {
            case R.id.OpenOpportunityFrame: {
                MainActivity mActivity = (MainActivity) getActivity();
                // OverrideBackFragment is static on MainActivity, so the value outlives both this
                // fragment and the current activity instance.
                MainActivity.OverrideBackFragment = "MarketWatch";

                mActivity = (MainActivity) getActivity();
                mActivity.showToolBar();

                Fragment OppFragment = new OpportunityFragment();

                FragmentManager fragmentManager = ((MainActivity) getActivity()).getSupportFragmentManager();
                // replace removes this fragment from fragment_container, so its onDestroyView runs
                // and cancels the search and load tasks still in flight.
                fragmentManager.beginTransaction().replace(R.id.fragment_container, OppFragment, "OpportunityFragment").commit();

                mActivity = (MainActivity) getActivity();
                mActivity.selectedFragment = OppFragment;
            }
            break;
            case R.id.AdjustPricesSection:{

                MainActivity mActivity = (MainActivity) getActivity();

                // Nothing happens until the activity has loaded superObjectAll; an empty hotel
                // list from it also leaves the tap without effect.
                if(mActivity.superObjectAll == null)
                {
                    return;
                }

                mActivity = (MainActivity) getActivity();

                if(mActivity.superObjectAll.getJsonHotels().size() > 0 )
                {
                    Bundle bundle = new Bundle();
                    mActivity = (MainActivity) getActivity();
                    List<JSONHotel> MyPropHotels = mActivity.superObjectAll.getJsonHotels();
                    mActivity = (MainActivity) getActivity();
                    // This local jh shadows the field: it is the result of Utils.getJsonHotel for
                    // the activity's hotelcode, not necessarily the hotel passed to this fragment.
                    JSONHotel jh = Utils.getJsonHotel(MyPropHotels, mActivity.hotelcode);

                    bundle.putSerializable("jsonHotel", jh);

                    // PricingPlanActivity receives the hotel under the same "jsonHotel" key this
                    // fragment reads from its own arguments.
                    Intent intent = new Intent(getActivity(), PricingPlanActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } break;
        }
    }

    /**
     * Stores the tapped row as the current period index without applying it; AdjustDateSelection
     * is not called from here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ListView lv = ((AlertDialog)dialog).getListView();

        CurrDateSelection = which;
    }

    /**
     * Builds, but does not show, the single-choice period dialog. CurrDateSelection preselects a
     * row, and the item listener is null, so taps only move the check mark until OK is pressed.
     */
    public AlertDialog GetMarketWatchEditDialog(Activity activity) {
        return new AlertDialog.Builder(activity).setCancelable(true).setTitle(R.string.mw_dialog_title)
                .setSingleChoiceItems(items, CurrDateSelection, null).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        ListView lv = ((AlertDialog)dialog).getListView();
                        // The period is applied only on OK, by reading the checked row; cancelling
                        // leaves CurrDateSelection, the label and both dates as they were.
                        CurrDateSelection = lv.getCheckedItemPosition();
                        CurrDateStrSelection = items[CurrDateSelection].toString();
                        AdjustDateSelection(CurrDateStrSelection);
                    }
                }).create();
    }

    /**
     * Maps a period label to StartDate and EndDate, both inclusive, shows the range in
     * CurDateRange and reloads: a full bind when nothing is loaded yet, otherwise a refresh of the
     * loaded hotels. The branch is picked by comparing the label with each string resource in
     * turn, so the first resource with equal text wins; a label matching none keeps the old dates
     * yet still reloads.
     */
    public void AdjustDateSelection(String textSelection)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        if(textSelection.equals(getString(R.string.mw_dialog_adjusted)))
        {
            String curDate, monthName1, monthName2, dayName1, dayName2;
            int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

            curDate = textSelection;

            // Today through six days ahead, so seven days including today.
            DateTime dt1 = DateTime.now();
            DateTime dt2 = DateTime.now().plusDays(6);

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            dayNumber2 = dt2.getDayOfMonth();
            dayOfWeek2 = dt2.getDayOfWeek();
            monthNumber2 = dt2.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            monthName2 = Utils.GetMonth(monthNumber2, getActivity());
            dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
            bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);
        }
        else if(textSelection.equals(getString(R.string.mw_dialog_today)))
        {
            // Today alone: start and end are the same day, so the caption shows one day.
            String curDate, monthName1, dayName1;
            int monthNumber1, dayNumber1, dayOfWeek1;

            curDate = textSelection;

            DateTime dt1 = DateTime.now();

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = sDate;

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);

        }
        else if(textSelection.equals(getString(R.string.mw_dialog_yesterday)))
        {
            String curDate, monthName1, dayName1;
            int monthNumber1, dayNumber1, dayOfWeek1;

            curDate = textSelection;

            // Yesterday alone: one day back, with start equal to end.
            DateTime dt1 = DateTime.now().plusDays(-1);

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = sDate;

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);

        }
        else if(textSelection.equals(getString(R.string.mw_dialog_last_seven_d)))
        {
            String curDate, monthName1, monthName2, dayName1, dayName2;
            int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

            curDate = textSelection;

            // Ends today and starts six days earlier, seven days counting both ends.
            DateTime dt1 = DateTime.now().plusDays(-6);
            DateTime dt2 = DateTime.now();

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            dayNumber2 = dt2.getDayOfMonth();
            dayOfWeek2 = dt2.getDayOfWeek();
            monthNumber2 = dt2.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            monthName2 = Utils.GetMonth(monthNumber2, getActivity());
            dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
            bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);

        }
        else if(textSelection.equals(getString(R.string.mw_dialog_this_week_a)))
        {
            String curDate, monthName1, monthName2, dayName1, dayName2;
            int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

            curDate = textSelection;

            DateTime dt1 = DateTime.now();
            DateTime dt2 = DateTime.now();

            // Steps back a day at a time until Joda's weekday 7, Sunday: from a Wednesday (3) that
            // takes three steps, and on a Sunday the loop stops at once. The range is the current
            // week from Sunday through today.
            while(true)
            {
                if(dt1.getDayOfWeek() == 7)
                    break;

                dt1 = dt1.plusDays(-1);
            }

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            dayNumber2 = dt2.getDayOfMonth();
            dayOfWeek2 = dt2.getDayOfWeek();
            monthNumber2 = dt2.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            monthName2 = Utils.GetMonth(monthNumber2, getActivity());
            dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
            bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);

        }
        else if(textSelection.equals(getString(R.string.mw_dialog_this_week_b)))
        {
            String curDate, monthName1, monthName2, dayName1, dayName2;
            int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

            curDate = textSelection;

            DateTime dt1 = DateTime.now();
            DateTime dt2 = DateTime.now();

            // Same walk back to weekday 1, Monday: from a Sunday (7) it takes six steps, and on a
            // Monday the start is today.
            while(true)
            {
                if(dt1.getDayOfWeek() == 1)
                    break;

                dt1 = dt1.plusDays(-1);
            }

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            dayNumber2 = dt2.getDayOfMonth();
            dayOfWeek2 = dt2.getDayOfWeek();
            monthNumber2 = dt2.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            monthName2 = Utils.GetMonth(monthNumber2, getActivity());
            dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
            bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);

        }
        else if(textSelection.equals(getString(R.string.mw_dialog_next_week)))
        {
            String curDate, monthName1, monthName2, dayName1, dayName2;
            int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

            curDate = textSelection;

            // Both ends start one week ahead and then move to that week's Monday and Sunday: from
            // a Wednesday (3), dt1 goes back 3-1=2 days and dt2 forward 7-3=4 days, giving Monday
            // to Sunday of next week.
            DateTime dt1 = DateTime.now().plusDays(7);
            DateTime dt2 = DateTime.now().plusDays(7);

            dt1 = dt1.plusDays(-(dt1.getDayOfWeek() - 1));
            dt2 = dt2.plusDays((7 - dt2.getDayOfWeek()));

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            dayNumber2 = dt2.getDayOfMonth();
            dayOfWeek2 = dt2.getDayOfWeek();
            monthNumber2 = dt2.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            monthName2 = Utils.GetMonth(monthNumber2, getActivity());
            dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
            bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);
        }
        else if(textSelection.equals(getString(R.string.mw_dialog_cur_month)))
        {
            String curDate, monthName1, monthName2, dayName1, dayName2;
            int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

            curDate = textSelection;

            // First of this month through its last day; getMaximumValue on the dayOfMonth property
            // gives this month's length, from 28 to 31.
            DateTime dt1 = DateTime.now().withDayOfMonth(1);
            DateTime dt2 = DateTime.now();

            dt2 = dt2.withDayOfMonth(dt2.dayOfMonth().getMaximumValue());

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            dayNumber2 = dt2.getDayOfMonth();
            dayOfWeek2 = dt2.getDayOfWeek();
            monthNumber2 = dt2.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            monthName2 = Utils.GetMonth(monthNumber2, getActivity());
            dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
            bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);

        }
        else if(textSelection.equals(getString(R.string.mw_dialog_next_month)))
        {
            String curDate, monthName1, monthName2, dayName1, dayName2;
            int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

            curDate = textSelection;

            DateTime dt1 = DateTime.now();
            DateTime dt2 = DateTime.now();

            // The last day of this month plus one is the first of next month, moving into the next
            // year from December; dt2 is then the last day of that month.
            dt1 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue()).plusDays(1);
            dt2 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue());

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            dayNumber2 = dt2.getDayOfMonth();
            dayOfWeek2 = dt2.getDayOfWeek();
            monthNumber2 = dt2.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            monthName2 = Utils.GetMonth(monthNumber2, getActivity());
            dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
            bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);
        }
        else if(textSelection.equals(getString(R.string.mw_dialog_two_months)))
        {
            String curDate, monthName1, monthName2, dayName1, dayName2;
            int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

            curDate = textSelection;

            DateTime dt1 = DateTime.now();
            DateTime dt2 = DateTime.now();

            // Two last-day-plus-one jumps land on the first of the month after next, and dt2 ends
            // that month, so with current month M the range is month M+2 alone.
            dt1 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue()).plusDays(1);
            dt2 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue()).plusDays(1);
            dt1 = dt2;
            dt2 = dt2.withDayOfMonth(dt2.dayOfMonth().getMaximumValue());

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            dayNumber2 = dt2.getDayOfMonth();
            dayOfWeek2 = dt2.getDayOfWeek();
            monthNumber2 = dt2.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            monthName2 = Utils.GetMonth(monthNumber2, getActivity());
            dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
            bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);

        }
        else if(textSelection.equals(getString(R.string.mw_dialog_three_months)))
        {
            String curDate, monthName1, monthName2, dayName1, dayName2;
            int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

            curDate = textSelection;

            DateTime dt1 = DateTime.now();
            DateTime dt2 = DateTime.now();

            // Each last-day-plus-one step moves to the following month's first day: dt1 reaches
            // M+1, dt2 M+2 and dt1 M+3, so the range covers all of month M+3.
            dt1 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue()).plusDays(1);
            dt2 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue()).plusDays(1);
            dt1 = dt2.withDayOfMonth(dt2.dayOfMonth().getMaximumValue()).plusDays(1);
            dt2 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue());

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            dayNumber2 = dt2.getDayOfMonth();
            dayOfWeek2 = dt2.getDayOfWeek();
            monthNumber2 = dt2.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            monthName2 = Utils.GetMonth(monthNumber2, getActivity());
            dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
            bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);

        }
        else if(textSelection.equals(getString(R.string.mw_dialog_four_months)))
        {
            String curDate, monthName1, monthName2, dayName1, dayName2;
            int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

            curDate = textSelection;

            DateTime dt1 = DateTime.now();
            DateTime dt2 = DateTime.now();

            // The chain reaches the first of M+4 in dt2 and copies it to dt1, so the range covers
            // all of month M+4.
            dt1 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue()).plusDays(1);
            dt2 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue()).plusDays(1);
            dt1 = dt2.withDayOfMonth(dt2.dayOfMonth().getMaximumValue()).plusDays(1);
            dt2 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue()).plusDays(1);
            dt1 = dt2;
            dt2 = dt2.withDayOfMonth(dt2.dayOfMonth().getMaximumValue());

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            dayNumber2 = dt2.getDayOfMonth();
            dayOfWeek2 = dt2.getDayOfWeek();
            monthNumber2 = dt2.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            monthName2 = Utils.GetMonth(monthNumber2, getActivity());
            dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
            bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);

        }
        else if(textSelection.equals(getString(R.string.mw_dialog_five_months)))
        {
            String curDate, monthName1, monthName2, dayName1, dayName2;
            int monthNumber1, monthNumber2, dayNumber1, dayNumber2, dayOfWeek1, dayOfWeek2;

            curDate = textSelection;

            DateTime dt1 = DateTime.now();
            DateTime dt2 = DateTime.now();

            // The steps chain through M+1 to M+5, the last two applied to dt2 alone before it is
            // copied to dt1; the range covers all of month M+5.
            dt1 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue()).plusDays(1);
            dt2 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue()).plusDays(1);
            dt1 = dt2.withDayOfMonth(dt2.dayOfMonth().getMaximumValue()).plusDays(1);
            dt2 = dt1.withDayOfMonth(dt1.dayOfMonth().getMaximumValue()).plusDays(1);
            dt2 = dt2.withDayOfMonth(dt2.dayOfMonth().getMaximumValue()).plusDays(1);
            dt1 = dt2;
            dt2 = dt2.withDayOfMonth(dt2.dayOfMonth().getMaximumValue());

            String bindDate = "";

            bindDate = curDate + " : ";

            dayNumber1 = dt1.getDayOfMonth();
            dayOfWeek1 = dt1.getDayOfWeek();
            monthNumber1 = dt1.getMonthOfYear();

            dayNumber2 = dt2.getDayOfMonth();
            dayOfWeek2 = dt2.getDayOfWeek();
            monthNumber2 = dt2.getMonthOfYear();

            monthName1 = Utils.GetMonth(monthNumber1, getActivity());
            dayName1 = Utils.GetDayOfWeek(dayOfWeek1, getActivity());

            monthName2 = Utils.GetMonth(monthNumber2, getActivity());
            dayName2 = Utils.GetDayOfWeek(dayOfWeek2, getActivity());

            bindDate = bindDate + dayName1 + " " + String.valueOf(dayNumber1) + " " + monthName1;
            bindDate = bindDate + " - " + dayName2 + " " + String.valueOf(dayNumber2) + " " + monthName2;

            String sDate = String.valueOf(dt1.getYear()) + "-" + String.valueOf(dt1.getMonthOfYear()) +"-" + String.valueOf(dt1.getDayOfMonth());
            String eDate = String.valueOf(dt2.getYear()) + "-" + String.valueOf(dt2.getMonthOfYear()) + "-" + String.valueOf(dt2.getDayOfMonth());

            StartDate = sDate;
            EndDate = eDate;

            CurDateRange.setText(bindDate);

        }

        if(HotelCompareData == null) {
            // Just request new Results here
            Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

            BulkHotelSearch bhs = new BulkHotelSearch();

            // A bind from this branch always asks for radius 10, whatever radio button is checked.
            bhs.from = AdjustVDate(StartDate);
            bhs.to = AdjustVDate(EndDate);
            int u_id = Utils.getPrefInt(SaveKeys.USER_ID, getActivity(), 0);
            int pc = Integer.parseInt(AppSession.userClaims.OldPropertyCode);
            bhs.PropertyCode = pc;
            bhs.UserID = u_id;
            bhs.radius = 10;

            _rhb = new RequestHotelBind();
            _rhb.execute(bhs);
        }
        else
        {
            // RefreshHotelRangeJson.BindFromData builds the body from the loaded data and the
            // adjusted bounds; RequestHotelRefresh then merges only into hotels already in
            // HotelCompareData, so the list itself is kept.
            Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

            _rhr = new RequestHotelRefresh();
            _rhr.execute(RefreshHotelRangeJson.BindFromData(HotelCompareData, AdjustVDate(StartDate), AdjustVDate(EndDate)));
        }
    }

    /**
     * Rebuilds both containers from scratch: competitor name cells and day rows in list order,
     * then the own hotel's name cell and row last, then fresh row tags. A null list leaves the
     * screen untouched; an empty list still yields the date header and, when obj_own is given, the
     * own row.
     */
    public void ApplyCompareListObject(ArrayList<HotelPropertyJson> objectList, HotelPropertyJson obj_own) {
        if(objectList != null)
        {
            org.joda.time.format.DateTimeFormatter formatter =  DateTimeFormat.forPattern("yyyy-MM-dd");

            LayoutInflater vi = getLayoutInflater(null);
            HotelContainer.removeAllViews();
            CompPriceContainer.removeAllViews();

            // The day strings come from DateListContainer for the adjusted range; each cell
            // matches a hotel's day_data by exact string equality with HotelDays.date, so both
            // sides must use the same date text.
            DateListContainer dlc = new DateListContainer(AdjustVDate(StartDate), AdjustVDate(EndDate), getActivity());
            ArrayList<DateTime> dDates = dlc._dDates;
            ArrayList<String> sDates = dlc._sDates;

            // globIndex runs across all rows instead of restarting per row: with seven days the
            // second row starts at 7, an odd number, so backgrounds form a checkerboard, while an
            // even day count makes every row start even and the pattern turns into columns.
            int globIndex = 0;
            int colorIndex = 0;

            View dateHeaderView = dlc.GenerateDateHeader();

            CompPriceContainer.addView(dateHeaderView);

            for(HotelPropertyJson obj : objectList) {
                View v = vi.inflate(R.layout.cell_hotel_layout, null, false);

                TextView HotelValue = (TextView) v.findViewById(R.id.HotelValue);

                HotelValue.setText(obj.name);

                // Incremented before use, so competitors take palette entries 1, 2, 3 and so on
                // while entry 0 stays for the own hotel's chart line; the palette must hold at
                // least one entry more than the number of competitors.
                colorIndex++;
                HotelValue.setTextColor(Color.parseColor(ChartColors.DEF_COLOR_PRICE_CHART[colorIndex]));

                HotelContainer.addView(v);

                View Price = vi.inflate(R.layout.day_value_container, null, false);

                LinearLayout ll = (LinearLayout) Price.findViewById(R.id.value_container);

                for(String day : sDates) {
                    View vc = vi.inflate(R.layout.cell_day_value_layout, null, false);

                    TextView mText = (TextView) vc.findViewById(R.id.DayValue);
                    RelativeLayout backLayout = (RelativeLayout) vc.findViewById(R.id.BackLayout);

                    if(globIndex % 2 == 0)
                    {
                        backLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                    else{
                        backLayout.setBackgroundColor(Color.parseColor("#bababa"));
                    }

                    // Linear search for the first day_data entry with the cell's date; the index
                    // stays -1 when the hotel has no data or no entry for that day, and the cell
                    // then shows "X".
                    int dIndex = -1;

                    if(obj.day_data != null && obj.day_data.size() > 0 )
                    {
                        int jIndex = 0;

                        for(HotelDays hd : obj.day_data)
                        {
                            String hdDate = hd.date;

                            if(hdDate.equals(day))
                            {
                                dIndex = jIndex;
                                break;
                            }

                            jIndex++;
                        }
                    }

                    if(dIndex >= 0)
                    {
                        HotelDays hd = obj.day_data.get(dIndex);

                        mText.setText(nf.format(hd.price));

                        // A zero trend leaves RightCol as the layout defines it; any other value
                        // is shown with the up arrow for a rise and the down arrow for a fall, so
                        // -5 shows "-5.0" beside the down arrow.
                        if(hd.trend != 0) {
                            LinearLayout RightCol = (LinearLayout) vc.findViewById(R.id.RightCol);
                            RightCol.setVisibility(View.VISIBLE);

                            TextView RightText = (TextView) vc.findViewById(R.id.RightText);
                            RightText.setText(nf.format(hd.trend));

                            ImageView RightArrow = (ImageView) vc.findViewById(R.id.RightArrow);
                            FrameLayout RightColor = (FrameLayout) vc.findViewById(R.id.RightColor);

                            if(hd.trend > 0) {
                                RightArrow.setImageResource(R.drawable.n_up_arrow);
                                RightText.setTextColor(Color.parseColor("#62ff17"));
                            }
                            else {
                                RightArrow.setImageResource(R.drawable.n_down_arrow);
                                RightText.setTextColor(Color.parseColor("#FF2536"));
                            }
                        }
                    }
                    else{
                        mText.setText("X");
                    }

                    ll.addView(vc);

                    globIndex++;
                }

                // The close icon is the last child of each competitor row; RedrawCells skips that
                // last child when it recolours cells.
                View iconView = vi.inflate(R.layout.cell_x_icon_layout, null, false);
                ImageView CloseIcon = (ImageView) iconView.findViewById(R.id.CloseIcon);

                CloseIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemoveHotelRowByView(v);
                    }
                });

                ll.addView(iconView);

                CompPriceContainer.addView(Price);
            }

            // The own hotel's row is added after every competitor, gets no close icon and keeps
            // its own fixed colours, so background redraws and removals leave it alone.
            if(obj_own != null) {
                View v = vi.inflate(R.layout.cell_hotel_layout, null, false);

                TextView HotelValue = (TextView) v.findViewById(R.id.HotelValue);

                HotelValue.setText(obj_own.name);
                HotelValue.setTextColor(Color.parseColor("#fcfcfc"));

                RelativeLayout gy = (RelativeLayout) v.findViewById(R.id.HotelBack);
                gy.setBackgroundColor(Color.parseColor("#333333"));

                HotelContainer.addView(v);

                View Price = vi.inflate(R.layout.day_value_container, null, false);

                LinearLayout ll = (LinearLayout) Price.findViewById(R.id.value_container);

                for(String day : sDates) {
                    View vc = vi.inflate(R.layout.cell_day_value_layout, null, false);

                    TextView mText = (TextView) vc.findViewById(R.id.DayValue);

                    RelativeLayout gyc = (RelativeLayout) vc.findViewById(R.id.BackLayout);
                    gyc.setBackgroundColor(Color.parseColor("#333333"));

                    mText.setTextColor(Color.parseColor("#fcfcfc"));

                    int dIndex = -1;

                    if(obj_own.day_data != null && obj_own.day_data.size() > 0 )
                    {
                        int jIndex = 0;

                        for(HotelDays hd : obj_own.day_data)
                        {
                            String hdDate = hd.date;

                            if(hdDate.equals(day))
                            {
                                dIndex = jIndex;
                                break;
                            }

                            jIndex++;
                        }
                    }

                    if(dIndex >= 0)
                    {
                        HotelDays hd = obj_own.day_data.get(dIndex);

                        mText.setText(nf.format(hd.price));

                        if(hd.trend != 0) {
                            LinearLayout RightCol = (LinearLayout) vc.findViewById(R.id.RightCol);
                            RightCol.setVisibility(View.VISIBLE);

                            TextView RightText = (TextView) vc.findViewById(R.id.RightText);
                            RightText.setText(nf.format(hd.trend));

                            ImageView RightArrow = (ImageView) vc.findViewById(R.id.RightArrow);
                            FrameLayout RightColor = (FrameLayout) vc.findViewById(R.id.RightColor);

                            if(hd.trend > 0) {
                                RightArrow.setImageResource(R.drawable.n_up_arrow);
                                RightText.setTextColor(Color.parseColor("#62ff17"));
                            }
                            else {
                                RightArrow.setImageResource(R.drawable.n_down_arrow);
                                RightText.setTextColor(Color.parseColor("#FF2536"));
                            }
                        }
                    }
                    else{
                        mText.setText("X");
                    }

                    ll.addView(vc);
                }

                CompPriceContainer.addView(Price);
            }

            // Tags must be refreshed after every rebuild, since a removal reads the row's
            // HotelData index from its tag.
            UpdateRowPositions();
        }
    }

    public void ShowStatError()
    {
        Utils.showMessageWithOkButton(getActivity(), getString(R.string.stats_error));
    }

    /**
     * Turns a touched chart point into its day: the entry's x value is the day index, and the
     * inclusive list of days from the adjusted StartDate to EndDate is rebuilt to look it up, so x
     * 2 on a seven-day range picks the third day. Any exception, such as an index past the list or
     * an unparsable bound, leaves the title as it was.
     */
    @Override
    @SuppressLint("NewApi")
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        int dIndex = (int) e.getX();

        try {
            org.joda.time.format.DateTimeFormatter dtf =  DateTimeFormat.forPattern("yyyy-MM-dd");

            DateTime fDt = dtf.parseDateTime(AdjustVDate(StartDate));
            DateTime tDt = dtf.parseDateTime(AdjustVDate(EndDate));

            String ts = tDt.toString(dtf);

            ArrayList<String> allDays = new ArrayList<>();

            boolean sentinel = false;

            // Adds each day and stops after the one whose text equals the end; EndDate must be on
            // or after StartDate, because an earlier end is never reached.
            while (true) {
                DateTime t = fDt.plusDays(0);

                String dAdd = t.toString(dtf);

                allDays.add(dAdd);

                if(t.toString(dtf).equals(ts))
                    sentinel = true;

                fDt = fDt.plusDays(1);

                if(sentinel) {
                    break;
                }
            }

            String dayS = allDays.get(dIndex);

            LineChartDay.setText(Utils.GetDateDayString(dayS, getActivity()));
            LineChartDay.setVisibility(View.VISIBLE);

        } catch (Exception ex) {
            return;
        }

    }

    /**
     * Hides the day title once no chart point is highlighted.
     */
    @Override
    public void onNothingSelected() {
        LineChartDay.setVisibility(View.GONE);
    }

    /**
     * Tags each CompPriceContainer child with its position minus one: the header gets -1,
     * competitor rows get their HotelData index 0 to n-1, and the own row gets n.
     * RemoveHotelRowByView reads these tags.
     */
    public void UpdateRowPositions() {
        int rows = CompPriceContainer.getChildCount();

        if(rows > 0) {
            for(int i = 0; i < rows; i++) {
                View v = CompPriceContainer.getChildAt(i);
                v.setTag(i-1);
            }
        }
    }

    /**
     * Recolours day-cell backgrounds with the same continuous alternation as the first build,
     * after rows are inserted or removed. It visits children 1 to count-2, skipping the header and
     * the last child, which is the own row when present, and in each row every child but the last,
     * the close icon.
     */
    public void RedrawCells() {
        int rows = CompPriceContainer.getChildCount();

        int gl = 0;

        if(rows > 1) {
            for(int i = 1; i < rows - 1; i++) {
                View v = CompPriceContainer.getChildAt(i);

                if(v != null) {
                    LinearLayout ll = (LinearLayout) v.findViewById(R.id.value_container);

                    if(ll != null) {
                        int rows_ch = ll.getChildCount();

                        if(rows_ch > 1) {
                            for(int k = 0; k < rows_ch -1; k++) {
                                View vl = ll.getChildAt(k);

                                RelativeLayout backLayout = (RelativeLayout) vl.findViewById(R.id.BackLayout);

                                if(backLayout != null) {
                                    if(gl % 2 == 0)
                                    {
                                        backLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                                    }
                                    else{
                                        backLayout.setBackgroundColor(Color.parseColor("#bababa"));
                                    }

                                    gl++;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the competitor count into SelHotels: exactly one uses the singular string, any other
     * count replaces "XXXX" in the plural string, so 0 or 7 appear as that number.
     * HotelCompareData must be non-null, and a null HotelData list leaves the text as it was.
     */
    public void SetHotelCountText() {
        if(HotelCompareData.HotelData != null) {
            int size = HotelCompareData.HotelData.size();

            if(size > 1 || size == 0)
            {
                SelHotels.setText(getString(R.string.num_hotels_txt).replace("XXXX", String.valueOf(size)));
            }
            else if(size == 1)
            {
                SelHotels.setText(getString(R.string.one_hotel_txt));
            }
        }
    }

    /**
     * Sets the chart's selection listener and gesture options only; data, axes and colours come
     * from the two Bind methods. Selections reach this fragment through onValueSelected and
     * onNothingSelected, which drive LineChartDay.
     */
    public void InitializePriceChart() {
        CompPriceChart.setOnChartValueSelectedListener(this);

        CompPriceChart.getDescription().setEnabled(false);

        // enable touch gestures
        CompPriceChart.setTouchEnabled(true);

        CompPriceChart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        CompPriceChart.setDragEnabled(true);
        CompPriceChart.setScaleEnabled(true);
        CompPriceChart.setDrawGridBackground(false);
        CompPriceChart.setHighlightPerDragEnabled(true);

        // force pinch zoom along both axis
        CompPriceChart.setPinchZoom(true);
    }

    /**
     * Replaces the chart data with one line per competitor that has day_data, then the own hotel's
     * line, each with one point per day from hrj.From to hrj.To inclusive and x as the day index.
     * Days a hotel lacks are plotted as 0, so every line has the same length. Competitors take
     * palette entries from 1 upward and the own hotel entry 0; null or empty HotelData leaves the
     * chart untouched.
     */
    public void BindPriceChartData(HotelResultJson hrj) {
        if(hrj != null && hrj.HotelData != null && hrj.HotelData.size() > 0 )
        {
            String sDate = hrj .From;

            String eDate = hrj.To;

            org.joda.time.format.DateTimeFormatter formatter =  DateTimeFormat.forPattern("yyyy-MM-dd");

            DateTime fDt = formatter.parseDateTime(sDate);
            formatter.parseDateTime(eDate);

            // The stop test compares formatted days with the raw To text, so To must be exactly in
            // yyyy-MM-dd form and on or after From; otherwise no day matches and the loop does not
            // end.
            String ts = eDate;

            ArrayList<String> allDays = new ArrayList<>();

            boolean sentinel = false;

            while (true) {
                DateTime t = fDt.plusDays(0);

                String dAdd = t.toString(formatter);

                allDays.add(dAdd);

                if(t.toString(formatter).equals(ts))
                    sentinel = true;

                fDt = fDt.plusDays(1);

                if(sentinel) {
                    break;
                }
            }

            DefaultYAxisFormater yAxis = new DefaultYAxisFormater();
            NullAxisFormater nXaxis = new NullAxisFormater();
            NullValFormatter nullValFormatter = new NullValFormatter();
            LineData data = new LineData();

            // g_index counts only competitors that have day_data, so hotels without data take no
            // palette entry and no data set.
            int g_index = 0;

            for(HotelPropertyJson obj : hrj.HotelData) {
                if(obj.day_data != null) {

                    ArrayList<Entry> values2 = new ArrayList<>();

                    int d_index = 0;

                    for (String d : allDays) {
                        int fIndex = -1;

                        int j_Index = 0;

                        for (HotelDays hdd : obj.day_data) {
                            String day = hdd.date;

                            if (d.equals(day)) {
                                fIndex = j_Index;
                                break;
                            }

                            j_Index++;
                        }

                        if (fIndex > -1) {
                            double val = obj.day_data.get(fIndex).price;

                            values2.add(new Entry(d_index, (float) val));
                        } else {
                            // A missing day becomes a 0 point rather than a gap, keeping x
                            // positions aligned across all lines.
                            values2.add(new Entry(d_index, (float) 0));
                        }

                        d_index++;
                    }

                    // The data set label is the hotel code; the legend is disabled below, so the
                    // label is not drawn.
                    LineDataSet set1_f = new LineDataSet(values2, obj.code); // add entries to dataset

                    set1_f.setAxisDependency(YAxis.AxisDependency.LEFT);
                    set1_f.setColor(Color.parseColor(ChartColors.DEF_COLOR_PRICE_CHART[g_index + 1]));
                    set1_f.setDrawCircles(false);
                    set1_f.setCircleColor(Color.WHITE);
                    set1_f.setLineWidth(2f);
                    set1_f.setCircleRadius(2f);
                    set1_f.setFillAlpha(65);
                    set1_f.setFillColor(Color.parseColor(ChartColors.DEF_COLOR_PRICE_CHART[g_index + 1]));
                    set1_f.setHighLightColor(Color.rgb(244, 117, 117));
                    set1_f.setDrawCircleHole(false);
                    set1_f.setValueFormatter(nullValFormatter);

                    data.addDataSet(set1_f);

                    g_index++;
                }
            }

            if(hrj.OwnHotel != null)
            {
                ArrayList<Entry> values2 = new ArrayList<>();

                int d_index = 0;

                for (String d : allDays) {
                    int fIndex = -1;

                    int j_Index = 0;

                    // OwnHotel.day_data is iterated without a null check, so a non-null OwnHotel
                    // must carry a day list.
                    for (HotelDays hdd : hrj.OwnHotel.day_data) {
                        String day = hdd.date;

                        if (d.equals(day)) {
                            fIndex = j_Index;
                            break;
                        }

                        j_Index++;
                    }

                    if (fIndex > -1) {
                        double val = hrj.OwnHotel.day_data.get(fIndex).price;

                        values2.add(new Entry(d_index, (float) val));
                    } else {
                        values2.add(new Entry(d_index,  (float) 0));
                    }

                    d_index++;
                }

                LineDataSet set1_f = new LineDataSet(values2, hrj.OwnHotel.code); // add entries to dataset

                set1_f.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1_f.setColor(Color.parseColor(ChartColors.DEF_COLOR_PRICE_CHART[0]));
                set1_f.setDrawCircles(false);
                set1_f.setCircleColor(Color.WHITE);
                set1_f.setLineWidth(2f);
                set1_f.setCircleRadius(2f);
                set1_f.setFillAlpha(65);
                set1_f.setFillColor(Color.parseColor(ChartColors.DEF_COLOR_PRICE_CHART[0]));
                set1_f.setHighLightColor(Color.rgb(244, 117, 117));
                set1_f.setDrawCircleHole(false);
                set1_f.setValueFormatter(nullValFormatter);
                data.addDataSet(set1_f);
            }

            XAxis xAxis = CompPriceChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Granularity 1 keeps x labels on whole day indices; the label text on the x axis and
            // the right axis comes from NullAxisFormater.
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(7);
            xAxis.setValueFormatter(nXaxis);

            YAxis rightAxis = CompPriceChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setValueFormatter(nXaxis);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            YAxis yAxisLeft = CompPriceChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            yAxisLeft.setValueFormatter(yAxis);
            yAxisLeft.setDrawAxisLine(false);
            yAxisLeft.setGranularity(1f);

            Legend l = CompPriceChart.getLegend();
            l.setEnabled(false);

            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);

            CompPriceChart.setData(data);

            CompPriceChart.refreshDrawableState();
            // animateX draws the lines left to right over 1200 ms, and invalidate asks for a
            // redraw with the new data.
            CompPriceChart.animateX(1200);
            CompPriceChart.invalidate();
        }
    }

    /**
     * Same build as BindPriceChartData, except that each competitor line takes the text colour of
     * the HotelContainer name cell at the same position, so lines keep matching names after
     * additions picked free palette entries. When reading that cell fails, palette entry g_index+1
     * is used. The end bound is reformatted after parsing, so an unpadded To still stops the day
     * loop.
     */
    public void BindPriceChartDataWithRowColors(HotelResultJson hrj) {
        if(hrj != null && hrj.HotelData != null && hrj.HotelData.size() > 0 )
        {
            String sDate = hrj .From;

            String eDate = hrj.To;

            org.joda.time.format.DateTimeFormatter formatter =  DateTimeFormat.forPattern("yyyy-MM-dd");

            DateTime fDt = formatter.parseDateTime(sDate);
            DateTime tDt = formatter.parseDateTime(eDate);

            String ts = tDt.toString(formatter);

            ArrayList<String> allDays = new ArrayList<>();

            boolean sentinel = false;

            while (true) {
                DateTime t = fDt.plusDays(0);

                String dAdd = t.toString(formatter);

                allDays.add(dAdd);

                if(t.toString(formatter).equals(ts))
                    sentinel = true;

                fDt = fDt.plusDays(1);

                if(sentinel) {
                    break;
                }
            }

            DefaultYAxisFormater yAxis = new DefaultYAxisFormater();
            NullAxisFormater nXaxis = new NullAxisFormater();
            NullValFormatter nullValFormatter = new NullValFormatter();
            LineData data = new LineData();

            int g_index = 0;

            for(HotelPropertyJson obj : hrj.HotelData) {
                if(obj.day_data != null) {

                    int c_color;

                    try {
                        // Position g_index in HotelContainer is taken to be the same hotel as this
                        // data set, since competitor name cells precede the own cell in HotelData
                        // order.
                        View v_col = HotelContainer.getChildAt(g_index);
                        TextView HotelValue = (TextView) v_col.findViewById(R.id.HotelValue);
                        c_color = HotelValue.getCurrentTextColor();
                    } catch (Exception ex) {
                        c_color = Color.parseColor(ChartColors.DEF_COLOR_PRICE_CHART[g_index + 1]);
                    }

                    ArrayList<Entry> values2 = new ArrayList<>();

                    int d_index = 0;

                    for (String d : allDays) {
                        int fIndex = -1;

                        int j_Index = 0;

                        for (HotelDays hdd : obj.day_data) {
                            String day = hdd.date;

                            if (d.equals(day)) {
                                fIndex = j_Index;
                                break;
                            }

                            j_Index++;
                        }

                        if (fIndex > -1) {
                            double val = obj.day_data.get(fIndex).price;

                            values2.add(new Entry(d_index, (float) val));
                        } else {
                            values2.add(new Entry(d_index, (float) 0));
                        }

                        d_index++;
                    }

                    LineDataSet set1_f = new LineDataSet(values2, obj.code); // add entries to dataset

                    set1_f.setAxisDependency(YAxis.AxisDependency.LEFT);
                    set1_f.setColor(c_color);
                    set1_f.setDrawCircles(false);
                    set1_f.setCircleColor(Color.WHITE);
                    set1_f.setLineWidth(2f);
                    set1_f.setCircleRadius(2f);
                    set1_f.setFillAlpha(65);
                    set1_f.setFillColor(c_color);
                    set1_f.setHighLightColor(Color.rgb(244, 117, 117));
                    set1_f.setDrawCircleHole(false);
                    set1_f.setValueFormatter(nullValFormatter);

                    data.addDataSet(set1_f);

                    g_index++;
                }
            }

            if(hrj.OwnHotel != null)
            {
                ArrayList<Entry> values2 = new ArrayList<>();

                int d_index = 0;

                for (String d : allDays) {
                    int fIndex = -1;

                    int j_Index = 0;

                    for (HotelDays hdd : hrj.OwnHotel.day_data) {
                        String day = hdd.date;

                        if (d.equals(day)) {
                            fIndex = j_Index;
                            break;
                        }

                        j_Index++;
                    }

                    if (fIndex > -1) {
                        double val = hrj.OwnHotel.day_data.get(fIndex).price;

                        values2.add(new Entry(d_index, (float) val));
                    } else {
                        values2.add(new Entry(d_index,  (float) 0));
                    }

                    d_index++;
                }

                LineDataSet set1_f = new LineDataSet(values2, hrj.OwnHotel.code); // add entries to dataset

                set1_f.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1_f.setColor(Color.parseColor(ChartColors.DEF_COLOR_PRICE_CHART[0]));
                set1_f.setDrawCircles(false);
                set1_f.setCircleColor(Color.WHITE);
                set1_f.setLineWidth(2f);
                set1_f.setCircleRadius(2f);
                set1_f.setFillAlpha(65);
                set1_f.setFillColor(Color.parseColor(ChartColors.DEF_COLOR_PRICE_CHART[0]));
                set1_f.setHighLightColor(Color.rgb(244, 117, 117));
                set1_f.setDrawCircleHole(false);
                set1_f.setValueFormatter(nullValFormatter);
                data.addDataSet(set1_f);
            }

            XAxis xAxis = CompPriceChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            xAxis.setGranularity(1f);
            xAxis.setLabelCount(7);
            xAxis.setValueFormatter(nXaxis);

            YAxis rightAxis = CompPriceChart.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setValueFormatter(nXaxis);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            YAxis yAxisLeft = CompPriceChart.getAxisLeft();
            yAxisLeft.setDrawGridLines(false);
            yAxisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            yAxisLeft.setValueFormatter(yAxis);
            yAxisLeft.setDrawAxisLine(false);
            yAxisLeft.setGranularity(1f);

            Legend l = CompPriceChart.getLegend();
            l.setEnabled(false);

            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);

            CompPriceChart.setData(data);

            CompPriceChart.refreshDrawableState();
            CompPriceChart.animateX(1200);
            CompPriceChart.invalidate();
        }
    }

    /**
     * Walks five parents up from the tapped close icon to the competitor's row in
     * CompPriceContainer, the view UpdateRowPositions tagged; that count must match the nesting of
     * the inflated row layouts. The tag gives the HotelData index whose code is sent for removal,
     * and the screen changes only later in SuceesRemove.
     */
    public void RemoveHotelRowByView(View v) {
        String code = "";

        View bottomParent = (View) v.getParent();
        View middleParent = (View) bottomParent.getParent();
        View topParent = (View) middleParent.getParent();
        View container = (View) topParent.getParent();
        View hotel_row = (View) container.getParent();

        Object tag_obj = hotel_row.getTag();

        if(tag_obj instanceof Integer) {
            p = (Integer) tag_obj;
            code = HotelCompareData.HotelData.get(p).code;
        }

        RemoveHotelToDB(code);
    }

    /**
     * Applies a confirmed removal at index p to every structure that shares row order: the name
     * cell at p, the day row at p+1 past the header, the HotelData entry and chart data set p.
     * Count, tags, backgrounds and cheapest-day markers are then refreshed, and p is reset to 0.
     */
    public void SuceesRemove() {
        HotelContainer.removeViewAt(p);
        CompPriceContainer.removeViewAt(p+1);

        // The int cast selects List.remove(int index); passing the Integer p itself would call
        // remove(Object) and look for an equal element instead.
        HotelCompareData.HotelData.remove((int)p);

        // Data sets were added in competitor order, so index p addresses that hotel's line; an
        // exception here, for instance when the chart holds no data, is printed and the remaining
        // steps still run.
        try {
            int internal_p = p;
            CompPriceChart.getLineData().removeDataSet(internal_p);
            CompPriceChart.invalidate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SetHotelCountText();
        UpdateRowPositions();
        RedrawCells();

        ApplyLowestPrices();

        p = 0;
    }

    /**
     * Rebuilds only the day rows in CompPriceContainer from HotelCompareData after a refresh,
     * leaving HotelContainer and the name colours chosen for it as they are; the new rows then get
     * fresh tags.
     */
    public void UpdateCompareData() {
        if(HotelCompareData != null)
        {
            LayoutInflater vi = getLayoutInflater(null);
            CompPriceContainer.removeAllViews();

            DateListContainer dlc = new DateListContainer(AdjustVDate(StartDate), AdjustVDate(EndDate), getActivity());
            ArrayList<DateTime> dDates = dlc._dDates;
            ArrayList<String> sDates = dlc._sDates;

            // Background alternation restarts at 0 for the first competitor row and runs on across
            // rows, as in the first build.
            int globIndex = 0;
            int colorIndex = 0;

            View dateHeaderView = dlc.GenerateDateHeader();

            CompPriceContainer.addView(dateHeaderView);

            for(HotelPropertyJson obj : HotelCompareData.HotelData) {
                View v = vi.inflate(R.layout.cell_hotel_layout, null, false);

                TextView HotelValue = (TextView) v.findViewById(R.id.HotelValue);

                HotelValue.setText(obj.name);

                colorIndex++;
                HotelValue.setTextColor(Color.parseColor(ChartColors.DEF_COLOR_PRICE_CHART[colorIndex]));

                View Price = vi.inflate(R.layout.day_value_container, null, false);

                LinearLayout ll = (LinearLayout) Price.findViewById(R.id.value_container);

                for(String day : sDates) {
                    View vc = vi.inflate(R.layout.cell_day_value_layout, null, false);

                    TextView mText = (TextView) vc.findViewById(R.id.DayValue);
                    RelativeLayout backLayout = (RelativeLayout) vc.findViewById(R.id.BackLayout);

                    if(globIndex % 2 == 0)
                    {
                        backLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                    }
                    else{
                        backLayout.setBackgroundColor(Color.parseColor("#bababa"));
                    }

                    int dIndex = -1;

                    if(obj.day_data != null && obj.day_data.size() > 0 )
                    {
                        int jIndex = 0;

                        for(HotelDays hd : obj.day_data)
                        {
                            String hdDate = hd.date;

                            if(hdDate.equals(day))
                            {
                                dIndex = jIndex;
                                break;
                            }

                            jIndex++;
                        }
                    }

                    if(dIndex >= 0)
                    {
                        HotelDays hd = obj.day_data.get(dIndex);

                        mText.setText(nf.format(hd.price));

                        if(hd.trend != 0) {
                            LinearLayout RightCol = (LinearLayout) vc.findViewById(R.id.RightCol);
                            RightCol.setVisibility(View.VISIBLE);

                            TextView RightText = (TextView) vc.findViewById(R.id.RightText);
                            RightText.setText(nf.format(hd.trend));

                            ImageView RightArrow = (ImageView) vc.findViewById(R.id.RightArrow);
                            FrameLayout RightColor = (FrameLayout) vc.findViewById(R.id.RightColor);

                            if(hd.trend > 0) {
                                RightArrow.setImageResource(R.drawable.n_up_arrow);
                                RightText.setTextColor(Color.parseColor("#62ff17"));
                            }
                            else {
                                RightArrow.setImageResource(R.drawable.n_down_arrow);
                                RightText.setTextColor(Color.parseColor("#FF2536"));
                            }
                        }
                    }
                    else{
                        mText.setText("X");
                    }

                    ll.addView(vc);

                    globIndex++;
                }

                View iconView = vi.inflate(R.layout.cell_x_icon_layout, null, false);
                ImageView CloseIcon = (ImageView) iconView.findViewById(R.id.CloseIcon);

                CloseIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemoveHotelRowByView(v);
                    }
                });

                ll.addView(iconView);

                CompPriceContainer.addView(Price);
            }

            // The own row again goes last, without a close icon, so tag n and the last-child
            // lookups in ApplyLowestPrices still find it.
            if(HotelCompareData.OwnHotel != null) {
                View v = vi.inflate(R.layout.cell_hotel_layout, null, false);

                TextView HotelValue = (TextView) v.findViewById(R.id.HotelValue);

                HotelValue.setText(HotelCompareData.OwnHotel.name);
                HotelValue.setTextColor(Color.parseColor("#fcfcfc"));

                RelativeLayout gy = (RelativeLayout) v.findViewById(R.id.HotelBack);
                gy.setBackgroundColor(Color.parseColor("#333333"));

                View Price = vi.inflate(R.layout.day_value_container, null, false);

                LinearLayout ll = (LinearLayout) Price.findViewById(R.id.value_container);

                for(String day : sDates) {
                    View vc = vi.inflate(R.layout.cell_day_value_layout, null, false);

                    TextView mText = (TextView) vc.findViewById(R.id.DayValue);

                    RelativeLayout gyc = (RelativeLayout) vc.findViewById(R.id.BackLayout);
                    gyc.setBackgroundColor(Color.parseColor("#333333"));

                    mText.setTextColor(Color.parseColor("#fcfcfc"));

                    int dIndex = -1;

                    if(HotelCompareData.OwnHotel.day_data != null && HotelCompareData.OwnHotel.day_data.size() > 0 )
                    {
                        int jIndex = 0;

                        for(HotelDays hd : HotelCompareData.OwnHotel.day_data)
                        {
                            String hdDate = hd.date;

                            if(hdDate.equals(day))
                            {
                                dIndex = jIndex;
                                break;
                            }

                            jIndex++;
                        }
                    }

                    if(dIndex >= 0)
                    {
                        HotelDays hd = HotelCompareData.OwnHotel.day_data.get(dIndex);

                        mText.setText(nf.format(hd.price));

                        if(hd.trend != 0) {
                            LinearLayout RightCol = (LinearLayout) vc.findViewById(R.id.RightCol);
                            RightCol.setVisibility(View.VISIBLE);

                            TextView RightText = (TextView) vc.findViewById(R.id.RightText);
                            RightText.setText(nf.format(hd.trend));

                            ImageView RightArrow = (ImageView) vc.findViewById(R.id.RightArrow);
                            FrameLayout RightColor = (FrameLayout) vc.findViewById(R.id.RightColor);

                            if(hd.trend > 0) {
                                RightArrow.setImageResource(R.drawable.n_up_arrow);
                                RightText.setTextColor(Color.parseColor("#62ff17"));
                            }
                            else {
                                RightArrow.setImageResource(R.drawable.n_down_arrow);
                                RightText.setTextColor(Color.parseColor("#FF2536"));
                            }
                        }
                    }
                    else{
                        mText.setText("X");
                    }

                    ll.addView(vc);
                }

                CompPriceContainer.addView(Price);
            }

            UpdateRowPositions();
        }
    }

    /* ----------------------------------- HTTP REQUESTS --------------------------------------- */

    public void RequestNewHotel(hotel_json hj) {
        // Starts the price fetch for one chosen hotel over the current period; _rhrp keeps the
        // task so onDestroyView can cancel it.
        _rhrp = new RequestHotelRangePrices();
        _rhrp.execute(hj);
    }

    /**
     * Registers a competitor code with the server for this user and property; AddHotelToList does
     * not read the reply, and the screen shows the hotel either way.
     */
    public void SendHotelToDB(String hotelCode) {
        int u_id = Utils.getPrefInt(SaveKeys.USER_ID, getActivity(), 0);
        int pc = Integer.parseInt(AppSession.userClaims.OldPropertyCode);

        HotelDetails hd = new HotelDetails();
        hd.HotelCode = hotelCode;
        hd.PropertyCode = pc;
        hd.UserID = u_id;

        _rahtl = new AddHotelToList();
        _rahtl.execute(hd);
    }

    /**
     * Sends a removal for this user and property; unlike an addition, the screen changes only when
     * the reply contains "ok".
     */
    public void RemoveHotelToDB(String hotelCode) {
        int u_id = Utils.getPrefInt(SaveKeys.USER_ID, getActivity(), 0);
        int pc = Integer.parseInt(AppSession.userClaims.OldPropertyCode);

        HotelDetails hd = new HotelDetails();
        hd.HotelCode = hotelCode;
        hd.PropertyCode = pc;
        hd.UserID = u_id;

        _rrhtl = new RemoveHotelFromList();
        _rrhtl.execute(hd);
    }

    /**
     * Appends a fetched competitor to HotelCompareData, registers it on the server and inserts its
     * name cell and day row just before the own hotel's, so the own hotel stays last and the new
     * hotel's positions match its HotelData index. HotelCompareData must already be non-null. The
     * row is built without backgrounds and RedrawCells colours it with the rest.
     */
    public void AddHotelEntryData(HotelPropertyJson hpj) {
        if(hpj != null)
        {
            LayoutInflater vi = getLayoutInflater(null);

            if(HotelCompareData.HotelData == null)
                HotelCompareData.HotelData = new ArrayList<>();

            HotelCompareData.HotelData.add(hpj);

            int childs = HotelContainer.getChildCount();

            ArrayList<Integer> cols = new ArrayList<>();

            // Registration starts before the screen is updated and is not awaited.
            SendHotelToDB(hpj.code);

            // Existing name colours, the own hotel's colours and palette entry 0 form the used
            // set; with competitors on entries 1, 2 and 4 after a removal, the scan below picks
            // entry 3. If every entry is taken, avColor keeps entry 0.
            if(childs > 0) {
                for(int i = 0; i < childs; i++) {
                    View mCol = HotelContainer.getChildAt(i);
                    cols.add(((TextView)mCol.findViewById(R.id.HotelValue)).getCurrentTextColor());
                }
            }

            int avColor = Color.parseColor(ChartColors.DEF_COLOR_PRICE_CHART[0]);

            // The own-hotel text, background and chart line colours are added to the used set, so
            // a new competitor never takes them.
            cols.add(Color.parseColor("#fcfcfc"));
            cols.add(Color.parseColor("#333333"));
            cols.add(Color.parseColor(ChartColors.DEF_COLOR_PRICE_CHART[0]));

            // pick the first chart color not already used by a row
            for(String ct : ChartColors.DEF_COLOR_PRICE_CHART) {
                Integer cp = Color.parseColor(ct);

                if(!cols.contains(cp)) {
                    avColor = cp;
                    break;
                }
            }

            View v = vi.inflate(R.layout.cell_hotel_layout, null, false);

            TextView HotelValue = (TextView) v.findViewById(R.id.HotelValue);

            HotelValue.setText(hpj.name);
            HotelValue.setTextColor(avColor);

            // Inserting at childs-1 puts the cell before the last child, the own hotel: with 5
            // competitors plus the own hotel, childs is 6, the new cell lands at position 5, its
            // HotelData index, and the own cell moves to 6.
            if(childs > 0)
                HotelContainer.addView(v, childs-1);
            else
                HotelContainer.addView(v);

            DateListContainer dlc = new DateListContainer(AdjustVDate(StartDate), AdjustVDate(EndDate), getActivity());
            ArrayList<DateTime> dDates = dlc._dDates;
            ArrayList<String> sDates = dlc._sDates;

            View Price = vi.inflate(R.layout.day_value_container, null, false);

            LinearLayout ll = (LinearLayout) Price.findViewById(R.id.value_container);

            for(String day : sDates) {
                View vc = vi.inflate(R.layout.cell_day_value_layout, null, false);

                TextView mText = (TextView) vc.findViewById(R.id.DayValue);
                RelativeLayout backLayout = (RelativeLayout) vc.findViewById(R.id.BackLayout);

                int dIndex = -1;

                if(hpj.day_data != null && hpj.day_data.size() > 0 )
                {
                    int jIndex = 0;

                    for(HotelDays hd : hpj.day_data)
                    {
                        String hdDate = hd.date;

                        if(hdDate.equals(day))
                        {
                            dIndex = jIndex;
                            break;
                        }

                        jIndex++;
                    }
                }

                if(dIndex >= 0)
                {
                    HotelDays hd = hpj.day_data.get(dIndex);

                    mText.setText(nf.format(hd.price));

                    if(hd.trend != 0) {
                        LinearLayout RightCol = (LinearLayout) vc.findViewById(R.id.RightCol);
                        RightCol.setVisibility(View.VISIBLE);

                        TextView RightText = (TextView) vc.findViewById(R.id.RightText);
                        RightText.setText(nf.format(hd.trend));

                        ImageView RightArrow = (ImageView) vc.findViewById(R.id.RightArrow);
                        FrameLayout RightColor = (FrameLayout) vc.findViewById(R.id.RightColor);

                        if(hd.trend > 0) {
                            RightArrow.setImageResource(R.drawable.n_up_arrow);
                            RightText.setTextColor(Color.parseColor("#62ff17"));
                        }
                        else {
                            RightArrow.setImageResource(R.drawable.n_down_arrow);
                            RightText.setTextColor(Color.parseColor("#FF2536"));
                        }
                    }
                }
                else{
                    mText.setText("X");
                }

                ll.addView(vc);
            }

            View iconView = vi.inflate(R.layout.cell_x_icon_layout, null, false);
            ImageView CloseIcon = (ImageView) iconView.findViewById(R.id.CloseIcon);

            CloseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RemoveHotelRowByView(v);
                }
            });

            ll.addView(iconView);

            // The day row is inserted the same way, before the last child, so the header stays at
            // 0 and the own row stays last.
            int tr_c = CompPriceContainer.getChildCount();

            if(tr_c > 0)
                CompPriceContainer.addView(Price, tr_c-1);
            else
                CompPriceContainer.addView(Price);

            SetHotelCountText();
            // The chart is rebuilt from row colours so the new line takes avColor; tags and
            // backgrounds are then updated for the shifted own row.
            BindPriceChartDataWithRowColors(HotelCompareData);
            UpdateRowPositions();

            RedrawCells();
        }
    }

    public void NoLessThanFiveHotels() {
        Utils.showMessageWithOkButton(getActivity(), getString(R.string.mw_no_less_five));
    }

    /**
     * Shown when the add button is tapped while 20 or more competitors are loaded.
     */
    public void NoMoreThanTwentyHotels() {
        Utils.showMessageWithOkButton(getActivity(), getString(R.string.mw_no_more_twenty));
    }

    /**
     * Shown when the single search hit's code is already in HotelCompareData.
     */
    public void HotelAlreadyAdded() {
        Utils.showMessageWithOkButton(getActivity(), getString(R.string.mw_hotel_is_added));
    }

    /**
     * Shown when a name search returns no container, no hotel list or an empty one.
     */
    public void NoHotelsFound() {
        Utils.showMessageWithOkButton(getActivity(), getString(R.string.mw_no_results));
    }

    /**
     * Asks before changing the search radius, putting the value in place of "XXXX" in the message.
     * Yes rebinds the whole comparison over the current period with that radius, replacing
     * HotelCompareData and every row; No only closes the dialog and does not touch the radio
     * buttons.
     */
    public void dialogAreYouSure(final int radius) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle(getString(R.string.mw_change_km_title));
        alertDialog.setMessage(getString(R.string.mw_change_km_msg).replace("XXXX", String.valueOf(radius)));

        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.dialog_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Unlike InitialBinding, these bounds pass through AdjustVDate before the
                        // request.
                        BulkHotelSearch bhs = new BulkHotelSearch();

                        bhs.from = AdjustVDate(StartDate);
                        bhs.to = AdjustVDate(EndDate);
                        bhs.radius = radius;
                        int u_id = Utils.getPrefInt(SaveKeys.USER_ID, getActivity(), 0);
                        int pc = Integer.parseInt(AppSession.userClaims.OldPropertyCode);
                        bhs.PropertyCode = pc;
                        bhs.UserID = u_id;

                        Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                        _rhb = new RequestHotelBind();
                        _rhb.execute(bhs);
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.dialog_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }

    /**
     * Every use of StartDate and EndDate in requests and day lists, except the first bind in
     * InitialBinding, goes through here, so a change to Utils.AdjustPastDate affects all of them
     * at once.
     */
    public String AdjustVDate(String orgDate) {
        return Utils.AdjustPastDate(orgDate);
    }

    @Override
    public void onDestroyView() {
        // Search and load tasks are cancelled, pending or running, so their callbacks do not run.
        // The add and remove tasks are not cancelled here.
        if(_hs != null) {
            _hs.cancel(true);
        }

        if(_rhrp != null) {
            _rhrp.cancel(true);
        }

        if(_rhr != null) {
            _rhr.cancel(true);
        }

        if(_rhb != null) {
            _rhb.cancel(true);
        }

        // The progress dialog and the screen lock taken in onCreateView are released here, before
        // the superclass call.
        Utils.hideProgressDialog();

        Utils.UnlockScreen(getActivity());

        super.onDestroyView();
    }

    /**
     * Marks each day's cheapest hotel with the LeftCol of its cell: all markers in rows past the
     * header are hidden first, then one is shown for each day with any price. A competitor marker
     * shows own price minus that competitor's, so own 120 against 100 gives "20.0", and stays
     * empty when the difference is zero or the own hotel has no price. Returns early unless
     * HotelCompareData, HotelData and OwnHotel all exist.
     */
    public void ApplyLowestPrices() {
        if(HotelCompareData == null || HotelCompareData.HotelData == null || HotelCompareData.OwnHotel == null)
            return;

        org.joda.time.format.DateTimeFormatter formatter =  DateTimeFormat.forPattern("yyyy-MM-dd");

        DateTime fDt = formatter.parseDateTime(AdjustVDate(StartDate));
        DateTime tDt = formatter.parseDateTime(AdjustVDate(EndDate));

        String ts = tDt.toString(formatter);

        ArrayList<DateTime> allDaysT = new ArrayList<>();
        ArrayList<String> allDays = new ArrayList<>();

        boolean sentinel = false;

        while (true) {
            DateTime t = fDt.plusDays(0);

            allDaysT.add(t);

            String dAdd = t.toString(formatter);

            allDays.add(dAdd);

            if(t.toString(formatter).equals(ts))
                sentinel = true;

            fDt = fDt.plusDays(1);

            if(sentinel) {
                break;
            }
        }

        ArrayList<Integer> hotels_to_include = new ArrayList<>();

        // Find the cheapest hotel for each day: -2 is the own hotel, -1 is none

        for(String date_n : allDays) {
            // Starts at Integer.MAX_VALUE so any real price is lower; the strict < keeps the
            // earliest competitor on ties, so two hotels at 80 leave the one with the lower index.
            double curMax = Integer.MAX_VALUE;
            int min_index = -1;

            int counter = 0;

            for(HotelPropertyJson hp : HotelCompareData.HotelData) {
                if(hp != null)
                    if(hp.day_data != null) {
                        int hdi = HotelDays.GetIndexByDate(hp.day_data, date_n);

                        if(hdi > -1) {
                            HotelDays objT = hp.day_data.get(hdi);
                            double obj_double = objT.price;

                            if(obj_double < curMax) {
                                curMax = obj_double;
                                min_index = counter;
                            }
                        }
                    }

                // counter advances for null entries too, keeping indexes aligned with HotelData
                // and with the rows.
                counter++;
            }

            // The own hotel wins the day only when strictly cheaper
            int mo_i = -1;

            if(HotelCompareData.OwnHotel.day_data != null)
                mo_i = HotelDays.GetIndexByDate(HotelCompareData.OwnHotel.day_data, date_n);

            if(mo_i > -1) {
                HotelDays obj_max = HotelCompareData.OwnHotel.day_data.get(mo_i);

                if(obj_max.price < curMax) {
                    curMax = obj_max.price;
                    min_index = -2;
                }
            }

            // One entry per day in allDays order: a competitor index, -2 for the own hotel, or -1
            // when no hotel has a price.
            hotels_to_include.add(min_index);
        }

        int childs = CompPriceContainer.getChildCount();

        if(childs > 1)
        {
            for(int i = 1; i < childs; i++) {
                LinearLayout mLayout = (LinearLayout) CompPriceContainer.getChildAt(i).findViewById(R.id.value_container);

                if(mLayout != null) {
                    int d_childs = mLayout.getChildCount();

                    if(d_childs > 0) {
                        for(int j = 0; j < d_childs; j++) {
                            View darkView = mLayout.getChildAt(j);

                            if(darkView != null) {
                                LinearLayout LeftCol = (LinearLayout) darkView.findViewById(R.id.LeftCol);

                                if(LeftCol != null) {
                                    LeftCol.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }

            // a is the day position, used both as the cell index within a row and as the index
            // into allDays, so row cells must follow the same day order as this list.
            int a = 0;

            for(Integer t : hotels_to_include) {
                if(t == -1) {
                    a++;
                    continue;
                } else if(t > - 1) {
                    // Competitor t's row is child t+1 because child 0 is the date header.
                    LinearLayout recMain = (LinearLayout) CompPriceContainer.getChildAt(t+1).findViewById(R.id.value_container);

                    if(recMain != null) {
                        View v = recMain.getChildAt(a);

                        if(v != null) {
                            LinearLayout LeftMain = (LinearLayout) v.findViewById(R.id.LeftCol);
                            TextView LeftMainText = (TextView) v.findViewById(R.id.LeftText);

                            if(LeftMain != null) {
                                String day_alt = allDays.get(a);

                                int hd_input_1 = HotelDays.GetIndexByDate(HotelCompareData.HotelData.get(t).day_data, day_alt);
                                int hd_input_2 = -1;
                                double trend = 0;

                                if(HotelCompareData.OwnHotel != null) {
                                    if(HotelCompareData.OwnHotel.day_data != null) {
                                        hd_input_2 = HotelDays.GetIndexByDate(HotelCompareData.OwnHotel.day_data, day_alt);

                                        // The value is own minus competitor; since the competitor
                                        // won the day the own price is not lower, so what is shown
                                        // is zero or above.
                                        if(hd_input_2 > -1 && hd_input_1 > -1)
                                            trend = HotelCompareData.OwnHotel.day_data.get(hd_input_2).price - HotelCompareData.HotelData.get(t).day_data.get(hd_input_1).price;
                                    }
                                }

                                if(trend != 0) {
                                    LeftMainText.setText(nf.format(trend));
                                }
                                else {
                                    LeftMainText.setText("");
                                }
                                LeftMain.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else if(t == -2) {
                    // The own hotel's marker goes on the last child, its row, with no text.
                    LinearLayout recMain = (LinearLayout) CompPriceContainer.getChildAt(CompPriceContainer.getChildCount()-1).findViewById(R.id.value_container);

                    if(recMain != null) {
                        View v = recMain.getChildAt(a);

                        if(v != null) {
                            LinearLayout LeftMain = (LinearLayout) v.findViewById(R.id.LeftCol);
                            TextView LeftMainText = (TextView) v.findViewById(R.id.LeftText);

                            if(LeftMain != null) {
                                LeftMainText.setText("");
                                LeftMain.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }

                a++;
            }
        } else {
            // With only the header or no rows there is nothing to mark.
            return;
        }
    }

    /* ----------------------------- NESTED CLASSES ------------------------------------------*/

    public class HotelSearch extends AsyncTask<search_param_json, Void, hotel_search_request_container> {
        /**
         * Name search started by the add button: shows the progress dialog, queries the service
         * off the main thread, then decides on the main thread. A single hit is fetched directly
         * unless its code is already loaded; several hits go to SelectHotelDialog so one can be
         * chosen.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));
        }

        @Override
        protected hotel_search_request_container doInBackground(search_param_json... search_param_jsons) {
            return Services.GET_SearchHotelByNameRadius(search_param_jsons[0]);
        }

        @Override
        protected void onPostExecute(hotel_search_request_container container) {
            super.onPostExecute(container);
            Utils.hideProgressDialog();

            if(container == null || container.data == null || container.data.hotels == null) {
                NoHotelsFound();
            } else {
                if(container.data.hotels.size() == 0) {
                    NoHotelsFound();
                    return;
                }

                if(container.data.hotels.size() == 1) {
                    // check if hotel already included
                    int index = HotelCompareData.GetIndexByCode(container.data.hotels.get(0).code);

                    // -1 means the code is not loaded yet; the lookup runs on HotelCompareData, so
                    // a bind must have returned data first.
                    if(index > -1) {
                        HotelAlreadyAdded();
                        return;
                    }

                    RequestNewHotel(container.data.hotels.get(0));
                } else {
                    SelectHotelDialog shd = new SelectHotelDialog(CompetitiveHotelsFragment.this, container.data.hotels);
                    shd.ShowDialog();
                }
            }
        }
    }

    public class RequestHotelRangePrices extends AsyncTask<hotel_json, Void, HotelPropertyJson> {
        /**
         * Fetches one hotel's day prices for the adjusted period, then copies name, links,
         * currency, photo, distance and location from the search hit onto the result, so those
         * fields come from the search rather than the price service.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));
        }

        @Override
        protected HotelPropertyJson doInBackground(hotel_json... hotel_json) {
            String hCode = hotel_json[0].code;

            HotelPropertyJson hpj = Services.GET_HotelRangePriceData(hCode, AdjustVDate(StartDate), AdjustVDate(EndDate));

            if(hpj != null) {
                hpj.name = hotel_json[0].name;
                hpj.bookurl = hotel_json[0].bookurl;
                hpj.currency = hotel_json[0].currency;
                hpj.photo = hotel_json[0].photo;
                hpj.infourl = hotel_json[0].infourl;
                hpj.distance = hotel_json[0].distance;

                // location is always replaced with a new object, which keeps default fields when
                // the hit has no location.
                hpj.location = new HotelLocationJson();

                if(hotel_json[0].location != null) {
                    hpj.location.lat = hotel_json[0].location.lat;
                    hpj.location.lon = hotel_json[0].location.lon;
                    hpj.location.country = hotel_json[0].location.country;
                    hpj.location.name = hotel_json[0].location.name;
                }
            }

            return hpj;
        }

        @Override
        protected void onPostExecute(HotelPropertyJson hotelPropertyJson) {
            super.onPostExecute(hotelPropertyJson);
            Utils.hideProgressDialog();

            // A null reply adds nothing; otherwise the row goes in first and the markers are
            // recomputed, since the new hotel may now be cheapest on some days.
            if(hotelPropertyJson != null) {
                AddHotelEntryData(hotelPropertyJson);
                ApplyLowestPrices();
            }
        }
    }

    public class RequestHotelBind extends AsyncTask<BulkHotelSearch, Void, HotelResultJson> {
        /**
         * Full bind: requests the competitor set and prices around jh's position for the given
         * radius and dates. On a result with HotelData it replaces HotelCompareData and draws
         * table, chart, count and markers in that order; markers come last because they look up
         * the new rows. The progress dialog is hidden whether or not data arrived.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected HotelResultJson doInBackground(BulkHotelSearch... bulkHotelSearches) {
            return Services.GET_MarketWatchInitialHotelBinding(bulkHotelSearches[0].radius,
                    jh.getLatitude(),
                    jh.getLongitude(),
                    bulkHotelSearches[0].from,
                    bulkHotelSearches[0].to,
                    bulkHotelSearches[0].PropertyCode,
                    bulkHotelSearches[0].UserID);
        }

        @Override
        protected void onPostExecute(HotelResultJson hotelResultJson) {
            super.onPostExecute(hotelResultJson);

            if(hotelResultJson != null && hotelResultJson.HotelData != null) {
                HotelCompareData = hotelResultJson;

                ApplyCompareListObject(HotelCompareData.HotelData, hotelResultJson.OwnHotel);

                BindPriceChartData(hotelResultJson);

                SetHotelCountText();

                ApplyLowestPrices();

                // When the reply sets ExpandedSearch, a message is shown after the screen has been
                // drawn.
                if(hotelResultJson.ExpandedSearch) {
                    Utils.showMessageWithOkButton(getActivity(), getString(R.string.mw_wide_search));
                }
            }

            Utils.hideProgressDialog();
        }
    }

    public class RequestHotelRefresh extends AsyncTask<RefreshHotelRangeJson, Void, HotelResultJson> {
        /**
         * Fetches day prices for the loaded hotels over a changed period and merges them into
         * HotelCompareData instead of replacing it, so the competitor list, its order and the name
         * colours survive. Loaded hotels the reply lacks end with empty day_data and show "X" in
         * every cell.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected HotelResultJson doInBackground(RefreshHotelRangeJson... hrrj) {
            return Services.POST_SearchHotelInterval(hrrj[0]);
        }

        @Override
        protected void onPostExecute(HotelResultJson hotelResultJson) {
            super.onPostExecute(hotelResultJson);

            if(hotelResultJson != null && hotelResultJson.HotelData != null) {
                // Analyze Each Result
                if(HotelCompareData.HotelData != null) {
                    for(HotelPropertyJson hpj : HotelCompareData.HotelData) {
                        // Each competitor's day_data must be non-null, since it is cleared in
                        // place before refilling.
                        hpj.day_data.clear();
                        int index = hotelResultJson.GetIndexByCode(hpj.code);

                        if(index > -1)
                            hpj.day_data.addAll(hotelResultJson.HotelData.get(index).day_data);
                    }
                }

                if(hotelResultJson.OwnHotel != null) {
                    if(hotelResultJson.OwnHotel.day_data != null) {
                        // Replaced only when the reply carries an own hotel with days;
                        // HotelCompareData.OwnHotel must then exist and hold a list.
                        HotelCompareData.OwnHotel.day_data.clear();
                        HotelCompareData.OwnHotel.day_data.addAll(hotelResultJson.OwnHotel.day_data);
                    }
                }

                // From and To are copied so the chart's day list follows the new period.
                HotelCompareData.From = hotelResultJson.From;
                HotelCompareData.To = hotelResultJson.To;

                // Rows are rebuilt first, because the chart reads colours from HotelContainer and
                // ApplyLowestPrices marks cells in the new rows.
                UpdateCompareData();

                BindPriceChartDataWithRowColors(HotelCompareData);

                SetHotelCountText();

                ApplyLowestPrices();
            }

            Utils.hideProgressDialog();
        }
    }

    public class RemoveHotelFromList extends AsyncTask<HotelDetails, Void, String> {
        /**
         * Removal call for the code found by RemoveHotelRowByView; only a reply containing "ok"
         * runs SuceesRemove, so a null or other reply leaves every row, the data and p unchanged.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));
        }

        @Override
        protected String doInBackground(HotelDetails... hotelDetails) {
            return Services.RemoveHotel(hotelDetails[0].HotelCode, hotelDetails[0].PropertyCode, hotelDetails[0].UserID);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if(s != null) {
                if(s.contains("ok")) {
                    // Remove button with hotel name from top - Remove row from bottom
                    SuceesRemove();
                }
            }

            Utils.hideProgressDialog();
        }
    }

    public class AddHotelToList extends AsyncTask<HotelDetails, Void, String> {
        /**
         * Registers a competitor without a progress dialog; the reply string reaches onPostExecute
         * but is not used.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(HotelDetails... hotelDetails) {
            return Services.AddHotel(hotelDetails[0].HotelCode, hotelDetails[0].PropertyCode, hotelDetails[0].UserID);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Parameters for a full bind: period bounds, radius and the user and property identifiers;
     * RequestHotelBind reads only the first argument it is given.
     */
    public class BulkHotelSearch implements Serializable {
        public String from, to;
        public int radius, PropertyCode, UserID;
    }

    /**
     * Parameters for adding or removing one competitor: its code plus the user and property
     * identifiers read at call time.
     */
    public class HotelDetails implements Serializable {
        public String HotelCode;
        public int PropertyCode, UserID;
    }

}
