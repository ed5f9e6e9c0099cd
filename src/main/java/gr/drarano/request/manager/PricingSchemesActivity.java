/*
 * Shows a calendar spanning two years in which each day cell can show a pricing scheme, its bar
 * value and that day's request count, and lets the user pick a date range to assign a scheme to
 * it. Loading runs as a chain of callbacks registered as static listeners on RestHelper. Scheme
 * data arrives first, then 90 days of stats, and only after that are the cells decorated. Two maps
 * keyed by yyyy-MM-dd strings carry data from those callbacks to the cell decorator. A single
 * picked day offers a per-country breakdown, and a completed range opens a scheme picker whose
 * result is written into the scheme map.
 */
package gr.drarano.request.manager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.splunk.mint.Mint;
import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;

import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.CountryData;
import gr.drarano.request.manager.models.CurrStatModel;
import gr.drarano.request.manager.models.DayData;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.SchemeList.Scheme;
import gr.drarano.request.manager.models.SchemeList.SchemeList;
import gr.drarano.request.manager.models.Schemes.Schemes;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PricingSchemesActivity extends AppCompatActivity implements RestHelper.AsyncPricingSchemesResponse, RestHelper.AsyncGetDateRangeStatsResponse, RestHelper.AsyncGetCountryDataResponse {
    @BindView(R.id.back)
    ImageView back;

    public static String TAG = "PricingSchemesActivity";
    @BindView(R.id.calendar_view_prices)
    CalendarPickerView calendar;
    @BindView(R.id.country_data_btn)
    Button country_data_btn;

    Calendar thisYear;
    Calendar nextYear;

    /**
     * Scheme per day, keyed by the sdf date string. It is filled from the server in
     * setUpSchemeMap, overwritten by picker results in onActivityResult, and read by
     * MonthDecorator for every cell.
     */
    private Map<String, Schemes> schemesMap = new HashMap<>();
    /**
     * Step used to walk a range day by day in onActivityResult.
     */
    long oneDayMilSec = TimeUnit.DAYS.toMillis(1);
    /**
     * Last parsed stats, set to null when the stats JSON cannot be parsed.
     */
    CurrStatModel TempStats = new CurrStatModel();
    /**
     * Shared by the map keys, the decorator lookups and the extras sent to the picker, so all of
     * them must use the same yyyy-MM-dd form for lookups to match.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Request count per date, filled by GetStatsJSONSuccess and read by MonthDecorator.
     */
    public HashMap<String, Integer> DateClickMap = new HashMap<String, Integer>();
    boolean isDemo = false;

    /**
     * Static, so the current selection is shared by every instance of this activity. from is set
     * by the first tap and to by the second.
     */
    private static Date from;
    private static Date to;
    // Range handed to the scheme picker, kept until its result arrives.
    private Date schemeFrom;
    private Date schemeTo;
    /**
     * Scheme catalogue from the server, handed to the picker as an extra.
     */
    List<Scheme> _schemeList = new ArrayList<>();
    /**
     * Holds the WebHotelier credentials for every request. It stays null in demo mode or when no
     * hotel was passed, which the country button checks before using it.
     */
    public JSONHotel jsonHotel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this.getApplication(), "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_pricing_schemes);
        ButterKnife.bind(this);
        // Restores the range handed to the picker, so a result that arrives after the activity is
        // recreated can still be applied.
        if (savedInstanceState != null && savedInstanceState.containsKey("schemeFrom") && savedInstanceState.containsKey("schemeTo")) {
            schemeFrom = new Date(savedInstanceState.getLong("schemeFrom"));
            schemeTo = new Date(savedInstanceState.getLong("schemeTo"));
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        country_data_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jsonHotel == null) {
                    Utils.showMessageWithOkButton(PricingSchemesActivity.this, getString(isDemo ? R.string.not_available_in_demo_msg : R.string.error_generic));
                    return;
                }
                // The button is only shown after a first day is picked, which is when from is set.
                String dateString = sdf.format(from);
                // Clears the selection before the request, so the next tap starts a new range
                // instead of completing this one.
                calendar.clearOldSelections();
                from = null;
                to = null;
                HideCountryBtn();
                Utils.showProgressDialog(PricingSchemesActivity.this, getString(R.string.loading_main_dialog));
                // The same day is sent as both start and end to query a single date.
                RestHelper.getCountryDataXML(jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword(), dateString, dateString, PricingSchemesActivity.this);
            }
        });

        // Because these are static fields, responses go to whichever activity registered last.
        RestHelper.asyncPricingSchemesResponse = this;
        RestHelper.asyncGetDateRangeStatsResponse = this;
        RestHelper.asyncGetCountryDataResponse = this;
        // Calendar range: January 1st of this year up to January 1st two years later
        this.thisYear = Calendar.getInstance();
        this.thisYear.add(Calendar.YEAR, 0);
        this.thisYear.set(Calendar.DAY_OF_YEAR, 1);
        calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {

            @Override
            public void onDateSelected(Date date) {
                // The first tap, with nothing stored, records the start and offers the country
                // button. Any later tap completes the range: tapping the 1st and then the 4th sets
                // from and to and opens the picker for those two days.
                if (from == null && to == null) {
                    from = date;
                    ShowCountryBtn();
                } else {
                    HideCountryBtn();
                    to = date;
                    if (isDemo) {
                        Utils.showMessageWithOkButton(PricingSchemesActivity.this, getString(R.string.not_available_in_demo_msg));
                        return;
                    }
                    openSchemesList(from, to);
                }
            }

            @Override
            public void onDateUnselected(Date date) {
                from = null;
                to = null;
                HideCountryBtn();
            }
        });
        this.nextYear = Calendar.getInstance();
        this.nextYear.add(Calendar.YEAR, 2);
        this.nextYear.set(Calendar.DAY_OF_YEAR, 1);
        calendar.init(thisYear.getTime(), nextYear.getTime()).inMode(
                CalendarPickerView.SelectionMode.RANGE);

        // In demo mode no request is sent, so the cells stay undecorated and jsonHotel stays null.
        isDemo = Utils.getPrefBool("demo", false, PricingSchemesActivity.this);
        Utils.setupInternetMessage(PricingSchemesActivity.this);
        if (!isDemo) {
            if (getIntent().getExtras() != null) {
                // The dialog stays up until GetStatsJSONSuccess or one of the error callbacks
                // hides it.
                Utils.showProgressDialog(this, getString(R.string.loading_main_dialog));
                jsonHotel = (JSONHotel) getIntent().getExtras().getSerializable("jsonHotel");
                if (jsonHotel != null) {
                    Utils.putPref("webHotelierUsername", jsonHotel.getWebHotelierUsername(), PricingSchemesActivity.this);
                    Utils.putPref("webHotelierPassword", jsonHotel.getWebHotelierPassword(), PricingSchemesActivity.this);
                    int year = Utils.getYear();
                    // Requests schemes from January 1st of the current year to December 31st of
                    // the next year; for year Y that is "Y-01-01" to "(Y+1)-12-31".
                    RestHelper.getSchemes(jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword(), year + "-01-01", (year + 1) + "-12-31");
                } else {
                    Utils.showMessageWithOkButton(this, getString(R.string.error_generic));
                    finish();
                }


            }

        }

    }

    /**
     * Only the first catalogue entry's scheme list is used. The two loops match entries by scheme
     * name and copy bar values from the catalogue onto the day entries, then colours from the day
     * entries back onto the catalogue. Only the first match is used each time, and entries with a
     * null name are skipped.
     */
    @Override
    public void PricingSchemesSuccess(List<Schemes> schemes, List<SchemeList> _schemeList) {
        this._schemeList=_schemeList.get(0).getData().getSchemes();
        for(Schemes sch:schemes){
            for(Scheme sch2:this._schemeList){
                if(sch.getScheme()!=null && sch.getScheme().equals(sch2.getScheme())){
                    sch.setBar(sch2.getBar());
                    break;
                }
            }
        }
        for(Scheme sch2:this._schemeList){
            for(Schemes sch:schemes){
                if(sch2.getScheme()!=null && sch2.getScheme().equals(sch.getScheme())){
                    sch2.setColor(sch.getColor());
                    break;
                }
            }
        }

        Log.i(TAG,schemes.toString());
        Log.i(TAG,this._schemeList.toString());

        // Must run before the stats request, because the redraw at the end of that chain reads
        // schemesMap.
        setUpSchemeMap(schemes);
        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");
        DateTime start = DateTime.now();
        // Stats cover today plus the next 90 days.
        DateTime end = start.plusDays(90);
        // The next step of the load chain; its answer arrives in GetStatsJSONSuccess or
        // GetStatsJSONError.
        RestHelper.getHotelDateRangeStats(jsonHotel.getWebHotelierUsername(), jsonHotel.getWebHotelierPassword(), start.toString(fmt), end.toString(fmt));

    }

    @Override
    public void PricingSchemesError() {
        Utils.showMessageWithOkButton(this, getString(R.string.error_generic));
        Utils.hideProgressDialog();

    }

    /**
     * Entries without a date are skipped, and a later entry with the same date replaces an earlier
     * one.
     */
    public void setUpSchemeMap(List<Schemes> schemes) {

        for (Schemes pScheme : schemes) {
            if (pScheme.getDate() != null) {
                schemesMap.put(pScheme.getDate(), pScheme);

            }

        }


    }

    /**
     * Re-initialising the picker with the decorator redraws every cell from schemesMap and
     * DateClickMap. from and to are cleared so the next tap starts a fresh range.
     */
    public void setupSchemesInCalendar() {
        List<CalendarCellDecorator> CCD = new ArrayList<CalendarCellDecorator>();
        CCD.add(new MonthDecorator());
        calendar.setDecorators(CCD);
        calendar.init(thisYear.getTime(), nextYear.getTime()).inMode(
                CalendarPickerView.SelectionMode.RANGE);
        calendar.scrollToDate(new Date());
        from = null;
        to = null;

    }

    /**
     * Produces four kinds of cell. With both stats and a scheme the cell shows name, bar and
     * request count on three lines; with a scheme only it shows name and bar; with stats only it
     * shows the count; with neither it is empty.
     */
    public class MonthDecorator implements CalendarCellDecorator {


        @Override
        public void decorate(CalendarCellView cell, Date date) throws ParseException {

            String currdate = sdf.format(date);
            Integer data = DateClickMap.get(currdate);

            if (data != null) {
                // Scheme text and colour appear only on selectable cells, and only when both bar
                // and colour are set.
                if (cell.isSelectable() == true) {
                    Schemes schemes = schemesMap.get(currdate);
                    if (schemes != null && schemes.getBar() != null && schemes.getColor() != null) {
                        String text = schemes.getScheme() + System.getProperty("line.separator") + schemes.getBar() + System.getProperty("line.separator") + data;
                        cell.getAllotTextView().setText(text);
                        // The stored colour is a hex string without '#', so the prefix is added
                        // here.
                        cell.getAllotTextView().setBackgroundColor(Color.parseColor("#" + schemes.getColor()));

                    } else {
                        cell.getAllotTextView().setText(String.valueOf(data));
                        cell.getAllotTextView().setBackgroundColor(Color.TRANSPARENT);

                    }
                } else {
                    cell.getAllotTextView().setText(String.valueOf(data));
                    cell.getAllotTextView().setBackgroundColor(Color.TRANSPARENT);

                }

            } else {

                if (cell.isSelectable() == true) {
                    Schemes schemes = schemesMap.get(currdate);
                    if (schemes != null && schemes.getBar() != null && schemes.getColor() != null) {
                        String text = schemes.getScheme() + System.getProperty("line.separator") + schemes.getBar();
                        cell.getAllotTextView().setText(text);
                        cell.getAllotTextView().setBackgroundColor(Color.parseColor("#" + schemes.getColor()));

                    } else {
                        cell.getAllotTextView().setText("");
                        cell.getAllotTextView().setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {

                    cell.getAllotTextView().setText("");
                    cell.getAllotTextView().setBackgroundColor(Color.TRANSPARENT);
                }

            }

        }
    }

    /**
     * Copies the range into schemeFrom and schemeTo, because from and to are cleared by later
     * redraws. Request code 2 is the one onActivityResult checks.
     */
    public void openSchemesList(Date from, Date to) {
        schemeFrom = from;
        schemeTo = to;
        Intent intent = new Intent(this, BottomSheetSchemes.class);
        intent.putExtra("from", sdf.format(from));
        intent.putExtra("to", sdf.format(to));
        intent.putExtra("schemeList", (Serializable) _schemeList);

        startActivityForResult(intent, 2);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when both ends are set, matching the check on restore in onCreate.
        if (schemeFrom != null && schemeTo != null) {
            outState.putLong("schemeFrom", schemeFrom.getTime());
            outState.putLong("schemeTo", schemeTo.getTime());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null && schemeFrom != null && schemeTo != null) {
                String dateString = sdf.format(schemeTo);
                String scheme_name = data.getStringExtra("scheme");
                // Bar defaults to 0 when the picker sends none.
                Integer bar_rate = data.getIntExtra("bar", 0);
                String color = data.getStringExtra("color");
                Log.e("color", color);
                Schemes schemes = new Schemes();
                schemes.setScheme(scheme_name);
                schemes.setDate(dateString);
                schemes.setBar(bar_rate);
                schemes.setColor(color);
                // The end day is stored here because the loop below stops before schemeTo. For a
                // range from the 1st to the 4th, this line writes the 4th and the loop writes the
                // 1st, 2nd and 3rd.
                schemesMap.put(dateString, schemes);

                long startTime = schemeFrom.getTime();

                // Apply the chosen scheme to every day from the start of the range up to the end date
                for (long index = startTime; index < schemeTo.getTime(); index += oneDayMilSec) {

                    Date date = new Date(index);

                    String dateta = sdf.format(date);
                    Schemes daySchemes = new Schemes();
                    daySchemes.setScheme(scheme_name);
                    daySchemes.setDate(dateta);
                    daySchemes.setBar(bar_rate);
                    daySchemes.setColor(color);
                    schemesMap.put(dateta, daySchemes);
                }
                // Redraws the cells so the new scheme colours show.
                setupSchemesInCalendar();

            }
        }
    }


    @Override
    public void GetStatsJSONSuccess(JSONObject obj) {
        CurrStatModel mStat = new CurrStatModel();
        mStat.day_data = new ArrayList<DayData>();
        try {
            JSONArray stats = obj.getJSONObject("data").getJSONArray("stats");
            int sum_bookings = 0, sum_requests = 0;
            for (int i = 0; i < stats.length(); i++) {
                JSONObject node = stats.getJSONObject(i);
                String date = node.getString("date");
                int requests = Integer.parseInt(node.getString("requests"));
                int allotment = Integer.parseInt(node.getString("allotment"));
                int bookings = Integer.parseInt(node.getString("bookings"));
                DateClickMap.put(date, requests);
                mStat.day_data.add(new DayData(date, requests, bookings));

                sum_bookings += bookings;
                sum_requests += requests;

            }
            mStat.sum_bookings = sum_bookings;
            mStat.sum_requests = sum_requests;
            mStat.ctr = 0;
        } catch (JSONException e) {
            e.printStackTrace();
            mStat = null;
        }
        TempStats = mStat;
        Utils.hideProgressDialog();
        // Last step of the load chain started in onCreate.
        setupSchemesInCalendar();

    }

    @Override
    public void GetStatsJSONError() {
        Utils.showMessageWithOkButton(this, getString(R.string.error_generic));
        Utils.hideProgressDialog();

    }

    public void ShowCountryBtn() {
        country_data_btn.setVisibility(View.VISIBLE);
    }

    public void HideCountryBtn() {
        country_data_btn.setVisibility(View.GONE);
    }

    @Override
    public void GetCountryDataSuccess(ArrayList<CountryData> countryData) {
        Utils.hideProgressDialog();
        if (countryData != null && countryData.size() != 0) {
            final String C_TITLE = getString(R.string.analysis_txt);
            String msg = "";
            for (CountryData cdata : countryData) {
                // Adds a newline before every entry after the first.
                msg += msg != "" ? "\n" : "";
                msg += cdata.FullCountry + ": ";
                msg += String.valueOf(cdata.Impressions);
            }

            // The OK button only dismisses the dialog.
            new AlertDialog.Builder(this).setTitle(C_TITLE).setMessage(msg).setPositiveButton(getString(R.string.mw_dialog_ok), new DialogInterface.OnClickListener() {@Override public void onClick(DialogInterface dialog, int which) {
            }}).show();
        } else
            Utils.showMessageWithOkButton(this, getString(R.string.no_data_for_date));
    }



    @Override
    public void GetCountryDataError(String m) {
        Utils.hideProgressDialog();
        Utils.showMessageWithOkButton(this, getString(R.string.error_generic));
    }

}
