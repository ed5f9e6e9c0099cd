package gr.drarano.request.manager.custom_view_classes.two_d_scroll_table;

import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.RoomAvailability;

import java.io.Serializable;

// tag object of a table cell: the room and its availability for one day
public class TagClass implements Serializable
{
    /**
     * Set on each day cell of the availability table and read back in that cell's click handler.
     */
    public Room room;
    public RoomAvailability avail;
}
