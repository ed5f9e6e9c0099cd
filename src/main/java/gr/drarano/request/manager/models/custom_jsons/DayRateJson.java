/*
 * Pairs a date string with a list of PeopleConfigJson price entries.
 */
package gr.drarano.request.manager.models.custom_jsons;

import java.util.ArrayList;

public class DayRateJson {
    public String date;
    public ArrayList<PeopleConfigJson> pricing;
}
