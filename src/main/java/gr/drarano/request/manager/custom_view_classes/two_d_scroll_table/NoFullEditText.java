/*
 * EditText that lets its owner react to the back key before the input method consumes it, through
 * a Runnable registered with setBackPreIme.
 */
package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class NoFullEditText extends EditText
{
    private Runnable r = null;

    public NoFullEditText(Context context)
    {
        super(context);
    }

    public NoFullEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public NoFullEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * Passing null removes the callback, and a later call replaces the earlier one.
     */
    public void setBackPreIme(Runnable r)
    {
        this.r = r;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event)
    {
        // Runs only when the back key is released, not when it is pressed, and only if a callback
        // is set.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP) && (r != null))
        {
            r.run();
        }

        // The event is passed on to dispatchKeyEvent either way, so the callback runs in addition
        // to normal key handling.
        return super.dispatchKeyEvent(event);
    }
}
