/*
 * Shows a bar chart of nights per country, one bar per CountryData item, and switches its title
 * between a fixed caption and the touched country's full name with its nights count. onCreateView
 * inflates the layout, binds chart and title and applies settings that do not depend on data.
 * SetupCountryChart then keeps the list in FData and creates bars at x equal to their list
 * position, labelled with each Country value. onValueSelected looks the bar's x up in FData, and
 * onNothingSelected brings the caption back.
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

public class NightsPerCountryFragment extends Fragment implements OnChartValueSelectedListener {
    /**
     * The list most recently given to SetupCountryChart, read by bar x when a bar is selected. It
     * remains null before setup or when setup received null.
     */
    ArrayList<CountryData> FData;

    @BindView(R.id.PageChart) BarChart chart;
    @BindView(R.id.ChartTitle) TextView chartTitle;


    /**
     * Reused rectangle that getBarBounds fills on each selection, which avoids allocating one each
     * time.
     */
    protected RectF mOnValueSelectedRectF = new RectF();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ThisView = inflater.inflate(R.layout.stat_fragment_layout, container, false);
        // chart and chartTitle are only set after this binding call.
        ButterKnife.bind(this, ThisView);

        chartTitle.setText(getString(R.string.mw_stat_nights));

        InitializeChart();
        return ThisView;
    }

    /**
     * Applied once from onCreateView: this fragment handles selections, value text sits above each
     * bar, and separate-axis scaling replaces pinch zoom.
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
     * Requires onCreateView to have run, because it writes the title and configures chart.
     */
    public void SetupCountryChart(ArrayList<CountryData> data){
        // Because this assignment comes before the null replacement, a null argument keeps FData
        // null and later selections do not update the title.
        FData = data;

        //Stats
        chartTitle.setTextColor(Color.parseColor("#222222"));
        chartTitle.setText(getString(R.string.mw_stat_nights));


        ArrayList<BarEntry> entries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();

        int index = 0;

        // A null argument becomes an empty list, so an empty chart is still drawn.
        if(data == null){
            data = new ArrayList<>();
        }

        // Each bar's x matches the index of its label. For example, the fourth country sits at x 3
        // under labelsc[3].
        for (CountryData slice: data) {
            labels.add(slice.Country);
            entries.add(new BarEntry(index, slice.Nights));
            index+=1;
        }

        BarDataSet set1 = new BarDataSet(entries, "");
        // The DEF_COLOR_NIGHTS colours are applied to bars in turn and repeat when there are more
        // bars than colours.
        set1.setColors(ChartColors.DEF_COLOR_NIGHTS);
        set1.setValueFormatter(new NoDecimalValFormatter());

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData LData = new BarData(dataSets);
        LData.setValueTextSize(10f);
        // With bars one x unit apart, a width of 0.9 leaves a 0.1 gap.
        LData.setBarWidth(0.9f);

        String[] labelsc = labels.toArray(new String[labels.size()]);


        // The formatter gets the chart and labels in the same order as the bars.
        CountryAxisFormater formatter = new CountryAxisFormater(chart, labelsc);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // Granularity 1 keeps x labels on whole bar positions.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(formatter);


        DefaultYAxisFormater leftFormatter = new DefaultYAxisFormater();
        NullAxisFormater rightFormatter = new NullAxisFormater();

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(leftFormatter);
        // Granularity 1 keeps left-axis ticks at whole night counts.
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

        // Bars rise from the axis over 1200 ms.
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

        // The size check skips the title update for an x beyond FData; the title takes the
        // highlight colour while a bar is selected.
        if(FData != null && FData.size() > index){
            chartTitle.setTextColor(Color.parseColor("#e80d2e"));
            // The nights value is grouped with no decimals, so 2500 is shown as "FullCountry:
            // 2,500".
            chartTitle.setText(FData.get(index).FullCountry + ": " + decimalFormat.format(((BarEntry) e).getY()));
        }

        RectF bounds = mOnValueSelectedRectF;
        // The cast is valid because this chart only holds BarEntry items. The bounds and position
        // are only written to the log.
        chart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = chart.getPosition(e, YAxis.AxisDependency.LEFT);

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        Log.i("x-index",
                "low: " + chart.getLowestVisibleX() + ", high: "
                        + chart.getHighestVisibleX());

        // Returns the pooled MPPointF; position must not be used after this line.
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {
        // Restores the dark fixed caption when the highlight is cleared.
        chartTitle.setTextColor(Color.parseColor("#222222"));
        chartTitle.setText(getString(R.string.mw_stat_nights));
    }
}
