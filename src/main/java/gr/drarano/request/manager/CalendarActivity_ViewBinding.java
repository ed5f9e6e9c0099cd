/*
 * Binds CalendarActivity's four widget fields to their layout views by id and sets them back to
 * null on unbind. The one-argument constructor searches the window's decor view, so it works only
 * after setContentView. Each lookup is required, so a missing view or one of the wrong type fails
 * the binding.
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

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarActivity_ViewBinding(CalendarActivity target, View source) {
    this.target = target;

    target.select_room_btn = Utils.findRequiredViewAsType(source, R.id.select_room_btn, "field 'select_room_btn'", Button.class);
    target.room_txt = Utils.findRequiredViewAsType(source, R.id.room_txt, "field 'room_txt'", TextView.class);
    target.quick_avail_button = Utils.findRequiredViewAsType(source, R.id.quick_avail_button, "field 'quick_avail_button'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select_room_btn = null;
    target.room_txt = null;
    target.quick_avail_button = null;
    target.back = null;
  }
}
