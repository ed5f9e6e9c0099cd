/*
 * Binds the four view fields of BottomSheetSchemes by finding their ids under a root view, and
 * sets them back to null on unbind. ButterKnife's findRequired lookups fail with an error naming
 * the field when a view is missing or has the wrong type.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomSheetSchemes_ViewBinding implements Unbinder {
  private BottomSheetSchemes target;

  @UiThread
  public BottomSheetSchemes_ViewBinding(BottomSheetSchemes target) {
    // With no root view given, lookups search the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BottomSheetSchemes_ViewBinding(BottomSheetSchemes target, View source) {
    this.target = target;

    target.outside = Utils.findRequiredView(source, R.id.outside_view, "field 'outside'");
    target.date_tv = Utils.findRequiredViewAsType(source, R.id.schemes_bottom_sheet_date_tv, "field 'date_tv'", TextView.class);
    target.schemes_list = Utils.findRequiredViewAsType(source, R.id.schemes_list, "field 'schemes_list'", ListView.class);
    target.ok_btn = Utils.findRequiredViewAsType(source, R.id.ok_schemes_bottom_sheet, "field 'ok_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomSheetSchemes target = this.target;
    // Clearing target makes unbind one-shot, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outside = null;
    target.date_tv = null;
    target.schemes_list = null;
    target.ok_btn = null;
  }
}
