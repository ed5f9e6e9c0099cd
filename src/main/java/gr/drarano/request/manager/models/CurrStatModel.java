/*
 * Collects dashboard totals together with per-country, per-day and reservation lists, and derives
 * per-day check-in counts and rates from them. CalcDayCheckIns fills each day's checkIns from the
 * reservations, and CalcDayCTR and CompleteDayData both read checkIns, so they need it to run
 * first. Each method returns early when the list it needs is null.
 */
package gr.drarano.request.manager.models;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class CurrStatModel {
    public int sum_requests;
    public int sum_checkins;
    public int sum_bookings;
    public int sum_arrivals;
    public int sum_departures;
    public  int sum_arrivals_tomorrow;
    public  int sum_departures_tomorrow;
    public double ctr;
    public ArrayList<CountryData> country_data;
    public ArrayList<DayData> day_data;
    public ArrayList<ReserveJson> reserve_data;

    /**
     * Assigns the same overall sum_checkins to every country as its Bookings, then recomputes each
     * country's rate from that.
     */
    public void CalcCountryCTR(){
        if(country_data == null)
            return;

        for (CountryData c: country_data) {
            c.Bookings = sum_checkins;
            c.CalcCTR();
        }
    }

    public void CalcDayCTR(){
        if(day_data == null)
            return;

        for (DayData d: day_data) {
            d.CalcCTR();
        }
    }

    /**
     * Recounts each day from zero as the number of reservations covering it. A Joda Interval
     * excludes its end instant, so the extra comparison with End also counts the last day. For a
     * stay whose Start and End fall at midnight on the 10th and the 12th, the 10th, 11th and 12th
     * each gain one.
     */
    public void CalcDayCheckIns(){
        if(reserve_data == null || day_data == null)
            return;


        DateTimeFormatter fmt = DateTimeFormat.forPattern("yyyy-MM-dd");

        for (DayData day: day_data) {
            day.checkIns = 0;
            for (ReserveJson reserve : reserve_data) {

                // Parses the day at the start of that day in the default time zone; a string not
                // matching yyyy-MM-dd throws IllegalArgumentException.
                DateTime date = fmt.parseDateTime(day.SDate);
                // Joda throws IllegalArgumentException if a reservation ends before it starts.
                Interval interval = new Interval(reserve.Start,reserve.End);

                // The string comparison only matches when End is exactly that midnight instant in
                // the same zone, so an End later in the day is not counted by this second test.
                if(interval.contains(date) || reserve.End.toString().equals(date.toString())){
                    day.checkIns++;
                }
            }
        }

    }

    /**
     * Copies the computed counts into each day's reporting fields.
     */
    public void CompleteDayData(){
        if(day_data == null)
            return;

        for (DayData day : day_data) {
            day.ApplyFinalProperties();
        }
    }
}
