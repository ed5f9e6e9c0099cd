/*
 * Wraps a single data object and builds it from a JSON string with Gson, which fills the data
 * field from the JSON key of the same name.
 */
package gr.drarano.request.manager.models.RateListing;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class RateData {

    private Data data;




    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    // Returns null when the JSON cannot be parsed
    public static RateData ParseData(String rates){
        RateData retData = null;
        try {
            Gson gson = new Gson();

            // convert JSON to RateData
            Type listType = new TypeToken<RateData>() {
            }.getType();
            retData = gson.fromJson(rates, listType);
        } catch (Exception ex){

        }

        return retData;
    }



}
