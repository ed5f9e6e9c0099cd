/*
 * Wires twelve views of the settings screen into the Settings fields by id, and nulls them on
 * unbind. The one-argument constructor searches the activity window's decor view, so it must run
 * after setContentView. unbind may be called only once, because a second call finds no target and
 * throws.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Settings_ViewBinding implements Unbinder {
  private Settings target;

  @UiThread
  public Settings_ViewBinding(Settings target) {
    // Delegates with the window's decor view as the search root, which holds whatever layout the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Settings_ViewBinding(Settings target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view of another type, throws at once rather
    // than leaving a null field.
    target.user_mail = Utils.findRequiredViewAsType(source, R.id.user_mail, "field 'user_mail'", TextView.class);
    target.user_hotel = Utils.findRequiredViewAsType(source, R.id.user_hotel, "field 'user_hotel'", TextView.class);
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'user_icon'", ImageView.class);
    target.support_layout = Utils.findRequiredViewAsType(source, R.id.support_layout, "field 'support_layout'", RelativeLayout.class);
    target.filters_layout = Utils.findRequiredViewAsType(source, R.id.filters_layout, "field 'filters_layout'", RelativeLayout.class);
    target.filter_value = Utils.findRequiredViewAsType(source, R.id.filter_value, "field 'filter_value'", TextView.class);
    target.all_checkbox = Utils.findRequiredViewAsType(source, R.id.all_checkbox, "field 'all_checkbox'", CheckBox.class);
    target.requests_checkbox = Utils.findRequiredViewAsType(source, R.id.requests_checkbox, "field 'requests_checkbox'", CheckBox.class);
    target.reservations_checkbox = Utils.findRequiredViewAsType(source, R.id.reservations_checkbox, "field 'reservations_checkbox'", CheckBox.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.signout = Utils.findRequiredViewAsType(source, R.id.signout, "field 'signout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Settings target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail fast instead of nulling
    // the fields twice.
    this.target = null;

    // Nulling the fields releases the view references, so the activity no longer holds the view
    // tree after unbind.
    target.user_mail = null;
    target.user_hotel = null;
    target.user_icon = null;
    target.support_layout = null;
    target.filters_layout = null;
    target.filter_value = null;
    target.all_checkbox = null;
    target.requests_checkbox = null;
    target.reservations_checkbox = null;
    target.version = null;
    target.back = null;
    target.signout = null;
  }
}
