/*
 * Looks up PricingPlanActivity's room label, room button, calendar and back icon by id and stores
 * them in its fields; unbind sets those four fields back to null.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.squareup.timessquare.CalendarPickerView;

public class PricingPlanActivity_ViewBinding implements Unbinder {
  private PricingPlanActivity target;

  @UiThread
  public PricingPlanActivity_ViewBinding(PricingPlanActivity target) {
    // The decor view is the search root, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PricingPlanActivity_ViewBinding(PricingPlanActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class raises an error that names
    // the field.
    target.room_txt = Utils.findRequiredViewAsType(source, R.id.room_txt, "field 'room_txt'", TextView.class);
    target.select_room_btn = Utils.findRequiredViewAsType(source, R.id.select_room_btn, "field 'select_room_btn'", Button.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar_view_prices, "field 'calendar'", CalendarPickerView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PricingPlanActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.room_txt = null;
    target.select_room_btn = null;
    target.calendar = null;
    target.back = null;
  }
}
