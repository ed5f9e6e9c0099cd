/*
 * Binds a NightsPerCountryFragment's bar chart and title fields to the PageChart and ChartTitle
 * views under a root view, and clears them on unbind. The binding fills the fields in its
 * constructor.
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

public class NightsPerCountryFragment_ViewBinding implements Unbinder {
  private NightsPerCountryFragment target;

  @UiThread
  public NightsPerCountryFragment_ViewBinding(NightsPerCountryFragment target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.PageChart, "field 'chart'", BarChart.class);
    target.chartTitle = Utils.findRequiredViewAsType(source, R.id.ChartTitle, "field 'chartTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NightsPerCountryFragment target = this.target;
    // Only the first unbind succeeds; target is nulled there, so any later call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.chartTitle = null;
  }
}
