/*
 * Bundles several lists into one object: reservations, guest requests, rooms, hotels, services and
 * hotel joins, plus a count of new activities and the user's hotel claims. The claims field is
 * public and is set apart from the constructors. The Has checks test how much of the claims is
 * present, and IsMenuContained uses the menu claims to decide whether a given menu name is
 * allowed.
 */
package gr.drarano.request.manager.models;

import gr.drarano.request.manager.models.mvc_json.claims.ClaimsJson;
import gr.drarano.request.manager.models.mvc_json.claims.VisibleMenusJson;

import java.io.Serializable;
import java.util.List;

public class SuperObjectAll implements Serializable {

    private List<Reservation> reservations;
    private List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes;
    private List<JSONRoomsbyHotel> jsonRoomsbyHotels;
    private List<JSONHotel> jsonHotels;
    private List<JSONSpecificGuestServicesService> jsonSpecificGuestServicesServices;
    private List<Jsonjoinhotel> jsonjoinhotels;
    /**
     * Stays at 0 when the object is built with the constructor that takes no count.
     */
    private int newActivities;



    /**
     * No constructor sets this public field, so it stays null until a caller assigns it; while it
     * is null, all three Has checks return false and IsMenuContained returns true for every name.
     */
    public ClaimsJson UserHotelClaims;


    /**
     * Needs the claims object and its Rooms, Menus and Role to be non-null; unlike HasValidMenus,
     * it accepts an empty Menus list.
     */
    public boolean HasValidClaims() {

        return UserHotelClaims != null && UserHotelClaims.Rooms != null && UserHotelClaims.Menus != null && UserHotelClaims.Role != null;
    }

    /**
     * Checks only that Rooms is present, so an empty Rooms list still passes.
     */
    public boolean HasValidRooms() {
        return UserHotelClaims != null && UserHotelClaims.Rooms != null;
    }
    /**
     * Also requires at least one menu, so an empty list is treated the same as having no claims.
     */
    public boolean HasValidMenus() {
        return UserHotelClaims != null && UserHotelClaims.Menus != null && UserHotelClaims.Menus.size()> 0;
    }



    // Without any menu claims every menu counts as visible
    public boolean IsMenuContained (String menuname) {

         // Example: if Menus holds entries named Home and Reports, the name "Reports" returns true
         // at the match and "Settings" reaches return false; if Menus is empty or null, any name
         // returns true.
         if(HasValidMenus()) {
            for (VisibleMenusJson mvc : UserHotelClaims.Menus) {
                // Compares with String.equals, so the match is exact and case-sensitive, and each
                // MenuName must be non-null.
                if(mvc.MenuName.equals(menuname))
                    return true;

            }
            return false;
        }
        else {
             return true;
         }

    }

    /**
     * Keeps the given list references as they are, without copying, so later changes to those
     * lists show through this object.
     */
    public SuperObjectAll(List<Reservation> reservations, List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes, List<JSONRoomsbyHotel> jsonRoomsbyHotels, List<JSONHotel> jsonHotels, List<JSONSpecificGuestServicesService> jsonSpecificGuestServicesServices, List<Jsonjoinhotel> jsonjoinhotels, int newActivities) {
        this.reservations = reservations;
        this.jsonGuestRequestsByHotelCodes = jsonGuestRequestsByHotelCodes;
        this.jsonRoomsbyHotels = jsonRoomsbyHotels;
        this.jsonHotels = jsonHotels;
        this.jsonSpecificGuestServicesServices = jsonSpecificGuestServicesServices;
        this.jsonjoinhotels = jsonjoinhotels;
        this.newActivities = newActivities;
    }

    /**
     * Leaves jsonjoinhotels null and newActivities at 0.
     */
    public SuperObjectAll(List<Reservation> reservations, List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes, List<JSONRoomsbyHotel> jsonRoomsbyHotels, List<JSONHotel> jsonHotels, List<JSONSpecificGuestServicesService> jsonSpecificGuestServicesServices) {
        this.reservations = reservations;
        this.jsonGuestRequestsByHotelCodes = jsonGuestRequestsByHotelCodes;
        this.jsonRoomsbyHotels = jsonRoomsbyHotels;
        this.jsonHotels = jsonHotels;
        this.jsonSpecificGuestServicesServices = jsonSpecificGuestServicesServices;
    }

    /**
     * Takes the five lists of the constructor above plus the activity count, with no join-hotel
     * parameter.
     */
    public SuperObjectAll(List<Reservation> reservations, List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes, List<JSONRoomsbyHotel> jsonRoomsbyHotels, List<JSONHotel> jsonHotels, List<JSONSpecificGuestServicesService> jsonSpecificGuestServicesServices, int newActivities) {
        this.reservations = reservations;
        this.jsonGuestRequestsByHotelCodes = jsonGuestRequestsByHotelCodes;
        this.jsonRoomsbyHotels = jsonRoomsbyHotels;
        this.jsonHotels = jsonHotels;
        this.jsonSpecificGuestServicesServices = jsonSpecificGuestServicesServices;
        this.jsonjoinhotels = jsonjoinhotels;
        this.newActivities = newActivities;
    }

    @Override
    public String toString() {
        // UserHotelClaims is left out of this text.
        return "SuperObjectAll{" +
                "reservations=" + reservations +
                ", jsonGuestRequestsByHotelCodes=" + jsonGuestRequestsByHotelCodes +
                ", jsonRoomsbyHotels=" + jsonRoomsbyHotels +
                ", jsonHotels=" + jsonHotels +
                ", jsonSpecificGuestServicesServices=" + jsonSpecificGuestServicesServices +
                ", jsonjoinhotels=" + jsonjoinhotels +
                ", newActivities=" + newActivities +
                '}';
    }

    public int getNewActivities() {
        return newActivities;
    }

    public void setNewActivities(int newActivities) {
        this.newActivities = newActivities;
    }

    public List<JSONSpecificGuestServicesService> getJsonSpecificGuestServicesServices() {
        return jsonSpecificGuestServicesServices;
    }

    public void setJsonSpecificGuestServicesServices(List<JSONSpecificGuestServicesService> jsonSpecificGuestServicesServices) {
        this.jsonSpecificGuestServicesServices = jsonSpecificGuestServicesServices;
    }

    public List<Reservation> getReservations() {
        return reservations;
    }

    public void setReservations(List<Reservation> reservations) {
        this.reservations = reservations;
    }

    public List<JSONGuestRequestsByHotelCode> getJsonGuestRequestsByHotelCodes() {
        return jsonGuestRequestsByHotelCodes;
    }

    public void setJsonGuestRequestsByHotelCodes(List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes) {
        this.jsonGuestRequestsByHotelCodes = jsonGuestRequestsByHotelCodes;
    }

    public List<JSONRoomsbyHotel> getJsonRoomsbyHotels() {
        return jsonRoomsbyHotels;
    }

    public void setJsonRoomsbyHotels(List<JSONRoomsbyHotel> jsonRoomsbyHotels) {
        this.jsonRoomsbyHotels = jsonRoomsbyHotels;
    }

    public List<JSONHotel> getJsonHotels() {
        return jsonHotels;
    }

    public void setJsonHotels(List<JSONHotel> jsonHotels) {
        this.jsonHotels = jsonHotels;
    }

    public List<Jsonjoinhotel> getJsonjoinhotels() {
        return jsonjoinhotels;
    }

    public void setJsonjoinhotels(List<Jsonjoinhotel> jsonjoinhotels) {
        this.jsonjoinhotels = jsonjoinhotels;
    }
}
