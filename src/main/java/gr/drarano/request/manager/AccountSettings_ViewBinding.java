/*
 * Connects AccountSettings' two buttons to views found under a given root, by default the window's
 * decor view, and clears them again on unbind.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountSettings_ViewBinding implements Unbinder {
  private AccountSettings target;

  @UiThread
  public AccountSettings_ViewBinding(AccountSettings target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettings_ViewBinding(AccountSettings target, View source) {
    this.target = target;

    // A button that is missing, or is of another type, makes the lookup throw, and the message
    // names the field.
    target.end_account_btn = Utils.findRequiredViewAsType(source, R.id.end_account_btn, "field 'end_account_btn'", Button.class);
    target.signout = Utils.findRequiredViewAsType(source, R.id.signout, "field 'signout'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettings target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.end_account_btn = null;
    target.signout = null;
  }
}
