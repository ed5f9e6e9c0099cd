// Stand-in for MPAndroidChart's IDataSet: what a chart reads from any data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/**
 * Declares far fewer methods than MPAndroidChart's IDataSet; only these reads exist.
 */
public interface IDataSet<T extends Entry> {

    String getLabel();

    List<T> getValues();

    int getEntryCount();

    T getEntryForIndex(int index);

    float getXMin();

    float getXMax();

    int getColor();

    List<Integer> getColors();

    IValueFormatter getValueFormatter();

    YAxis.AxisDependency getAxisDependency();
}
