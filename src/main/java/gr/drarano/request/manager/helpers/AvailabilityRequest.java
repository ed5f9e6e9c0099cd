package gr.drarano.request.manager.helpers;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * Request for the XML answers (rooms, reservations in a range, stats by country), delivered as
 * text for XMLParser, sent with HTTP Basic authentication of username and password.
 */
public class AvailabilityRequest extends StringRequest {

    private final String username;
    private final String password;

    public AvailabilityRequest(int method, String url, String username, String password,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.username = username;
        this.password = password;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return GsonRequestWithBasicAuth.basicAuthHeaders(username, password);
    }
}
