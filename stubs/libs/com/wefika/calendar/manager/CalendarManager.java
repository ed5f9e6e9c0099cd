// Small working replacement of the wefika CalendarManager: keeps the selected day, the shown week and the allowed date range.
package com.wefika.calendar.manager;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class CalendarManager {

    /**
     * How much of the calendar is shown: this replacement shows one week at a time.
     */
    public enum State {
        WEEK
    }

    private final LocalDate mMinDate;
    private final LocalDate mMaxDate;
    private LocalDate mSelected;
    private LocalDate mWeekStart;

    /**
     * @param selected the day selected at first (moved into the range if outside it)
     * @param state    how much is shown; always one week here
     * @param minDate  first selectable day, or null for no limit
     * @param maxDate  last selectable day, or null for no limit
     */
    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        mMinDate = minDate;
        mMaxDate = maxDate;
        LocalDate day = selected != null ? selected : LocalDate.now();
        if (mMinDate != null && day.isBefore(mMinDate))
            day = mMinDate;
        if (mMaxDate != null && day.isAfter(mMaxDate))
            day = mMaxDate;
        mSelected = day;
        mWeekStart = weekStartOf(day);
    }

    private static LocalDate weekStartOf(LocalDate day) {
        return day.withDayOfWeek(DateTimeConstants.MONDAY);
    }

    public LocalDate getSelectedDay() {
        return mSelected;
    }

    /**
     * The Monday of the week shown.
     */
    public LocalDate getWeekStart() {
        return mWeekStart;
    }

    public boolean isSelectable(LocalDate day) {
        return (mMinDate == null || !day.isBefore(mMinDate)) && (mMaxDate == null || !day.isAfter(mMaxDate));
    }

    /**
     * Selects the day and shows its week; false when the day is outside the range or already
     * selected.
     */
    public boolean selectDay(LocalDate day) {
        if (day == null || !isSelectable(day) || day.equals(mSelected))
            return false;
        mSelected = day;
        mWeekStart = weekStartOf(day);
        return true;
    }

    public boolean hasNext() {
        return mMaxDate == null || !mWeekStart.plusWeeks(1).isAfter(mMaxDate);
    }

    public boolean hasPrev() {
        return mMinDate == null || !mWeekStart.minusDays(1).isBefore(mMinDate);
    }

    public boolean next() {
        if (!hasNext())
            return false;
        mWeekStart = mWeekStart.plusWeeks(1);
        return true;
    }

    public boolean prev() {
        if (!hasPrev())
            return false;
        mWeekStart = mWeekStart.minusWeeks(1);
        return true;
    }
}
