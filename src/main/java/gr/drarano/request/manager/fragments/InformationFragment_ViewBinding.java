/*
 * Connects InformationFragment's web view, progress bar and tab fields to the inflated layout.
 * Construction finds and casts each view by id. unbind() releases the fragment and nulls those
 * fields, and it can be called once per binding.
 */
package gr.drarano.request.manager.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import gr.drarano.request.manager.R;

/**
 * Butter Knife binding for InformationFragment. The constructor fills the web view, spinner and
 * tab fields, and unbind() clears them.
 */
public class InformationFragment_ViewBinding implements Unbinder {
  private InformationFragment target;

  @UiThread
  public InformationFragment_ViewBinding(InformationFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type makes binding fail immediately rather than later at
    // use.
    target.webView = Utils.findRequiredViewAsType(source, R.id.how_works_web, "field 'webView'", WebView.class);
    target.progressBarWebView = Utils.findRequiredViewAsType(source, R.id.progressBarWebView, "field 'progressBarWebView'", ProgressBar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationFragment target = this.target;
    // target is nulled at 467, so calling unbind() twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBarWebView = null;
    target.tabs = null;
  }
}
