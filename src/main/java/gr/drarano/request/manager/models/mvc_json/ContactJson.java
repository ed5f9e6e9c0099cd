/*
 * Models one reservation contact record and turns a JSON array of such records into a list using
 * Gson.
 */
package gr.drarano.request.manager.models.mvc_json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ContactJson {

    public int ReservationID;
    public String ReservationCode;
    public String Checkin;
    public String Checkout;
    public String Name;
    public String Surname;
    public String Email;
    public String Phone;
    public String Mobile;

    /**
     * Returns null when the text is null, empty or not a matching JSON array. Gson matches keys to
     * these field names exactly, so "Name" maps but "name" does not.
     */
    public static ArrayList<ContactJson> ParseList(String jsonString) {
        ArrayList<ContactJson> list = null;
        Object jsonObject = null;
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the element type, so entries become ContactJson
            // objects rather than generic maps.
            Type type = new TypeToken<ArrayList<ContactJson>>() {
            }.getType();
            jsonObject = gson.fromJson(jsonString, type);
            list = (ArrayList<ContactJson>) jsonObject;
        } catch (Exception ex) {
        }
        return list;
    }
}
