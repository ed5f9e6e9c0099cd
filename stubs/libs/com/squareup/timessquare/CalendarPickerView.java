// Small working replacement of the times-square CalendarPickerView (modified copy): a scrolling list of month grids with single or range selection and cell decorators.
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalendarPickerView extends ListView {

    private static final String TAG = "CalendarPickerView";

    public enum SelectionMode {
        /** One date at a time. */
        SINGLE,
        /** A first tap starts a range, a tap on the same or a later day ends it. */
        RANGE
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    /**
     * Returned by init so the selection mode can be chained on.
     */
    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode mode) {
            mSelectionMode = mode;
            mAdapter.notifyDataSetChanged();
            return this;
        }
    }

    private final MonthAdapter mAdapter = new MonthAdapter();
    private final List<Calendar> mMonths = new ArrayList<>();
    private final List<Date> mSelectedDates = new ArrayList<>();
    private List<CalendarCellDecorator> mDecorators = new ArrayList<>();
    private OnDateSelectedListener mListener;
    private SelectionMode mSelectionMode = SelectionMode.SINGLE;
    private Date mMinDate;
    private Date mMaxDate;
    private Date mRangeStart;
    private Date mRangeEnd;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
        setCacheColorHint(Color.TRANSPARENT);
        setAdapter(mAdapter);
    }

    /**
     * Shows the months from minDate's to maxDate's; days from minDate (inclusive) to maxDate
     * (exclusive) can be selected. Any earlier selection is dropped, without callbacks, and the
     * mode goes back to SINGLE.
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        if (minDate == null || maxDate == null || !minDate.before(maxDate))
            throw new IllegalArgumentException("minDate must be before maxDate: " + minDate + " " + maxDate);
        mMinDate = startOfDay(minDate);
        mMaxDate = maxDate;
        mSelectionMode = SelectionMode.SINGLE;
        mSelectedDates.clear();
        mRangeStart = null;
        mRangeEnd = null;

        mMonths.clear();
        Calendar month = Calendar.getInstance();
        month.setTime(mMinDate);
        month.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        last.setTime(new Date(maxDate.getTime() - 1));
        while (month.get(Calendar.YEAR) < last.get(Calendar.YEAR)
                || (month.get(Calendar.YEAR) == last.get(Calendar.YEAR) && month.get(Calendar.MONTH) <= last.get(Calendar.MONTH))) {
            mMonths.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        mAdapter.notifyDataSetChanged();
        setSelection(0);
        return new FluentInitializer();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    /**
     * The decorators run on every cell each time it is shown.
     */
    public void setDecorators(List<CalendarCellDecorator> decorators) {
        mDecorators = decorators == null ? new ArrayList<CalendarCellDecorator>() : decorators;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Scrolls to the month holding the date, once the list has been laid out (a selection set
     * before the first layout is lost to it).
     */
    public void scrollToDate(Date date) {
        final int index = monthIndexOf(date);
        if (index >= 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    setSelection(index);
                }
            });
        }
    }

    private int monthIndexOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        for (int i = 0; i < mMonths.size(); i++) {
            Calendar month = mMonths.get(i);
            if (month.get(Calendar.YEAR) == cal.get(Calendar.YEAR) && month.get(Calendar.MONTH) == cal.get(Calendar.MONTH))
                return i;
        }
        return -1;
    }

    /**
     * Drops the selection, telling the listener about each day unselected.
     */
    public void clearOldSelections() {
        List<Date> old = new ArrayList<>(mSelectedDates);
        mSelectedDates.clear();
        mRangeStart = null;
        mRangeEnd = null;
        mAdapter.notifyDataSetChanged();
        if (mListener != null) {
            for (Date date : old)
                mListener.onDateUnselected(date);
        }
    }

    /**
     * Selects the day as a tap on its cell would; false when it is outside the range.
     */
    public boolean selectDate(Date date) {
        // A null or out-of-range date gives false here, unlike times-square, which throws
        // IllegalArgumentException for it.
        if (date == null || !isDateSelectable(date))
            return false;
        Date day = startOfDay(date);
        if (mSelectionMode == SelectionMode.RANGE && mRangeStart != null && mRangeEnd == null && !day.before(mRangeStart)) {
            mRangeEnd = day;
            Calendar cal = Calendar.getInstance();
            cal.setTime(mRangeStart);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            while (!cal.getTime().after(day)) {
                mSelectedDates.add(cal.getTime());
                cal.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            clearOldSelections();
            mRangeStart = day;
            mSelectedDates.add(day);
        }
        // The list stays where it is, unlike times-square, whose selectDate also scrolls to the
        // month of the selected date.
        mAdapter.notifyDataSetChanged();
        // Reports programmatic selections as well, unlike times-square, which calls the listener
        // only from its tap handling.
        if (mListener != null)
            mListener.onDateSelected(day);
        return true;
    }

    private boolean isDateSelectable(Date date) {
        return mMinDate != null && !date.before(mMinDate) && date.before(mMaxDate);
    }

    private boolean isDateSelected(Date day) {
        return mSelectedDates.contains(day);
    }

    private static Date startOfDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    private final OnClickListener mCellClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            CalendarCellView cell = (CalendarCellView) v;
            // A tap on an out-of-range day is dropped silently, unlike times-square, which passes
            // it to an invalid-date listener that by default shows a toast.
            if (cell.isSelectable())
                selectDate(cell.getDate());
        }
    };

    private class MonthAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mMonths.size();
        }

        @Override
        public Object getItem(int position) {
            return mMonths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MonthView view = convertView instanceof MonthView ? (MonthView) convertView : new MonthView(getContext());
            view.bind(mMonths.get(position));
            return view;
        }
    }

    /**
     * One month: its title, the weekday names and up to six weeks of day cells.
     */
    private class MonthView extends LinearLayout {

        private final TextView mTitle;
        private final LinearLayout[] mWeeks = new LinearLayout[6];
        private final CalendarCellView[] mCells = new CalendarCellView[42];
        private final int mFirstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();

        MonthView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            setPadding(0, pad, 0, pad);

            mTitle = new TextView(context);
            mTitle.setGravity(Gravity.CENTER);
            mTitle.setTypeface(Typeface.DEFAULT_BOLD);
            mTitle.setTextColor(Color.parseColor("#222222"));
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            LinearLayout header = new LinearLayout(context);
            String[] names = new DateFormatSymbols().getShortWeekdays();
            for (int i = 0; i < 7; i++) {
                TextView name = new TextView(context);
                name.setGravity(Gravity.CENTER);
                name.setTextColor(Color.parseColor("#666666"));
                name.setText(names[(mFirstDayOfWeek - 1 + i) % 7 + 1]);
                header.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            for (int w = 0; w < 6; w++) {
                LinearLayout week = new LinearLayout(context);
                for (int d = 0; d < 7; d++) {
                    CalendarCellView cell = new CalendarCellView(context);
                    cell.setOnClickListener(mCellClick);
                    mCells[w * 7 + d] = cell;
                    week.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                }
                mWeeks[w] = week;
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        void bind(Calendar month) {
            mTitle.setText(new SimpleDateFormat("MMMM yyyy").format(month.getTime()));

            Calendar day = (Calendar) month.clone();
            int lead = (day.get(Calendar.DAY_OF_WEEK) - mFirstDayOfWeek + 7) % 7;
            int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < 42; i++) {
                CalendarCellView cell = mCells[i];
                int dayOfMonth = i - lead + 1;
                if (dayOfMonth < 1 || dayOfMonth > days) {
                    cell.setVisibility(INVISIBLE);
                    continue;
                }
                day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                Date date = day.getTime();
                cell.setVisibility(VISIBLE);
                cell.bind(date, dayOfMonth, isDateSelectable(date), isDateSelected(date));
                for (CalendarCellDecorator decorator : mDecorators) {
                    try {
                        decorator.decorate(cell, date);
                    } catch (ParseException e) {
                        Log.e(TAG, "Cell decorator failed for " + date, e);
                    }
                }
            }
            for (int w = 0; w < 6; w++)
                mWeeks[w].setVisibility(w * 7 < lead + days ? VISIBLE : GONE);
        }
    }
}
