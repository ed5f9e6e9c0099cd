/*
 * Connects an ActivityPerDayFragment to its inflated layout. The constructor, run on the UI
 * thread, finds each view by id in source and stores it in the matching fragment field, and unbind
 * sets those fields back to null. Utils.findRequiredViewAsType throws an exception naming the
 * field if an id is absent or the view has another type.
 */
package gr.drarano.request.manager.fragments.market_watch_stat_fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import gr.drarano.request.manager.R;

public class ActivityPerDayFragment_ViewBinding implements Unbinder {
  private ActivityPerDayFragment target;

  @UiThread
  public ActivityPerDayFragment_ViewBinding(ActivityPerDayFragment target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.PageChart, "field 'chart'", LineChart.class);
    target.chartTitle = Utils.findRequiredViewAsType(source, R.id.ChartTitle, "field 'chartTitle'", TextView.class);
    target.TopStats = Utils.findRequiredViewAsType(source, R.id.LineChartTopStats, "field 'TopStats'", LinearLayout.class);
    target.ImpTxt = Utils.findRequiredViewAsType(source, R.id.ImpressTxt, "field 'ImpTxt'", TextView.class);
    target.BookTxt = Utils.findRequiredViewAsType(source, R.id.BookTxt, "field 'BookTxt'", TextView.class);
    target.NightTxt = Utils.findRequiredViewAsType(source, R.id.NtTxt, "field 'NightTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPerDayFragment target = this.target;
    // A second unbind finds target already cleared and throws, so a binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.chartTitle = null;
    target.TopStats = null;
    target.ImpTxt = null;
    target.BookTxt = null;
    target.NightTxt = null;
  }
}
