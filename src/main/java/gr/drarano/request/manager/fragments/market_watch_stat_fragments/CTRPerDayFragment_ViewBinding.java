/*
 * Binds a CTRPerDayFragment's line chart and title fields to the PageChart and ChartTitle views
 * under a root view, and clears them on unbind. Both lookups happen in the constructor, and unbind
 * may run only once.
 */
package gr.drarano.request.manager.fragments.market_watch_stat_fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import gr.drarano.request.manager.R;

public class CTRPerDayFragment_ViewBinding implements Unbinder {
  private CTRPerDayFragment target;

  @UiThread
  public CTRPerDayFragment_ViewBinding(CTRPerDayFragment target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.PageChart, "field 'chart'", LineChart.class);
    target.chartTitle = Utils.findRequiredViewAsType(source, R.id.ChartTitle, "field 'chartTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CTRPerDayFragment target = this.target;
    // A repeated unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.chartTitle = null;
  }
}
