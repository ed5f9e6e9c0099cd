/*
 * Connects ReservationFragment's annotated view fields to the views in its inflated layout and
 * later clears them. The constructor fills every field from the given root view. unbind sets every
 * field back to null and can run only once per binding.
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

import com.google.android.material.tabs.TabLayout;

import gr.drarano.request.manager.R;

public class ReservationFragment_ViewBinding implements Unbinder {
  private ReservationFragment target;

  @UiThread
  public ReservationFragment_ViewBinding(ReservationFragment target, View source) {
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.listViewReservations = Utils.findRequiredViewAsType(source, R.id.reservation_list_items, "field 'listViewReservations'", ListView.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'search_input'", EditText.class);
    target.reservation_screen_ll = Utils.findRequiredViewAsType(source, R.id.reservation_screen_ll, "field 'reservation_screen_ll'", RelativeLayout.class);
    target.filter_field_txt = Utils.findRequiredViewAsType(source, R.id.filter_field, "field 'filter_field_txt'", TextView.class);
    target.filter_txt = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'filter_txt'", TextView.class);
    target.favorites_bottom_txt = Utils.findRequiredViewAsType(source, R.id.favorites_bottom_txt, "field 'favorites_bottom_txt'", TextView.class);
    target.cancel_bottom_txt = Utils.findRequiredViewAsType(source, R.id.cancel_bottom_txt, "field 'cancel_bottom_txt'", TextView.class);
    target.new_bottom_txt = Utils.findRequiredViewAsType(source, R.id.new_bottom_txt, "field 'new_bottom_txt'", TextView.class);
    target.cancel_wrapper = Utils.findRequiredViewAsType(source, R.id.cancel_wrapper, "field 'cancel_wrapper'", RelativeLayout.class);
    target.new_wrapper = Utils.findRequiredViewAsType(source, R.id.new_wrapper, "field 'new_wrapper'", RelativeLayout.class);
    target.favorites_wrapper = Utils.findRequiredViewAsType(source, R.id.favorites_wrapper, "field 'favorites_wrapper'", RelativeLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationFragment target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference stops the fragment from holding on to views of a destroyed
    // layout.
    target.empty = null;
    target.listViewReservations = null;
    target.search_input = null;
    target.reservation_screen_ll = null;
    target.filter_field_txt = null;
    target.filter_txt = null;
    target.favorites_bottom_txt = null;
    target.cancel_bottom_txt = null;
    target.new_bottom_txt = null;
    target.cancel_wrapper = null;
    target.new_wrapper = null;
    target.favorites_wrapper = null;
    target.tabs = null;
  }
}
