/*
 * Finds the list view, back image and empty-state text in the activity's view tree and stores them
 * in the activity's fields; unbind nulls them again.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActivitiesActivity_ViewBinding implements Unbinder {
  private ActivitiesActivity target;

  @UiThread
  public ActivitiesActivity_ViewBinding(ActivitiesActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesActivity_ViewBinding(ActivitiesActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all three views.
    target.activities_list_view = Utils.findRequiredViewAsType(source, R.id.activities_list_view, "field 'activities_list_view'", ListView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ActivitiesActivity target = this.target;
    // The first call nulls the stored target, so a second call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activities_list_view = null;
    target.back = null;
    target.empty_view = null;
  }
}
