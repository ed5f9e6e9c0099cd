/*
 * Holds a week, month and year as three public integers, set once by the constructor.
 */
package gr.drarano.request.manager.models;

public class ActiveDateClass {

    public int ActiveWeek;
    public int ActiveMonth;
    public int ActiveYear;

    public ActiveDateClass(int week,int month, int year){
        ActiveWeek = week;
        ActiveMonth = month;
        ActiveYear = year;
    }
}
