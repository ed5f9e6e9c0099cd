/*
 * Connects the pricing screen's eleven bound fields to views in its layout and disconnects them
 * again. The one-argument constructor takes the activity window's decor view as the root, while
 * the two-argument form accepts any root view. Each lookup throws if the id is missing or the view
 * has another type, so the layout must hold all eleven views. unbind nulls every field and can run
 * only once.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wefika.calendar.CollapseCalendarView;

public class AddPricing_ViewBinding implements Unbinder {
  private AddPricing target;

  @UiThread
  public AddPricing_ViewBinding(AddPricing target) {
    // The decor view only contains the layout after setContentView, which is why the activity
    // binds right after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPricing_ViewBinding(AddPricing target, View source) {
    this.target = target;

    // Assignment order does not matter, but every field must be filled before the activity's
    // onCreate reads it, for example to set the room name.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.collapse_calendar, "field 'mCalendarView'", CollapseCalendarView.class);
    target.history_btn = Utils.findRequiredViewAsType(source, R.id.history_btn, "field 'history_btn'", Button.class);
    target.pricing_progress = Utils.findRequiredViewAsType(source, R.id.pricing_progress, "field 'pricing_progress'", ProgressBar.class);
    target.expandable_list_view = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'expandable_list_view'", ExpandableListView.class);
    target.room_tv = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'room_tv'", TextView.class);
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'date_tv'", TextView.class);
    target.send_pricing_wrapper = Utils.findRequiredViewAsType(source, R.id.send_pricing_wrapper, "field 'send_pricing_wrapper'", RelativeLayout.class);
    target.send_price_badge_tv = Utils.findRequiredViewAsType(source, R.id.send_price_badge_tv, "field 'send_price_badge_tv'", TextView.class);
    target.send_pricing_btn = Utils.findRequiredViewAsType(source, R.id.send_pricing_btn, "field 'send_pricing_btn'", Button.class);
    // The field name differs from its view id, send_price_num_changes; renaming either side means
    // updating this line.
    target.changes_tv = Utils.findRequiredViewAsType(source, R.id.send_price_num_changes, "field 'changes_tv'", TextView.class);
    target.dummy = Utils.findRequiredViewAsType(source, R.id.dummy, "field 'dummy'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AddPricing target = this.target;
    // The stored target is nulled on the first call, so a repeated unbind always throws instead of
    // silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any access to these fields in the activity yields null.
    target.mCalendarView = null;
    target.history_btn = null;
    target.pricing_progress = null;
    target.expandable_list_view = null;
    target.room_tv = null;
    target.date_tv = null;
    target.send_pricing_wrapper = null;
    target.send_price_badge_tv = null;
    target.send_pricing_btn = null;
    target.changes_tv = null;
    target.dummy = null;
  }
}
