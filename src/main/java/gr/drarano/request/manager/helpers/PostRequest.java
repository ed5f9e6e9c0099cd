package gr.drarano.request.manager.helpers;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * POST of a JSON body. The answer is delivered as a JSON object; an empty answer is delivered as
 * an empty object, which the callers treat as "nothing to report".
 */
public class PostRequest extends JsonRequest<JSONObject> {

    public PostRequest(String url, JSONObject jsonObject, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, jsonObject == null ? null : jsonObject.toString(), listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return parseJsonObject(response);
    }

    /**
     * Shared with PostRequestWithBasicAuth. Text that is not a JSON object is a ParseError.
     */
    static Response<JSONObject> parseJsonObject(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            JSONObject result = json.trim().length() == 0 ? new JSONObject() : new JSONObject(json);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
