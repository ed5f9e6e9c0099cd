/*
 * Turns a JSON object whose values are arrays of Price into a map from each key to its list, using
 * Gson with a TypeToken that carries the generic type.
 */
package gr.drarano.request.manager.custom_view_classes;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gr.drarano.request.manager.models.RatePrices.Price;

import java.util.ArrayList;
import java.util.HashMap;

public class RateReviewClass
{
    public static HashMap<String, ArrayList<Price>> ParseData(String json)
    {
        HashMap<String, ArrayList<Price>> myMap = new HashMap<String, ArrayList<Price>>();

        try
        {
            Gson gson = new Gson();
            // Any exception during parsing, such as malformed JSON, is caught and makes the method
            // return null instead of a map.
            myMap = gson.fromJson(json, new TypeToken<HashMap<String, ArrayList<Price>>>(){}.getType());

            return myMap;
        }
        catch (Exception e)
        {
            myMap = null;
        }

        return myMap;
    }
}
