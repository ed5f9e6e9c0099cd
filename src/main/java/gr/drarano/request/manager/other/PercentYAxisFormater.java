/*
 * Labels y-axis values as percentages with one or two decimals. The value is not scaled, so 12.5
 * shows "12.5%" and 0.25 shows "0.25%".
 */
package gr.drarano.request.manager.other;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class PercentYAxisFormater implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public PercentYAxisFormater() {
        mFormat = new DecimalFormat("###,###,###,##0.0#");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axisBase) {

        return mFormat.format(value) + "%";

    }

    @Override
    public int getDecimalDigits() { return 1; }
}
