package gr.drarano.request.manager.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.RoomAvailability;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A small month of the availability overview: the month name, the week days (Monday first) and
 * one cell per day. Stop-sale days are red. For one room (shouldCRS false) the other days show its
 * allotment: green when rooms are left, grey when the allotment is 0. For all rooms (shouldCRS
 * true) the entries carry no room, so only the stop-sales are marked. A tap on a day goes to the
 * event handler; a tap on the month name goes to the view's own click listener.
 */
public class CalendarView extends LinearLayout {

    private static final int COLOR_STOP_SALE = Color.rgb(229, 115, 115);
    private static final int COLOR_NO_ALLOTMENT = Color.rgb(189, 189, 189);
    private static final int COLOR_AVAILABLE = Color.rgb(129, 199, 132);

    public interface EventHandler {
        void onDayPress(Date date);
    }

    private EventHandler eventHandler = null;
    private final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /**
     * month is zero-based, as Calendar.MONTH.
     */
    public CalendarView(Context context, int month, int year, List<RoomAvailability> availabilities, boolean shouldCRS) {
        super(context);
        setOrientation(VERTICAL);
        int pad = dp(4);
        setPadding(pad, pad, pad, pad);

        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month, 1);

        TextView title = new TextView(context);
        title.setText(new DateFormatSymbols().getMonths()[month]);
        title.setGravity(Gravity.CENTER);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.BLACK);
        title.setPadding(0, 0, 0, pad);
        addView(title);

        // Week day initials, Monday first.
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        int[] order = {Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY,
                Calendar.FRIDAY, Calendar.SATURDAY, Calendar.SUNDAY};
        LinearLayout header = newRow(context);
        for (int dow : order) {
            String name = weekdays[dow];
            header.addView(newCell(context, name.length() > 0 ? name.substring(0, 1) : ""));
        }
        addView(header);

        List<RoomAvailability> monthEntries = entriesOfMonth(availabilities, year, month);
        List<RoomAvailability> stopEntries = new ArrayList<>();
        for (RoomAvailability entry : monthEntries) {
            if (entry.getStopsell() != null && String.valueOf(entry.getStopsell()).equals("1"))
                stopEntries.add(entry);
        }

        // Monday-first offset of the 1st of the month.
        int offset = (cal.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        int daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        LinearLayout row = newRow(context);
        for (int i = 0; i < offset; i++)
            row.addView(newCell(context, ""));

        for (int day = 1; day <= daysInMonth; day++) {
            cal.set(Calendar.DAY_OF_MONTH, day);
            final Date date = cal.getTime();
            TextView cell = newCell(context, String.valueOf(day));
            colorCell(cell, sdf.format(date), date, monthEntries, stopEntries, shouldCRS);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (eventHandler != null) {
                        eventHandler.onDayPress(date);
                    } else {
                        performClick();
                    }
                }
            });
            row.addView(cell);

            if (row.getChildCount() == 7) {
                addView(row);
                row = newRow(context);
            }
        }
        if (row.getChildCount() > 0) {
            while (row.getChildCount() < 7)
                row.addView(newCell(context, ""));
            addView(row);
        }
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    private void colorCell(TextView cell, String dateStr, Date date, List<RoomAvailability> monthEntries,
                           List<RoomAvailability> stopEntries, boolean shouldCRS) {
        boolean open = true;
        try {
            open = Utils.isCellStopCell(dateStr, stopEntries, date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (!open) {
            cell.setBackgroundColor(COLOR_STOP_SALE);
            return;
        }
        if (shouldCRS)
            return;

        Integer allot = allotmentOf(dateStr, date, monthEntries);
        if (allot == null)
            return;
        cell.setBackgroundColor(allot > 0 ? COLOR_AVAILABLE : COLOR_NO_ALLOTMENT);
    }

    /**
     * Allotment of the entry for that day (a single date or a from/to range), or null when no
     * entry with an allotment covers it.
     */
    private Integer allotmentOf(String dateStr, Date date, List<RoomAvailability> entries) {
        for (RoomAvailability entry : entries) {
            if (entry.getAllot() == null)
                continue;
            if (dateStr.equals(entry.getDate()))
                return entry.getAllot();
            if (entry.getFrom() != null && entry.getTo() != null) {
                try {
                    Date from = sdf.parse(entry.getFrom());
                    Date to = sdf.parse(entry.getTo());
                    if (!date.before(from) && !date.after(to))
                        return entry.getAllot();
                } catch (ParseException e) {
                    // An entry with an unreadable range covers no day.
                }
            }
        }
        return null;
    }

    /**
     * Entries that can touch the month: a date in it, or a from/to range overlapping it.
     */
    private List<RoomAvailability> entriesOfMonth(List<RoomAvailability> availabilities, int year, int month) {
        List<RoomAvailability> result = new ArrayList<>();
        if (availabilities == null)
            return result;
        String prefix = String.format(Locale.US, "%04d-%02d", year, month + 1);
        String first = prefix + "-01";
        String last = prefix + "-31";
        for (RoomAvailability entry : availabilities) {
            if (entry == null)
                continue;
            if (entry.getDate() != null && entry.getDate().startsWith(prefix)) {
                result.add(entry);
            } else if (entry.getFrom() != null && entry.getTo() != null
                    && entry.getFrom().compareTo(last) <= 0 && entry.getTo().compareTo(first) >= 0) {
                result.add(entry);
            }
        }
        return result;
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setWeightSum(7);
        return row;
    }

    private TextView newCell(Context context, String text) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(10);
        cell.setTextColor(Color.BLACK);
        cell.setPadding(0, dp(2), 0, dp(2));
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return cell;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
