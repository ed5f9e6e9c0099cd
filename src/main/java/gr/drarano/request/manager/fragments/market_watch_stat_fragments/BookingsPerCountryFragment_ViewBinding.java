package gr.drarano.request.manager.fragments.market_watch_stat_fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;

import gr.drarano.request.manager.R;

/**
 * Binds the chart and title views by id, and throws if either is missing or of another type.
 */
public class BookingsPerCountryFragment_ViewBinding implements Unbinder {
  private BookingsPerCountryFragment target;

  @UiThread
  public BookingsPerCountryFragment_ViewBinding(BookingsPerCountryFragment target, View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.PageChart, "field 'chart'", BarChart.class);
    target.chartTitle = Utils.findRequiredViewAsType(source, R.id.ChartTitle, "field 'chartTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingsPerCountryFragment target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.chartTitle = null;
  }
}
