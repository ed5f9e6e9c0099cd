/*
 * Models one request message with its date-time string, title, text, and sent, viewed and outbox
 * flags. It parses JSON arrays of these messages.
 */
package gr.drarano.request.manager.models.mvc_json.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PostRequestMessageJson {
    public int RequestMessageID;
    public int PropertyID;
    public String MessageDatetime;
    public String Title;
    public String Message;
    public boolean IsSent;
    public boolean Viewed;
    public boolean Outbox;

    /**
     * Same contract as PostMessageJson.ParseList: null for null, empty or malformed text. The
     * TypeToken keeps each entry a PostRequestMessageJson.
     */
    public static ArrayList<PostRequestMessageJson> ParseList(String jsonString) {
        ArrayList<PostRequestMessageJson> list = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<PostRequestMessageJson>>() {
            }.getType();
            list = gson.fromJson(jsonString, type);
        } catch (Exception ex) {
        }
        return list;
    }
}
