/*
 * Formats y-axis values as whole numbers with thousands grouping. The pattern has no fraction
 * digits, so 1234.6 becomes "1,235" where commas group digits.
 */
package gr.drarano.request.manager.other;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class DefaultYAxisFormater implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public DefaultYAxisFormater() {
        mFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axisBase) {

        return mFormat.format(value);

    }

    @Override
    public int getDecimalDigits() { return 1; }
}
