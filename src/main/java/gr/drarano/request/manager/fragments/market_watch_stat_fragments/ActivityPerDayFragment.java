/*
 * Draws daily impressions, bookings and nights as three lines on one chart, and when a point is
 * touched it swaps the chart title for a row of three readouts for that day. onCreateView binds
 * the views with ButterKnife and applies the fixed chart settings in InitializeChart. The host
 * then passes a CurrStatModel to SetupCountryChart, which keeps it in FData and rebuilds the
 * lines. Every entry's x value is its position in day_data, so onValueSelected turns the touched x
 * back into a list index. ShowMainTitle and ShowStatsTitle keep one of the title and the readout
 * row visible at a time.
 */
package gr.drarano.request.manager.fragments.market_watch_stat_fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.CurrStatModel;
import gr.drarano.request.manager.models.DayData;
import gr.drarano.request.manager.other.DefaultYAxisFormater;
import gr.drarano.request.manager.other.NullAxisFormater;
import gr.drarano.request.manager.other.NullValFormatter;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class ActivityPerDayFragment extends Fragment implements OnChartValueSelectedListener {

    @BindView(R.id.PageChart)
    LineChart chart;

    @BindView(R.id.ChartTitle)
    TextView chartTitle;

    @BindView(R.id.LineChartTopStats)
    LinearLayout TopStats;

    @BindView(R.id.ImpressTxt)
    TextView     ImpTxt;
    @BindView(R.id.BookTxt)
    TextView     BookTxt;
    @BindView(R.id.NtTxt)
    TextView     NightTxt;

    /**
     * Model from the last SetupCountryChart call; onValueSelected reads the touched day from it,
     * and while it is null a touch changes nothing.
     */
    CurrStatModel FData ;

    protected RectF mOnValueSelectedRectF = new RectF();

    public ActivityPerDayFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.line_chart_fragment_layout, container, false);
        // Fills every @BindView field through ActivityPerDayFragment_ViewBinding; all later uses
        // of chart and the text views depend on this having run.
        ButterKnife.bind(this, view);

        chartTitle.setText(getString(R.string.mw_stat_activity_per_day));

        InitializeChart();

        return view;
    }


    public void InitializeChart(){
        // Registering this fragment is what makes the chart call onValueSelected and
        // onNothingSelected on touches.
        chart.setOnChartValueSelectedListener(this);
        // no description text
        chart.getDescription().setEnabled(false);

        // enable touch gestures
        chart.setTouchEnabled(true);

        // MPAndroidChart takes a coefficient between 0 and 1, where higher values make a fling
        // slow down more gradually, so 0.9 keeps the chart scrolling for a while after release.
        chart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);

        chart.setDrawGridBackground(false);

    }
    /**
     * Must be called after onCreateView, since it writes to the bound views. It first hides any
     * readout row left from an earlier selection, then rebuilds all three series from data; a null
     * model gives an empty chart.
     */
    public void SetupCountryChart(CurrStatModel data){

        ShowMainTitle();
        FData = data ;

        chartTitle.setTextColor(Color.parseColor("#222222"));
        chartTitle.setText(getString(R.string.mw_stat_activity_per_day));

        ArrayList<Entry> impressions = new ArrayList<>();
        ArrayList<Entry> bookings = new ArrayList<>();
        ArrayList<Entry> nights = new ArrayList<>();

        // Each day becomes one entry in every series at x equal to its index, so the fourth day
        // sits at x 3 in all three lines, which is what lets onValueSelected map a touch back to
        // the day.
        int i = 0;
        if (FData!=null){
            for ( DayData day : FData.day_data){
                impressions.add(new Entry(i, day.Impressions));
                bookings.add(new Entry(i, day.Bookings));
                nights.add(new Entry(i, day.Nights));
                i++;
            }
        }

        DefaultYAxisFormater defformater = new DefaultYAxisFormater();
        NullAxisFormater nullformater = new NullAxisFormater();

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(impressions, "");
        LineDataSet set2 = new LineDataSet(bookings, "");
        LineDataSet set3 = new LineDataSet(nights, "");

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        // The three sets differ only in color and all depend on the left axis, so the lines share
        // one scale; circles are off, so the circle color, radius and hole settings have no
        // visible effect.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#3498db"));
        set1.setDrawCircles(false);
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setCircleRadius(2f);
        set1.setFillAlpha(65);
        set1.setFillColor(Color.parseColor("#3498db"));
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);

        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setColor(Color.parseColor("#1ace50"));
        set2.setDrawCircles(false);
        set2.setCircleColor(Color.WHITE);
        set2.setLineWidth(2f);
        set2.setCircleRadius(2f);
        set2.setFillAlpha(65);
        set2.setFillColor(Color.parseColor("#1ace50"));
        set2.setHighLightColor(Color.rgb(244, 117, 117));
        set2.setDrawCircleHole(false);

        set3.setAxisDependency(YAxis.AxisDependency.LEFT);
        set3.setColor(Color.parseColor("#e80d2e"));
        set3.setDrawCircles(false);
        set3.setCircleColor(Color.WHITE);
        set3.setLineWidth(2f);
        set3.setCircleRadius(2f);
        set3.setFillAlpha(65);
        set3.setFillColor(Color.parseColor("#e80d2e"));
        set3.setHighLightColor(Color.rgb(244, 117, 117));
        set3.setDrawCircleHole(false);


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole indices, the only x values the entries use.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);

        // The x axis and right axis labels go through NullAxisFormater, while the left axis, which
        // all three sets depend on, uses DefaultYAxisFormater.
        xAxis.setValueFormatter(nullformater);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(nullformater);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setValueFormatter(defformater);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setGranularity(1f);

        set1.setValueFormatter(new NullValFormatter());
        set2.setValueFormatter(new NullValFormatter());
        set3.setValueFormatter(new NullValFormatter());

        Legend l = chart.getLegend();
        l.setEnabled(false);

        // Sets are drawn in the order given, so the nights line is painted over the other two
        // where they overlap.
        LineData ldata = new LineData(set1, set2, set3);
        ldata.setValueTextColor(Color.WHITE);
        ldata.setValueTextSize(9f);

        chart.setData(ldata);
        chart.refreshDrawableState();
        chart.animateX(1200);
        chart.invalidate();

    }
    @SuppressLint("NewApi")
    @Override
    public void onValueSelected(Entry e, Highlight h) {


        // A null entry leaves the current header as it is.
        if (e == null)
            return;

        // The x value came from the loop index in SetupCountryChart, so truncating it gives back
        // the day's position in day_data.
        int xindex = (int) e.getX();

        String FullSD = "";

        if (FData!=null) {
            int Imp = FData.day_data.get(xindex).Impressions;
            int Book = FData.day_data.get(xindex).Bookings;
            int Nts = FData.day_data.get(xindex).Nights;
            String SD = FData.day_data.get(xindex).SDate;

            // SDate is read as year-month-day; Joda numbers weekdays 1 (Monday) to 7 (Sunday) and
            // months 1 to 12, and those numbers go to the Utils helpers to be turned into names.
            DateTime dateTime = DateTimeFormat.forPattern("yyyy-MM-dd").parseDateTime(SD);
            int DOM = dateTime.getDayOfMonth();
            int DOW = dateTime.getDayOfWeek();
            int MOY = dateTime.getMonthOfYear();

            String DT = Utils.GetDayOfWeek(DOW, getActivity());
            String MN = Utils.GetMonth(MOY, getActivity());

            // Gives text such as "<weekday> 5 <month>"; each readout then appends " : " and that
            // series' count, for example "<weekday> 5 <month> : 120".
            FullSD = DT + " " + String.valueOf(DOM) + " " + MN ;

            ShowStatsTitle(FullSD + " : " + String.valueOf(Imp),
                    FullSD + " : " + String.valueOf(Book),
                    FullSD + " : " + String.valueOf(Nts));
        }



    }
    @Override
    public void onNothingSelected() {
        ShowMainTitle();
    }

    public void ShowMainTitle(){
        TopStats.setVisibility(View.GONE);
        chartTitle.setVisibility(View.VISIBLE);
    }

    /**
     * The three strings go to the impressions, bookings and nights readouts in that order, and the
     * row takes the title's place rather than sitting beside it.
     */
    public void ShowStatsTitle( String Imp , String Book , String Nights){

        ImpTxt.setText(Imp);
        BookTxt.setText(Book);
        NightTxt.setText(Nights);

        TopStats.setVisibility(View.VISIBLE);
        chartTitle.setVisibility(View.GONE);
    }

}
