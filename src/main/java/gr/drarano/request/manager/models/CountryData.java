/*
 * Holds per-country statistics and derives a click-through rate from bookings and impressions.
 */
package gr.drarano.request.manager.models;

public class CountryData {

    public String Country;
    public String FullCountry;
    public int Impressions;
    public int Bookings;
    public int Nights;

    public double CTR;

    public CountryData(String country, String FullCountry, int impressions,int nights){
        this.Country = country;
        this.FullCountry = FullCountry;
        this.Impressions = impressions;
        // Bookings always start at 0, so CTR stays 0 until a caller assigns Bookings before
        // CalcCTR.
        this.Bookings = 0;
        this.Nights = nights;
    }

    /**
     * Gives bookings as a percentage of impressions, e.g. 5 bookings over 200 impressions gives
     * 2.5. Zero or negative impressions give 0 instead of dividing.
     */
    public void CalcCTR(){
        if(Impressions > 0){
            CTR = ((double)Bookings/(double)Impressions) * 100;
        }else{
            CTR = 0;
        }
    }
}
