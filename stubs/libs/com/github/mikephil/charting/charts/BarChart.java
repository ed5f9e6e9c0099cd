// Stand-in for the MPAndroidChart BarChart view: keeps what the app hands it; draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean mDrawBarShadow = false;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars = false;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    /**
     * Puts the bar's rectangle, in value coordinates, into outputRect: its x give or take half the
     * bar width, from 0 up to its y.
     */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        if (e == null) {
            outputRect.set(Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE, Float.MIN_VALUE);
            return;
        }
        float halfWidth = (mData == null ? 0.85f : mData.getBarWidth()) / 2f;
        float y = e.getY();
        outputRect.set(e.getX() - halfWidth, Math.max(y, 0f), e.getX() + halfWidth, Math.min(y, 0f));
    }
}
