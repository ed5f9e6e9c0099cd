package gr.drarano.request.manager.helpers;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON object request (an optional JSON body, a JSON object answer) sent with HTTP Basic
 * authentication of username and password.
 */
public class JSONRequestWithBasicAuth extends JsonObjectRequest {

    private final String username;
    private final String password;

    public JSONRequestWithBasicAuth(int method, String url, String username, String password, JSONObject jsonRequest,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);
        this.username = username;
        this.password = password;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return GsonRequestWithBasicAuth.basicAuthHeaders(username, password);
    }
}
