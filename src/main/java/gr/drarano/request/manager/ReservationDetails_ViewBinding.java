/*
 * Copies the views of ReservationDetails from its layout into the activity's fields, and unbind
 * sets them back to null. The one-argument constructor searches from the window's decor view, and
 * the two-argument one accepts any root view. Every lookup is required, so a missing id or a view
 * of an unexpected class throws while binding. A second unbind throws IllegalStateException.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReservationDetails_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as released.
   */
  private ReservationDetails target;

  @UiThread
  public ReservationDetails_ViewBinding(ReservationDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationDetails_ViewBinding(ReservationDetails target, View source) {
    this.target = target;

    // The second argument is the layout id and the third names the field for error messages; both
    // must match the layout and the activity's field types.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // Field and id names differ here and below (favorites_img to favorites_details, call_btn to
    // res_details_call, note_txt to ResDetailsNote, dummy to Dummy), so renaming one side means
    // updating this mapping.
    target.favorites_img = Utils.findRequiredViewAsType(source, R.id.favorites_details, "field 'favorites_img'", ImageView.class);
    target.info_user_details = Utils.findRequiredViewAsType(source, R.id.info_user_details, "field 'info_user_details'", TextView.class);
    target.info_user_booking_id = Utils.findRequiredViewAsType(source, R.id.info_user_booking_id, "field 'info_user_booking_id'", TextView.class);
    target.info_user_external_id = Utils.findRequiredViewAsType(source, R.id.info_user_external_id, "field 'info_user_external_id'", TextView.class);
    target.canceled_label = Utils.findRequiredViewAsType(source, R.id.canceled_label, "field 'canceled_label'", TextView.class);
    target.feedback_btn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'feedback_btn'", Button.class);
    target.call_btn = Utils.findRequiredViewAsType(source, R.id.res_details_call, "field 'call_btn'", Button.class);
    target.messenger_btn = Utils.findRequiredViewAsType(source, R.id.messenger_btn, "field 'messenger_btn'", Button.class);
    target.viber_btn = Utils.findRequiredViewAsType(source, R.id.viber_btn, "field 'viber_btn'", Button.class);
    target.note_txt = Utils.findRequiredViewAsType(source, R.id.ResDetailsNote, "field 'note_txt'", EditText.class);
    target.dummy = Utils.findRequiredViewAsType(source, R.id.Dummy, "field 'dummy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationDetails target = this.target;
    // Calling unbind twice throws, because the first call nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call fails the guard above.
    this.target = null;

    target.back = null;
    target.favorites_img = null;
    target.info_user_details = null;
    target.info_user_booking_id = null;
    target.info_user_external_id = null;
    target.canceled_label = null;
    target.feedback_btn = null;
    target.call_btn = null;
    target.messenger_btn = null;
    target.viber_btn = null;
    target.note_txt = null;
    target.dummy = null;
  }
}
