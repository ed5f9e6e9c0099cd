/*
 * Binds QuickAvailability's view fields: the constructor looks up each view by id in a source view
 * and assigns it to the matching field, and unbind sets every field back to null. ButterKnife.bind
 * in onCreate is what fills these fields before they are used.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

public class QuickAvailability_ViewBinding implements Unbinder {
  private QuickAvailability target;

  @UiThread
  public QuickAvailability_ViewBinding(QuickAvailability target) {
    // Uses the window's decor view as the source, so the layout must already be set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickAvailability_ViewBinding(QuickAvailability target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field if the id is missing
    // or the view has another type, so a layout without any of these ids fails at bind time.
    target.cancel_txt = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel_txt'", TextView.class);
    target.add_txt = Utils.findRequiredViewAsType(source, R.id.add, "field 'add_txt'", TextView.class);
    target.today_switch = Utils.findRequiredViewAsType(source, R.id.today_switch, "field 'today_switch'", SwitchButton.class);
    target.dates_wrapper = Utils.findRequiredViewAsType(source, R.id.dates_wrapper, "field 'dates_wrapper'", RelativeLayout.class);
    target.start_date = Utils.findRequiredViewAsType(source, R.id.start_date, "field 'start_date'", RelativeLayout.class);
    target.start_date_value = Utils.findRequiredViewAsType(source, R.id.start_date_value, "field 'start_date_value'", TextView.class);
    target.end_date = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'end_date'", RelativeLayout.class);
    target.end_date_value = Utils.findRequiredViewAsType(source, R.id.end_date_value, "field 'end_date_value'", TextView.class);
    target.select_room = Utils.findRequiredViewAsType(source, R.id.select_room, "field 'select_room'", RelativeLayout.class);
    target.select_room_txt = Utils.findRequiredViewAsType(source, R.id.select_room_txt, "field 'select_room_txt'", TextView.class);
    target.open_sales_switch = Utils.findRequiredViewAsType(source, R.id.open_sales_switch, "field 'open_sales_switch'", SwitchButton.class);
    target.stop_sales_switch = Utils.findRequiredViewAsType(source, R.id.stop_sales_switch, "field 'stop_sales_switch'", SwitchButton.class);
    target.allot_edit = Utils.findRequiredViewAsType(source, R.id.allot_edit, "field 'allot_edit'", EditText.class);
    target.min_edit = Utils.findRequiredViewAsType(source, R.id.min_edit, "field 'min_edit'", EditText.class);
    target.max_edit = Utils.findRequiredViewAsType(source, R.id.max_edit, "field 'max_edit'", EditText.class);
    target.availability_history_list = Utils.findRequiredViewAsType(source, R.id.availability_history_list, "field 'availability_history_list'", ListView.class);
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btnHistory, "field 'btnHistory'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickAvailability target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the binding no longer holds the
    // activity.
    this.target = null;

    target.cancel_txt = null;
    target.add_txt = null;
    target.today_switch = null;
    target.dates_wrapper = null;
    target.start_date = null;
    target.start_date_value = null;
    target.end_date = null;
    target.end_date_value = null;
    target.select_room = null;
    target.select_room_txt = null;
    target.open_sales_switch = null;
    target.stop_sales_switch = null;
    target.allot_edit = null;
    target.min_edit = null;
    target.max_edit = null;
    target.availability_history_list = null;
    target.btnHistory = null;
  }
}
