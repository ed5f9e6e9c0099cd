/*
 * Draws one bar per country for its booking count. When a bar is touched, the chart title is
 * replaced with that country's full name and count in a different color. onCreateView binds the
 * views and applies fixed chart settings, then SetupCountryChart stores the CountryData list in
 * FData and rebuilds the bars and country labels. Bars sit at x equal to their list index, which
 * is how onValueSelected finds the selected country again; onNothingSelected restores the plain
 * title.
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
import gr.drarano.request.manager.other.DefaultYAxisFormater;
import gr.drarano.request.manager.other.NoDecimalValFormatter;
import gr.drarano.request.manager.other.NullAxisFormater;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BookingsPerCountryFragment extends Fragment implements OnChartValueSelectedListener {

    @BindView(R.id.PageChart)
    BarChart chart;

    @BindView(R.id.ChartTitle)
    TextView chartTitle;

    /**
     * List from the last SetupCountryChart call; its order fixes which bar and which x label
     * belong to which country.
     */
    ArrayList<CountryData> FData ;

    protected RectF mOnValueSelectedRectF = new RectF();

    public BookingsPerCountryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stat_fragment_layout, container, false);
        ButterKnife.bind(this, view);

        chartTitle.setText(getString(R.string.mw_stat_bookings));

        InitializeChart();

        return view;
    }


    public void InitializeChart(){
        chart.setOnChartValueSelectedListener(this);

        chart.setDrawBarShadow(false);
        // Value labels are drawn above each bar rather than inside it.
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
     * Must run after onCreateView, as it writes to the bound title and chart. A null list is
     * treated as empty, giving no bars and no labels.
     */
    public void SetupCountryChart(ArrayList<CountryData> data){

        FData = data ;

        chartTitle.setTextColor(Color.parseColor("#222222"));
        chartTitle.setText(getString(R.string.mw_stat_bookings));

        ArrayList<BarEntry> vals = new ArrayList<BarEntry>();
        ArrayList<String>   axis = new ArrayList<String>();
        int i = 0 ;
        // Each country's index i is both its bar's x and its slot in axis, so the bar at x 2 is
        // labelled by axis[2], the third country's short name.
        for (CountryData cd : FData == null ? new ArrayList<CountryData>() : FData){
            axis.add(cd.Country);
            vals.add(new BarEntry(i, cd.Bookings));
            i++;
        }
        BarDataSet set = new BarDataSet(vals, "");

        set.setColors(ChartColors.DEF_COLOR_BOOKINGS);
        set.setValueFormatter( new NoDecimalValFormatter() );

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(set);

        BarData bardata = new BarData(dataSets);
        bardata.setValueTextSize(10f);
        // Bars are one x unit apart, so a width of 0.9 leaves a gap of 0.1 between neighbours.
        bardata.setBarWidth(0.9f);

        String[] values = (String[]) axis.toArray ( new String[ axis.size() ] );

        CountryAxisFormater cntyformater = new CountryAxisFormater(chart, values);
        DefaultYAxisFormater defformater = new DefaultYAxisFormater();
        NullAxisFormater nullformater = new NullAxisFormater();

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(7);
        xAxis.setValueFormatter(cntyformater);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(defformater);
        leftAxis.setGranularity(1f);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(nullformater);
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setDrawAxisLine(false);


        chart.getLegend().setEnabled(false);

        // With fitting off, the x range is not widened by half a bar at each end, so the outermost
        // bars can extend past the visible range.
        chart.setFitBars(false);


        chart.setData(bardata);
        chart.refreshDrawableState();
        chart.animateY(1200);
        chart.invalidate();

    }
    @SuppressLint("NewApi")
    @Override
    public void onValueSelected(Entry e, Highlight h) {

        if (e == null)
            return;

        // Truncating the bar's x value gives the FData index used when the bars were built.
        int xindex = (int) e.getX();
        // Groups thousands and prints no decimals, so 12345 shows as "12,345" with English
        // symbols; fractions are rounded half-even.
        DecimalFormat decadf = new DecimalFormat("###,###,###,##0");

        if (FData!=null){
            // Only an index inside the list updates the title; any other index leaves it
            // unchanged.
            if (FData.size() > xindex){
                chartTitle.setTextColor(Color.parseColor("#1ace50"));
                chartTitle.setText(FData.get(xindex).FullCountry + ": " + decadf.format(e.getY()));
            }
        }

        // Reuses the one RectF field instead of allocating one per touch; getBarBounds fills it
        // with the bar's pixel rectangle and getPosition gives the entry's screen point, and both
        // are only logged.
        RectF bounds = mOnValueSelectedRectF;
        chart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = chart.getPosition(e, YAxis.AxisDependency.LEFT);

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());
        Log.i("x-index", "low: " + chart.getLowestVisibleX() + ", high: " + chart.getHighestVisibleX());

        // getPosition hands out a pooled MPPointF, so it goes back to the pool after its last use
        // and must not be read after this call.
        MPPointF.recycleInstance(position);

    }
    @Override
    public void onNothingSelected() {
        // Restores the default color and text so the header matches the unselected chart.
        chartTitle.setTextColor(Color.parseColor("#222222"));
        chartTitle.setText(getString(R.string.mw_stat_bookings));
    }

}
