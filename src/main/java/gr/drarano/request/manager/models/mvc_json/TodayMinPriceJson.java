/*
 * Holds a status string and a float minimum price that are parsed from one JSON object.
 */
package gr.drarano.request.manager.models.mvc_json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class TodayMinPriceJson {
    public String Status;
    public float MinPrice;

    /**
     * Returns null for null, empty or malformed input. A missing MinPrice key leaves 0.0, and a
     * missing Status leaves it null.
     */
    public static TodayMinPriceJson ParseData(String jsonString) {
        TodayMinPriceJson list = null;
        Object jsonObject = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<TodayMinPriceJson>() {
            }.getType();
            jsonObject = gson.fromJson(jsonString, type);
            list = (TodayMinPriceJson) jsonObject;
        } catch (Exception ex) {
        }
        return list;
    }
}
