/*
 * Holds one reservation's fields in a single object that serves two readers: Gson fills it from
 * the API's JSON by field name, and ActiveAndroid writes the same fields to the table through the
 * column names in the annotations. ParseData turns one JSON text into an instance,
 * HasDifferentBookID compares the two booking identifiers, and the rest are plain accessors. Field
 * names and column names are separate contracts: renaming a field changes the JSON key it is read
 * from, while renaming a column changes the stored schema. Serializable lets a whole instance be
 * written out as one object.
 */
package gr.drarano.request.manager.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One guest reservation as the reservations API returns it (Gson maps the JSON keys to the field
 * names, as in Activity). It is also an ActiveAndroid table: saving a reservation stores it as a
 * favorite, and favorites are found and deleted by their "code" column.
 */
@Table(name = "Reservations")
public class Reservation extends Model implements Serializable {

    /**
     * Boxed, so a reservation whose JSON has no code keeps null instead of 0, and
     * HasDifferentBookID treats that null as a differing ID.
     */
    @Column(name = "code")
    private Integer code;
    @Column(name = "hotelCode")
    private Integer hotelCode;
    @Column(name = "guestName")
    private String guestName;
    @Column(name = "guestSurname")
    private String guestSurname;
    @Column(name = "age")
    private String age;
    @Column(name = "checkInDate")
    private String checkInDate;
    @Column(name = "checkOutDate")
    private String checkOutDate;
    @Column(name = "roomNumber")
    private String roomNumber;
    @Column(name = "email")
    private String email;
    @Column(name = "password")
    private String password;
    @Column(name = "mobileNumber")
    private String mobileNumber;
    @Column(name = "notes")
    private String notes;
    @Column(name = "status")
    private String status;
    @Column(name = "referer")
    private String referer;
    @Column(name = "reservationPrice")
    private String reservationPrice;
    /**
     * Channel, Booked and ExternalBookingID keep their capital first letter because Gson matches
     * JSON keys to field names exactly, so lowering the case would leave them unread.
     */
    @Column(name = "Channel")
    private String Channel;
    @Column(name = "Booked")
    private String Booked;
    @Column(name = "roomType")
    private String roomType;
    @Column(name = "roomName")
    private String roomName;
    /**
     * adults, children and nights stay null when their key is absent, so unboxing them straight
     * into int throws NullPointerException.
     */
    @Column(name = "adults")
    private Integer adults;
    @Column(name = "children")
    private Integer children;
    @Column(name = "nights")
    private Integer nights;
    @Column(name = "paymentPolicy")
    private String paymentPolicy;
    @Column(name = "cancelPolicy")
    private String cancelPolicy;
    @Column(name = "ExternalBookingID")
    private String ExternalBookingID;
    /**
     * Primitive, so a missing key reads as false rather than null.
     */
    @Column(name = "roomAvailability")
    private boolean roomAvailability;
    /**
     * Not sent by the API: Utils.findReservationSource sets it from the channel and referer.
     */
    @Column(name = "source")
    private String source;

    /**
     * ActiveAndroid and Gson need a no-argument constructor to build the objects they load.
     */
    public Reservation() {
        super();
    }

    /**
     * Parses one reservation object. Returns null when the text is not a reservation object.
     */
    public static Reservation ParseData(String json) {
        Reservation reservation = null;
        // Any parse failure, such as malformed text or a value of the wrong type, is caught and
        // leaves reservation null, and Gson itself returns null for null input.
        try {
            Gson gson = new Gson();
            reservation = gson.fromJson(json, Reservation.class);
        } catch (Exception ex) {
        }
        return reservation;
    }

    /**
     * Same rule as Activity.HasDifferentBookID: true when an external booking ID is present and
     * differs from the decimal text of code.
     */
    public boolean HasDifferentBookID() {
        // A missing external ID is never a difference, whatever code holds.
        if (this.ExternalBookingID == null)
            return false;

        // An external ID with no code to compare it against counts as different.
        if (this.code == null) {
            return true;
        }

        // Textual comparison: code 1234 with ExternalBookingID "1234" gives false, with "AB-77"
        // gives true, and with "01234" also gives true because leading zeros are not stripped.
        return !String.valueOf(code).equals(ExternalBookingID);
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(Integer hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public String getGuestSurname() {
        return guestSurname;
    }

    public void setGuestSurname(String guestSurname) {
        this.guestSurname = guestSurname;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getReservationPrice() {
        return reservationPrice;
    }

    public void setReservationPrice(String reservationPrice) {
        this.reservationPrice = reservationPrice;
    }

    public String getChannel() {
        return Channel;
    }

    /**
     * The parameter is lowercase, so plain assignment reaches the capitalized field without this.
     */
    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getBooked() {
        return Booked;
    }

    public void setBooked(String booked) {
        Booked = booked;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Integer getAdults() {
        return adults;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public Integer getChildren() {
        return children;
    }

    public void setChildren(Integer children) {
        this.children = children;
    }

    public Integer getNights() {
        return nights;
    }

    public void setNights(Integer nights) {
        this.nights = nights;
    }

    public String getPaymentPolicy() {
        return paymentPolicy;
    }

    public void setPaymentPolicy(String paymentPolicy) {
        this.paymentPolicy = paymentPolicy;
    }

    public String getCancelPolicy() {
        return cancelPolicy;
    }

    public void setCancelPolicy(String cancelPolicy) {
        this.cancelPolicy = cancelPolicy;
    }

    public String getExternalBookingID() {
        return ExternalBookingID;
    }

    public void setExternalBookingID(String externalBookingID) {
        ExternalBookingID = externalBookingID;
    }

    public boolean getRoomAvailability() {
        return roomAvailability;
    }

    public void setRoomAvailability(boolean roomAvailability) {
        this.roomAvailability = roomAvailability;
    }

    public String getSource() {
        return source;
    }

    /**
     * ActiveAndroid stores the values held at save time, so the source has to be set before the
     * reservation is saved for it to reach the column.
     */
    public void setSource(String source) {
        this.source = source;
    }
}
