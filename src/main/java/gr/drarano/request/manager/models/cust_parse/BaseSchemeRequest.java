/*
 * Parses, with Gson, a JSON response whose data object carries a schemes list into these classes.
 */
package gr.drarano.request.manager.models.cust_parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class BaseSchemeRequest {

    public BaseSchemeList data;

    public static BaseSchemeRequest ParseData(String rawResults) {

        BaseSchemeRequest baseResponse = null;
        Gson gson = new Gson();
        try {
            Type baseType = new TypeToken<BaseSchemeRequest>() {
            }.getType();

            // Any parsing exception is swallowed, which leaves null as the result.
            baseResponse = gson.fromJson(rawResults, baseType);
        } catch (
                Exception ex
                ) {}

        return baseResponse;
    }
}
