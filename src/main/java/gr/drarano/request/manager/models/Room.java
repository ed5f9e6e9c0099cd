package gr.drarano.request.manager.models;

import java.io.Serializable;

/**
 * A room of the hotel, as read from the rooms XML: its code and its name. Rooms are map keys and
 * list entries, so two rooms with the same code and name are equal.
 */
public class Room implements Serializable {

    private String code;
    private String name;

    public Room(String code, String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * A new Room with the same code and name.
     */
    public Room bigCopy() {
        return new Room(this.code, this.name);
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Room)) return false;
        Room room = (Room) o;
        return (code == null ? room.code == null : code.equals(room.code))
                && (name == null ? room.name == null : name.equals(room.name));
    }

    @Override
    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Room{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
