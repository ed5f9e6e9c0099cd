package gr.drarano.request.manager.helpers;

import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * GET whose JSON answer Gson turns into an object of the given class, sent with HTTP Basic
 * authentication of username and password.
 */
public class GsonRequestWithBasicAuth<T> extends GsonRequest<T> {

    private final String username;
    private final String password;

    public GsonRequestWithBasicAuth(String url, String username, String password, Class<T> clazz,
                                    Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, clazz, listener, errorListener);
        this.username = username;
        this.password = password;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return basicAuthHeaders(username, password);
    }

    /**
     * The Authorization header: "Basic " followed by base64 of "username:password"; a null part
     * is sent as empty.
     */
    static Map<String, String> basicAuthHeaders(String username, String password) {
        String credentials = (username == null ? "" : username) + ":" + (password == null ? "" : password);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }
}
