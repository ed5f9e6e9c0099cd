// Small working replacement of the wefika CollapseCalendarView: a week strip with previous / next buttons that reports the day tapped.
package com.wefika.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wefika.calendar.manager.CalendarManager;

import org.joda.time.LocalDate;

public class CollapseCalendarView extends LinearLayout {

    public interface OnDateSelect {
        void onDateSelected(LocalDate date);
    }

    private static final int COLOR_SELECTED_BG = Color.parseColor("#1976D2");
    private static final int COLOR_SELECTED_TEXT = Color.WHITE;
    private static final int COLOR_DAY_TEXT = Color.parseColor("#222222");
    private static final int COLOR_DISABLED_TEXT = Color.parseColor("#BBBBBB");

    private CalendarManager mManager;
    private OnDateSelect mListener;

    private final TextView mTitleView;
    private final Button mPrevButton;
    private final Button mNextButton;
    private final TextView[] mDayViews = new TextView[7];

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        mPrevButton = new Button(context);
        mPrevButton.setText("<");
        mNextButton = new Button(context);
        mNextButton.setText(">");
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextColor(COLOR_DAY_TEXT);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        header.addView(mPrevButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        header.addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(mNextButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(context);
        week.setOrientation(HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        for (int i = 0; i < 7; i++) {
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            day.setPadding(0, padding, 0, padding);
            day.setOnClickListener(mDayClick);
            mDayViews[i] = day;
            week.addView(day, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mPrevButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager != null && mManager.prev())
                    populateLayout();
            }
        });
        mNextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mManager != null && mManager.next())
                    populateLayout();
            }
        });
    }

    private final OnClickListener mDayClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            LocalDate day = (LocalDate) v.getTag();
            if (mManager != null && day != null && mManager.selectDay(day)) {
                populateLayout();
                notifySelected();
            }
        }
    };

    public void setListener(OnDateSelect listener) {
        mListener = listener;
    }

    /**
     * Shows the manager's week and reports its selected day to the listener, as a first
     * selection.
     */
    public void init(CalendarManager manager) {
        mManager = manager;
        populateLayout();
        notifySelected();
    }

    private void notifySelected() {
        if (mListener != null && mManager != null)
            mListener.onDateSelected(mManager.getSelectedDay());
    }

    private void populateLayout() {
        LocalDate start = mManager.getWeekStart();
        mTitleView.setText(start.toString("MMMM yyyy"));
        mPrevButton.setEnabled(mManager.hasPrev());
        mNextButton.setEnabled(mManager.hasNext());

        // Always fills one row of seven days starting from the manager's Monday, unlike the wefika
        // library view, which can also expand into a full month grid.
        for (int i = 0; i < 7; i++) {
            LocalDate day = start.plusDays(i);
            TextView view = mDayViews[i];
            boolean selectable = mManager.isSelectable(day);
            boolean selected = day.equals(mManager.getSelectedDay());
            view.setTag(day);
            view.setText(day.toString("EEE") + "\n" + day.getDayOfMonth());
            view.setEnabled(selectable);
            view.setSelected(selected);
            view.setBackgroundColor(selected ? COLOR_SELECTED_BG : Color.TRANSPARENT);
            view.setTextColor(selected ? COLOR_SELECTED_TEXT : (selectable ? COLOR_DAY_TEXT : COLOR_DISABLED_TEXT));
        }
    }
}
