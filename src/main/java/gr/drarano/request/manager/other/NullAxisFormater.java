/*
 * Blanks out an axis by returning an empty label for every value, so the axis shows no tick text.
 */
package gr.drarano.request.manager.other;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public class NullAxisFormater implements IAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "";
    }

    @Override
    public int getDecimalDigits() { return 1; }
}
