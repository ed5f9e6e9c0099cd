/*
 * Holds a guest request record as received in JSON and converts it, alone or as a list, into
 * JSONGuestRequestsByHotelCode models. ConvertToListModel runs ConvertToModel on each element.
 * Only the request fields are copied. The message fields, MESSAGES_code through body, are not
 * carried into the model.
 */
package gr.drarano.request.manager.models.mvc_json;

import gr.drarano.request.manager.models.JSONGuestRequestsByHotelCode;

import java.util.ArrayList;

public class RequestByGuestJson {
    public int requestCode;
    public String detailsDate;
    public String detailsTime;
    public int guestCode;
    public int guestServiceCode;
    public int guestServiceServiceCode;
    public String notes;
    public int pending;
    public int hotelCode;
    public String products;
    public String requestTime;
    public String title;

    public int MESSAGES_code;
    public int REQUESTS_code;

    public int viewed;
    public String dateTime;
    public int incomingOutgoing;
    public String subject;
    public String body;


    /**
     * Returns null for null input. requestCode becomes the model's code, and every other copied
     * field keeps its own name.
     */
    public static JSONGuestRequestsByHotelCode ConvertToModel(RequestByGuestJson details) {
        JSONGuestRequestsByHotelCode result = null;
        if (details != null) {
            result = new JSONGuestRequestsByHotelCode();

            result.setCode(details.requestCode);
            result.setDetailsDate(details.detailsDate);
            result.setDetailsTime(details.detailsTime);
            result.setGuestCode(details.guestCode);
            result.setGuestServiceCode(details.guestServiceCode);
            result.setGuestServiceServiceCode(details.guestServiceServiceCode);
            result.setNotes(details.notes);
            result.setPending(details.pending);
            result.setHotelCode(details.hotelCode);
            result.setProducts(details.products);
            result.setRequestTime(details.requestTime);
            result.setTitle(details.title);
        }

        return result;
    }

    /**
     * Never returns null: null input gives an empty list. A null element yields a null entry, so
     * the size and order match the input, for example [a, null] gives [modelOfA, null].
     */
    public static ArrayList<JSONGuestRequestsByHotelCode> ConvertToListModel(ArrayList<RequestByGuestJson> contents) {
        ArrayList<JSONGuestRequestsByHotelCode> result = new ArrayList<>();

        if (contents != null) {
            for (RequestByGuestJson json : contents) {
                JSONGuestRequestsByHotelCode item = ConvertToModel(json);
                result.add(item);
            }
        }
        return result;
    }
}
