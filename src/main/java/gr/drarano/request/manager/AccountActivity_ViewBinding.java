/*
 * Connects AccountActivity's two buttons and role list to views found under a given root, by
 * default the window's decor view, and clears those fields again on unbind.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountActivity_ViewBinding(AccountActivity target, View source) {
    this.target = target;

    // A view that is missing from the root, or is of another type, makes the lookup throw, and the
    // message names the field.
    target.end_account_btn = Utils.findRequiredViewAsType(source, R.id.end_account_btn, "field 'end_account_btn'", Button.class);
    target.signout = Utils.findRequiredViewAsType(source, R.id.signout, "field 'signout'", Button.class);
    target.list_accounts = Utils.findRequiredViewAsType(source, R.id.list_accounts, "field 'list_accounts'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountActivity target = this.target;
    // unbind works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.end_account_btn = null;
    target.signout = null;
    target.list_accounts = null;
  }
}
