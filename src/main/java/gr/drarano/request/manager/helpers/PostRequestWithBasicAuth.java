/*
 * Sends a POST whose body is the serialised JSON object or array, with an Authorization header
 * built from the stored credentials. The reply is parsed by the shared helper in PostRequest, so
 * both POST request types treat empty and malformed answers the same way.
 */
package gr.drarano.request.manager.helpers;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * POST of a JSON object or array body with HTTP Basic authentication of username and password.
 * The answer is delivered as a JSON object, an empty answer as an empty object.
 */
public class PostRequestWithBasicAuth extends JsonRequest<JSONObject> {

    private final String username;
    private final String password;

    public PostRequestWithBasicAuth(String url, String username, String password, JSONObject jsonObject,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null object gives a null body string, so the POST goes out with no body.
        super(Request.Method.POST, url, jsonObject == null ? null : jsonObject.toString(), listener, errorListener);
        this.username = username;
        this.password = password;
    }

    public PostRequestWithBasicAuth(String url, String username, String password, JSONArray jsonArray,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // This overload differs only in the body type; the array is serialised the same way, and
        // the answer is still read as an object.
        super(Request.Method.POST, url, jsonArray == null ? null : jsonArray.toString(), listener, errorListener);
        this.username = username;
        this.password = password;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Volley asks for headers when it sends the request, so the header is rebuilt from the
        // stored username and password each time.
        return GsonRequestWithBasicAuth.basicAuthHeaders(username, password);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // A blank answer becomes an empty JSONObject, and non-object text such as a bare array
        // becomes a ParseError for the error listener.
        return PostRequest.parseJsonObject(response);
    }
}
