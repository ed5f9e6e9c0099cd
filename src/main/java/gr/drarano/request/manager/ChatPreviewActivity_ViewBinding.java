/*
 * Connects the activity's annotated view fields to views in its layout and releases them. The
 * constructor looks up each id in the source view and assigns the typed result to the matching
 * field. unbind sets those fields back to null and drops the activity reference, and it can be
 * called only once.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChatPreviewActivity_ViewBinding implements Unbinder {
    private ChatPreviewActivity target;

    /**
     * With no source view given, the window's decor view is searched, which holds the whole layout
     * set by setContentView.
     */
    @UiThread
    public ChatPreviewActivity_ViewBinding(ChatPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatPreviewActivity_ViewBinding(ChatPreviewActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing or has another view type. The
        // string names the field in that message.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chatList, "field 'chatList'", ListView.class);
        target.etxtMessage = Utils.findRequiredViewAsType(source, R.id.etxtMessage, "field 'etxtMessage'", EditText.class);
        target.txtSend = Utils.findRequiredViewAsType(source, R.id.txtSend, "field 'txtSend'", TextView.class);
        target.txtNameSurname = Utils.findRequiredViewAsType(source, R.id.txtNameSurname, "field 'txtNameSurname'", TextView.class);
        target.txtBookingID = Utils.findRequiredViewAsType(source, R.id.txtBookingID, "field 'txtBookingID'", TextView.class);
        target.txtRequest = Utils.findRequiredViewAsType(source, R.id.txtRequest, "field 'txtRequest'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatPreviewActivity target = this.target;
        // target becomes null after the first call, so a second unbind throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.txtTitle = null;
        target.chatList = null;
        target.etxtMessage = null;
        target.txtSend = null;
        target.txtNameSurname = null;
        target.txtBookingID = null;
        target.txtRequest = null;
    }
}
