/*
 * Copies the three email buttons of the contact dialog's view tree into the fragment's fields, and
 * clears them again on unbind. An instance is single-use: unbind drops the target, so a second
 * call throws.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Settings$ContactDialogFragment_ViewBinding implements Unbinder {
  private Settings.ContactDialogFragment target;

  @UiThread
  public Settings$ContactDialogFragment_ViewBinding(Settings.ContactDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if no view has that id or the view is not a Button, so the dialog layout
    // must contain all three.
    target.email_dialog_btn1 = Utils.findRequiredViewAsType(source, R.id.email_dialog_btn1, "field 'email_dialog_btn1'", Button.class);
    target.email_dialog_btn2 = Utils.findRequiredViewAsType(source, R.id.email_dialog_btn2, "field 'email_dialog_btn2'", Button.class);
    target.email_dialog_btn3 = Utils.findRequiredViewAsType(source, R.id.email_dialog_btn3, "field 'email_dialog_btn3'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Settings.ContactDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email_dialog_btn1 = null;
    target.email_dialog_btn2 = null;
    target.email_dialog_btn3 = null;
  }
}
