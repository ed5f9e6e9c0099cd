/*
 * Copies the views of QuickMultipleAvailability from its layout into the activity's fields, and
 * unbind clears them again. The one-argument constructor searches from the activity window's decor
 * view. Every lookup is required, so a missing id or a view of another type throws during binding
 * instead of leaving a null field.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

public class QuickMultipleAvailability_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private QuickMultipleAvailability target;

  @UiThread
  public QuickMultipleAvailability_ViewBinding(QuickMultipleAvailability target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickMultipleAvailability_ViewBinding(QuickMultipleAvailability target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the view is missing or
    // of the wrong type.
    target.cancel_txt = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel_txt'", TextView.class);
    target.add_txt = Utils.findRequiredViewAsType(source, R.id.add, "field 'add_txt'", TextView.class);
    target.open_sales_switch = Utils.findRequiredViewAsType(source, R.id.open_sales_switch, "field 'open_sales_switch'", SwitchButton.class);
    target.stop_sales_switch = Utils.findRequiredViewAsType(source, R.id.stop_sales_switch, "field 'stop_sales_switch'", SwitchButton.class);
    target.allot_edit = Utils.findRequiredViewAsType(source, R.id.allot_edit, "field 'allot_edit'", EditText.class);
    target.min_edit = Utils.findRequiredViewAsType(source, R.id.min_edit, "field 'min_edit'", EditText.class);
    target.max_edit = Utils.findRequiredViewAsType(source, R.id.max_edit, "field 'max_edit'", EditText.class);
    target.btnHistory = Utils.findRequiredViewAsType(source, R.id.btnHistory, "field 'btnHistory'", Button.class);
    target.changeList = Utils.findRequiredViewAsType(source, R.id.changesListView, "field 'changeList'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickMultipleAvailability target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.cancel_txt = null;
    target.add_txt = null;
    target.open_sales_switch = null;
    target.stop_sales_switch = null;
    target.allot_edit = null;
    target.min_edit = null;
    target.max_edit = null;
    target.btnHistory = null;
    target.changeList = null;
  }
}
