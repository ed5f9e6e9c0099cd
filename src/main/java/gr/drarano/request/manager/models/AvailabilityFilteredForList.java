/*
 * Turns one JSON availability entry into a flat row tagged with a room type, keeping the stay
 * limits and the range ends as strings and the allotment and stop-sell values as ints. The
 * constructor reads the keys in four separate try blocks, so a missing or mistyped key only
 * affects its own group and the others still load. After construction the row is a plain mutable
 * holder with getters, setters and a readable toString.
 */
package gr.drarano.request.manager.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One availability row for a room, built from a JSON object with the keys date, from, to,
 * minstay, maxstay, stopsell and allot, as QuickAvailability posts them.
 */
public class AvailabilityFilteredForList {

    /**
     * Taken from the roomType argument, not from the JSON.
     */
    public String room;
    public String date;
    public String from;
    public String to;
    public String min;
    public String max;
    /**
     * Primitive, so it stays 0 when the JSON lacks a usable value.
     */
    public int allot;
    public int stopsell;

    public AvailabilityFilteredForList(JSONObject obj,String roomType,String avail) {
        room=roomType;
        // Each group is caught on its own, so a failure prints a stack trace and leaves that
        // group's fields at their defaults while loading continues.
        try {
            date=obj.getString("date");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both keys share one try, so if "from" is missing, "to" is never read and also stays
        // null.
        try {
            from=obj.getString("from");
            to=obj.getString("to");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
        min=obj.getString("minstay");
        max=obj.getString("maxstay");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If "stopsell" fails, "allot" is skipped as well and both stay 0.
        try {
            stopsell=obj.getInt("stopsell");
            allot=obj.getInt("allot");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Integer getAllot() {
        return allot;
    }

    /**
     * Unboxes into an int, so passing null throws NullPointerException.
     */
    public void setAllot(Integer allot) {
        this.allot = allot;
    }

    public int getStopsell() {
        return stopsell;
    }

    public void setStopsell(int stopsell) {
        this.stopsell = stopsell;
    }

    @Override
    public String toString() {
        return "AvailabilityFilteredForList{" +
                "room='" + room + '\'' +
                ", date='" + date + '\'' +
                ", from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", min='" + min + '\'' +
                ", max='" + max + '\'' +
                ", allot=" + allot +
                ", stopsell=" + stopsell +
                '}';
    }
}
