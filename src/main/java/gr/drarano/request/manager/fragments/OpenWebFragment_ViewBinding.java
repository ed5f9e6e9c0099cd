/*
 * Connects OpenWebFragment's web view and progress bar fields to views found by id in the inflated
 * layout. The constructor looks each one up in source and casts it to the field's type. unbind
 * clears both fields and the stored target.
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

public class OpenWebFragment_ViewBinding implements Unbinder {
  private OpenWebFragment target;

  @UiThread
  public OpenWebFragment_ViewBinding(OpenWebFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.how_works_web, "field 'webView'", WebView.class);
    target.progressBarWebView = Utils.findRequiredViewAsType(source, R.id.progressBarWebView, "field 'progressBarWebView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenWebFragment target = this.target;
    // The target is nulled before the fields are cleared, so calling unbind twice always throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBarWebView = null;
  }
}
