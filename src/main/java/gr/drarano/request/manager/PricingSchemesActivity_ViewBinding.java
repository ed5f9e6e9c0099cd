/*
 * Binds the three views of PricingSchemesActivity by id from a source view, which defaults to the
 * window's decor view, and clears them again on unbind.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.squareup.timessquare.CalendarPickerView;

public class PricingSchemesActivity_ViewBinding implements Unbinder {
  private PricingSchemesActivity target;

  @UiThread
  public PricingSchemesActivity_ViewBinding(PricingSchemesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PricingSchemesActivity_ViewBinding(PricingSchemesActivity target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when a view is missing or has
    // another type.
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar_view_prices, "field 'calendar'", CalendarPickerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.country_data_btn = Utils.findRequiredViewAsType(source, R.id.country_data_btn, "field 'country_data_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PricingSchemesActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar = null;
    target.back = null;
    target.country_data_btn = null;
  }
}
