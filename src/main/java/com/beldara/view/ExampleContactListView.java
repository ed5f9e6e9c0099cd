package com.beldara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The contact list. In search mode it shows a filtered list, which has no letter index, so fast
 * scrolling is switched off until search mode ends.
 */
public class ExampleContactListView extends ListView {

    // No initializers: ListView's constructor may already call setFastScrollEnabled, and an
    // initializer would then reset what it stored.
    private boolean inSearchMode;
    private boolean fastScrollWanted;

    public ExampleContactListView(Context context) {
        super(context);
    }

    public ExampleContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExampleContactListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        fastScrollWanted = enabled;
        super.setFastScrollEnabled(enabled && !inSearchMode);
    }

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
        super.setFastScrollEnabled(fastScrollWanted && !inSearchMode);
    }
}
