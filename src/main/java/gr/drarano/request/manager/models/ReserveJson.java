/*
 * Parses two yyyy-MM-dd strings into Joda Start and End DateTimes; sStart and sEnd stay null.
 */
package gr.drarano.request.manager.models;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class ReserveJson {
    public DateTime Start;
    public DateTime End;
    public String sStart;
    public String sEnd;

    public ReserveJson(String startRes, String endRes) {

        // Input not matching this pattern makes parseDateTime throw, and the exception leaves the
        // constructor.
        DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
        Start = format.parseDateTime(startRes);
        End = format.parseDateTime(endRes);
    }
}
