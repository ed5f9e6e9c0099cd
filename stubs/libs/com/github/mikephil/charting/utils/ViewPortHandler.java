// Stand-in for MPAndroidChart's ViewPortHandler: the stand-in charts draw nothing, so it only carries the view size.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {

    private float mChartWidth;
    private float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }
}
