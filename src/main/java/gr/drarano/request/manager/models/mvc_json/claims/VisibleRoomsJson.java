/*
 * Names one room visible to an account and offers a linear search by room code.
 */
package gr.drarano.request.manager.models.mvc_json.claims;

import java.io.Serializable;
import java.util.ArrayList;

public class VisibleRoomsJson implements Serializable {
    public int ID;
    public String RoomCode;
    public String RoomName;

    /**
     * Uses an exact, case-sensitive match. The list, and every RoomCode checked before a match,
     * must be non-null, or a NullPointerException escapes.
     */
    public static boolean ContainsRoomCode(String roomCode, ArrayList<VisibleRoomsJson> list) {

        boolean result = false;

        for (VisibleRoomsJson json : list) {
            if (json.RoomCode.equals(roomCode)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
