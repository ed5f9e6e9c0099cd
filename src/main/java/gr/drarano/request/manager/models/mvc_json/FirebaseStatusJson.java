/*
 * Holds the single Status string that is read from one JSON object.
 */
package gr.drarano.request.manager.models.mvc_json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class FirebaseStatusJson {
    public String Status;

    /**
     * Returns null for null, empty or malformed text. An object without a Status key still parses
     * and leaves Status null.
     */
    public static FirebaseStatusJson ParseData(String jsonString) {
        FirebaseStatusJson list = null;
        Object jsonObject = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<FirebaseStatusJson>() {
            }.getType();
            jsonObject = gson.fromJson(jsonString, type);
            list = (FirebaseStatusJson) jsonObject;
        } catch (Exception ex) {
        }
        return list;
    }
}
