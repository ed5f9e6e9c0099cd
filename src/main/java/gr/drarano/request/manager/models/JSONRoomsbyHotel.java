/*
 * Holds one room record as a mutable bean of six fields, each with a getter and setter that pass
 * the value through unchanged; Serializable lets instances go through standard Java object
 * serialization.
 */
package gr.drarano.request.manager.models;

import java.io.Serializable;

public class JSONRoomsbyHotel implements Serializable {
    /**
     * Boxed Integer, so the field stays null until a setter runs, and callers that unbox it must
     * check for that.
     */
    private Integer code;
    private String roomNumber;
    /**
     * Kept as a String, so floor values are stored exactly as given and never parsed or
     * range-checked.
     */
    private String floor;
    private String generalLink;
    /**
     * Also a nullable Integer.
     */
    private Integer hotelCode;
    private String typeofroom;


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

    public String getRoomNumber() {
        return roomNumber;
    }


    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }


    public String getGeneralLink() {
        return generalLink;
    }

    public void setGeneralLink(String generalLink) {
        this.generalLink = generalLink;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTypeofroom() {
        return typeofroom;
    }

    public void setTypeofroom(String typeofroom) {
        this.typeofroom = typeofroom;
    }


}
