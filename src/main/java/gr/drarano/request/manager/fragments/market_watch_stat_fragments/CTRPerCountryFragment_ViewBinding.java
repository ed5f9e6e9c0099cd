/*
 * Binds a CTRPerCountryFragment's chart and title fields to the views with ids PageChart and
 * ChartTitle under a given root view, and clears them again. The constructor fills both fields
 * immediately, and unbind must be called only once.
 */
package gr.drarano.request.manager.fragments.market_watch_stat_fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import gr.drarano.request.manager.R;

public class CTRPerCountryFragment_ViewBinding implements Unbinder {
  private CTRPerCountryFragment target;

  @UiThread
  public CTRPerCountryFragment_ViewBinding(CTRPerCountryFragment target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.PageChart, "field 'chart'", BarChart.class);
    target.chartTitle = Utils.findRequiredViewAsType(source, R.id.ChartTitle, "field 'chartTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CTRPerCountryFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing, so
    // callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.chartTitle = null;
  }
}
