/*
 * Connects FavoritesFragment's view fields to the inflated layout. Construction looks up and casts
 * each view by id. unbind() drops the fragment reference and nulls the fields, and it may run only
 * once per binding.
 */
package gr.drarano.request.manager.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.drarano.request.manager.R;

/**
 * Butter Knife binding for FavoritesFragment. The constructor fills the empty text, list and
 * search fields, and unbind() clears them.
 */
public class FavoritesFragment_ViewBinding implements Unbinder {
  private FavoritesFragment target;

  @UiThread
  public FavoritesFragment_ViewBinding(FavoritesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has another
    // type.
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.listViewReservations = Utils.findRequiredViewAsType(source, R.id.reservation_list_items, "field 'listViewReservations'", ListView.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'search_input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesFragment target = this.target;
    // Because target is cleared just below, a second unbind() throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.listViewReservations = null;
    target.search_input = null;
  }
}
