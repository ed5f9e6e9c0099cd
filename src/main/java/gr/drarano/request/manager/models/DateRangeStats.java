/*
 * Holds one day's availability figures for a date range (allotment, stop-sell, minimum and maximum
 * stay, check-ins) and makes them Parcelable so they can be passed between Android components.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order: three
 * strings, then five boxed integers. Integers go through writeValue and readValue, so null values
 * survive the round trip. Android rebuilds instances through the static CREATOR, which calls the
 * private constructor.
 */
package gr.drarano.request.manager.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DateRangeStats implements Parcelable{

    private String from;
    private String to;
    private String date;
    private Integer allot;
    private Integer stopsell;
    private Integer minstay;
    private Integer maxstay;
    private Integer checkin;

    /**
     * Fields stay null until the setters assign them.
     */
    public  DateRangeStats(){}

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
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        parcel.writeString(from);
        parcel.writeString(to);
        parcel.writeString(date);

        // writeValue records a type tag with the value, which lets a null Integer be written and
        // read back as null.
        parcel.writeValue(allot);
        parcel.writeValue(stopsell);
        parcel.writeValue(minstay);
        parcel.writeValue(maxstay);
        parcel.writeValue(checkin);


    }

    /**
     * Android looks up this static field by name to unmarshal DateRangeStats from a Parcel.
     */
    public static final Parcelable.Creator<DateRangeStats> CREATOR = new Parcelable.Creator<DateRangeStats>() {
        @Override
        public DateRangeStats createFromParcel(Parcel parcel) {
            return new DateRangeStats(parcel);
        }

        @Override
        public DateRangeStats[] newArray(int i) {
            return new DateRangeStats[i];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch would assign values to the
     * wrong fields.
     */
    private DateRangeStats(Parcel in){
        from = in.readString();
        to = in.readString();
        date = in.readString();
        // The class loader argument is needed by readValue; the result is cast back to Integer and
        // may be null.
        allot = (Integer) in.readValue(Integer.class.getClassLoader());
        stopsell = (Integer) in.readValue(Integer.class.getClassLoader());
        minstay = (Integer) in.readValue(Integer.class.getClassLoader());
        maxstay = (Integer) in.readValue(Integer.class.getClassLoader());
        checkin = (Integer) in.readValue(Integer.class.getClassLoader());

    }
}
