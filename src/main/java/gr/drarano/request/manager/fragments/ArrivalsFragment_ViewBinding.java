/*
 * Connects an ArrivalsFragment to the views of its inflated layout and later detaches them. The
 * constructor looks up fourteen views by id in the source view and writes each one straight into a
 * field of the fragment, so the fragment can use them as soon as binding returns. unbind sets this
 * binder's own reference and each of those fields back to null. Calls must go construct first,
 * then unbind once.
 */
package gr.drarano.request.manager.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wefika.calendar.CollapseCalendarView;

import gr.drarano.request.manager.R;

public class ArrivalsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private ArrivalsFragment target;

  /**
   * Each lookup throws with a message naming the field when the id is absent from source or the
   * view found is not of the requested class. A layout missing any one of these ids therefore
   * fails here rather than later with a null field.
   */
  @UiThread
  public ArrivalsFragment_ViewBinding(ArrivalsFragment target, View source) {
    this.target = target;

    target.listViewReservations = Utils.findRequiredViewAsType(source, R.id.reservation_list_items, "field 'listViewReservations'", ListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.arrBtn = Utils.findRequiredViewAsType(source, R.id.ArrivalBtn, "field 'arrBtn'", FrameLayout.class);
    target.depBtn = Utils.findRequiredViewAsType(source, R.id.DepartureBtn, "field 'depBtn'", FrameLayout.class);
    target.search_input = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'search_input'", EditText.class);
    target.reservation_screen_ll = Utils.findRequiredViewAsType(source, R.id.reservation_screen_ll, "field 'reservation_screen_ll'", RelativeLayout.class);
    target.filter_txt = Utils.findRequiredViewAsType(source, R.id.filter_list, "field 'filter_txt'", TextView.class);
    target.favorites_bottom_txt = Utils.findRequiredViewAsType(source, R.id.favorites_bottom_txt, "field 'favorites_bottom_txt'", TextView.class);
    target.cancel_bottom_txt = Utils.findRequiredViewAsType(source, R.id.cancel_bottom_txt, "field 'cancel_bottom_txt'", TextView.class);
    target.new_bottom_txt = Utils.findRequiredViewAsType(source, R.id.new_bottom_txt, "field 'new_bottom_txt'", TextView.class);
    target.cancel_wrapper = Utils.findRequiredViewAsType(source, R.id.cancel_wrapper, "field 'cancel_wrapper'", RelativeLayout.class);
    target.new_wrapper = Utils.findRequiredViewAsType(source, R.id.new_wrapper, "field 'new_wrapper'", RelativeLayout.class);
    target.favorites_wrapper = Utils.findRequiredViewAsType(source, R.id.favorites_wrapper, "field 'favorites_wrapper'", RelativeLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.collapse_calendar, "field 'mCalendarView'", CollapseCalendarView.class);
  }

  /**
   * Subclasses that override this must call it, as the annotation requires. The target is read and
   * then cleared before the fields are nulled, so a second call throws instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ArrivalsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references leaves the fragment object holding no views once the binding is
    // released.
    target.listViewReservations = null;
    target.empty = null;
    target.arrBtn = null;
    target.depBtn = null;
    target.search_input = null;
    target.reservation_screen_ll = null;
    target.filter_txt = null;
    target.favorites_bottom_txt = null;
    target.cancel_bottom_txt = null;
    target.new_bottom_txt = null;
    target.cancel_wrapper = null;
    target.new_wrapper = null;
    target.favorites_wrapper = null;
    target.mCalendarView = null;
  }
}
