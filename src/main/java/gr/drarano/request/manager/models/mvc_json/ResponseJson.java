/*
 * Holds the Status string that comes back in a JSON response object.
 */
package gr.drarano.request.manager.models.mvc_json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ResponseJson {
    public String Status;

    /**
     * Returns null for null, empty or malformed text. A missing Status key leaves the field null
     * and still returns an instance.
     */
    public static ResponseJson ParseData(String jsonString) {
        ResponseJson list = null;
        Object jsonObject = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ResponseJson>() {
            }.getType();
            jsonObject = gson.fromJson(jsonString, type);
            list = (ResponseJson) jsonObject;
        } catch (Exception ex) {
        }
        return list;
    }
}
