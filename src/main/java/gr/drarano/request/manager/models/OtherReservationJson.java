/*
 * Holds a status string and a Reservation list, read from JSON by ParseData using Gson.
 */
package gr.drarano.request.manager.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class OtherReservationJson
{
    public String status;
    public ArrayList<Reservation> reservations;

    /**
     * Returns null instead of throwing on any parse exception, so callers must check for null.
     */
    public static OtherReservationJson ParseData(String json)
    {
        OtherReservationJson resp = new OtherReservationJson();
        try
        {
            Gson gson = new Gson();
            resp = gson.fromJson(json, new TypeToken<OtherReservationJson>(){}.getType());
            return resp;
        }
        catch (Exception ex)
        {
            return null;
        }
    }
}
