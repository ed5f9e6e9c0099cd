/*
 * Links FullChatActivity's three bound fields to views looked up by ID under a root view, by
 * default the window's decor view, and releases them on unbind. findRequiredViewAsType fails when
 * an ID is missing or has the wrong view type, and the quoted field name goes into that error.
 */
package gr.drarano.request.manager;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FullChatActivity_ViewBinding implements Unbinder {
  private FullChatActivity target;

  @UiThread
  public FullChatActivity_ViewBinding(FullChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullChatActivity_ViewBinding(FullChatActivity target, View source) {
    this.target = target;

    target.chatList = Utils.findRequiredViewAsType(source, R.id.listChat, "field 'chatList'", ListView.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send_message, "field 'send'", TextView.class);
    target.editMessage = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullChatActivity target = this.target;
    // target is cleared before the fields, so unbind works once and a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatList = null;
    target.send = null;
    target.editMessage = null;
  }
}
