/*
 * Connects NewsFragment's two annotated fields to views in an inflated layout, and clears them
 * again. The constructor looks up each view by id in source and casts it to the field's type.
 * unbind nulls the fields and the stored target.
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

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.how_works_web, "field 'webView'", WebView.class);
    target.progressBarWebView = Utils.findRequiredViewAsType(source, R.id.progressBarWebView, "field 'progressBarWebView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBarWebView = null;
  }
}
