/*
 * Holds one day's price change, its date with the price before and after, and orders such changes
 * by date. compareTo gives the natural ordering and compare serves as a Comparator; the two treat
 * nulls differently. getDateAsStr gives the date as yyyy-MM-dd text, or null when no date is set.
 */
package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price;

import java.math.BigDecimal;
import java.util.Comparator;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class PriceChangeContainer implements Comparable<PriceChangeContainer>,
        Comparator<PriceChangeContainer> {

    public DateTime date;
    public BigDecimal initPrice;
    public BigDecimal finalPrice;

    public String getDateAsStr() {
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");
        if (date != null)
            return date.toString(dtf);
        else
            return null;
    }

    public PriceChangeContainer() {

    }

    public PriceChangeContainer(DateTime new_date, BigDecimal oldValue, BigDecimal newValue) {
        date = new_date;
        initPrice = oldValue;
        finalPrice = newValue;
    }

    /**
     * A missing date on either side, or a null argument, puts this item first by returning -1.
     */
    @Override
    public int compareTo(PriceChangeContainer dpc2) {
        // Compare by date
        if (this.date == null || dpc2 == null || dpc2.date == null)
            return -1;
        long t1 = this.date.getMillis();
        long t2 = dpc2.date.getMillis();
        if (t1 > t2)
            return 1;
        else if (t2 > t1)
            return -1;
        else
            return 0;
    }

    @Override
    public int compare(PriceChangeContainer dpc1, PriceChangeContainer dpc2) {
        if (dpc1 == null && dpc2 != null)
            return -1;
        if (dpc1 != null && dpc2 == null)
            return 1;
        if (dpc1 == null && dpc2 == null)
            return 0;

        // A null date counts as 0 millis, the epoch, so it sorts before any later date; null
        // containers themselves sort ahead of all others, and two nulls are equal.
        long t1 = (dpc1.date != null) ? dpc1.date.getMillis() : 0;
        long t2 = (dpc2.date != null) ? dpc2.date.getMillis() : 0;
        if (t1 > t2)
            return 1;
        else if (t2 > t1)
            return -1;
        else
            return 0;
    }

}
