/*
 * Models one chat message with its ids, text, sender and recipient, a Time value, and read, open,
 * outbox and sent flags. It parses a JSON array of these messages with Gson.
 */
package gr.drarano.request.manager.models.mvc_json.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class PostMessageJson {
    public int MessageID;
    public int PropertyID;
    public String Message;
    public long Time;
    public String Sender;
    public String Recipient;
    public String Mid;
    public String PageID;
    public boolean Read;
    public boolean Open;
    public boolean Outbox;
    public boolean IsSent;
    public boolean InternalMessages;
    public String OldSystemProperty;

    /**
     * Returns null for null, empty or malformed text. Missing keys leave booleans false, numbers 0
     * and strings null. A lone object instead of an array fails to parse and also gives null.
     */
    public static ArrayList<PostMessageJson> ParseList(String jsonString) {
        ArrayList<PostMessageJson> list = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<PostMessageJson>>() {
            }.getType();
            list = gson.fromJson(jsonString, type);
        } catch (Exception ex) {
        }
        return list;
    }
}
