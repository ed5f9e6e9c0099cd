/*
 * Holds one day's raw counts and derived figures for statistics.
 */
package gr.drarano.request.manager.models;

public class DayData {
    public String SDate;
    public  int requests;
    public  int bookings;
    public int checkIns;

    public int Impressions;
    public int Bookings;
    public int Nights;

    public double CTR;

    public DayData(String date, int requests, int bookings){
        SDate = date;
        this.requests = requests;
        this.bookings = bookings;
    }

    /**
     * Gives check-ins as a percentage of requests, e.g. 3 check-ins over 12 requests gives 25.0;
     * zero requests gives 0.
     */
    public void CalcCTR(){
        if(requests > 0){
            this.CTR = ((double)checkIns / (double)requests) * 100;
        }else{
            this.CTR = 0;
        }
    }

    /**
     * Maps raw counts onto the reporting names: requests become Impressions, checkIns become
     * Bookings, and bookings become Nights. checkIns must be filled first, or Bookings copies a
     * stale value.
     */
    public void ApplyFinalProperties(){
        this.Impressions = requests;
        this.Bookings = checkIns;
        this.Nights = bookings;
    }
}
