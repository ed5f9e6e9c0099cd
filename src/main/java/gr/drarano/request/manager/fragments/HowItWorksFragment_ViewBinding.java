/*
 * Binds the fragment's WebView and ProgressBar from its inflated layout onto its fields, and
 * clears both on unbind. Each lookup throws if its id is missing or names a view of another class.
 */
package gr.drarano.request.manager.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.drarano.request.manager.R;

public class HowItWorksFragment_ViewBinding implements Unbinder {
  private HowItWorksFragment target;

  @UiThread
  public HowItWorksFragment_ViewBinding(HowItWorksFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.how_works_web, "field 'webView'", WebView.class);
    target.progressBarWebView = Utils.findRequiredViewAsType(source, R.id.progressBarWebView, "field 'progressBarWebView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HowItWorksFragment target = this.target;
    // The first unbind nulls target, so a second call on this binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBarWebView = null;
  }
}
