/*
 * String constants naming the two listing kinds, arrivals and departures.
 */
package gr.drarano.request.manager.enums;

public class ArrivalDepartureEnum {
    public static final String ARRIVALS = "arrivals";
    public static final String DEPARTURES = "departures";
}
