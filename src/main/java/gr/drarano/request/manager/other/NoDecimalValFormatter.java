/*
 * Formats chart entry values as rounded whole numbers with thousands grouping, ignoring the entry,
 * data set and viewport arguments. For example, 2500.4 becomes "2,500" where commas group digits.
 */
package gr.drarano.request.manager.other;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class NoDecimalValFormatter implements IValueFormatter {

    private DecimalFormat mFormat;

    public NoDecimalValFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0");
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return mFormat.format(value);
    }
}
