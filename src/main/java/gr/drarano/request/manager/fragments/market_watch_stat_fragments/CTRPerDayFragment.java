/*
 * Shows a line chart with one CTR value per day and switches its title between a fixed caption and
 * a description of the touched point. onCreateView inflates the layout, binds the chart and title
 * and applies the settings that do not depend on data. SetupCountryChart must then be called with
 * a CurrStatModel; it keeps it in FData and turns each day_data item into an entry whose x is its
 * list position. onValueSelected uses that x as an index back into FData.day_data to build the
 * date and rate text, and onNothingSelected restores the caption.
 */
package gr.drarano.request.manager.fragments.market_watch_stat_fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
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
import gr.drarano.request.manager.other.NullAxisFormater;
import gr.drarano.request.manager.other.NullValFormatter;
import gr.drarano.request.manager.other.PercentYAxisFormater;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CTRPerDayFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * Last model passed to SetupCountryChart, read by onValueSelected through entry x. It stays
     * null until setup runs, and while it is null a selection changes nothing.
     */
    CurrStatModel FData;

    @BindView(R.id.PageChart) LineChart chart;
    @BindView(R.id.ChartTitle) TextView chartTitle;


    protected RectF mOnValueSelectedRectF = new RectF();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ThisView = inflater.inflate(R.layout.ctr_chart_fragment_layout, container, false);
        // Fills chart and chartTitle through the generated binding class; both are null before
        // this call, so the title text and InitializeChart must come after it.
        ButterKnife.bind(this, ThisView);

        chartTitle.setText(getString(R.string.mw_stat_ctr_per_day));

        InitializeChart();
        return ThisView;
    }

    /**
     * Applies settings that do not depend on data: this fragment receives selection callbacks, the
     * description is hidden, dragging slows with friction 0.9, and scaling uses pinch zoom. It is
     * called once from onCreateView, before any data arrives.
     */
    public void InitializeChart(){
        chart.setOnChartValueSelectedListener(this);
        // no description text
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        chart.setDragDecelerationFrictionCoef(0.9f);
        // enable scaling and dragging
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        // Moves the highlight with the finger during a drag, so onValueSelected can fire many
        // times in a row while the title updates.
        chart.setHighlightPerDragEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(false);
    }


    /**
     * Rebuilds the chart from data and needs the view to exist, because it writes to chartTitle
     * and chart. With null data the dataset stays empty and FData becomes null.
     */
    public void SetupCountryChart(CurrStatModel data){

        ShowMainTitle();
        FData = data;


        //Stats
        chartTitle.setTextColor(Color.parseColor("#222222"));
        chartTitle.setText(getString(R.string.mw_stat_ctr_per_day));

        ArrayList<Entry> values = new ArrayList<>();


        if(data != null){
            // x is the item's position in day_data. For example, the third day gets x 2, and
            // onValueSelected reads it back with get(2).
            int index = 0;
            for (DayData slice: data.day_data) {
                values.add(new Entry(index, (float) slice.CTR));
                index+=1;
            }
        }

        PercentYAxisFormater yAxisFormatter = new PercentYAxisFormater();
        NullAxisFormater xAxisNullFormatter = new NullAxisFormater();


        LineDataSet set1;

        // create a dataset and give it a type
        set1 = new LineDataSet(values, "");

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();

        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.parseColor("#3498db"));

        // Circles are turned off, so the circle colour, radius and hole settings below only show
        // if this is changed.
        set1.setDrawCircles(false);
        set1.setCircleColor(Color.WHITE);
        set1.setLineWidth(2f);
        set1.setCircleRadius(2f);
        set1.setFillAlpha(65);
        set1.setFillColor(Color.parseColor("#3498db"));
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole values, which match day positions.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(xAxisNullFormatter);

        // The right axis uses NullAxisFormater, while the left axis carries the percent formatter.
        YAxis yAxis1 = chart.getAxisRight();
        yAxis1.setDrawGridLines(false);
        yAxis1.setValueFormatter(xAxisNullFormatter);
        yAxis1.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);


        YAxis yAxis2 = chart.getAxisLeft();
        yAxis2.setDrawGridLines(false);
        yAxis2.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxis2.setDrawAxisLine(false);
        yAxis2.setValueFormatter(yAxisFormatter);

        set1.setValueFormatter(new NullValFormatter());



        chart.getLegend().setEnabled(false);


        // The LineData is built from set1 alone; the dataSets list above is left empty.
        LineData LData = new LineData(set1);

        LData.setValueTextColor(Color.WHITE);
        LData.setValueTextSize(9f);

        // set data
        chart.setData(LData);

        chart.refreshDrawableState();

        // The line is revealed from left to right over 1200 ms.
        chart.animateX(1200
        );
        chart.invalidate();
    }

    @Override
    @SuppressLint("NewApi")
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        // The entry x is cast back to an int index. This works because SetupCountryChart gives
        // entries whole-number x values equal to their day_data position.
        int index = (int)e.getX();
        if(FData != null){
            float ctr = (float)FData.day_data.get(index).CTR;
            String date = FData.day_data.get(index).SDate;

            // SDate is parsed as a year-month-day string with dashes; Joda's parseDateTime throws
            // for a string in any other form.
            DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy-MM-dd");
            // Prints one or two decimals with grouping. For example, 3.456 becomes "3.46" and
            // 1234.5 becomes "1,234.5".
            DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.0#");
            DateTime dt = formatter.parseDateTime(date);

            int day = dt.getDayOfMonth();
            // Joda numbers weekdays 1 for Monday through 7 for Sunday; Utils.GetDayOfWeek receives
            // that number.
            int dayOfWeek = dt.getDayOfWeek();
            int month = dt.getMonthOfYear();

            String MonthStr = Utils.GetDayOfWeek(dayOfWeek, getActivity());
            String MName = Utils.GetMonth(month, getActivity());

            // Despite its name, MonthStr now holds the weekday, the day number and the month name,
            // separated by spaces.
            MonthStr = MonthStr + " " + String.valueOf(day) + " " + MName;

            // The grey title then reads like "<weekday> 5 <month> : 3.46%".
            ShowStatsTitle(MonthStr + (" : " + decimalFormat.format(ctr) + "%"));
        }
    }

    @Override
    public void onNothingSelected() {
        // Called when the highlight is cleared, for example by tapping an empty area, so the fixed
        // caption returns.
        ShowMainTitle();
    }


    /**
     * Fixed caption in the dark colour, used before any selection and after one is cleared.
     */
    public void ShowMainTitle(){
        chartTitle.setTextColor(Color.parseColor("#222222"));
        chartTitle.setText(getString(R.string.mw_stat_ctr_per_day));
    }

    /**
     * Shows the given text in a lighter grey to mark it as the detail of a selected point.
     */
    public void ShowStatsTitle(String filtered_title){
        chartTitle.setTextColor(Color.parseColor("#878787"));
        chartTitle.setText(filtered_title);
    }


}
