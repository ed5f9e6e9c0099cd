/*
 * Pairs a date string with a boxed allotment that may be null.
 */
package gr.drarano.request.manager.models;

public class DayAllotModel {

    public String _date;
    public Integer _allot;
}
