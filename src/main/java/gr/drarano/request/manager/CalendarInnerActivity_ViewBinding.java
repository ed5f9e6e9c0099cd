/*
 * Finds the four views CalendarInnerActivity marks with @BindView by resource id and stores them
 * in its fields. Each lookup requires the view to exist with the given type. unbind nulls those
 * fields and the stored target. Work this out in the constructors.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CalendarInnerActivity_ViewBinding implements Unbinder {
    private CalendarInnerActivity target;

    @UiThread
    public CalendarInnerActivity_ViewBinding(CalendarInnerActivity target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CalendarInnerActivity_ViewBinding(CalendarInnerActivity target, View source) {
        this.target = target;

        target.select_room_btn = Utils.findRequiredViewAsType(source, R.id.select_room_btn, "field 'select_room_btn'", Button.class);
        target.room_txt = Utils.findRequiredViewAsType(source, R.id.room_txt, "field 'room_txt'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.quick_avail_button = Utils.findRequiredViewAsType(source, R.id.quick_avail_button, "field 'quick_avail_button'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarInnerActivity target = this.target;
        // target is nulled below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.select_room_btn = null;
        target.room_txt = null;
        target.back = null;
        target.quick_avail_button = null;
    }
}
