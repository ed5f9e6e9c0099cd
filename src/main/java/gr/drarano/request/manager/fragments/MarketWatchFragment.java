/*
 * Shows a hotel dashboard with headline totals, today's and tomorrow's arrival and departure
 * counts, a per-country bar chart and six paged charts, all for a date range the user picks from a
 * dialog. Opening the screen or confirming a range stores StartDate and EndDate, shows a progress
 * dialog and starts a chain of RestHelper requests, each launched from the previous one's success
 * callback: range stats, check-ins, arrivals for today then tomorrow, departures for today then
 * tomorrow, and finally per-country data. Partial results build up in TempStats, and two flags
 * tell the shared count callbacks whether a response is for today or tomorrow. Only the
 * country-data response pushes TempStats to the text fields and the charts; each error callback
 * hides the progress dialog and shows the one stats-error message. The fragment puts itself into
 * RestHelper's static listener fields when its view is created and clears them when the view is
 * destroyed.
 */
package gr.drarano.request.manager.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.PricingPlanActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.fragments.market_watch_stat_fragments.ActivityPerDayFragment;
import gr.drarano.request.manager.fragments.market_watch_stat_fragments.BookingsPerCountryFragment;
import gr.drarano.request.manager.fragments.market_watch_stat_fragments.CTRPerCountryFragment;
import gr.drarano.request.manager.fragments.market_watch_stat_fragments.CTRPerDayFragment;
import gr.drarano.request.manager.fragments.market_watch_stat_fragments.ImpressionsPerCountryFragment;
import gr.drarano.request.manager.fragments.market_watch_stat_fragments.NightsPerCountryFragment;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.CountryData;
import gr.drarano.request.manager.models.CurrStatModel;
import gr.drarano.request.manager.models.DayData;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.ReserveJson;
import gr.drarano.request.manager.models.mvc_json.hotel_price_check.HotelResultJson;
import gr.drarano.request.manager.other.ChartColors;
import gr.drarano.request.manager.other.CountryAxisFormater;
import gr.drarano.request.manager.other.DefaultYAxisFormater;
import gr.drarano.request.manager.other.NullAxisFormater;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own taps, the date dialog, the country chart and five RestHelper response
 * interfaces, so every step of the request chain reports back to this one instance and its fields.
 * It casts getActivity() to MainActivity in many places, so it must be hosted by that activity or
 * a ClassCastException follows.
 */
public class MarketWatchFragment extends Fragment implements View.OnClickListener,
                                                            DialogInterface.OnClickListener, RestHelper.AsyncGetDateRangeStatsResponse, RestHelper.AsyncGetCheckIns,
                                                            RestHelper.AsyncArrivalsCountResponse, RestHelper.AsyncDeparturesCountResponse, OnChartValueSelectedListener,
                                                            RestHelper.AsyncGetCountryDataResponse {

    //region External Widgets
        @BindView(R.id.ReservationsTxt) TextView ReservationTxt;
        @BindView(R.id.NightsTxt) TextView NightsTxt;
        @BindView(R.id.CTRTxt) TextView CTRTxt;

        @BindView(R.id.ImpressionsTxt) TextView ImpressionTxt;
        /**
         * ImpressionVal shows sum_requests, ReservationVal shows sum_checkins, NightsVal shows
         * sum_bookings and CTRVal the check-in to request ratio; all four are written only in
         * ApplyStatsObject.
         */
        @BindView(R.id.ReservationsVal) TextView ReservationVal;
        @BindView(R.id.NightsVal) TextView NightsVal;
        @BindView(R.id.CTRVal) TextView CTRVal;
        @BindView(R.id.ImpressionsVal) TextView ImpressionVal;

        /**
         * Tapping this icon builds and shows the range picker from GetMarketWatchEditDialog.
         */
        @BindView(R.id.mw_edit) ImageView ChangeDates;
        @BindView(R.id.CurDateRangeTxt) TextView CurDateRange;

        /**
         * CheckInsVal and CheckOutsVal show today's sum_arrivals and sum_departures; the two
         * Tomorrow fields below show the counts fetched for the next day.
         */
        @BindView(R.id.CheckInsVal) TextView CheckInsVal;
        @BindView(R.id.CheckInsTxt) TextView CheckInsTxt;
        @BindView(R.id.CheckOutsVal) TextView CheckOutsVal;
        @BindView(R.id.CheckOutsTxt) TextView CheckOutsTxt;

        @BindView(R.id.CheckInsValTomorrow) TextView CheckInsValTom;
        @BindView(R.id.CheckOutsValTomorrow) TextView CheckOutsValTom;

        /**
         * Tapping either tile opens ArrivalsFragment, but only once MainActivity reports
         * arrivalsFinished.
         */
        @BindView(R.id.ArrivalLayout) LinearLayout ArrivalsLayout;
        @BindView(R.id.DepartureLayout) LinearLayout DeparturesLayout;

        /**
         * Hosts the six page fragments; PageSelectLayout below holds the page indicator images,
         * and SetPageSelect expects at least six ImageView children there.
         */
        @BindView(R.id.ChartPager) ViewPager ChartPager;
        @BindView(R.id.PageSelectLayout) LinearLayout pageSelect;

        /**
         * A chart of its own on this screen, separate from the pager, drawn by this class's
         * SetupCountryChart.
         */
        @BindView(R.id.CountryBarChart) BarChart countryBars;
    //endregion

    //region ChartPager
        ImpressionsPerCountryFragment impressionsFragment;
        /**
         * The six page fragments live in fields so ApplyStatsObject can push new data to them
         * directly, and ChartPagerAdapter returns these same instances by position.
         */
        BookingsPerCountryFragment bookingsFragment;
        CTRPerCountryFragment ctrCountryFragment;
        NightsPerCountryFragment nightsFragment;
        ActivityPerDayFragment activityFragment;
        CTRPerDayFragment ctrDayFragment;

        ChartPagerAdapter chartPagerAdapter;
    //endregion

    //region Date Dialog
        public int CurrDateSelection = 0;
        /**
         * Label of the last confirmed range option; AdjustDateSelection compares it with the
         * option strings to pick its branch.
         */
        public String CurrDateStrSelection;
        /**
         * Option labels in dialog order; CurrDateSelection is an index into this array, with 0
         * being the adjusted option.
         */
        CharSequence[] items;
    //endregion

    //region Temp Data
        public HotelResultJson HotelCompareData;
        /**
         * Range of the current run, kept so the check-in and country-data requests issued later in
         * the chain use the same range as the stats request. Built as year-month-day without zero
         * padding.
         */
        String StartDate, EndDate;
        /**
         * Model assembled across the callbacks of one run; replaced by each stats response, null
         * when the stats JSON fails to parse, and finally handed to ApplyStatsObject.
         */
        CurrStatModel TempStats;
        /**
         * Read from the "jsonHotel" argument in onCreateView; its username and password getters
         * feed every stats, check-in and country-data request.
         */
        JSONHotel jh;
        //region Async Control
            public boolean HitArrivalAgain = false;
            /**
             * With HitArrivalAgain above, marks whether the next arrival or departure count
             * response is for today (true) or tomorrow (false). GetReservationsSuccess sets both,
             * each count callback clears its own after the today response, and
             * GetArrivalCountError clears both.
             */
            public boolean HitDepartureAgain = false;
        //endregion
    //endregion

    //region Over-Ridden Methods
        @Override
        public void onClick(View v)
        {
            // Handles the two section taps registered in onCreateView; any other view id falls
            // through and does nothing.
            switch(v.getId()){

                case R.id.AdjustPricesSection:

                    MainActivity activity = (MainActivity) getActivity();
                    // Pricing opens only when the activity has loaded superObjectAll with at least
                    // one hotel; otherwise the tap is ignored.
                    if (activity.superObjectAll != null && activity.superObjectAll.getJsonHotels().size() > 0) {
                        Bundle bundle = new Bundle();
                        // Passes the hotel chosen from that list by the activity's current
                        // hotelcode, under the same "jsonHotel" key this fragment reads its own
                        // argument from.
                        bundle.putSerializable("jsonHotel",
                                Utils.getJsonHotel(
                                        ((MainActivity) getActivity()).superObjectAll.getJsonHotels(),
                                        ((MainActivity) getActivity()).hotelcode));
                        Intent intent = new Intent(getActivity(), PricingPlanActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }

                    break;
                case R.id.OpenOpportunityFrame:

                    MainActivity.OverrideBackFragment = "MarketWatch";

                    MainActivity.showToolBar();

                    // Replacing the container destroys this fragment's view, so onDestroyView runs
                    // and clears the RestHelper listeners; the tag lets the new fragment be found
                    // by name.
                    OpportunityFragment frag = new OpportunityFragment();

                    ((MainActivity) getActivity()).getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.fragment_container, frag, "OpportunityFragment")
                            .commit();

                    // Keeps MainActivity's static record of the shown fragment in step with the
                    // transaction above.
                    MainActivity.selectedFragment = frag;

                    break;
            }
        }

        /**
         * Records the tapped list index as the current selection without applying it; the range
         * only changes through the dialog's OK button.
         */
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            ListView lw = ((AlertDialog)dialog).getListView();
            CurrDateSelection = which;
        }

        /**
         * Builds the view and starts loading, in a needed order: widgets are bound, pager
         * fragments created and RestHelper listeners registered before InitialBinding fires the
         * first request, and jh is read before InitialBinding uses its credentials.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            // Paired with Utils.UnlockScreen in onDestroyView.
            Utils.LockScreen(getActivity());
            View rootView = inflater.inflate(
                    R.layout.market_watch_fragment, container, false);
            // Every @BindView field is null until this call, so no widget may be touched before
            // it.
            ButterKnife.bind(MarketWatchFragment.this, rootView);
            rootView.findViewById(R.id.AdjustPricesSection).setOnClickListener(this);
            rootView.findViewById(R.id.OpenOpportunityFrame).setOnClickListener(this);
            //region ChartInit
                impressionsFragment = new ImpressionsPerCountryFragment();
                bookingsFragment = new BookingsPerCountryFragment();
                ctrCountryFragment = new CTRPerCountryFragment();
                nightsFragment = new NightsPerCountryFragment();
                activityFragment = new ActivityPerDayFragment();
                ctrDayFragment = new CTRPerDayFragment();

                // Initialize the adapter
                chartPagerAdapter = new ChartPagerAdapter(getChildFragmentManager());
                // Set the ViewPager for the newly created adapter
                ChartPager.setOffscreenPageLimit(7);
                // The offscreen limit of 7 exceeds the six pages, so the pager keeps every page
                // fragment alive; ApplyStatsObject pushes data to all six, not only to the visible
                // one.
                ChartPager.setAdapter(chartPagerAdapter);
                // Moves the filled indicator in PageSelectLayout to the page just selected.
                ChartPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override public void onPageScrolled(int i, float v, int i1) {}
                    @Override public void onPageSelected(int i) { SetPageSelect(i); }
                    @Override public void onPageScrollStateChanged(int i) {}
                });
            //endregion

            RestHelper.asyncGetDateRangeStatsResponse = this;
            // These are static slots, so each assignment replaces any earlier listener; they are
            // filled before InitialBinding starts the first request and emptied again in
            // onDestroyView.
            RestHelper.asyncGetReservations = this;
            RestHelper.asyncArrivalsCountResponse = this;
            RestHelper.asyncDeparturesCountResponse = this;
            RestHelper.asyncGetCountryDataResponse = this;

            // getArguments() must carry a "jsonHotel" entry; without an arguments bundle this line
            // throws a NullPointerException.
            jh = (JSONHotel) getArguments().getSerializable("jsonHotel");

            // Starts on the adjusted option, matching CurrDateSelection = 0 and the label
            // InitialBinding writes.
            CurrDateStrSelection = getString(R.string.mw_dialog_adjusted);
            // This order fixes each option's index: 0 adjusted, 1 today, 2 yesterday, 3 last seven
            // days, 4 and 5 the two this-week variants, 6 next week, 7 current month, 8 next
            // month, and 9 to 12 the options AdjustDateSelection maps to the second to fifth month
            // ahead.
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
              getString(R.string.mw_dialog_five_months)};

            //region Set Events
                ChangeDates.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new dialog is built on every tap, preselecting CurrDateSelection so
                        // the last confirmed option appears checked.
                        AlertDialog dialog = GetMarketWatchEditDialog(getActivity());
                        dialog.show();
                    }
                });
            //endregion

            SetupTexts();

            // The title view is looked up in the activity's layout, not in rootView.
            TextView toolbar_title = getActivity().findViewById(R.id.toolbar_title);
            toolbar_title.setText(getString(R.string.market_watch));

            //region ArrivalClicked
            ArrivalsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is read from the activity at tap time, so the tap does nothing
                    // until MainActivity's arrivalsFinished flag is set.
                    if (((MainActivity)getActivity()).arrivalsFinished) {
                        MainActivity.showToolBar();
                        ArrivalsFragment frag = new ArrivalsFragment();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("superObjectAll", ((MainActivity) getActivity()).superObjectAll);
                        // The cast fails at runtime if the activity's list object is not
                        // Serializable.
                        bundle.putSerializable("arrivals", (Serializable) ((MainActivity)getActivity()).arrivalsList);

                        frag.setArguments(bundle);

                        ((MainActivity) getActivity()).getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fragment_container, frag)
                                .commit();

                        MainActivity.selectedFragment = frag;
                    }

                }
            });
            //endregion

            //region DeparturesClicked
            DeparturesLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Opens ArrivalsFragment, like the arrivals tile, with the departures list.
                    if (((MainActivity)getActivity()).arrivalsFinished) {
                        // Same arrivalsFinished gate as the arrivals tile, with departuresList
                        // read at tap time.
                        MainActivity.showToolBar();
                        ArrivalsFragment frag = new ArrivalsFragment();

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("superObjectAll", ((MainActivity) getActivity()).superObjectAll);
                        // Departures go under the "arrivals" key, the same key the arrivals tile
                        // uses for its list.
                        bundle.putSerializable("arrivals", (Serializable) ((MainActivity)getActivity()).departuresList);

                        frag.setArguments(bundle);

                        ((MainActivity) getActivity()).getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.fragment_container, frag)
                                .commit();

                        MainActivity.selectedFragment = frag;
                    }
                }
            });
            //endregion

            InitialBinding();

            return rootView;
        }

        @Override
        public void onDestroyView() {
            // Empties the static RestHelper slots so they stop holding this fragment once its
            // views are gone.
            ResetCallbacks();
            Utils.UnlockScreen(getActivity());
            super.onDestroyView();
        }

        /**
         * Registered on countryBars in InitializeCountryChartControl; selecting or clearing a bar
         * has no effect.
         */
        @Override
        @SuppressLint("NewApi")
        public void onValueSelected(Entry e, Highlight h) {}

        @Override
        public void onNothingSelected() {}

        /**
         * Last step of the chain: merges the per-country list into TempStats and applies the whole
         * model to the screen.
         */
        @Override
        public void GetCountryDataSuccess(ArrayList<CountryData> country_data)
        {
            try {
            Utils.hideProgressDialog();

                if (TempStats != null){

                    // A null or empty list keeps whatever country_data TempStats already holds
                    // instead of overwriting it.
                    if (country_data != null && country_data.size() > 0) {
                        TempStats.country_data = country_data;
                    }

                    ApplyStatsObject(TempStats);
                    Utils.hideProgressDialog();

                } else {
                    // With no model to apply, the user sees the same message as for a failed
                    // request.
                    ShowStatError();
                }

            } catch (Exception ex){ex.printStackTrace();}

        }

        /**
         * Each error callback ends the run: the progress dialog is hidden, the stats error is
         * shown and no further request is made.
         */
        @Override
        public void GetCountryDataError(String error)
        {
            try {
                Utils.hideProgressDialog();
                ShowStatError();
            } catch (Exception ex){ex.printStackTrace();}
        }

        /**
         * Runs twice per run: first for today's departures while HitDepartureAgain is true, then
         * for tomorrow's, after which it starts the country-data request.
         */
        @Override
        public void GetDeparturesCountSuccess(int sum_departures)
        {
            try {
                // A null TempStats stops the chain here with an error, so a run whose stats JSON
                // failed to parse never reaches the country-data request.
                if (TempStats != null)
                {
                    if (HitDepartureAgain) {
                        TempStats.sum_departures = sum_departures;

                        // Tomorrow uses the padded yyyy-MM-dd pattern, unlike the today string
                        // built in GetArrivalCountSuccess.
                        String tomorrow = DateTime.now().plusDays(1).toString(DateTimeFormat.forPattern("yyyy-MM-dd"));

                        // Cleared before the request so the response for tomorrow takes the else
                        // branch.
                        HitDepartureAgain = false;

                        RestHelper.getDepartureCount(((MainActivity)getActivity()).hotelcode, tomorrow);

                    } else {
                        TempStats.sum_departures_tomorrow = sum_departures;

                        // Country data is requested for the StartDate and EndDate stored when the
                        // run began.
                        RestHelper.getCountryDataXML(
                                jh.getWebHotelierUsername(),
                                jh.getWebHotelierPassword(),
                                StartDate, EndDate, getActivity());
                    }

                } else {
                    Utils.hideProgressDialog();
                    ShowStatError();
                }

            } catch (Exception ex){ex.printStackTrace();}
        }

        @Override
        public void GetDeparturesCountError() {
            try {
                Utils.hideProgressDialog();
                ShowStatError();
            } catch (Exception ex){ex.printStackTrace();}
        }

        /**
         * Receives both arrival counts: despite its parameter name, the value is today's count
         * while HitArrivalAgain is true and tomorrow's count otherwise.
         */
        @Override
        public void GetArrivalCountSuccess(int sum_arrivals_tomorrow)
        {
            try {
                // With a null TempStats the counts are dropped but the chain still goes on,
                // leaving GetDeparturesCountSuccess to report the error.
                if (TempStats != null){

                    if (HitArrivalAgain) {
                        TempStats.sum_arrivals = sum_arrivals_tomorrow;
                    } else {
                        TempStats.sum_arrivals_tomorrow = sum_arrivals_tomorrow;
                    }

                }

                if (HitArrivalAgain)
                {
                    String tomorrow = DateTime.now().plusDays(1).toString(DateTimeFormat.forPattern("yyyy-MM-dd"));

                    // Cleared before asking for tomorrow so that response lands in the else branch
                    // below.
                    HitArrivalAgain = false;
                    RestHelper.getArrivalCount(((MainActivity)getActivity()).hotelcode, tomorrow);
                } else {
                    // After tomorrow's arrivals the chain moves to today's departures; today is
                    // built as year-month-day with no zero padding, so month 3 and day 5 give
                    // year-3-5.
                    Calendar calendar = Calendar.getInstance();

                    String today =
                            String.valueOf(calendar.get(Calendar.YEAR)) + "-" +
                                    String.valueOf(calendar.get(Calendar.MONTH) + 1) + "-" +
                                    String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

                    RestHelper.getDepartureCount(((MainActivity)getActivity()).hotelcode, today);
                }

            } catch (Exception ex){ ex.printStackTrace(); }

        }

        @Override
        public void GetArrivalCountError() {
            try {
                Utils.hideProgressDialog();
                ShowStatError();
                // Both flags return to false; GetReservationsSuccess sets them again at the start
                // of the next run's counts.
                HitArrivalAgain = false;
                HitDepartureAgain = false;
            } catch (Exception ex){ex.printStackTrace();}
        }

        /**
         * Check-in step: starts the arrival and departure sub-chain and stores the reservation
         * data in TempStats.
         */
        @Override
        public void GetReservationsSuccess(int sum_checkins, ArrayList<ReserveJson> reserve_data)
        {
            try {
                Calendar calendar = Calendar.getInstance();

                String today =
                        String.valueOf(calendar.get(Calendar.YEAR)) + "-" +
                                String.valueOf(calendar.get(Calendar.MONTH) + 1) + "-" +
                                String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));

                // Both flags are set before the first count request so the first arrival response
                // and the first departure response are each stored as today's value.
                HitArrivalAgain = true;
                HitDepartureAgain = true;

                // This request goes out before TempStats is filled below; the fields its response
                // writes differ from the ones set here.
                RestHelper.getArrivalCount(((MainActivity)getActivity()).hotelcode, today);

                if (TempStats != null){
                    TempStats.reserve_data = reserve_data;
                    TempStats.sum_checkins = sum_checkins;
                    // Run in this order, after reserve_data and sum_checkins are set, and only
                    // when the stats model exists.
                    TempStats.CalcDayCheckIns();
                    TempStats.CalcDayCTR();
                    TempStats.CompleteDayData();
                }

            } catch (Exception ex){  ex.printStackTrace(); }
        }

        @Override
        public void GetReservationsError(String error)
        {
            try {
                Utils.hideProgressDialog();
                ShowStatError();
            } catch (Exception ex){ex.printStackTrace();}
        }

        /**
         * First response of a run: builds a fresh CurrStatModel from data.stats, one DayData per
         * entry, then requests check-ins for the same range.
         */
        @Override
        public void GetStatsJSONSuccess(JSONObject jobj)
        {
            try
            {
                CurrStatModel newModel = new CurrStatModel();

                int sum_bookings = 0;
                int sum_requests = 0;
                newModel.day_data = new ArrayList<>();

                try {
                    // Expects data.stats to be an array whose entries carry date, requests,
                    // allotment and bookings, with the numbers as strings.
                    JSONArray statsArr = jobj.getJSONObject("data").getJSONArray("stats");

                    for(int i = 0; i < statsArr.length(); i++)
                    {
                        JSONObject sstat = statsArr.getJSONObject(i);

                        String day = sstat.getString("date");
                        // A non-numeric value throws NumberFormatException, which jumps past the
                        // inner catch to the outer one, so neither TempStats nor the check-in
                        // request below is touched.
                        int reqs = Integer.parseInt(sstat.getString("requests"));
                        int gold_allot = Integer.parseInt(sstat.getString("allotment"));
                        int books = Integer.parseInt(sstat.getString("bookings"));

                        newModel.day_data.add(new DayData(day, reqs, books));

                        // Example: two days with requests 10 and 5 and bookings 1 and 0 give
                        // sum_requests 15 and sum_bookings 1.
                        sum_bookings += books;
                        sum_requests += reqs;
                    }

                    newModel.sum_bookings = sum_bookings;
                    newModel.sum_requests = sum_requests;
                    // Placeholder; ApplyStatsObject recomputes ctr from sum_checkins and
                    // sum_requests.
                    newModel.ctr = 0;

                } catch (JSONException jex) {
                    jex.printStackTrace();
                    // A JSON structure error leaves the model null, yet the chain below still
                    // proceeds; GetDeparturesCountSuccess reports the null later.
                    newModel = null;
                }

                // Replaces any model left from an earlier run.
                TempStats = newModel;

                RestHelper.getCheckInsXML(
                jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        StartDate, EndDate, getActivity());

            } catch (NumberFormatException exx){ exx.printStackTrace(); }

        }

        @Override
        public void GetStatsJSONError()
        {
            try {
                Utils.hideProgressDialog();
                ShowStatError();
            } catch (Exception ex){ ex.printStackTrace(); }
        }
    //endregion

    //region Methods
        public void ResetCallbacks(){
            // Undoes the five assignments made in onCreateView.
            RestHelper.asyncGetDateRangeStatsResponse = null;
            RestHelper.asyncGetReservations = null;
            RestHelper.asyncArrivalsCountResponse = null;
            RestHelper.asyncDeparturesCountResponse = null;
            RestHelper.asyncGetCountryDataResponse = null;
        }

        public void SetupTexts()
        {
            ImpressionTxt.setText(getString(R.string.mw_stat_a));
            ReservationTxt.setText(getString(R.string.mw_stat_b));
            NightsTxt.setText(getString(R.string.mw_stat_c));
            CTRTxt.setText(getString(R.string.mw_stat_d));

            CheckInsTxt.setText(getString(R.string.arrivals));
            CheckOutsTxt.setText(getString(R.string.departures));
        }

        /**
         * Starts the first run when the view opens: a range from today to six days ahead, labelled
         * with the adjusted option's text.
         */
        public void InitialBinding()
        {
            String selNum = getString(R.string.mw_dialog_adjusted);

            DateTime dt_start = DateTime.now();
            // Example: on the 28th of a 30-day month the end falls on the 4th of the next month.
            DateTime dt_end = DateTime.now().plusDays(6);

            String pre = selNum + " : ";
            int start_day =  dt_start.getDayOfMonth();
            int start_dow =  dt_start.getDayOfWeek();
            int start_mon =  dt_start.getMonthOfYear();
            // Joda day-of-week numbers (1 Monday to 7 Sunday) and month numbers (1 to 12) are
            // turned into display names by Utils.
            String s_dow_str = Utils.GetDayOfWeek(start_dow, getActivity());
            String s_month_str = Utils.GetMonth(start_mon, getActivity());

            int end_day = dt_end.getDayOfMonth();
            int end_dow = dt_end.getDayOfWeek();
            int end_mon = dt_end.getMonthOfYear();
            String e_dow_str = Utils.GetDayOfWeek(end_dow, getActivity());
            String e_month_str = Utils.GetMonth(end_mon, getActivity());

            // Label format: option text and " : ", then start weekday, day and month, " - ", then
            // end weekday, day and month.
            String fin = pre + s_dow_str + " " + String.valueOf(start_day) + " " + s_month_str +
                    " - " + e_dow_str + " " + String.valueOf(end_day) + " " + e_month_str;

            // Request dates are not zero-padded: day 4 of month 7 gives year-7-4.
            String SDate =
                    String.valueOf(dt_start.getYear()) + "-" +
                            String.valueOf(dt_start.getMonthOfYear()) + "-" +
                            String.valueOf(dt_start.getDayOfMonth());

            String EDate =
                    String.valueOf(dt_end.getYear()) + "-" +
                            String.valueOf(dt_end.getMonthOfYear()) + "-" +
                            String.valueOf(dt_end.getDayOfMonth());

            // Stored before the request so the later steps of the chain reuse this range.
            StartDate = SDate;
            EndDate = EDate;

            // The progress dialog stays up until the country-data step or an error callback hides
            // it.
            Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

            RestHelper.getHotelDateRangeStats(
                    jh.getWebHotelierUsername(),
                    jh.getWebHotelierPassword(),
                    SDate, EDate);

            CurDateRange.setText(fin);

            // Styles countryBars once per view; its data is set later by SetupCountryChart.
            InitializeCountryChartControl();
        }

        /**
         * Clears every indicator image, then marks the chosen one; selectItem must be 0 to 5 and
         * pageSelect must have at least six ImageView children.
         */
        public void SetPageSelect(int selectItem) {
            for (int i = 0; i < 6; i++) {
                ImageView img = (ImageView) pageSelect.getChildAt(i);
                img.setImageResource(R.drawable.icon_no_select_page);
            }

            ImageView img = (ImageView) pageSelect.getChildAt(selectItem);
            img.setImageResource(R.drawable.icon_select_page);
        }

        /**
         * Shared by every error callback and by the paths that find no model.
         */
        public void ShowStatError(){
            Utils.showMessageWithOkButton(
                    getActivity(),
                    getString(R.string.stats_error));
        }

        /**
         * A single-choice list of items with the current option checked; tapping a row only moves
         * the check, and OK applies it.
         */
        public AlertDialog GetMarketWatchEditDialog(Activity activity)
        {
            return new AlertDialog.Builder(activity)
                    .setCancelable(true)
                    .setTitle(R.string.mw_dialog_title)
                    .setSingleChoiceItems(items, CurrDateSelection, null)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            ListView lw = ((AlertDialog)dialog).getListView();
                            // The index is taken from the list's checked row when OK is pressed,
                            // not from a row-click callback.
                            CurrDateSelection = lw.getCheckedItemPosition();
                            // The label, not the index, is what AdjustDateSelection branches on.
                            CurrDateStrSelection = items[CurrDateSelection].toString();

                            AdjustDateSelection(CurrDateStrSelection);
                        }
                    })
                    .create();
        }

        //region Date Logic
        public void AdjustDateSelection(String selNum)
        {
            // Picks the range by comparing selNum with each option's localized label; a label
            // matching no option leaves range, label and data unchanged. Each branch stores
            // StartDate and EndDate, shows the progress dialog, requests the range stats and sets
            // the range label.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal1 = Calendar.getInstance();

            if (selNum.equals(getString(R.string.mw_dialog_adjusted))){

                // Six days back through today, seven days inclusive; the same span the
                // last-seven-days branch computes, unlike InitialBinding's
                // today-to-six-days-ahead. Example: on the 3rd, after a 31-day month, the start is
                // the 28th.
                DateTime dt_start = DateTime.now().plusDays(-6);
                DateTime dt_end = DateTime.now();

                String pre = selNum + " : ";
                int start_day =  dt_start.getDayOfMonth();
                int start_dow =  dt_start.getDayOfWeek();
                int start_mon =  dt_start.getMonthOfYear();
                String s_dow_str = Utils.GetDayOfWeek(start_dow, getActivity());
                String s_month_str = Utils.GetMonth(start_mon, getActivity());

                int end_day = dt_end.getDayOfMonth();
                int end_dow = dt_end.getDayOfWeek();
                int end_mon = dt_end.getMonthOfYear();
                String e_dow_str = Utils.GetDayOfWeek(end_dow, getActivity());
                String e_month_str = Utils.GetMonth(end_mon, getActivity());

                String fin = pre + s_dow_str + " " + String.valueOf(start_day) + " " + s_month_str +
                        " - " + e_dow_str + " " + String.valueOf(end_day) + " " + e_month_str;

                String SDate =
                        String.valueOf(dt_start.getYear()) + "-" +
                                String.valueOf(dt_start.getMonthOfYear()) + "-" +
                                String.valueOf(dt_start.getDayOfMonth());

                String EDate =
                        String.valueOf(dt_end.getYear()) + "-" +
                                String.valueOf(dt_end.getMonthOfYear()) + "-" +
                                String.valueOf(dt_end.getDayOfMonth());

                StartDate = SDate;
                EndDate = EDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(
                        jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        SDate, EDate);

                CurDateRange.setText(fin);

            } else if (selNum.equals(getString(R.string.mw_dialog_today)))
            {
                // Single-day range: StartDate and EndDate are the same date, and the label shows
                // only that one date.
                DateTime start = DateTime.now();

                String py = selNum + " : ";
                int year1 =  start.getDayOfMonth();
                int d1 =  start.getDayOfWeek();
                int m1 =  start.getMonthOfYear();
                String sel1D = Utils.GetDayOfWeek(d1, getActivity());
                String sel1M = Utils.GetMonth(m1, getActivity());

                String px = py + sel1D + " " + String.valueOf(year1) + " " + sel1M;

                String NewDate =
                        String.valueOf(start.getYear()) + "-" +
                                String.valueOf(start.getMonthOfYear()) + "-" +
                                String.valueOf(start.getDayOfMonth());

                StartDate = NewDate;
                EndDate = NewDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(
                        jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        NewDate, NewDate);

                CurDateRange.setText(px);

            } else if (selNum.equals(getString(R.string.mw_dialog_yesterday)))
            {
                // Same as the today branch shifted one day back; on the 1st this yields the last
                // day of the previous month.
                DateTime start = DateTime.now().plusDays(-1);

                String py = selNum + " : ";
                int year1 =  start.getDayOfMonth();
                int d1 =  start.getDayOfWeek();
                int m1 =  start.getMonthOfYear();
                String sel1D = Utils.GetDayOfWeek(d1, getActivity());
                String sel1M = Utils.GetMonth(m1, getActivity());

                String px = py + sel1D + " " + String.valueOf(year1) + " " + sel1M;

                String NewDate =
                        String.valueOf(start.getYear()) + "-" +
                                String.valueOf(start.getMonthOfYear()) + "-" +
                                String.valueOf(start.getDayOfMonth());

                StartDate = NewDate;
                EndDate = NewDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(
                        jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        NewDate, NewDate);

                CurDateRange.setText(px);

            } else if (selNum.equals(getString(R.string.mw_dialog_last_seven_d)))
            {
                DateTime dt_start = DateTime.now().plusDays(-6);
                DateTime dt_end = DateTime.now();

                String pre = selNum + " : ";
                int start_day =  dt_start.getDayOfMonth();
                int start_dow =  dt_start.getDayOfWeek();
                int start_mon =  dt_start.getMonthOfYear();
                String s_dow_str = Utils.GetDayOfWeek(start_dow, getActivity());
                String s_month_str = Utils.GetMonth(start_mon, getActivity());

                int end_day = dt_end.getDayOfMonth();
                int end_dow = dt_end.getDayOfWeek();
                int end_mon = dt_end.getMonthOfYear();
                String e_dow_str = Utils.GetDayOfWeek(end_dow, getActivity());
                String e_month_str = Utils.GetMonth(end_mon, getActivity());

                String fin = pre + s_dow_str + " " + String.valueOf(start_day) + " " + s_month_str +
                        " - " + e_dow_str + " " + String.valueOf(end_day) + " " + e_month_str;

                String SDate =
                        String.valueOf(dt_start.getYear()) + "-" +
                                String.valueOf(dt_start.getMonthOfYear()) + "-" +
                                String.valueOf(dt_start.getDayOfMonth());

                String EDate =
                        String.valueOf(dt_end.getYear()) + "-" +
                                String.valueOf(dt_end.getMonthOfYear()) + "-" +
                                String.valueOf(dt_end.getDayOfMonth());

                StartDate = SDate;
                EndDate = EDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(
                        jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        SDate, EDate);

                CurDateRange.setText(fin);

            } else if (selNum.equals(getString(R.string.mw_dialog_this_week_a)))
            {
                DateTime start = DateTime.now();
                DateTime end = DateTime.now();

                // Joda numbers Sunday 7, so this walks back to the most recent Sunday, or keeps
                // today if it is Sunday, and the range ends today. Example: on a Wednesday (3) the
                // loop steps back three days.
                if (start.getDayOfWeek() != 7)
                {
                    while(true){
                        start = start.plusDays(-1);
                        if(start.getDayOfWeek() == 7) break;
                    }
                }

                String pre = selNum + " : ";
                int start_day =  start.getDayOfMonth();
                int start_dow =  start.getDayOfWeek();
                int start_mon =  start.getMonthOfYear();
                String s_dow_str = Utils.GetDayOfWeek(start_dow, getActivity());
                String s_month_str = Utils.GetMonth(start_mon, getActivity());

                int end_day = end.getDayOfMonth();
                int end_dow = end.getDayOfWeek();
                int end_mon = end.getMonthOfYear();
                String e_dow_str = Utils.GetDayOfWeek(end_dow, getActivity());
                String e_month_str = Utils.GetMonth(end_mon, getActivity());

                String fin = pre + s_dow_str + " " + String.valueOf(start_day) + " " + s_month_str +
                        " - " + e_dow_str + " " + String.valueOf(end_day) + " " + e_month_str;

                String SDate =
                        String.valueOf(start.getYear()) + "-" +
                                String.valueOf(start.getMonthOfYear()) + "-" +
                                String.valueOf(start.getDayOfMonth());

                String EDate =
                        String.valueOf(end.getYear()) + "-" +
                                String.valueOf(end.getMonthOfYear()) + "-" +
                                String.valueOf(end.getDayOfMonth());

                StartDate = SDate;
                EndDate = EDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(
                        jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        SDate, EDate);

                CurDateRange.setText(fin);

            } else if (selNum.equals(getString(R.string.mw_dialog_this_week_b)))
            {
                DateTime start = DateTime.now();
                DateTime end = DateTime.now();

                // Same walk back but to Monday (1): on a Wednesday the start is two days earlier,
                // and on a Monday the range is today alone.
                if (start.getDayOfWeek() != 1)
                {
                    while(true){
                        start = start.plusDays(-1);
                        if(start.getDayOfWeek() == 1) break;
                    }
                }

                String pre = selNum + " : ";
                int start_day =  start.getDayOfMonth();
                int start_dow =  start.getDayOfWeek();
                int start_mon =  start.getMonthOfYear();
                String s_dow_str = Utils.GetDayOfWeek(start_dow, getActivity());
                String s_month_str = Utils.GetMonth(start_mon, getActivity());

                int end_day = end.getDayOfMonth();
                int end_dow = end.getDayOfWeek();
                int end_mon = end.getMonthOfYear();
                String e_dow_str = Utils.GetDayOfWeek(end_dow, getActivity());
                String e_month_str = Utils.GetMonth(end_mon, getActivity());

                String fin = pre + s_dow_str + " " + String.valueOf(start_day) + " " + s_month_str +
                        " - " + e_dow_str + " " + String.valueOf(end_day) + " " + e_month_str;

                String SDate =
                        String.valueOf(start.getYear()) + "-" +
                                String.valueOf(start.getMonthOfYear()) + "-" +
                                String.valueOf(start.getDayOfMonth());

                String EDate =
                        String.valueOf(end.getYear()) + "-" +
                                String.valueOf(end.getMonthOfYear()) + "-" +
                                String.valueOf(end.getDayOfMonth());

                StartDate = SDate;
                EndDate = EDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(
                        jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        SDate, EDate);

                CurDateRange.setText(fin);

            } else if (selNum.equals(getString(R.string.mw_dialog_next_week)))
            {
                // Both ends start one week ahead and are then moved to that week's Monday and
                // Sunday.
                DateTime start = DateTime.now().plusDays(7);
                DateTime end = DateTime.now().plusDays(7);

                // Subtracting dayOfWeek minus 1 lands on Monday: for a Wednesday (3) a week ahead,
                // that is two days back.
                start = start.plusDays(-(start.getDayOfWeek() - 1));
                // Adding 7 minus dayOfWeek lands on Sunday: for the same Wednesday, four days
                // forward, giving a seven-day range.
                end = end.plusDays(7 - end.getDayOfWeek());

                String pre = selNum + " : ";
                int start_day =  start.getDayOfMonth();
                int start_dow =  start.getDayOfWeek();
                int start_mon =  start.getMonthOfYear();
                String s_dow_str = Utils.GetDayOfWeek(start_dow, getActivity());
                String s_month_str = Utils.GetMonth(start_mon, getActivity());

                int end_day = end.getDayOfMonth();
                int end_dow = end.getDayOfWeek();
                int end_mon = end.getMonthOfYear();
                String e_dow_str = Utils.GetDayOfWeek(end_dow, getActivity());
                String e_month_str = Utils.GetMonth(end_mon, getActivity());

                String fin = pre + s_dow_str + " " + String.valueOf(start_day) + " " + s_month_str +
                        " - " + e_dow_str + " " + String.valueOf(end_day) + " " + e_month_str;

                String SDate =
                        String.valueOf(start.getYear()) + "-" +
                                String.valueOf(start.getMonthOfYear()) + "-" +
                                String.valueOf(start.getDayOfMonth());

                String EDate =
                        String.valueOf(end.getYear()) + "-" +
                                String.valueOf(end.getMonthOfYear()) + "-" +
                                String.valueOf(end.getDayOfMonth());

                StartDate = SDate;
                EndDate = EDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(
                        jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        SDate, EDate);

                CurDateRange.setText(fin);
            }
            //region Months
            else if (selNum.equals(getString(R.string.mw_dialog_cur_month)))
            {
                // From the 1st to the last day of the current month.
                DateTime start_dt = DateTime.now().withDayOfMonth(1);
                DateTime end_dt = DateTime.now();
                // getMaximumValue gives the length of this instant's month, such as 30 for a
                // 30-day month or 29 for February in a leap year.
                end_dt = end_dt.withDayOfMonth(end_dt.dayOfMonth().getMaximumValue());

                String pre_f = selNum + " : ";
                int start_day =  start_dt.getDayOfMonth();
                int start_dow =  start_dt.getDayOfWeek();
                int start_mon =  start_dt.getMonthOfYear();
                String s_dow_str_f = Utils.GetDayOfWeek(start_dow, getActivity());
                String s_month_str_f = Utils.GetMonth(start_mon, getActivity());

                int end_day_f = end_dt.getDayOfMonth();
                int end_dow_f = end_dt.getDayOfWeek();
                int end_mon_f = end_dt.getMonthOfYear();
                String e_dow_str_f = Utils.GetDayOfWeek(end_dow_f, getActivity());
                String e_month_str_f = Utils.GetMonth(end_mon_f, getActivity());

                String fin = pre_f + s_dow_str_f + " " + String.valueOf(start_day) + " " + s_month_str_f +
                        " - " + e_dow_str_f + " " + String.valueOf(end_day_f) + " " + e_month_str_f;

                String SDate =
                        String.valueOf(start_dt.getYear()) + "-" +
                                String.valueOf(start_dt.getMonthOfYear()) + "-" +
                                String.valueOf(start_dt.getDayOfMonth());

                String EDate =
                        String.valueOf(end_dt.getYear()) + "-" +
                                String.valueOf(end_dt.getMonthOfYear()) + "-" +
                                String.valueOf(end_dt.getDayOfMonth());

                StartDate = SDate;
                EndDate = EDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        SDate, EDate);

                CurDateRange.setText(fin);
            }
            else if (selNum.equals(getString(R.string.mw_dialog_next_month)))
            {
                DateTime start_dt = DateTime.now();
                // The last day of this month plus one day is the 1st of next month; DateTime rolls
                // the year over, so in December this gives January of the next year.
                start_dt = start_dt.withDayOfMonth(start_dt.dayOfMonth().getMaximumValue()).plusDays(1);

                DateTime end_dt = start_dt;
                // The end is the last day of that same month, so the range is one whole month.
                end_dt = end_dt.withDayOfMonth(end_dt.dayOfMonth().getMaximumValue());

                String pre_f = selNum + " : ";
                int start_day =  start_dt.getDayOfMonth();
                int start_dow =  start_dt.getDayOfWeek();
                int start_mon =  start_dt.getMonthOfYear();
                String s_dow_str_f = Utils.GetDayOfWeek(start_dow, getActivity());
                String s_month_str_f = Utils.GetMonth(start_mon, getActivity());

                int end_day_f = end_dt.getDayOfMonth();
                int end_dow_f = end_dt.getDayOfWeek();
                int end_mon_f = end_dt.getMonthOfYear();
                String e_dow_str_f = Utils.GetDayOfWeek(end_dow_f, getActivity());
                String e_month_str_f = Utils.GetMonth(end_mon_f, getActivity());

                String fin = pre_f + s_dow_str_f + " " + String.valueOf(start_day) + " " + s_month_str_f +
                        " - " + e_dow_str_f + " " + String.valueOf(end_day_f) + " " + e_month_str_f;

                String SDate =
                        String.valueOf(start_dt.getYear()) + "-" +
                                String.valueOf(start_dt.getMonthOfYear()) + "-" +
                                String.valueOf(start_dt.getDayOfMonth());

                String EDate =
                        String.valueOf(end_dt.getYear()) + "-" +
                                String.valueOf(end_dt.getMonthOfYear()) + "-" +
                                String.valueOf(end_dt.getDayOfMonth());

                StartDate = SDate;
                EndDate = EDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        SDate, EDate);

                CurDateRange.setText(fin);
            }
            else if (selNum.equals(getString(R.string.mw_dialog_two_months)))
            {
                DateTime now_dt = DateTime.now();

                // Each last-day-plus-one step advances to the 1st of the following month; two
                // steps reach the month after next.
                DateTime start2 = now_dt.withDayOfMonth(now_dt.dayOfMonth().getMaximumValue()).plusDays(1);

                DateTime start_dt = start2.withDayOfMonth(start2.dayOfMonth().getMaximumValue()).plusDays(1);

                DateTime end_dt = start_dt;
                // As in the other month branches, the range covers only that single month, not the
                // months before it.
                end_dt = end_dt.withDayOfMonth(end_dt.dayOfMonth().getMaximumValue());

                String pre_f = selNum + " : ";
                int start_day =  start_dt.getDayOfMonth();
                int start_dow =  start_dt.getDayOfWeek();
                int start_mon =  start_dt.getMonthOfYear();
                String s_dow_str_f = Utils.GetDayOfWeek(start_dow, getActivity());
                String s_month_str_f = Utils.GetMonth(start_mon, getActivity());

                int end_day_f = end_dt.getDayOfMonth();
                int end_dow_f = end_dt.getDayOfWeek();
                int end_mon_f = end_dt.getMonthOfYear();
                String e_dow_str_f = Utils.GetDayOfWeek(end_dow_f, getActivity());
                String e_month_str_f = Utils.GetMonth(end_mon_f, getActivity());

                String fin = pre_f + s_dow_str_f + " " + String.valueOf(start_day) + " " + s_month_str_f +
                        " - " + e_dow_str_f + " " + String.valueOf(end_day_f) + " " + e_month_str_f;

                String SDate =
                        String.valueOf(start_dt.getYear()) + "-" +
                                String.valueOf(start_dt.getMonthOfYear()) + "-" +
                                String.valueOf(start_dt.getDayOfMonth());

                String EDate =
                        String.valueOf(end_dt.getYear()) + "-" +
                                String.valueOf(end_dt.getMonthOfYear()) + "-" +
                                String.valueOf(end_dt.getDayOfMonth());

                StartDate = SDate;
                EndDate = EDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        SDate, EDate);

                CurDateRange.setText(fin);
            }
            else if (selNum.equals(getString(R.string.mw_dialog_three_months)))
            {
                DateTime now_dt = DateTime.now();

                DateTime start2 = now_dt.withDayOfMonth(now_dt.dayOfMonth().getMaximumValue()).plusDays(1);
                DateTime start3 = start2.withDayOfMonth(start2.dayOfMonth().getMaximumValue()).plusDays(1);

                // Three steps reach the 1st of the third month ahead.
                DateTime start_dt = start3.withDayOfMonth(start3.dayOfMonth().getMaximumValue()).plusDays(1);

                DateTime end_dt = start_dt;
                end_dt = end_dt.withDayOfMonth(end_dt.dayOfMonth().getMaximumValue());

                String pre_f = selNum + " : ";
                int start_day =  start_dt.getDayOfMonth();
                int start_dow =  start_dt.getDayOfWeek();
                int start_mon =  start_dt.getMonthOfYear();
                String s_dow_str_f = Utils.GetDayOfWeek(start_dow, getActivity());
                String s_month_str_f = Utils.GetMonth(start_mon, getActivity());

                int end_day_f = end_dt.getDayOfMonth();
                int end_dow_f = end_dt.getDayOfWeek();
                int end_mon_f = end_dt.getMonthOfYear();
                String e_dow_str_f = Utils.GetDayOfWeek(end_dow_f, getActivity());
                String e_month_str_f = Utils.GetMonth(end_mon_f, getActivity());

                String fin = pre_f + s_dow_str_f + " " + String.valueOf(start_day) + " " + s_month_str_f +
                        " - " + e_dow_str_f + " " + String.valueOf(end_day_f) + " " + e_month_str_f;

                String SDate =
                        String.valueOf(start_dt.getYear()) + "-" +
                                String.valueOf(start_dt.getMonthOfYear()) + "-" +
                                String.valueOf(start_dt.getDayOfMonth());

                String EDate =
                        String.valueOf(end_dt.getYear()) + "-" +
                                String.valueOf(end_dt.getMonthOfYear()) + "-" +
                                String.valueOf(end_dt.getDayOfMonth());

                StartDate = SDate;
                EndDate = EDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        SDate, EDate);

                CurDateRange.setText(fin);
            }
            else if (selNum.equals(getString(R.string.mw_dialog_four_months)))
            {
                DateTime now_dt = DateTime.now();

                DateTime start2 = now_dt.withDayOfMonth(now_dt.dayOfMonth().getMaximumValue()).plusDays(1);
                DateTime start3 = start2.withDayOfMonth(start2.dayOfMonth().getMaximumValue()).plusDays(1);
                DateTime start4 = start3.withDayOfMonth(start3.dayOfMonth().getMaximumValue()).plusDays(1);

                // Four steps reach the 1st of the fourth month ahead.
                DateTime start_dt = start4.withDayOfMonth(start4.dayOfMonth().getMaximumValue()).plusDays(1);

                DateTime end_dt = start_dt;
                end_dt = end_dt.withDayOfMonth(end_dt.dayOfMonth().getMaximumValue());

                String pre_f = selNum + " : ";
                int start_day =  start_dt.getDayOfMonth();
                int start_dow =  start_dt.getDayOfWeek();
                int start_mon =  start_dt.getMonthOfYear();
                String s_dow_str_f = Utils.GetDayOfWeek(start_dow, getActivity());
                String s_month_str_f = Utils.GetMonth(start_mon, getActivity());

                int end_day_f = end_dt.getDayOfMonth();
                int end_dow_f = end_dt.getDayOfWeek();
                int end_mon_f = end_dt.getMonthOfYear();
                String e_dow_str_f = Utils.GetDayOfWeek(end_dow_f, getActivity());
                String e_month_str_f = Utils.GetMonth(end_mon_f, getActivity());

                String fin = pre_f + s_dow_str_f + " " + String.valueOf(start_day) + " " + s_month_str_f +
                        " - " + e_dow_str_f + " " + String.valueOf(end_day_f) + " " + e_month_str_f;

                String SDate =
                        String.valueOf(start_dt.getYear()) + "-" +
                                String.valueOf(start_dt.getMonthOfYear()) + "-" +
                                String.valueOf(start_dt.getDayOfMonth());

                String EDate =
                        String.valueOf(end_dt.getYear()) + "-" +
                                String.valueOf(end_dt.getMonthOfYear()) + "-" +
                                String.valueOf(end_dt.getDayOfMonth());

                StartDate = SDate;
                EndDate = EDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        SDate, EDate);

                CurDateRange.setText(fin);
            }
            else if (selNum.equals(getString(R.string.mw_dialog_five_months)))
            {
                DateTime now_dt = DateTime.now();

                DateTime start2 = now_dt.withDayOfMonth(now_dt.dayOfMonth().getMaximumValue()).plusDays(1);
                DateTime start3 = start2.withDayOfMonth(start2.dayOfMonth().getMaximumValue()).plusDays(1);
                DateTime start4 = start3.withDayOfMonth(start3.dayOfMonth().getMaximumValue()).plusDays(1);
                DateTime start5 = start4.withDayOfMonth(start4.dayOfMonth().getMaximumValue()).plusDays(1);

                // Five steps reach the 1st of the fifth month ahead; the end below is that month's
                // last day.
                DateTime start_dt = start5.withDayOfMonth(start5.dayOfMonth().getMaximumValue()).plusDays(1);

                DateTime end_dt = start_dt;
                end_dt = end_dt.withDayOfMonth(end_dt.dayOfMonth().getMaximumValue());

                String pre_f = selNum + " : ";
                int start_day =  start_dt.getDayOfMonth();
                int start_dow =  start_dt.getDayOfWeek();
                int start_mon =  start_dt.getMonthOfYear();
                String s_dow_str_f = Utils.GetDayOfWeek(start_dow, getActivity());
                String s_month_str_f = Utils.GetMonth(start_mon, getActivity());

                int end_day_f = end_dt.getDayOfMonth();
                int end_dow_f = end_dt.getDayOfWeek();
                int end_mon_f = end_dt.getMonthOfYear();
                String e_dow_str_f = Utils.GetDayOfWeek(end_dow_f, getActivity());
                String e_month_str_f = Utils.GetMonth(end_mon_f, getActivity());

                String fin = pre_f + s_dow_str_f + " " + String.valueOf(start_day) + " " + s_month_str_f +
                        " - " + e_dow_str_f + " " + String.valueOf(end_day_f) + " " + e_month_str_f;

                String SDate =
                        String.valueOf(start_dt.getYear()) + "-" +
                                String.valueOf(start_dt.getMonthOfYear()) + "-" +
                                String.valueOf(start_dt.getDayOfMonth());

                String EDate =
                        String.valueOf(end_dt.getYear()) + "-" +
                                String.valueOf(end_dt.getMonthOfYear()) + "-" +
                                String.valueOf(end_dt.getDayOfMonth());

                StartDate = SDate;
                EndDate = EDate;

                Utils.showProgressDialog(getActivity(), getString(R.string.loading_main_dialog));

                RestHelper.getHotelDateRangeStats(jh.getWebHotelierUsername(),
                        jh.getWebHotelierPassword(),
                        SDate, EDate);

                CurDateRange.setText(fin);
            }
        //endregion Months

        }

        /*
            Apply retrieved stats to the value fields and the charts
         */
        public void ApplyStatsObject(CurrStatModel stats)
        {

            // A null model is ignored and nothing on screen changes.
            if (stats != null)
            {
                // Guards the division: with no requests, CTR shows 0.00%.
                if (stats.sum_requests != 0)
                {
                    // CTR is check-ins over requests as a percentage: 3 check-ins and 120 requests
                    // give 2.5, shown as 2.50%.
                    double ctr = ((double) stats.sum_checkins) / ((double) stats.sum_requests) * 100.0;
                    stats.ctr = ctr;
                } else {
                    stats.ctr = 0.0;
                }

                // The "0.00" pattern always prints two decimals and at least one integer digit, so
                // 0.5 becomes 0.50.
                String fin_ctr = new DecimalFormat("0.00").format(stats.ctr) + "%";
                ImpressionVal.setText(String.valueOf(stats.sum_requests));
                ReservationVal.setText(String.valueOf(stats.sum_checkins));
                CTRVal.setText(fin_ctr);

                NightsVal.setText(String.valueOf(stats.sum_bookings));

                // Today's counts come from the first count responses of the run, tomorrow's from
                // the second.
                CheckInsVal.setText(String.valueOf(stats.sum_arrivals));
                CheckOutsVal.setText(String.valueOf(stats.sum_departures));

                CheckInsValTom.setText(String.valueOf(stats.sum_arrivals_tomorrow));
                CheckOutsValTom.setText(String.valueOf(stats.sum_departures_tomorrow));

                // Called on the model before any chart receives its country_data.
                stats.CalcCountryCTR();

                // The four per-country pages get the country list; the two per-day pages below get
                // the whole model.
                this.impressionsFragment.SetupCountryChart(stats.country_data);
                this.bookingsFragment.SetupCountryChart(stats.country_data);
                this.ctrCountryFragment.SetupCountryChart(stats.country_data);
                this.nightsFragment.SetupCountryChart(stats.country_data);

                this.activityFragment.SetupCountryChart(stats);
                this.ctrDayFragment.SetupCountryChart(stats);

                // Last, redraws this screen's own impressions-per-country chart.
                SetupCountryChart(stats.country_data);
            }
        }

    //endregion

    //region Country Bars
        public void InitializeCountryChartControl()
        {
            // Styling set once before any data; SetupCountryChart replaces the data and axis
            // formatters on each run.
            countryBars.setOnChartValueSelectedListener(this);
            countryBars.setDrawBarShadow(false);
            countryBars.setDrawValueAboveBar(true);
            countryBars.getDescription().setEnabled(false);
            // MPAndroidChart draws value labels only while fewer than this many entries are
            // visible.
            countryBars.setMaxVisibleValueCount(60);
            countryBars.setPinchZoom(false);
            countryBars.setDrawGridBackground(false);
        }

        public void SetupCountryChart(ArrayList<CountryData> countries)
        {
            ArrayList<BarEntry> entries = new ArrayList<>();
            ArrayList<String> val_strings = new ArrayList<>();

            // A null list becomes empty, so the chart gets an empty data set instead of throwing.
            if (countries == null) countries = new ArrayList<>();
            int cnt = 0;

            for(CountryData data : countries)
            {
                val_strings.add(data.Country);
                // Bars sit at x = 0, 1, 2 in list order with height Impressions; the label list
                // grows in the same order, so bar 1 is labelled with the second Country.
                entries.add(new BarEntry(
                        cnt,
                        data.Impressions
                ));
                cnt++;
            }

            BarDataSet set1;
            set1 = new BarDataSet(entries, "");
            set1.setColors(ChartColors.DEF_COLOR_IMPRESSIONS);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.9f); // set custom bar width

            // Label array for the x formatter; its index matches each bar's x value.
            String[] val_arr = val_strings.toArray(new String[val_strings.size()]);

            CountryAxisFormater xFormatter = new CountryAxisFormater(countryBars, val_arr);
            XAxis xAxis = countryBars.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(false);
            // Whole-index steps keep each x label under a bar, never between two; about seven
            // labels are drawn at most.
            xAxis.setGranularity(1f); // only intervals
            xAxis.setLabelCount(7);
            xAxis.setValueFormatter(xFormatter);

            DefaultYAxisFormater custom = new DefaultYAxisFormater();
            NullAxisFormater nullCustom = new NullAxisFormater();

            YAxis leftAxis = countryBars.getAxisLeft();
            leftAxis.setDrawGridLines(false);
            leftAxis.setValueFormatter(custom);
            // Left axis ticks step by at least 1.
            leftAxis.setGranularity(1.0f);
            leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

            YAxis rightAxis = countryBars.getAxisRight();
            rightAxis.setDrawGridLines(false);
            rightAxis.setValueFormatter(nullCustom);
            rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
            rightAxis.setDrawAxisLine(false);

            countryBars.getLegend().setEnabled(false);
            countryBars.setFitBars(false);

            // invalidate is what repaints the chart with the new data; setData alone does not
            // redraw it.
            countryBars.setData(data);
            countryBars.refreshDrawableState();
            countryBars.invalidate();
        }
    //endregion

    //region ChartPagerAdapter
        public class ChartPagerAdapter extends FragmentStatePagerAdapter
        {
            private ArrayList<String> tabNames = new ArrayList<>();

            public ChartPagerAdapter(FragmentManager fragmentManager)
            {
                super(fragmentManager);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabNames.get(position);
            }

            @Override public int getItemPosition(Object object) { return super.getItemPosition(object); }

            /**
             * Returns the instances held by the outer class instead of new ones, so the fragments
             * ApplyStatsObject updates are the ones paged in; any position above 4 yields
             * ctrDayFragment.
             */
            @Override
            public Fragment getItem(int position)
            {
                if (position == 0) {
                    return impressionsFragment;
                } else if (position == 1) {
                    return bookingsFragment;
                } else if (position == 2) {
                    return ctrCountryFragment;
                } else if (position == 3) {
                    return nightsFragment;
                } else if (position == 4) {
                    return activityFragment;
                } else {
                    return ctrDayFragment;
                }
            }

            /**
             * Six pages, matching the indicator images SetPageSelect handles and the offscreen
             * limit set in onCreateView.
             */
            @Override
            public int getCount() { return 6; }
        }
    //endregion

}
