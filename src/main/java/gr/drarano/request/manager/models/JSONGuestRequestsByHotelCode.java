/*
 * Carries one request entry as mutable properties: integer codes, a title, request and details
 * time strings, notes, a pending integer, a products string and a list of
 * JSONSpecificGuestServicesService objects. Accessors read and write fields directly with no
 * validation, so a value read back is the last one stored, or null. toString joins most fields and
 * the additionalProperties map into a single line.
 */
package gr.drarano.request.manager.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so serialization uses one computed from the class shape;
 * adding, removing or retyping a field changes it, and data written before the change then fails
 * to deserialize with InvalidClassException.
 */
public class JSONGuestRequestsByHotelCode implements Serializable {

    private Integer code;
    private Integer guestCode;
    private Integer hotelCode;
    private Integer guestServiceCode;
    private Integer guestServiceServiceCode;
    private String title;
    private String requestTime;
    private String detailsDate;
    private String detailsTime;
    private String notes;
    /**
     * Boxed Integer, so it may be null; unboxing a null pending throws NullPointerException.
     */
    private Integer pending;
    private String products;
    /**
     * Starts as an empty HashMap, so toString prints {} here rather than null; every value put
     * into it must be serializable for the whole object to serialize.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    /**
     * Null until the setter runs. The list is stored by reference, so later changes to the
     * caller's list show here, and its elements must be serializable when this object is
     * serialized, or NotSerializableException is thrown.
     */
    private List<JSONSpecificGuestServicesService> jsonSpecificGuestServicesServices;

    public List<JSONSpecificGuestServicesService> getJsonSpecificGuestServicesServices() {
        return jsonSpecificGuestServicesServices;
    }

    public void setJsonSpecificGuestServicesServices(List<JSONSpecificGuestServicesService> jsonSpecificGuestServicesServices) {
        this.jsonSpecificGuestServicesServices = jsonSpecificGuestServicesServices;
    }

    /**
     * @return The code
     */
    public Integer getCode() {
        return code;
    }

    /**
     * @param code The Code
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * @return The guestCode
     */
    public Integer getGuestCode() {
        return guestCode;
    }

    /**
     * @param guestCode The GuestCode
     */
    public void setGuestCode(Integer guestCode) {
        this.guestCode = guestCode;
    }

    /**
     * @return The hotelCode
     */
    public Integer getHotelCode() {
        return hotelCode;
    }

    /**
     * @param hotelCode The HotelCode
     */
    public void setHotelCode(Integer hotelCode) {
        this.hotelCode = hotelCode;
    }

    /**
     * @return The Guest Service Code
     */
    public Integer getGuestServiceCode() {
        return guestServiceCode;
    }

    public void setGuestServiceCode(Integer guestServiceCode) {
        this.guestServiceCode = guestServiceCode;
    }

    /**
     * @return The Guest Service Service Code
     */
    public Integer getGuestServiceServiceCode() {
        return guestServiceServiceCode;
    }

    public void setGuestServiceServiceCode(Integer guestServiceServiceCode) {
        this.guestServiceServiceCode = guestServiceServiceCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getDetailsDate() {
        return detailsDate;
    }

    public void setDetailsDate(String detailsDate) {
        this.detailsDate = detailsDate;
    }

    public String getDetailsTime() {
        return detailsTime;
    }

    public void setDetailsTime(String detailsTime) {
        this.detailsTime = detailsTime;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Integer getPending() {
        return pending;
    }

    public void setPending(Integer pending) {
        this.pending = pending;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }

    @Override
    public String toString() {

        // String fields are wrapped in single quotes and integers are not, so a null notes prints
        // as notes='null' and a null pending as pending=null; title and the service list are not
        // part of the output.
        return "JSONGuestRequestsByHotelCode{"
                + "code=" + code
                + ", guestCode=" + guestCode
                + ", hotelCode=" + hotelCode
                + ", guestServiceCode=" + guestServiceCode
                + ", guestServiceServiceCode=" + guestServiceServiceCode
                + ", requestTime='" + requestTime + '\''
                + ", detailsDate='" + detailsDate + '\''
                + ", detailsTime='" + detailsTime + '\''
                + ", notes='" + notes + '\''
                + ", pending=" + pending
                + ", products='" + products + '\''
                + ", additionalProperties=" + additionalProperties
                + '}';
    }
}
