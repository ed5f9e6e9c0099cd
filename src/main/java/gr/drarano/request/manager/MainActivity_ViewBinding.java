/*
 * Looks up fifteen views of MainActivity by id in a given view tree and stores each in the
 * matching activity field, and later sets all those fields back to null. The constructor must run
 * after the activity's layout is inflated, because every lookup is required and fails when the id
 * is absent. The target reference is the shared state: the constructor sets it and unbind reads
 * and clears it, so each instance binds once and unbinds once, in that order.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run, which is how a second unbind
   * is detected.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so any view inside the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is not in the tree or the view is not of the given class; the
    // quoted text names the field in that error.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.listViewMenu = Utils.findRequiredViewAsType(source, R.id.menu_list_items, "field 'listViewMenu'", ListView.class);
    target.gridViewMenu = Utils.findRequiredViewAsType(source, R.id.gridview_hotels, "field 'gridViewMenu'", GridView.class);
    target.arrow_down_btn = Utils.findRequiredViewAsType(source, R.id.arrow_down, "field 'arrow_down_btn'", ImageButton.class);
    target.arrow_up_btn = Utils.findRequiredViewAsType(source, R.id.arrow_up, "field 'arrow_up_btn'", ImageButton.class);
    target.settings_icon = Utils.findRequiredViewAsType(source, R.id.settings_icon, "field 'settings_icon'", ImageButton.class);
    target.name_drawer = Utils.findRequiredViewAsType(source, R.id.name_drawer, "field 'name_drawer'", TextView.class);
    target.image_drawer = Utils.findRequiredViewAsType(source, R.id.image_drawer, "field 'image_drawer'", ImageView.class);
    target.email_drawer = Utils.findRequiredViewAsType(source, R.id.email_drawer, "field 'email_drawer'", TextView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.account_settings = Utils.findRequiredViewAsType(source, R.id.account_settings, "field 'account_settings'", Button.class);
    target.linearLayout_mainMenu = Utils.findRequiredViewAsType(source, R.id.main_menu_ll, "field 'linearLayout_mainMenu'", LinearLayout.class);
    target.linearLayout_hotels = Utils.findRequiredViewAsType(source, R.id.hotels_menu_rl, "field 'linearLayout_hotels'", RelativeLayout.class);
    target.fragment_container = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragment_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference keeps the activity from holding on to the old view tree after
    // unbinding.
    target.drawer = null;
    target.navigationView = null;
    target.listViewMenu = null;
    target.gridViewMenu = null;
    target.arrow_down_btn = null;
    target.arrow_up_btn = null;
    target.settings_icon = null;
    target.name_drawer = null;
    target.image_drawer = null;
    target.email_drawer = null;
    target.toolbar_title = null;
    target.account_settings = null;
    target.linearLayout_mainMenu = null;
    target.linearLayout_hotels = null;
    target.fragment_container = null;
  }
}
