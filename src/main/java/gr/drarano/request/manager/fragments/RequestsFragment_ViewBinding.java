/*
 * Connects RequestsFragment's view fields to the views inside an inflated layout, and later clears
 * them. The constructor looks up each view by id and checks its type, then stores it in the
 * matching field. unbind nulls every one of those fields and can run only once.
 */
package gr.drarano.request.manager.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.drarano.request.manager.R;

public class RequestsFragment_ViewBinding implements Unbinder {
  private RequestsFragment target;

  /**
   * target must be the fragment whose fields are filled, and source the root view that contains
   * every id below.
   */
  @UiThread
  public RequestsFragment_ViewBinding(RequestsFragment target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the found view is not the expected class. The
    // quoted field name is used in that error message.
    target.listViewRequests = Utils.findRequiredViewAsType(source, R.id.requests_list_items, "field 'listViewRequests'", ListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'search_input'", EditText.class);
    target.filter_txt = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'filter_txt'", TextView.class);
    target.favorites_bottom_txt = Utils.findRequiredViewAsType(source, R.id.favorites_bottom_txt, "field 'favorites_bottom_txt'", TextView.class);
    target.pending_bottom_txt = Utils.findRequiredViewAsType(source, R.id.pending_bottom_txt, "field 'pending_bottom_txt'", TextView.class);
    target.new_bottom_txt = Utils.findRequiredViewAsType(source, R.id.new_bottom_txt, "field 'new_bottom_txt'", TextView.class);
    target.pending_wrapper = Utils.findRequiredViewAsType(source, R.id.pending_wrapper, "field 'pending_wrapper'", RelativeLayout.class);
    target.complete_wrapper = Utils.findRequiredViewAsType(source, R.id.complete_wrapper, "field 'complete_wrapper'", RelativeLayout.class);
    target.favorites_wrapper = Utils.findRequiredViewAsType(source, R.id.favorites_wrapper, "field 'favorites_wrapper'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestsFragment target = this.target;
    // A second unbind call throws here because target has already been cleared to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewRequests = null;
    target.empty = null;
    target.search_input = null;
    target.filter_txt = null;
    target.favorites_bottom_txt = null;
    target.pending_bottom_txt = null;
    target.new_bottom_txt = null;
    target.pending_wrapper = null;
    target.complete_wrapper = null;
    target.favorites_wrapper = null;
  }
}
