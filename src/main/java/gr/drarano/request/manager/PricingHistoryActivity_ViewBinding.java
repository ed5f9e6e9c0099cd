/*
 * Looks up PricingHistoryActivity's close button and history list by id and assigns them to its
 * fields; unbind later nulls both fields and throws if it is called a second time.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PricingHistoryActivity_ViewBinding implements Unbinder {
  private PricingHistoryActivity target;

  @UiThread
  public PricingHistoryActivity_ViewBinding(PricingHistoryActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PricingHistoryActivity_ViewBinding(PricingHistoryActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field when the id is missing or the view has another class.
    target.close_btn = Utils.findRequiredViewAsType(source, R.id.close_login, "field 'close_btn'", ImageView.class);
    target.pricing_history_list = Utils.findRequiredViewAsType(source, R.id.pricing_history_list, "field 'pricing_history_list'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PricingHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_btn = null;
    target.pricing_history_list = null;
  }
}
