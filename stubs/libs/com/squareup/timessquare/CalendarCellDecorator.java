// Small working replacement of the times-square CalendarCellDecorator (modified copy: decorate may throw ParseException).
package com.squareup.timessquare;

import java.text.ParseException;
import java.util.Date;

public interface CalendarCellDecorator {

    void decorate(CalendarCellView cellView, Date date) throws ParseException;
}
