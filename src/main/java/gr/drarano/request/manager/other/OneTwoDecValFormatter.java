/*
 * Formats entry values with one or two decimals and thousands grouping. For example, 3 gives
 * "3.0", 3.456 gives "3.46" and 1234.5 gives "1,234.5" where commas group digits.
 */
package gr.drarano.request.manager.other;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class OneTwoDecValFormatter implements IValueFormatter {

    private DecimalFormat mFormat;

    public OneTwoDecValFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0#");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
