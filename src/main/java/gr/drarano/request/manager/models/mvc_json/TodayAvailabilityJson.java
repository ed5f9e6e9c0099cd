/*
 * Holds a status string and an integer availability parsed from one JSON object. OK and ERROR are
 * string constants declared beside Status.
 */
package gr.drarano.request.manager.models.mvc_json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TodayAvailabilityJson {
    public static final String OK = "OK";
    public static final String ERROR = "ERROR";
    public String Status;
    public int Availability;

    /**
     * Returns null for null, empty or malformed input. A missing Availability key leaves it at 0,
     * and a missing Status leaves it null.
     */
    public static TodayAvailabilityJson ParseData(String jsonString) {
        TodayAvailabilityJson list = null;
        Object jsonObject = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<TodayAvailabilityJson>() {
            }.getType();
            jsonObject = gson.fromJson(jsonString, type);
            list = (TodayAvailabilityJson) jsonObject;
        } catch (Exception ex) {
        }
        return list;
    }
}
