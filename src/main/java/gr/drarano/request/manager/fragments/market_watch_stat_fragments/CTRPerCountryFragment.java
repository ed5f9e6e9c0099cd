/*
 * Draws each country's click-through rate as a bar. When a bar is touched, the country's full name
 * and rate replace the chart title. onCreateView binds the views and applies fixed settings.
 * SetupCountryChart stores the CountryData list in FData and builds one bar per entry at x equal
 * to its index, labelled with the short country name. onValueSelected maps the touched x back into
 * FData, and onNothingSelected restores the title.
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
import gr.drarano.request.manager.other.NullAxisFormater;
import gr.drarano.request.manager.other.OneTwoDecValFormatter;
import gr.drarano.request.manager.other.PercentYAxisFormater;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CTRPerCountryFragment extends Fragment implements OnChartValueSelectedListener {

    @BindView(R.id.PageChart)
    BarChart chart;

    @BindView(R.id.ChartTitle)
    TextView chartTitle;

    /**
     * Country list from the last SetupCountryChart call; bar i and x label i both come from entry
     * i.
     */
    ArrayList<CountryData> FData ;

    protected RectF mOnValueSelectedRectF = new RectF();

    public CTRPerCountryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stat_fragment_layout, container, false);
        ButterKnife.bind(this, view);

        chartTitle.setText(getString(R.string.mw_stat_ctr));

        InitializeChart();

        return view;
    }


    public void InitializeChart(){
        chart.setOnChartValueSelectedListener(this);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.getDescription().setEnabled(false);
        // With more than 60 values visible, the chart stops drawing value labels.
        chart.setMaxVisibleValueCount(60);
        // With pinch zoom off, the x and y axes are scaled separately.
        chart.setPinchZoom(false);
        chart.setDrawGridBackground(false);

    }
    /**
     * Call only after onCreateView has bound the views. A null list is treated as empty, leaving a
     * chart with no bars.
     */
    public void SetupCountryChart(ArrayList<CountryData> data){

        FData = data ;

        chartTitle.setTextColor(Color.parseColor("#222222"));
        chartTitle.setText(getString(R.string.mw_stat_ctr));

        ArrayList<BarEntry> vals = new ArrayList<BarEntry>();
        ArrayList<String>   axis = new ArrayList<String>();
        int i = 0 ;

        for ( CountryData cd : FData == null ? new ArrayList<CountryData>() : FData ){
            axis.add(cd.Country);
            // BarEntry stores a float y value, hence the cast of CTR.
            vals.add(new BarEntry(i, (float) cd.CTR));
            i++;
        }

        BarDataSet set = new BarDataSet(vals, "");

        set.setColors(ChartColors.DEF_COLOR_CTR);
        set.setValueFormatter( new OneTwoDecValFormatter() );

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set);

        BarData data3 = new BarData(dataSets);
        data3.setValueTextSize(10f);
        // A width of 0.9 within the one-unit spacing leaves a 0.1 gap between bars.
        data3.setBarWidth(0.9f);

        String[] values = (String[]) axis.toArray ( new String[ axis.size() ] );

        // Labels are passed in bar order, so label i names bar i.
        CountryAxisFormater cntyformater = new CountryAxisFormater(chart, values);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(cntyformater);

        PercentYAxisFormater defformater = new PercentYAxisFormater();
        NullAxisFormater nullformater = new NullAxisFormater();

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(defformater);
        // Left-axis labels are never closer than one unit apart, so small rates do not produce
        // fractional steps.
        leftAxis.setGranularity(1f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(nullformater);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawAxisLine(false);

        chart.getLegend().setEnabled(false);

        chart.setFitBars(false);

        chart.setData(data3);
        chart.refreshDrawableState();
        chart.animateY(1200);
        chart.invalidate();

    }
    @SuppressLint("NewApi")
    @Override
    public void onValueSelected(Entry e, Highlight h) {

        if (e == null)
            return;

        // The x value was set from the list index, so truncating it recovers the FData position.
        int xindex = (int) e.getX();
        // Prints at least one and at most two decimals with thousands grouping: 3.456 becomes
        // "3.46", 3 becomes "3.0" and 1234.5 becomes "1,234.5" with English symbols.
        DecimalFormat decadf = new DecimalFormat("###,###,###,##0.0#");

        if (FData!=null){
            // Any index outside the list leaves the title untouched.
            if (FData.size() > xindex){
                chartTitle.setTextColor(Color.parseColor("#8c8c8c"));
                chartTitle.setText(FData.get(xindex).FullCountry + ": " + decadf.format(e.getY()));
            }
        }

        // Reuses the RectF field to avoid an allocation per touch; the bar bounds and screen
        // position are only logged.
        RectF bounds = mOnValueSelectedRectF;
        chart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = chart.getPosition(e, YAxis.AxisDependency.LEFT);

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());
        Log.i("x-index", "low: " + chart.getLowestVisibleX() + ", high: " + chart.getHighestVisibleX());

        // The MPPointF from getPosition is pooled and goes back to the pool here, after its last
        // use.
        MPPointF.recycleInstance(position);

    }
    @Override
    public void onNothingSelected() {
        // Brings back the default color and title once no bar is selected.
        chartTitle.setTextColor(Color.parseColor("#222222"));
        chartTitle.setText(getString(R.string.mw_stat_ctr));
    }

}
