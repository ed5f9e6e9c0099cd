/*
 * Represents one availability record: from, to and date as strings, plus allot, stopsell, minstay,
 * maxstay and checkin as nullable Integers. ParseList turns a JSON array into a list of these
 * through Gson. The class is both Serializable and Parcelable: writeToParcel and the private
 * Parcel constructor move the same eight fields in the same order, and Android rebuilds instances
 * through CREATOR.
 */
package gr.drarano.request.manager.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomAvailability implements Parcelable, Serializable {
    /**
     * Dates are kept as received strings; nothing here parses or compares them.
     */
    private String from;
    private String to;
    private String date;
    private Integer allot;
    private Integer stopsell;
    private Integer minstay;
    private Integer maxstay;
    private Integer checkin;

    /**
     * The TypeToken keeps the element type through erasure so Gson builds RoomAvailability
     * objects. Any exception, such as malformed JSON, returns null, so callers must check for null
     * rather than an empty list.
     */
    public static ArrayList<RoomAvailability> ParseList(String json)
    {
        ArrayList<RoomAvailability> resp = new ArrayList<>();
        try
        {
            Gson gson = new Gson();
            resp = gson.fromJson(json, new TypeToken<ArrayList<RoomAvailability>>(){}.getType());
            return resp;
        }
        catch (Exception ex)
        {
            return null;
        }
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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getAllot() {
        return allot;
    }

    public void setAllot(Integer allot) {
        this.allot = allot;
    }

    public Integer getStopsell() {
        return stopsell;
    }

    public void setStopsell(Integer stopsell) {
        this.stopsell = stopsell;
    }

    public Integer getMinstay() {
        return minstay;
    }

    public void setMinstay(Integer minstay) {
        this.minstay = minstay;
    }

    public Integer getMaxstay() {
        return maxstay;
    }

    public void setMaxstay(Integer maxstay) {
        this.maxstay = maxstay;
    }

    public Integer getCheckin() {
        return checkin;
    }

    public void setCheckin(Integer checkin) {
        this.checkin = checkin;
    }

    @Override
    public String toString() {
        return "RoomAvailability{" +
                "from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", date='" + date + '\'' +
                ", allot=" + allot +
                ", stopsell=" + stopsell +
                ", minstay=" + minstay +
                ", maxstay=" + maxstay +
                ", checkin=" + checkin +
                '}';
    }

    /**
     * Writes three strings, then five Integers, in an order the Parcel constructor reads back
     * identically; reordering one side alone scrambles fields.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(from);
        out.writeString(to);
        out.writeString(date);
        // writeValue, not writeInt, records a type tag and accepts null, so an unset Integer
        // round-trips as null.
        out.writeValue(allot);
        out.writeValue(stopsell);
        out.writeValue(minstay);
        out.writeValue(maxstay);
        out.writeValue(checkin);
    }

    public RoomAvailability() {
    }

    private RoomAvailability(Parcel in) {
        this.from = in.readString();
        this.to = in.readString();
        this.date = in.readString();
        // The cast matches the Integer that writeValue wrote at this position.
        this.allot = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stopsell = (Integer) in.readValue(Integer.class.getClassLoader());
        this.minstay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maxstay = (Integer) in.readValue(Integer.class.getClassLoader());
        this.checkin = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }


    /**
     * Android uses this static CREATOR to unparcel instances; newArray returns a null-filled array
     * of the requested size.
     */
    public static final Parcelable.Creator<RoomAvailability> CREATOR
            = new Parcelable.Creator<RoomAvailability>() {
        public RoomAvailability createFromParcel(Parcel in) {
            return new RoomAvailability(in);
        }

        public RoomAvailability[] newArray(int size) {
            return new RoomAvailability[size];
        }
    };
}
