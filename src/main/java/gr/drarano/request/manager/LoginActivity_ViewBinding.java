/*
 * Links LoginActivity's eight bound view fields to views found by ID under a root view, which is
 * the window's decor view by default, and sets them all back to null on unbind. Each lookup uses
 * findRequiredViewAsType, which fails when the ID is absent or the view has another type, and puts
 * the quoted field name in its error. The fields are assigned in a different order from their
 * declaration, which does not matter because each lookup stands alone.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Passes to the two-argument constructor so that the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", EditText.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordView'", EditText.class);
    target.mEmailSignInButton = Utils.findRequiredViewAsType(source, R.id.email_sign_in_button, "field 'mEmailSignInButton'", Button.class);
    target.close_btn = Utils.findRequiredViewAsType(source, R.id.close_login, "field 'close_btn'", ImageView.class);
    target.forgot_pass_btn = Utils.findRequiredViewAsType(source, R.id.forgot_pass, "field 'forgot_pass_btn'", TextView.class);
    target.show_hide_pass_btn = Utils.findRequiredViewAsType(source, R.id.ShowHidePassBtn, "field 'show_hide_pass_btn'", ToggleButton.class);
    target.remember_me = Utils.findRequiredViewAsType(source, R.id.remember_me, "field 'remember_me'", CheckedTextView.class);
    target.signout_btn = Utils.findRequiredViewAsType(source, R.id.signout, "field 'signout_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before the fields, so unbind may run once; a repeated call throws
    // IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailView = null;
    target.mPasswordView = null;
    target.mEmailSignInButton = null;
    target.close_btn = null;
    target.forgot_pass_btn = null;
    target.show_hide_pass_btn = null;
    target.remember_me = null;
    target.signout_btn = null;
  }
}
