/*
 * Pairs one Room with its list of RoomAvailability entries; the constructor stores both references
 * as given, null included.
 */
package gr.drarano.request.manager.models;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomAvailContainer implements Serializable
{
    public Room room;
    public ArrayList<RoomAvailability> availData;

    public RoomAvailContainer(Room room, ArrayList<RoomAvailability> availData)
    {
        this.room = room;
        this.availData = availData;
    }
}
