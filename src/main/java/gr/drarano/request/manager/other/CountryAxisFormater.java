/*
 * Turns a numeric x-axis position into a label by using it as an index into a caller-supplied
 * string array.
 */
package gr.drarano.request.manager.other;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class CountryAxisFormater implements IAxisValueFormatter {

    public CountryAxisFormater(BarLineChartBase<?> chart, String[] XAxisVals) {
        this.chart = chart;
        this.XAxisVals = XAxisVals;
    }

    private BarLineChartBase<?> chart;
    public String[] XAxisVals;

    @Override
    public String getFormattedValue(float value, AxisBase axis) {

        // The float is truncated to an index, so 2.7 picks XAxisVals[2]. With three labels, 3.0 or
        // above yields an empty label, as does a null or empty array.
        int ids = (int)value;
        String ret = "";

        if(XAxisVals == null)
            return ret;

        if(XAxisVals.length == 0)
            return ret;

        if(ids<=XAxisVals.length-1){
          ret =   XAxisVals[ids];
        }

        return ret;
    }

    @Override
    public int getDecimalDigits() {
        return 0;
    }
}
