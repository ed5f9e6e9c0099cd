/*
 * Describes one account's access to a property: the property id, hotel info, the user's role, and
 * the menus and rooms it may see. The helpers read the role defensively, so a missing Role means
 * an empty username and no add or edit rights. Room codes can be pulled out as a list or as a
 * caret-joined string. Gson converts single objects and arrays from JSON and writes an instance
 * back out.
 */
package gr.drarano.request.manager.models.mvc_json.claims;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gr.drarano.request.manager.models.JSONHotel;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class ClaimsJson implements Serializable {

    public int PropertyID;
    public JSONHotel HotelInfo;
    public RoleJson Role;
    public ArrayList<VisibleMenusJson> Menus;
    public ArrayList<VisibleRoomsJson> Rooms;
    public String OldPropertyCode;

    /**
     * Prefers Username, falls back to Email, and otherwise returns an empty string. A non-null but
     * empty Username still wins over Email.
     */
    public String GetValidUsername() {
        String result = "";

        if (Role == null)
            return result;

        if (Role.Username != null)
            result = Role.Username;
        else if (Role.Email != null)
            result = Role.Email;

        return result;
    }

    /**
     * Returns false when Role is missing. CanEdit below follows the same rule for the edit flag.
     */
    public boolean CanAdd() {
        boolean result = false;
        if (Role != null) {
            result = Role.CanAdd;
        }
        return result;
    }

    public boolean CanEdit() {
        boolean result = false;
        if (Role != null) {
            result = Role.CanEdit;
        }
        return result;
    }

    /**
     * Returns null for null, empty or malformed text. ParseData below does the same for a single
     * object.
     */
    public static ArrayList<ClaimsJson> ParseList(String jsonString) {
        ArrayList<ClaimsJson> list = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<ClaimsJson>>() {
            }.getType();
            list = gson.fromJson(jsonString, type);
        } catch (Exception ex) {
        }
        return list;
    }

    public static ClaimsJson ParseData(String jsonString) {
        ClaimsJson item = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<ClaimsJson>() {
            }.getType();
            item = gson.fromJson(jsonString, type);
        } catch (Exception ex) {
        }
        return item;
    }

    /**
     * Serializes every field, including the nested Role, HotelInfo, Menus and Rooms, with Gson's
     * default naming.
     */
    public String toJsonString() {
        Gson gson = new Gson();
        String result = gson.toJson(this);
        return result;
    }

    /**
     * Keeps the order of Rooms and adds null codes as they are. Returns an empty list, never null,
     * when there are no rooms.
     */
    public ArrayList<String> GetVisibleRooms() {
        ArrayList<String> result = new ArrayList<>();

        if (Rooms != null && Rooms.size() > 0) {
            for (VisibleRoomsJson item : Rooms) {
                result.add(item.RoomCode);
            }
        }
        return result;
    }

    /**
     * Joins codes with '^' and adds the separator only once the result is non-empty. Rooms "101"
     * and "102" give "101^102", one room gives just its code, and no rooms give "".
     */
    public String GetVisibleRoomsString() {
        String result = "";

        if (Rooms != null && Rooms.size() > 0) {
            for (VisibleRoomsJson item : Rooms) {

                if (!result.equals("")) {
                    result += "^";
                }
                result += item.RoomCode;
            }
        }
        return result;
    }
}
