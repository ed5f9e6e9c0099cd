/*
 * Shows a bar chart of impressions per country, one bar per CountryData item, and switches its
 * title between a fixed caption and the touched country's full name with its count. onCreateView
 * inflates the layout, binds chart and title and applies settings that do not depend on data.
 * SetupCountryChart then keeps the list in FData and builds bars whose x is the list position,
 * using each Country value as the x-axis label. onValueSelected maps a bar's x back into FData,
 * and onNothingSelected restores the caption.
 */
package gr.drarano.request.manager.fragments.market_watch_stat_fragments;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.github.mikephil.charting.utils.MPPointF;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.CountryData;
import gr.drarano.request.manager.other.ChartColors;
import gr.drarano.request.manager.other.CountryAxisFormater;
import gr.drarano.request.manager.other.DefaultYAxisFormater;
import gr.drarano.request.manager.other.NoDecimalValFormatter;
import gr.drarano.request.manager.other.NullAxisFormater;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ImpressionsPerCountryFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * List passed to SetupCountryChart, indexed by bar x in onValueSelected. It is null before
     * setup, and it stays null when setup is called with null.
     */
    ArrayList<CountryData> FData;

    @BindView(R.id.PageChart) BarChart chart;
    @BindView(R.id.ChartTitle) TextView chartTitle;


    /**
     * Reused for every getBarBounds call in onValueSelected, so no new RectF is allocated per
     * selection.
     */
    protected RectF mOnValueSelectedRectF = new RectF();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ThisView = inflater.inflate(R.layout.stat_fragment_layout, container, false);
        // Sets chart and chartTitle; everything below depends on this having run.
        ButterKnife.bind(this, ThisView);

        chartTitle.setText(getString(R.string.mw_stat_impressions));

        InitializeChart();
        return ThisView;
    }

    /**
     * Settings that do not depend on data, applied once from onCreateView. This fragment receives
     * bar selections, the value labels sit above the bars, and pinch zoom is off.
     */
    public void InitializeChart(){
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.getDescription().setEnabled(false);
        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        chart.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);
    }


    /**
     * Rebuilds the bars from data and needs the view to be created first, since it uses chart and
     * chartTitle.
     */
    public void SetupCountryChart(ArrayList<CountryData> data){
        // FData is assigned before the null check below, so a null argument leaves FData null and
        // selections then only log.
        FData = data;

        //Stats
        chartTitle.setTextColor(Color.parseColor("#222222"));
        chartTitle.setText(getString(R.string.mw_stat_impressions));


        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        int index = 0;

        // A null argument becomes an empty list so the loop and chart setup still run, drawing a
        // chart with no bars.
        if(data == null){
            data = new ArrayList<>();
        }

        // Labels and entries grow together, so labels[i] names the bar at x i. For example, three
        // countries give bars at x 0, 1 and 2.
        for (CountryData slice: data) {
            labels.add(slice.Country);
            entries.add(new BarEntry(index, slice.Impressions));
            index+=1;
        }

        BarDataSet set1 = new BarDataSet(entries, "");
        // setColors applies the colours to bars in turn, starting again when there are more bars
        // than colours.
        set1.setColors(ChartColors.DEF_COLOR_IMPRESSIONS);
        set1.setValueFormatter(new NoDecimalValFormatter());

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData LData = new BarData(dataSets);
        LData.setValueTextSize(10f);
        // Bars are spaced 1 apart on x, so a width of 0.9 leaves a gap of 0.1 between them.
        LData.setBarWidth(0.9f);

        String[] labelsc = labels.toArray(new String[labels.size()]);


        // CountryAxisFormater receives the chart and the labels array built in bar order.
        CountryAxisFormater formatter = new CountryAxisFormater(chart, labelsc);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole values, where bars and labels line up.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(formatter);


        DefaultYAxisFormater leftFormatter = new DefaultYAxisFormater();
        NullAxisFormater rightFormatter = new NullAxisFormater();

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(leftFormatter);
        // Granularity 1 keeps left-axis steps at whole impression counts.
        leftAxis.setGranularity(1f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(rightFormatter);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawAxisLine(false);

        chart.getLegend().setEnabled(false);
        chart.setFitBars(false);


        // set data
        chart.setData(LData);
        chart.refreshDrawableState();

        // Bars grow upward over 1200 ms.
        chart.animateY(1200);
        chart.invalidate();
    }

    @Override
    @SuppressLint("NewApi")
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        int index = (int)e.getX();

        DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0");

        // The size check skips the title update when x lies beyond the end of FData; the title
        // turns blue to mark a selection.
        if(FData != null && FData.size() > index){
            chartTitle.setTextColor(Color.parseColor("#3498db"));
            // The count has no decimals but uses grouping, so 12345 is shown as "FullCountry:
            // 12,345".
            chartTitle.setText(FData.get(index).FullCountry + ": " + decimalFormat.format(((BarEntry) e).getY()));
        }

        RectF bounds = mOnValueSelectedRectF;
        // The cast holds because this chart only holds BarEntry items. The bounds and position
        // below are only logged.
        chart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = chart.getPosition(e, YAxis.AxisDependency.LEFT);

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        Log.i("x-index",
                "low: " + chart.getLowestVisibleX() + ", high: "
                        + chart.getHighestVisibleX());

        // position comes from the library's object pool and is returned here, so it must not be
        // used after this line.
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {
        // Restores the dark fixed caption once no bar is highlighted.
        chartTitle.setTextColor(Color.parseColor("#222222"));
        chartTitle.setText(getString(R.string.mw_stat_impressions));
    }
}
