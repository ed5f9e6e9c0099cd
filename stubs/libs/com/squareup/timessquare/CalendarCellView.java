// Small working replacement of the times-square CalendarCellView (modified copy): one day cell with its day number, allotment text and min / max stay icon.
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

/**
 * Builds its views in code with fixed colours and sizes rather than the library's styled layout,
 * and tracks only the selectable and selected states.
 */
public class CalendarCellView extends LinearLayout {

    private static final int COLOR_SELECTED_BG = Color.parseColor("#90CAF9");
    private static final int COLOR_DAY_TEXT = Color.parseColor("#222222");
    private static final int COLOR_DISABLED_TEXT = Color.parseColor("#BBBBBB");

    private final TextView mDayOfMonthTextView;
    private final TextView mAllotTextView;
    private final ImageView mMinMaxImageView;
    private Date mDate;
    private boolean mSelectable;

    public CalendarCellView(Context context) {
        this(context, null);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = dp(2);
        setPadding(pad, pad, pad, pad);
        setMinimumHeight(dp(48));

        mDayOfMonthTextView = new TextView(context);
        mDayOfMonthTextView.setGravity(Gravity.CENTER);
        mDayOfMonthTextView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(mDayOfMonthTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mAllotTextView = new TextView(context);
        mAllotTextView.setGravity(Gravity.CENTER);
        mAllotTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mAllotTextView.setTextColor(COLOR_DAY_TEXT);
        addView(mAllotTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mMinMaxImageView = new ImageView(context);
        addView(mMinMaxImageView, new LayoutParams(dp(12), dp(12)));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Resets the cell to show the given day, before the decorators run.
     */
    void bind(Date date, int dayOfMonth, boolean selectable, boolean selected) {
        mDate = date;
        mSelectable = selectable;
        mDayOfMonthTextView.setText(String.valueOf(dayOfMonth));
        mDayOfMonthTextView.setTextColor(selectable ? COLOR_DAY_TEXT : COLOR_DISABLED_TEXT);
        mAllotTextView.setText("");
        mAllotTextView.setBackgroundColor(Color.TRANSPARENT);
        mMinMaxImageView.setImageResource(0);
        setEnabled(selectable);
        setSelected(selected);

        // Only the selected state gets a colour; times-square's today, current-month, highlighted
        // and range looks have no counterpart in this stub.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(COLOR_SELECTED_BG));
        background.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        setBackground(background);
    }

    public Date getDate() {
        return mDate;
    }

    /**
     * True when the day lies within the calendar's range and can be tapped.
     */
    public boolean isSelectable() {
        return mSelectable;
    }

    public TextView getAllotTextView() {
        return mAllotTextView;
    }

    public ImageView getMinMaxImageView() {
        return mMinMaxImageView;
    }
}
