/*
 * Fills HomeFragment's grid, login label and menu icon fields from its inflated layout, and unbind
 * nulls them again. A missing id or wrong view type fails in the constructor, and a second unbind
 * throws.
 */
package gr.drarano.request.manager.fragments;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.drarano.request.manager.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.gridview_home = Utils.findRequiredViewAsType(source, R.id.gridview_home, "field 'gridview_home'", GridView.class);
    target.home_login = Utils.findRequiredViewAsType(source, R.id.home_login, "field 'home_login'", TextView.class);
    target.menu_icon = Utils.findRequiredViewAsType(source, R.id.menu_icon, "field 'menu_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared first, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridview_home = null;
    target.home_login = null;
    target.menu_icon = null;
  }
}
