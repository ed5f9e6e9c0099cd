/*
 * Binds the four menu buttons of InformationNewFragment from its inflated layout and clears them
 * on unbind. A lookup throws an exception naming the field if its id is missing or is not a
 * Button, so the layout must contain all four.
 */
package gr.drarano.request.manager.fragments;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.drarano.request.manager.R;

public class InformationNewFragment_ViewBinding implements Unbinder {
  private InformationNewFragment target;

  @UiThread
  public InformationNewFragment_ViewBinding(InformationNewFragment target, View source) {
    this.target = target;

    target.TermsBtn = Utils.findRequiredViewAsType(source, R.id.info_terms_btn, "field 'TermsBtn'", Button.class);
    target.UpdatesBtn = Utils.findRequiredViewAsType(source, R.id.info_updates_btn, "field 'UpdatesBtn'", Button.class);
    target.HowWorksBtn = Utils.findRequiredViewAsType(source, R.id.info_how_works_btn, "field 'HowWorksBtn'", Button.class);
    target.SettingsBtn = Utils.findRequiredViewAsType(source, R.id.info_settings_btn, "field 'SettingsBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationNewFragment target = this.target;
    // The first unbind nulls target, so calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TermsBtn = null;
    target.UpdatesBtn = null;
    target.HowWorksBtn = null;
    target.SettingsBtn = null;
  }
}
