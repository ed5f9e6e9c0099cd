/*
 * Wraps the app's network calls to the booking and pricing services in static methods that build a
 * URL or form parameters, queue a Volley request through AppController, and report the parsed
 * result through a static listener field of the matching callback interface. Several methods chain
 * requests, each success handler starting the next step with the data gathered so far: getSchemes
 * then getSchemePlan, getRates then getPricingForRoomByRateCode, getFeedBackAnswers then
 * getFeedBackQuestions, and fetchReservationsAndAllByDate through the activity count to delegate.
 * Form-based calls read the property code and login from AppSession.userClaims, so a session must
 * exist before they run. POST_GET_SpecificReservation is the one call that uses OkHttp and blocks
 * the calling thread until it returns.
 */
package gr.drarano.request.manager.helpers;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import gr.drarano.request.manager.AppController;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.adapters.ViewPagerAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.models.Activity;
import gr.drarano.request.manager.models.CountryData;
import gr.drarano.request.manager.models.FeedBackAnswer;
import gr.drarano.request.manager.models.FeedbackQuestion;
import gr.drarano.request.manager.models.JSONCategory;
import gr.drarano.request.manager.models.JSONGuestRequestsByHotelCode;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.JSONRoomsbyHotel;
import gr.drarano.request.manager.models.JSONSubCategory;
import gr.drarano.request.manager.models.OpportunitiesModel;
import gr.drarano.request.manager.models.RateListing.Rate;
import gr.drarano.request.manager.models.RateListing.RateData;
import gr.drarano.request.manager.models.RatePrices.Price;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.ReserveJson;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.RoomAvailability;
import gr.drarano.request.manager.models.SchemeList.SchemeList;
import gr.drarano.request.manager.models.Schemes.Schemes;
import gr.drarano.request.manager.models.SuperObjectAll;
import gr.drarano.request.manager.models.mvc_json.NoteJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Every member is static, so the class is used without instances and all callers share the same
 * listener slots and cached lists.
 */
public class RestHelper {

    public static String TAG = "RestHelper";
    private static List<OpportunitiesModel> opportunities;
    /**
     * Shared by every reservation callback in this class, and each success replaces it, so it
     * holds whichever reservation response arrived last rather than the result of a particular
     * call.
     */
    private static List<Reservation> reservations;
    /**
     * Reset to a new empty list at the start of the dashboard chain, and that same list object is
     * handed down the chain; getJsonGuestRequestsByHotelCode also replaces it when its own
     * response arrives.
     */
    private static List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes;
    /**
     * Written by the success handlers of both getJSONCategoriesByHotelCode and
     * getJSONCategoriesByHotelCodeNested, so it holds whichever of the two finished last.
     */
    private static List<JSONCategory> jsonCategories;
    /**
     * Replaced by a new empty list in getJsonRoomsByHotelCodeWithLists and by
     * getJsonRoomsByHotelCode's response.
     */
    private static List<JSONRoomsbyHotel> jsonRoomsbyHotels;
    private static List<JSONCategory> hotels;
    /**
     * Receives the combined result of the dashboard chain. Its callbacks are made without a null
     * check in fetchReservationsAndAll, both fetchReservationsAndAllByDate overloads,
     * getActivitiesCount, getJSONGuestServicesServicesByHotelCode and the nested category methods,
     * so it must be assigned before any of them starts.
     */
    public static AsyncRestResponseFetchALl delegate = null;
    /**
     * Each listener field holds one reference, so assigning a new listener replaces the previous
     * one and only the most recently registered object is called back, even for requests queued
     * before the switch.
     */
    public static AsyncGetCheckIns asyncGetReservations = null;
    public static AsyncArrivalsResponse asyncArrivalsResponse = null;
    public static AsyncArrivalsCountResponse asyncArrivalsCountResponse = null;
    public static AsyncAvailabilityGetRoomCodes asyncAvailabilityGetRoomCodes = null;
    /**
     * Called without a null check by getSchemes and getSchemePlan, so it must be set before either
     * is used.
     */
    public static AsyncPricingSchemesResponse asyncPricingSchemesResponse = null;
    /**
     * Shared by postSchemes and postRates; a listener cannot tell from the callback alone which of
     * the two posts produced it.
     */
    public static AsyncPostWithAuthResponse asyncPostWithAuthResponse = null;
    public static AsyncPricingRatesResponse asyncPricingRatesResponse = null;
    /**
     * getActivities calls this without a null check, so it must be registered before that request
     * returns.
     */
    public static AsyncActivitiesResponse asyncActivitiesResponse = null;
    public static AsyncGetCountryDataResponse asyncGetCountryDataResponse = null;
    public static AsyncGetDateRangeStatsResponse asyncGetDateRangeStatsResponse = null;
    public static AsyncAddAvailabilityResponse asyncAddAvailabilityResponse = null;
    public static AsyncDeparturesCountResponse asyncDeparturesCountResponse = null;
    public static AsyncFeedBackAnswersAndQuestions asyncFeedBackAnswersAndQuestions = null;
    public static AsyncPricingRatesJSONResponse asyncPricingRatesJSONResponse = null;
    public static AsyncGetNoteResponse asyncGetNoteResponse = null;
    /**
     * Serves both getAvailabilityForRoom and getAvailabilityForAllRooms; the boolean in the
     * success callback tells them apart.
     */
    public static AsyncGetRoomAvailability asyncGetRoomAvailability = null;
    public static AsyncPostNoteResponse asyncPostNoteResponse = null;


    /**
     * Final callback of the dashboard chain: success carries the SuperObjectAll assembled in
     * getJSONGuestServicesServicesByHotelCode, and error carries the message of whichever request
     * in the chain failed.
     */
    public interface AsyncRestResponseFetchALl {
        void AllRequestsSuccess(SuperObjectAll superObjectAll);

        void AllRequestsError(String message);
    }

    /**
     * Filled by getCheckInsXML: the int is the number of roomStay elements in the reply and the
     * list holds one from/to pair per element.
     */
    public interface AsyncGetCheckIns {
        void GetReservationsSuccess(int reservations, ArrayList<ReserveJson> reserveJsonArrayList);

        void GetReservationsError(String error);
    }

    /**
     * The boolean is true when getArrivalsOrDepartures was asked for arrivals and false for
     * departures.
     */
    public interface AsyncArrivalsResponse {
        void ArrivalsSuccess(List<Reservation> reservationList, boolean Arrivals);

        void ArrivalsError();
    }

    /**
     * Receives only the number of reservations returned for the arrivals query, not the
     * reservations themselves.
     */
    public interface AsyncArrivalsCountResponse {
        void GetArrivalCountSuccess(int arrivalCount);

        void GetArrivalCountError();
    }

    /**
     * Counterpart of the arrival count callback, fed by getDepartureCount.
     */
    public interface AsyncDeparturesCountResponse {
        void GetDeparturesCountSuccess(int departureCount);

        void GetDeparturesCountError();
    }

    /**
     * Receives the rooms parsed from the XML reply of getRoomsXML, or the Volley error message,
     * which may be null.
     */
    public interface AsyncAvailabilityGetRoomCodes {
        void RoomCodesSuccess(List<Room> roomCodes);

        void RoomCodesError(String error);
    }

    public interface AsyncPostWithAuthResponse {
        void postWithAuthSuccess(String response);

        void postWithAuthError();
    }

    /**
     * Success carries the scheme plan list from getSchemePlan together with the one-element
     * listing list obtained by getSchemes beforehand.
     */
    public interface AsyncPricingSchemesResponse {
        void PricingSchemesSuccess(List<Schemes> schemesList, List<SchemeList> schemeLists);

        void PricingSchemesError();
    }

    /**
     * Success pairs the prices of the chosen base rate with the full rate listing that was used to
     * choose it.
     */
    public interface AsyncPricingRatesResponse {
        void PricingRatesSuccess(List<Price> prices, List<Rate> ratesList);

        void PricingRatesError();
    }

    /**
     * Receives the unparsed pricing reply for all rates on a single day.
     */
    public interface AsyncPricingRatesJSONResponse {
        void PricingRatesJSONSuccess(JSONObject jsonObject);

        void PricingRatesJSONError();
    }

    public interface AsyncActivitiesResponse {
        void ActivitiesSuccess(List<Activity> activities);

        void ActivitiesError();
    }

    public interface AsyncGetCountryDataResponse {
        void GetCountryDataSuccess(ArrayList<CountryData> countryDataArrayList);

        void GetCountryDataError(String error);
    }

    /**
     * Receives the unparsed statistics object for a property and date range.
     */
    public interface AsyncGetDateRangeStatsResponse {
        void GetStatsJSONSuccess(JSONObject jsonObject);

        void GetStatsJSONError();
    }

    /**
     * Success receives the response object as text; error receives the VolleyError's toString
     * form.
     */
    public interface AsyncAddAvailabilityResponse {
        void addAvailabilitySuccess(String success);

        void addAvailabilityError(String error);
    }

    /**
     * Three outcomes: onNoAnswers when the guest has no answers, so no question request is made;
     * the success method with both lists; and the error method if either request fails.
     */
    public interface AsyncFeedBackAnswersAndQuestions {
        void onNoAnswers();

        void onAsnwersQuestionsSuccess(List<FeedbackQuestion> questions, List<FeedBackAnswer> answers);

        void onAnswersQuestionsError();
    }

    public interface AsyncGetNoteResponse {
        void GetNoteSuccess(NoteJson note);

        void GetNoteError(String error);
    }

    /**
     * allRooms is false for a single-room query and true once every room of
     * getAvailabilityForAllRooms has answered.
     */
    public interface AsyncGetRoomAvailability {
        void RoomAvailabilitySuccess(List<RoomAvailability> roomAvailabilities, boolean allRooms);

        void RoomAvailabilityError(String error);
    }

    /**
     * Fed by postUpdateNote with the server's response object, passed through without parsing.
     */
    public interface AsyncPostNoteResponse {
        void GetNotePostSuccess(JSONObject jsonObject);

        void GetNotePostError(String error);
    }

    /**
     * Volley's DefaultRetryPolicy with a 30000 ms timeout, one retry and a backoff multiplier of
     * 1.0: after the first timeout the timeout grows by itself times 1.0, so the retry waits 60000
     * ms and a request that never answers reaches its error listener after about 90 seconds.
     */
    public static void setTimoutPolicy(Request request) {
        request.setRetryPolicy(new DefaultRetryPolicy(30000,
                1,
                1.0f));
    }

    /**
     * The response is reported only when it is a non-empty JSON object. Errors go to
     * addAvailabilityError with the error's text. The listener has no null check, so it
     * must be set before the response arrives.
     */
    public static void postAvailability(final String username, final String password, final JSONObject jsonObject) {
        // The target URL is used without any placeholder substitution; what is updated travels in
        // the JSON body, sent with basic-auth credentials.
        String url = Constants.postAvailabilityForRoom;
        Log.d("url", url);
        PostRequestWithBasicAuth postRequestWithBasicAuth = new PostRequestWithBasicAuth(url, username, password, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response.length() > 0) {
                            if (asyncAddAvailabilityResponse != null) {
                                asyncAddAvailabilityResponse.addAvailabilitySuccess(response.toString());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (asyncAddAvailabilityResponse != null) {
                    // toString always yields a non-null text, the error class name followed by its
                    // message when there is one, unlike the getMessage calls used by most other
                    // handlers here.
                    asyncAddAvailabilityResponse.addAvailabilityError(error.toString());
                }
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(postRequestWithBasicAuth, "postAvailabilityForRoom");
    }

    public static void postUpdateNote(JSONObject jsonObject) {
        // The base address comes from the backend.url system property, falling back to a built-in
        // default, and the endpoint path is appended to it; the reservation, activity and
        // opportunity calls below build their URLs the same way.
        String url = System.getProperty("backend.url", "https://booking-service.example") + "/API/Reservation/SetNote";
        Log.d("url", url);
        // Plain PostRequest with no basic auth; the JSON object is the whole request body.
        PostRequest postRequest = new PostRequest(url, jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // An empty response object triggers neither callback, so a caller waiting
                        // on asyncPostNoteResponse hears nothing in that case.
                        if (response.length() > 0) {
                            if (asyncPostNoteResponse != null) {
                                // Hands on the response object itself, whereas postAvailability
                                // passes its response as text.
                                asyncPostNoteResponse.GetNotePostSuccess(response);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (asyncPostNoteResponse != null) {
                    asyncPostNoteResponse.GetNotePostError(error.toString());
                }
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(postRequest, "postUpdateNote");
    }

    /**
     * The body here is a JSONArray, whereas postRates and postAvailability send a JSONObject
     * through the same PostRequestWithBasicAuth class; the reply is still read as a JSONObject.
     */
    public static void postSchemes(final String username, final String password,
                                   JSONArray jsonArray) {
        String url = Constants.postSchemes;
        Log.d("url", url);
        PostRequestWithBasicAuth postRequestWithBasicAuth = new PostRequestWithBasicAuth(url, username, password, jsonArray, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // An empty response object produces neither success nor error, so the shared
                // listener receives no callback for it.
                if (response.length() > 0) {
                    if (asyncPostWithAuthResponse != null) {
                        asyncPostWithAuthResponse.postWithAuthSuccess(response.toString());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The stack trace is printed before the listener is told, so the log entry exists
                // even if the listener throws.
                error.printStackTrace();
                if (asyncPostWithAuthResponse != null) {
                    asyncPostWithAuthResponse.postWithAuthError();
                }
            }
        });


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(postRequestWithBasicAuth, "postSchemes");
    }

    public static void postRates(final String username, final String password,
                                 JSONObject jsonObject) {
        // Same flow as postSchemes, but the body is a single JSON object; both report through
        // asyncPostWithAuthResponse.
        String url = Constants.postRates;
        Log.d("url", url);
        PostRequestWithBasicAuth postRequestWithBasicAuth = new PostRequestWithBasicAuth(url, username, password, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response.length() > 0) {
                    if (asyncPostWithAuthResponse != null) {
                        asyncPostWithAuthResponse.postWithAuthSuccess(response.toString());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (asyncPostWithAuthResponse != null) {
                    asyncPostWithAuthResponse.postWithAuthError();
                }
            }
        });


        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(postRequestWithBasicAuth, "postRates");
    }

    /**
     * propertyCode fills the URL placeholder and also serves as the basic-auth user name for
     * AvailabilityRequest, with password as its pair; the reply arrives as raw XML text.
     */
    public static void getRoomsXML(String propertyCode, final String password) {
        String url = Constants.getAvailabilityRooms.replace("{propertycode}", propertyCode);
        Log.d("url", url);
        // Gets the data repo:
        AvailabilityRequest availabilityRequest = new AvailabilityRequest(Request.Method.GET, url, propertyCode, password,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        XMLParser parser = new XMLParser();
                        // getElementsByTagName collects matching elements at any depth of the
                        // document, in document order.
                        Document doc = parser.getDomElement(response);
                        NodeList nl = doc.getElementsByTagName("room");
                        List<Room> roomList = new ArrayList<>();
                        // A reply with no room elements gives an empty list, and the success
                        // callback is still made with it.
                        for (int i = 0; i < nl.getLength(); i++) {
                            Element e = (Element) nl.item(i);
                            String code = parser.getValue(e, "code");
                            String name = parser.getValue(e, "name");
                            // Each room element becomes one Room built from the text of its code
                            // and name children, as returned by XMLParser.getValue.
                            roomList.add(new Room(code, name));
                        }
                        if (asyncAvailabilityGetRoomCodes != null) {
                            asyncAvailabilityGetRoomCodes.RoomCodesSuccess(roomList);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (asyncAvailabilityGetRoomCodes != null) {
                    // getMessage can be null, for instance for errors raised without a message, so
                    // listeners must accept a null text.
                    asyncAvailabilityGetRoomCodes.RoomCodesError(error.getMessage());
                }
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(availabilityRequest, "getRoomsXML");
    }

    /**
     * from and to are normalised by CheckDate before substitution; roomCode is inserted into the
     * URL exactly as passed.
     */
    public static void getAvailabilityForRoom(String roomCode, final String username, final String password, final String from, final String to) {
        String fromF = CheckDate(from);
        String toF = CheckDate(to);
        String url = Constants.getAvailabilityForRoom.replace("{roomcode}", roomCode).replace("{from}", fromF).replace("{to}", toF);
        Log.d("url", url);


        // Parses the JSON array reply straight into a RoomAvailability array, sending username and
        // password as basic-auth credentials.
        GsonRequestWithBasicAuth<RoomAvailability[]> gsonRequestWithBasicAuth = new GsonRequestWithBasicAuth<RoomAvailability[]>(url, username, password, RoomAvailability[].class,
                new Response.Listener<RoomAvailability[]>() {
                    @Override
                    public void onResponse(RoomAvailability[] roomAvailabilities) {
                        // Arrays.asList wraps the array in a fixed-size list, so the listener can
                        // read and set elements but adding or removing throws
                        // UnsupportedOperationException; the same holds for every list built this
                        // way in this class.
                        List<RoomAvailability> responseData = Arrays.asList(roomAvailabilities);
                        if (asyncGetRoomAvailability != null) {
                            // false marks this as a single-room result, distinguishing it from the
                            // combined callback of getAvailabilityForAllRooms.
                            asyncGetRoomAvailability.RoomAvailabilitySuccess(responseData, false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (asyncGetRoomAvailability != null) {
                    asyncGetRoomAvailability.RoomAvailabilityError(error.getMessage());
                }
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequestWithBasicAuth, "getAvailabilityForRoom");
    }

    /**
     * Rebuilds a hyphen-separated value so that every segment after the first has at least two
     * characters. Spaces around hyphens are dropped, one-character segments get a leading 0, and
     * the first segment is never padded. For example, an input made of the parts "abc", " 5 " and
     * "12" comes out as "abc-05-12".
     */
    private static String CheckDate(String inDate) {
        String outDate;
        try {
            outDate = "";
            // The regex splits on a hyphen with any whitespace on either side, so "a - 7" yields
            // the parts "a" and "7"; trailing empty parts are discarded by String.split.
            List<String> elephantList = Arrays.asList(inDate.split("\\s*-\\s*"));
            for (int i = 0; i < elephantList.size(); i++) {
                // The first segment is appended unchanged, so only the parts after it are padded.
                if (i == 0) {
                    outDate = outDate + elephantList.get(i);
                } else {
                    // An empty middle segment, as in "a--b", has length 0 and also gets the 0
                    // prefix, giving "a-0-b".
                    if (elephantList.get(i).length() < 2) {
                        outDate = outDate + "-0" + elephantList.get(i);
                    } else {
                        outDate = outDate + "-" + elephantList.get(i);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a null input making split throw, returns the input unchanged,
            // so null in gives null out; an input with no hyphen also comes back unchanged through
            // the normal path.
            outDate = inDate;
        }
        return outDate;
    }

    /**
     * propertyCode fills the URL and is also the basic-auth user name; both dates go through
     * CheckDate first.
     */
    public static void getHotelDateRangeStats(String propertyCode, final String password, final String from, final String to) {
        String fromF = CheckDate(from);
        String toF = CheckDate(to);
        String url = Constants.CalcBaseStats.replace("{propertycode}", propertyCode).replace("{from}", fromF).replace("{to}", toF);
        Log.d("url", url);

        // A GET with a null body; the reply must be a JSON object, since the request type parses
        // it as one.
        JSONRequestWithBasicAuth jsonRequestWithBasicAuth = new JSONRequestWithBasicAuth(Request.Method.GET, url, propertyCode, password, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (asyncGetDateRangeStatsResponse != null) {
                            // The statistics are handed over unparsed, so the listener is
                            // responsible for reading the fields it needs.
                            asyncGetDateRangeStatsResponse.GetStatsJSONSuccess(response);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (asyncGetDateRangeStatsResponse != null) {
                    asyncGetDateRangeStatsResponse.GetStatsJSONError();
                }
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonRequestWithBasicAuth, "getBaseStats");
    }

    /**
     * Fetches the note data of one reservation without authentication and reports it through
     * asyncGetNoteResponse.
     */
    public static void getNote(String resrvationID, String propertyCode) {
        // The replace calls bind to the path literal before it is joined to the base address, so
        // only the path's placeholders are filled; the ids are inserted raw, with no URL encoding,
        // so they must already be fit for a query string.
        String url = System.getProperty("backend.url", "https://booking-service.example") + "/API/Reservation/GetReservationData?ReservationID={reservation}&PropertyCode={propertycode}"
                .replace("{reservation}", resrvationID).replace("{propertycode}", propertyCode);
        Log.d("url", url);


        // The reply is parsed into a single NoteJson object, not an array.
        GsonRequest<NoteJson> gsonRequest = new GsonRequest<NoteJson>(url, NoteJson.class,
                new Response.Listener<NoteJson>() {
                    @Override
                    public void onResponse(NoteJson note) {
                        if (asyncGetNoteResponse != null) {
                            asyncGetNoteResponse.GetNoteSuccess(note);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (asyncGetNoteResponse != null) {
                    asyncGetNoteResponse.GetNoteError(error.getMessage());
                }
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "getAvailabilityForRoom");
    }

    /**
     * Only the date range goes into the URL; propertyCode and password serve solely as the
     * credentials of the AvailabilityRequest.
     */
    public static void getCheckInsXML(String propertyCode, final String password, final String from, final String to, final Context context) {
        String fromF = CheckDate(from);
        String toF = CheckDate(to);
        String url = Constants.GetReservationsInRange.replace("{from}", fromF).replace("{to}", toF);
        Log.d("url", url);
        // Gets the data repo:
        AvailabilityRequest availabilityRequest = new AvailabilityRequest(Request.Method.GET, url, propertyCode, password,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ArrayList<ReserveJson> jsonArrayList = new ArrayList<>();
                        XMLParser parser = new XMLParser();
                        Document doc = parser.getDomElement(response);
                        // Each roomStay element, at any depth, is treated as one reservation of
                        // the range.
                        NodeList reservations = doc.getElementsByTagName("roomStay");
                        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd");

                        for (int i = 0; i < reservations.getLength(); i++) {
                            Element e = (Element) reservations.item(i);
                            String from = parser.getValue(e, "from");
                            String to = parser.getValue(e, "to");
                            // Joda's parseDateTime throws IllegalArgumentException for a value not
                            // matching yyyy-MM-dd, which ends the callback before the listener is
                            // reached; the strings stored in ReserveJson are the unparsed
                            // originals.
                            DateTime date1 = dtf.parseDateTime(from);
                            DateTime date2 = dtf.parseDateTime(to);
                            jsonArrayList.add(new ReserveJson(from, to));
                            Days days1 = Days.daysBetween(date1.toLocalDate(), date2.toLocalDate());
                            int nights = days1.getDays();
                        }
                        // The count reported equals the number of roomStay elements, which is also
                        // the size of jsonArrayList.
                        int reservationsNum = 0;
                        if (reservations != null) {
                            reservationsNum = reservations.getLength();
                        }
                        if (asyncGetReservations != null) {
                            asyncGetReservations.GetReservationsSuccess(reservationsNum, jsonArrayList);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (asyncGetReservations != null) {
                    asyncGetReservations.GetReservationsError(error.getMessage());
                }
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(availabilityRequest, "getCheckInsXML");
    }

    /**
     * propertyCode appears in the URL and as the auth user name; the reply is XML with one stat
     * element per country.
     */
    public static void getCountryDataXML(String propertyCode, final String password, final String from, final String to, final Context context) {
        String fromF = CheckDate(from);
        String toF = CheckDate(to);
        String url = Constants.GetByCountryStats.replace("{propertycode}", propertyCode).replace("{from}", fromF).replace("{to}", toF);
        Log.d("url", url);
        // Gets the data repo:
        AvailabilityRequest availabilityRequest = new AvailabilityRequest(Request.Method.GET, url, propertyCode, password,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        XMLParser parser = new XMLParser();
                        Document doc = parser.getDomElement(response);
                        NodeList stats = doc.getElementsByTagName("stat");
                        ArrayList<CountryData> countryDataArrayList = new ArrayList<>();

                        for (int i = 0; i < stats.getLength(); i++) {
                            Element e = (Element) stats.item(i);
                            // country is the code and country_name the display name, both taken as
                            // text without checking.
                            String countryCode = parser.getValue(e, "country");
                            String countryName = parser.getValue(e, "country_name");
                            // Integer.parseInt throws NumberFormatException for any text that is
                            // not a plain integer, which ends the callback before
                            // GetCountryDataSuccess is called.
                            int requests = Integer.parseInt(parser.getValue(e, "requests"));
                            int rNights = Integer.parseInt(parser.getValue(e, "booked_room_nights"));

                            countryDataArrayList.add(new CountryData(countryCode, countryName, requests, rNights));
                        }
                        if (asyncGetCountryDataResponse != null) {
                            asyncGetCountryDataResponse.GetCountryDataSuccess(countryDataArrayList);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (asyncGetCountryDataResponse != null) {
                    asyncGetCountryDataResponse.GetCountryDataError(error.getMessage());
                }
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(availabilityRequest, "getCheckInsXML");
    }

    /**
     * First of two chained requests: it loads the scheme listing, and from and to are not used
     * here but forwarded unchanged to getSchemePlan, which normalises them.
     */
    public static void getSchemes(final String username, final String password, final String from, final String to) {
        String url = Constants.getSchemeListing;
        Log.d("url", url);

        GsonRequestWithBasicAuth<SchemeList> gsonRequestWithBasicAuth = new GsonRequestWithBasicAuth<SchemeList>(url, username, password, SchemeList.class,
                new Response.Listener<SchemeList>() {
                    @Override
                    public void onResponse(SchemeList schemeList) {
                        // Arrays.asList on a single object gives a one-element list, the shape
                        // PricingSchemesSuccess expects.
                        List<SchemeList> schemeLists = Arrays.asList(schemeList);
                        // The plan request starts only after the listing succeeds, so the listener
                        // is called once, from getSchemePlan, with both results.
                        getSchemePlan(username, password, from, to, schemeLists);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure of the first request ends the chain here; getSchemePlan is never
                // called.
                asyncPricingSchemesResponse.PricingSchemesError();
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequestWithBasicAuth, "getSchemeList");
    }

    /**
     * Public, so it can also be called directly with a listing obtained elsewhere; schemeLists is
     * passed through untouched to the success callback.
     */
    public static void getSchemePlan(final String username, final String password, final String from, final String to,
                                     final List<SchemeList> schemeLists) {
        String fromF = CheckDate(from);
        String toF = CheckDate(to);
        String url = Constants.getSchemes.replace("{from}", fromF).replace("{to}", toF);
        Log.d("url", url);

        GsonRequestWithBasicAuth<Schemes[]> gsonRequestWithBasicAuth = new GsonRequestWithBasicAuth<Schemes[]>(url, username, password, Schemes[].class,
                new Response.Listener<Schemes[]>() {
                    @Override
                    public void onResponse(Schemes[] schemesArray) {
                        List<Schemes> schemesList = Arrays.asList(schemesArray);
                        // The plan list comes first and the listing second, matching the
                        // interface's parameter order.
                        asyncPricingSchemesResponse.PricingSchemesSuccess(schemesList, schemeLists);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                asyncPricingSchemesResponse.PricingSchemesError();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequestWithBasicAuth, "getSchemes");
    }

    /**
     * The property code placeholder is filled with username, so the login user name must be the
     * property code itself. from and to are forwarded raw and normalised in the next step.
     */
    public static void getRates(String roomCode, final String username, final String password, final String from, final String to) {
        String url = Constants.getRateListingByRoomCode.replace("{propertycode}", username).replace("{roomcode}", roomCode);
        Log.d("url", url);

        GsonRequestWithBasicAuth<RateData> gsonRequestWithBasicAuth = new GsonRequestWithBasicAuth<RateData>(url, username, password, RateData.class,
                new Response.Listener<RateData>() {
                    @Override
                    public void onResponse(RateData rateDataArray) {
                        List<RateData> rateDataList = Arrays.asList(rateDataArray);
                        try {
                            if (rateDataList.size() > 0) {
                                // The first element is the only one; if getData returns null the
                                // resulting NullPointerException is caught below and reported as
                                // PricingRatesError.
                                List<Rate> ratesList = rateDataList.get(0).getData().getRates(); //Rate listing

                                Rate rate = new Rate();
                                // Chooses the first rate whose parent is 0: with parents 3, 0 and
                                // 0 in that order, the second rate is picked. If no rate
                                // qualifies, the freshly constructed Rate is used as is.
                                for (Rate tempRate : ratesList) { //Picks the rate with no parent
                                    if (tempRate.getParent() == 0) {
                                        rate = tempRate;
                                        break;
                                    }
                                }
                                Rate finalRate = rate;
                                // The whole listing travels with the request so the final callback
                                // can pair the prices with every rate, not only the chosen one.
                                getPricingForRoomByRateCode(finalRate.getId(), username, password, from, to, ratesList);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the listing or starting the next request
                            // reports a pricing error instead of leaving the listener waiting.
                            if (asyncPricingRatesResponse != null) {
                                asyncPricingRatesResponse.PricingRatesError();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (asyncPricingRatesResponse != null) {
                    asyncPricingRatesResponse.PricingRatesError();
                }
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequestWithBasicAuth, "getRates");
    }

    /**
     * Second step of getRates, though it can be called directly with any rate id; the dates go
     * through CheckDate and the id is inserted as decimal text.
     */
    public static void getPricingForRoomByRateCode(int rateCode, final String username, final String password, final String from, final String to
            , final List<Rate> ratesList) {
        String fromF = CheckDate(from);
        String toF = CheckDate(to);
        String url = Constants.getRatePricingByRateCode.replace("{ratecode}", String.valueOf(rateCode))
                .replace("{from}", fromF).replace("{to}", toF);
        Log.d("url", url);

        GsonRequestWithBasicAuth<Price[]> gsonRequestWithBasicAuth = new GsonRequestWithBasicAuth<Price[]>(url, username, password, Price[].class,
                new Response.Listener<Price[]>() {
                    @Override
                    public void onResponse(Price[] pricesArray) {
                        List<Price> priceList = Arrays.asList(pricesArray);
                        Log.d(TAG, priceList.toString());
                        if (asyncPricingRatesResponse != null) {
                            // Prices belong to the rate chosen in getRates, while ratesList is the
                            // full listing carried over from that step.
                            asyncPricingRatesResponse.PricingRatesSuccess(priceList, ratesList);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (asyncPricingRatesResponse != null) {
                    asyncPricingRatesResponse.PricingRatesError();
                }
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequestWithBasicAuth, "getPricingForRoomByRateCode");
    }

    /**
     * The same normalised date fills both ends of the range, so the reply covers one day for all
     * rates.
     */
    public static void getPricingForRoomWithALLRates(final String username, final String password, final String date) {
        String dateF = CheckDate(date);
        String url = Constants.getRatePricingAllRates.replace("{from}", dateF).replace("{to}", dateF);
        Log.d("url", url);

        // username and password are used only as credentials; the URL carries just the date.
        JSONRequestWithBasicAuth jsonRequestWithBasicAuth = new JSONRequestWithBasicAuth(Request.Method.GET, url, username, password, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (asyncPricingRatesJSONResponse != null) {
                            asyncPricingRatesJSONResponse.PricingRatesJSONSuccess(jsonObject);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (asyncPricingRatesJSONResponse != null) {
                    asyncPricingRatesJSONResponse.PricingRatesJSONError();
                }
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonRequestWithBasicAuth, "getRates");
    }

    /**
     * Issues one availability request per room in codeList, all in flight at once, and gathers
     * every answer into a new list for this call. from and to go into the URL as
     * given, without CheckDate, so callers must pass dates that are already zero-padded. An empty
     * codeList sends nothing and never calls the listener. Each failed room reports its own
     * RoomAvailabilityError, so one call can produce several errors.
     */
    public static void getAvailabilityForAllRooms(final List<Room> codeList, final String username, final String password, String from, String to) {
        final String fromF = from;
        final String toF = to;

        final int size = codeList.size();
        // A new list is made before any request is queued, so a second call while the first is
        // still in flight does not touch the list that the first call's responses append to.
        final List<RoomAvailability> collected = new ArrayList<>();
        // A one-element array is used because the anonymous listeners may only capture effectively
        // final locals; the array lets every callback of this call share and increase one counter.
        final int[] answered = {0};
        for (int i = 0; i < size; i++) {
            String url = Constants.getAvailabilityForRoom.replace("{roomcode}", codeList.get(i).getCode()).replace("{from}", fromF).replace("{to}", toF);
            Log.d("url", url);
            // pos is only logged; the index that gets logged belongs to whichever request finished
            // last, which is not necessarily the last room in codeList.
            final int pos = i;

            GsonRequestWithBasicAuth<RoomAvailability[]> gsonRequestWithBasicAuth = new GsonRequestWithBasicAuth<RoomAvailability[]>(url, username, password, RoomAvailability[].class,
                    new Response.Listener<RoomAvailability[]>() {
                        @Override
                        public void onResponse(RoomAvailability[] roomAvailabilities) {
                            List<RoomAvailability> responseData = Arrays.asList(roomAvailabilities);
                            // Results are appended in the order responses arrive, so the combined
                            // list follows completion order rather than the order of codeList.
                            collected.addAll(responseData);
                            Log.e("ALL", responseData.toString());
                            // Completion is keyed on how many rooms have answered, so the
                            // listener gets every room's data at once. If any room fails,
                            // RoomAvailabilitySuccess is never called.
                            if (++answered[0] == size) {
                                Log.e("pos", String.valueOf(pos));
                                if (asyncGetRoomAvailability != null) {
                                    asyncGetRoomAvailability.RoomAvailabilitySuccess(collected, true);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (asyncGetRoomAvailability != null) {
                        asyncGetRoomAvailability.RoomAvailabilityError(error.getMessage());
                    }
                    error.printStackTrace();
                }
            });

            // Each room request gets its own 30-second timeout with one retry.
            setTimoutPolicy(gsonRequestWithBasicAuth);
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(gsonRequestWithBasicAuth, "getJsonHotels");
        }
    }

    public static void getJsonHotels(final int i) {
        String url = "";
        Log.d("url", url);

        GsonRequest<JSONHotel[]> gsonRequest = new GsonRequest<JSONHotel[]>(url, JSONHotel[].class,
                new Response.Listener<JSONHotel[]>() {
                    @Override
                    public void onResponse(JSONHotel[] jsonHotelArray) {
                        List<JSONHotel> jsonHotels = Arrays.asList(jsonHotelArray);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "getJsonHotels");
    }

    /**
     * Reads the property code, email and password from AppSession.userClaims, so a logged-in
     * session with a Role is required; a null session throws before the request is queued.
     */
    public static void getActivities() {
        Map<String, String> params = new HashMap<>();
        params.put("PropertyCode", AppSession.userClaims.OldPropertyCode);
        params.put("Email", AppSession.userClaims.Role.Email);
        params.put("Password", AppSession.userClaims.Role.Password);

        String url = System.getProperty("backend.url", "https://booking-service.example") + "/API/Reservation/GetActivities";
        Log.d("url", url);

        // The params map is passed as GsonRequest's last argument and is sent with the request.
        GsonRequest<Activity[]> gsonRequestActivities = new GsonRequest<Activity[]>(url,
                Activity[].class, new Response.Listener<Activity[]>() {
            @Override
            public void onResponse(Activity[] activities) {
                // Concatenating the array logs its type and identity, not its contents.
                Log.d(">>The response: ", activities + "");
                List<Activity> data = Arrays.asList(activities);
                asyncActivitiesResponse.ActivitiesSuccess(data);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                asyncActivitiesResponse.ActivitiesError();
                error.printStackTrace();
            }
        }, params);

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequestActivities, "getActivities");
    }

    public static void getJsonGuestRequestsByHotelCode(int hotelCode) {
        String url = "";
        Log.d("url", url);

        GsonRequest<JSONGuestRequestsByHotelCode[]> gsonRequest = new GsonRequest<JSONGuestRequestsByHotelCode[]>(url, JSONGuestRequestsByHotelCode[].class, new Response.Listener<JSONGuestRequestsByHotelCode[]>() {
            @Override
            public void onResponse(JSONGuestRequestsByHotelCode[] jsonGuestRequestsByHotelCodesArray) {
                // Replaces the shared static list, which the dashboard chain also resets; the last
                // writer wins.
                jsonGuestRequestsByHotelCodes = Arrays.asList(jsonGuestRequestsByHotelCodesArray);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "getJsonGuestRequestsByHotelCode");
    }

    public static void getJSONCategoriesByHotelCode(int hotelCode) {
        String url = "";
        Log.d("url", url);
        // Gets the data repo:
        GsonRequest<JSONCategory[]> gsonRequest = new GsonRequest<JSONCategory[]>(url, JSONCategory[].class,
                new Response.Listener<JSONCategory[]>() {
                    @Override
                    public void onResponse(JSONCategory[] jsonCategoryArray) {
                        // Stored in the shared static field, also written by
                        // getJSONCategoriesByHotelCodeNested.
                        jsonCategories = Arrays.asList(jsonCategoryArray);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, error.getMessage());
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "getJSONCategoriesByHotelCode");
    }

    public static void getJSONSubCategoriesByHotelCode(int hotelCode) {
        String url = "";
        Log.d("url", url);

        GsonRequest<JSONSubCategory[]> gsonRequest = new GsonRequest<JSONSubCategory[]>(url, JSONSubCategory[].class,
                new Response.Listener<JSONSubCategory[]>() {
                    @Override
                    public void onResponse(JSONSubCategory[] jsonSubCategoryArray) {
                        List<JSONSubCategory> JSONSubCategories = Arrays.asList(jsonSubCategoryArray);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, error.getMessage());
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "getJSONSubCategoriesByHotelCode");
    }

    public static void getJsonRoomsByHotelCode(int hotelCode) {
        String url = "";
        Log.d("url", url);

        GsonRequest<JSONRoomsbyHotel[]> gsonRequest = new GsonRequest<JSONRoomsbyHotel[]>(url, JSONRoomsbyHotel[].class, new Response.Listener<JSONRoomsbyHotel[]>() {
            @Override
            public void onResponse(JSONRoomsbyHotel[] jsonRoomsbyHotelsArray) {
                // Replaces the shared rooms list, which getJsonRoomsByHotelCodeWithLists also
                // resets.
                jsonRoomsbyHotels = Arrays.asList(jsonRoomsbyHotelsArray);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "getJsonRoomsByHotelCode");
    }

    public static void fetchReservations(int hotelCode) {
        final List<Reservation> reservationItems = new ArrayList<>();
        String url = "";
        Log.d("url", url);

        GsonRequest<Reservation[]> gsonRequest = new GsonRequest<Reservation[]>(url, Reservation[].class,
                new Response.Listener<Reservation[]>() {
                    @Override
                    public void onResponse(
                            Reservation[] reservationsArray) {
                        // Assigns the shared static field before trimming, so other readers see
                        // the raw response.
                        reservations = Arrays.asList(reservationsArray);


                        for (int i = 0, size = reservations.size(); i < size; i++) {
                            Reservation temp = null;
                            try {
                                // Utils.trimAll returns an Object that is cast back; if it throws,
                                // the exception is logged and null is added in its place, so the
                                // list keeps one entry per response element, some possibly null.
                                temp = (Reservation) Utils.trimAll(reservations.get(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            reservationItems.add(temp);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "fetchReservations");
    }

    public static void getCheckInCount(int hotelCode, String date) {
        final List<Reservation> reservationItems = new ArrayList<>();
        String url = "";
        Log.d("url", url);

        GsonRequest<Reservation[]> gsonRequest = new GsonRequest<Reservation[]>(url, Reservation[].class,
                new Response.Listener<Reservation[]>() {
                    @Override
                    public void onResponse(
                            Reservation[] reservationsArray) {
                        reservations = Arrays.asList(reservationsArray);


                        for (int i = 0, size = reservations.size(); i < size; i++) {
                            Reservation temp = null;
                            try {
                                temp = (Reservation) Utils.trimAll(reservations.get(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            reservationItems.add(temp);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "fetchReservations");
    }

    public static void fetchReservationsAndAll(int hotelCode) {
        final List<Reservation> reservationItems = new ArrayList<>();
        String url = "";
        Log.d("url", url);

        GsonRequest<Reservation[]> gsonRequest = new GsonRequest<Reservation[]>(url, Reservation[].class,
                new Response.Listener<Reservation[]>() {
                    @Override
                    public void onResponse(
                            Reservation[] reservationsArray) {
                        reservations = Arrays.asList(reservationsArray);


                        for (int i = 0, size = reservations.size(); i < size; i++) {
                            Reservation temp = null;
                            try {
                                temp = (Reservation) Utils.trimAll(reservations.get(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            reservationItems.add(temp);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // The delegate is called without a null check, so it must be set before this
                // request fails.
                delegate.AllRequestsError(error.getMessage());
                error.printStackTrace();
            }
        });

        // Gets the 30-second timeout with one retry.
        setTimoutPolicy(gsonRequest);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "fetchReservations");
    }

    /**
     * Entry point of the dashboard chain: fetches reservations for a date window, then hands them
     * down through getJsonGuestRequestsByHotelCodeHavingReservation to the activity count and
     * finally to delegate. code is passed along the chain, arrDept chooses which date the window
     * filters on, and radioMode chooses how far back the window starts.
     */
    public static void fetchReservationsAndAllByDate(final int code, int arrDept, int radioMode) {
        Date date = new Date();
        SimpleDateFormat sdf;
        // SimpleDateFormat uses the device's default time zone, so today is the local calendar
        // date.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(date);
        // This default covers any radioMode outside 0 to 3, which falls through the switch without
        // a matching case.
        String outDate = Utils.getPreviousDay(today, -1);
        // radioMode 0, 1, 2 and 3 pass offsets -1, -2, -7 and -31 to Utils.getPreviousDay; for
        // radioMode 2, StartDate is whatever that helper returns for today and -7.
        switch (radioMode) {
            case 0:
                outDate = Utils.getPreviousDay(today, -1);
                break;
            case 1:
                outDate = Utils.getPreviousDay(today, -2);
                break;
            case 2:
                outDate = Utils.getPreviousDay(today, -7);
                break;
            case 3:
                outDate = Utils.getPreviousDay(today, -31);
                break;
        }
        Log.e(outDate, today);

        final List<Reservation> reservationItems = new ArrayList<>();
        String url = "";
        Log.d("url", url);
        // The credentials come from AppSession.userClaims, so a session with a Role must exist or
        // this line throws before any request is made.
        Map<String, String> params = new HashMap<>();
        params.put("PropertyCode", AppSession.userClaims.OldPropertyCode);
        params.put("Email", AppSession.userClaims.Role.Email);
        params.put("Password", AppSession.userClaims.Role.Password);
        params.put("StartDate", outDate);
        params.put("EndDate", today);
        // arrDept 0 filters on the booking date, 1 on check-in and 2 on check-out; any other value
        // falls back to the booking date.
        if (arrDept == 0) {
            params.put("DateFilter", "book_date");
        } else if (arrDept == 1) {
            params.put("DateFilter", "check_in_date");
        } else if (arrDept == 2) {
            params.put("DateFilter", "check_out_date");
        } else {
            params.put("DateFilter", "book_date");
        }

        // The reservations endpoint is called with the form params built above.
        GsonRequest<Reservation[]> gsonRequest = new GsonRequest<Reservation[]>(System.getProperty("backend.url", "https://booking-service.example") + "/API/Reservation/GetReservations", Reservation[].class,
                new Response.Listener<Reservation[]>() {
                    @Override
                    public void onResponse(
                            Reservation[] reservationsArray) {
                        reservations = Arrays.asList(reservationsArray);


                        for (int i = 0, size = reservations.size(); i < size; i++) {
                            Reservation temp = null;
                            try {
                                // A reservation whose trim throws is logged and added as null, so
                                // the list passed down the chain can contain null entries.
                                temp = (Reservation) Utils.trimAll(reservations.get(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            reservationItems.add(temp);
                        }
                        // The chain continues only after a successful reply; the trimmed list is
                        // what ends up inside SuperObjectAll.
                        getJsonGuestRequestsByHotelCodeHavingReservation(code, reservationItems);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failure here ends the chain and is reported straight to delegate, which must
                // be non-null.
                delegate.AllRequestsError(error.getMessage());
                error.printStackTrace();
            }
        }, params);

        // Gets the 30-second timeout with one retry, like every step of this chain that makes a
        // request.
        setTimoutPolicy(gsonRequest);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "fetchReservations");
    }

    /**
     * Same flow as the overload above, with the reservation id also sent as the ResID form field
     * in decimal text.
     */
    public static void fetchReservationsAndAllByDate(final int code, int arrDept, int radioMode, int reservationID) {
        Date date = new Date();
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(date);
        String outDate = Utils.getPreviousDay(today, -1);
        switch (radioMode) {
            case 0:
                outDate = Utils.getPreviousDay(today, -1);
                break;
            case 1:
                outDate = Utils.getPreviousDay(today, -2);
                break;
            case 2:
                outDate = Utils.getPreviousDay(today, -7);
                break;
            case 3:
                outDate = Utils.getPreviousDay(today, -31);
                break;
        }
        Log.e(outDate, today);

        final List<Reservation> reservationItems = new ArrayList<>();
        String url = "";
        Log.d("url", url);
        Map<String, String> params = new HashMap<>();
        params.put("PropertyCode", AppSession.userClaims.OldPropertyCode);
        params.put("Email", AppSession.userClaims.Role.Email);
        params.put("Password", AppSession.userClaims.Role.Password);
        params.put("StartDate", outDate);
        params.put("EndDate", today);
        // ResID is the only parameter this overload adds; the date window and filter are built
        // exactly as in the other overload.
        params.put("ResID", Integer.toString(reservationID));
        if (arrDept == 0) {
            params.put("DateFilter", "book_date");
        } else if (arrDept == 1) {
            params.put("DateFilter", "check_in_date");
        } else if (arrDept == 2) {
            params.put("DateFilter", "check_out_date");
        } else {
            params.put("DateFilter", "book_date");
        }

        GsonRequest<Reservation[]> gsonRequest = new GsonRequest<Reservation[]>(System.getProperty("backend.url", "https://booking-service.example") + "/API/Reservation/GetReservations", Reservation[].class,
                new Response.Listener<Reservation[]>() {
                    @Override
                    public void onResponse(
                            Reservation[] reservationsArray) {
                        reservations = Arrays.asList(reservationsArray);


                        for (int i = 0, size = reservations.size(); i < size; i++) {
                            Reservation temp = null;
                            try {
                                temp = (Reservation) Utils.trimAll(reservations.get(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            reservationItems.add(temp);
                        }
                        getJsonGuestRequestsByHotelCodeHavingReservation(code, reservationItems);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                delegate.AllRequestsError(error.getMessage());
                error.printStackTrace();
            }
        }, params);

        setTimoutPolicy(gsonRequest);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "fetchReservations");
    }

    /**
     * Synchronous lookup of one reservation over OkHttp: it blocks until the server answers or a
     * timeout expires, so it must run off the main thread, where Android raises
     * NetworkOnMainThreadException for network calls. It returns null whenever anything goes
     * wrong.
     */
    public static Reservation POST_GET_SpecificReservation(String reservationId) {

        Date date = new Date();
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(date);
        // The date window is passed to Utils.getPreviousDay with an offset of -365 and ends today.
        String outDate = Utils.getPreviousDay(today, -365);

        String url = System.getProperty("backend.url", "https://booking-service.example") + "/API/Reservation/GetReservations";

        // A new client is built on every call, with connection retries turned off, a 200-second
        // connect timeout and a 120-second read timeout.
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        b.retryOnConnectionFailure( false)
                .connectTimeout(200, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS);

        final OkHttpClient client = b.build();

        // Sends the same fields as the Volley reservation query, as multipart form data, with
        // ResID holding the id string as given.
        MultipartBody postData = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("PropertyCode", AppSession.userClaims.OldPropertyCode)
                .addFormDataPart("Email", AppSession.userClaims.Role.Email)
                .addFormDataPart("Password", AppSession.userClaims.Role.Password)
                .addFormDataPart("StartDate", outDate)
                .addFormDataPart("EndDate", today)
                .addFormDataPart("ResID", reservationId)
                .build();


        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(url)
                .post(postData)
                .build();


        String json_result;
        Reservation jobGet = null;
        try {
            // execute blocks the current thread for the whole exchange.
            okhttp3.Response response = client.newCall(request).execute();
            json_result = response.body().string();
            // Every square bracket in the body is removed, turning a one-element JSON array into
            // the bare object text that Reservation.ParseData receives.
            json_result = json_result.replace("[", "");
            json_result = json_result.replace("]", "");


            // Any exception in this block, whether network, missing body or parsing, is swallowed,
            // leaving jobGet null as the result.
            jobGet = Reservation.ParseData(json_result);
        } catch (Exception e) {
        }
        return jobGet;
    }

    // Starts the nested chain with an empty guest-request list
    public static void getJsonGuestRequestsByHotelCodeHavingReservation(int code, List<Reservation> reservations) {
        // The new list is both stored in the static field and passed down by reference, so later
        // steps and later readers of the field see the same object.
        jsonGuestRequestsByHotelCodes = new ArrayList<>();
        getJsonRoomsByHotelCodeWithLists(code, reservations, jsonGuestRequestsByHotelCodes);
    }

    /**
     * Resets the shared rooms list the same way and passes it on, then the chain moves to the
     * hotel step without any request.
     */
    public static void getJsonRoomsByHotelCodeWithLists(int code, List<Reservation> reservations, List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes) {
        jsonRoomsbyHotels = new ArrayList<>();
        getJsonHotelsNested(code, reservations, jsonGuestRequestsByHotelCodes, jsonRoomsbyHotels);
    }

    /**
     * Always produces a one-element hotel list: the session's HotelInfo when present, otherwise a
     * new JSONHotel, including when there is no session at all.
     */
    public static void getJsonHotelsNested(final int code, final List<Reservation> reservations, final List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes, final List<JSONRoomsbyHotel> jsonRoomsbyHotels) {
        List<JSONHotel> hotels = new ArrayList<>();

        if (AppSession.userClaims != null) {
            if (AppSession.userClaims.HotelInfo != null) {
                hotels.add(AppSession.userClaims.HotelInfo);
            } else {
                hotels.add(new JSONHotel());
            }
        } else {
            hotels.add(new JSONHotel());
        }

        getActivitiesCount(code, reservations, jsonGuestRequestsByHotelCodes, jsonRoomsbyHotels, hotels);
    }

    /**
     * Fetches all activities and counts those booked today, then passes the count on. The params
     * read AppSession.userClaims and its Role, so this step still needs a session even though the
     * previous step tolerates a missing one.
     */
    public static void getActivitiesCount(final int code, final List<Reservation> reservations, final List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes, final List<JSONRoomsbyHotel> jsonRoomsbyHotels, final List<JSONHotel> hotels) {
        Date date = new Date();
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String today = sdf.format(date);


        Map<String, String> params = new HashMap<>();
        params.put("PropertyCode", AppSession.userClaims.OldPropertyCode);
        params.put("Email", AppSession.userClaims.Role.Email);
        params.put("Password", AppSession.userClaims.Role.Password);

        String url = System.getProperty("backend.url", "https://booking-service.example") + "/API/Reservation/GetActivities";

        GsonRequest<Activity[]> gsonRequestActivities = new GsonRequest<Activity[]>(url,
                Activity[].class, new Response.Listener<Activity[]>() {
            @Override
            public void onResponse(Activity[] activities) {
                List<Activity> data = Arrays.asList(activities);
                Calendar now = Calendar.getInstance();
                // Calendar.MONTH is zero-based, hence the +1: in the first month the index 0
                // becomes "1" and then "01"; a day of 7 likewise becomes "07".
                String const_day = String.valueOf(now.get(Calendar.DAY_OF_MONTH));
                String const_month = String.valueOf(now.get(Calendar.MONTH) + 1);
                String const_year = String.valueOf(now.get(Calendar.YEAR));

                if (const_day.length() == 1) {
                    const_day = "0" + const_day;
                }
                if (const_month.length() == 1) {
                    const_month = "0" + const_month;
                }
                // Built by hand in yyyy-MM-dd form so it can be compared as text with the date
                // part of each activity's booked value.
                String date_th_thesi = const_year + "-" + const_month + "-" + const_day;
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                int count = 0;

                for (Activity tempActivity : data) {
                    String date_ths_koukidas = tempActivity.getBooked();
                    // Values that are null, empty, "n/a" or contain no space are skipped, so a
                    // bare date with no time part is never counted.
                    if (date_ths_koukidas != null && !date_ths_koukidas.equals("") && !date_ths_koukidas.equals("n/a") && date_ths_koukidas.contains(" ")) {
                        try {
                            String[] datesExploded = date_ths_koukidas.split(" ");
                            // Only the text before the first space is compared: a booked value of
                            // today's date followed by a space and a time counts once.
                            if (date_th_thesi.equals(datesExploded[0]))
                                count++;
                        } catch (Exception ex) {
                        }
                    }
                }

                // The count moves down the chain; the activity list itself is not passed on.
                getjsonjoinedhotels(code, reservations, jsonGuestRequestsByHotelCodes, jsonRoomsbyHotels, hotels, count);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failure here ends the chain and reports to delegate, which must be set.
                delegate.AllRequestsError(error.getMessage());
                error.printStackTrace();
            }
        }, params);

        setTimoutPolicy(gsonRequestActivities);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequestActivities, "jsonActivitiesByDate");
    }

    /**
     * Fetches either arrivals or departures for one date, using the session credentials. The
     * choice depends on whether arrOrDept equals the localised arrivals string; any other text
     * means departures. hotelCode is not sent, and date goes out unnormalised.
     */
    public static void getArrivalsOrDepartures(int hotelCode, String date, String arrOrDept, Context context) {


        Map<String, String> params = new HashMap<>();
        params.put("PropertyCode", AppSession.userClaims.OldPropertyCode);
        params.put("Email", AppSession.userClaims.Role.Email);
        params.put("Password", AppSession.userClaims.Role.Password);
        params.put("Date", date);
        // Comparing against a string resource ties the request type to the app's current language
        // text, so callers must pass the exact resource string for arrivals.
        if (arrOrDept.equals(context.getString(R.string.arrivals))) {
            params.put("Type", "arrivals");
        } else {
            params.put("Type", "departures");
        }

        String url = System.getProperty("backend.url", "https://booking-service.example") + "/API/Reservation/GetArrivalsDepartures";
        Log.d("url", url);

        GsonRequest<Reservation[]> gsonRequestArrivals = new GsonRequest<Reservation[]>(url,
                Reservation[].class, new Response.Listener<Reservation[]>() {
            @Override
            public void onResponse(Reservation[] arrival_reservations) {
                reservations = Arrays.asList(arrival_reservations);
                final List<Reservation> reservationItems = new ArrayList<>();
                for (int i = 0, size = reservations.size(); i < size; i++) {
                    Reservation temp = null;
                    try {
                        temp = (Reservation) Utils.trimAll(reservations.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reservationItems.add(temp);
                }
                // The same comparison is repeated inside the callback to set the flag, true for
                // arrivals and false for departures.
                if (context.getString(R.string.arrivals).equals(arrOrDept)) {
                    if (asyncArrivalsResponse != null) {
                        asyncArrivalsResponse.ArrivalsSuccess(reservationItems, true);
                    }
                } else {
                    if (asyncArrivalsResponse != null) {
                        asyncArrivalsResponse.ArrivalsSuccess(reservationItems, false);
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (asyncArrivalsResponse != null) {
                    asyncArrivalsResponse.ArrivalsError();
                }
            }
        }, params);

        setTimoutPolicy(gsonRequestArrivals);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequestArrivals, "fetchArrivals");
    }

    /**
     * Queries arrivals for the given date with the session credentials and reports only how many
     * reservations came back.
     */
    public static void getArrivalCount(int hotelCode, String date) {
        Map<String, String> params = new HashMap<>();
        params.put("PropertyCode", AppSession.userClaims.OldPropertyCode);
        params.put("Email", AppSession.userClaims.Role.Email);
        params.put("Password", AppSession.userClaims.Role.Password);
        params.put("Date", date);
        params.put("Type", "arrivals");

        String url = System.getProperty("backend.url", "https://booking-service.example") + "/API/Reservation/GetArrivalsDepartures";

        GsonRequest<Reservation[]> gsonRequestArrivals = new GsonRequest<Reservation[]>(url,
                Reservation[].class, new Response.Listener<Reservation[]>() {
            @Override
            public void onResponse(Reservation[] arrival_reservations) {
                reservations = Arrays.asList(arrival_reservations);
                final List<Reservation> reservationItems = new ArrayList<>();
                // size is the length of the server's reply, so it counts every reservation,
                // including any whose trim failed.
                int size = reservations.size();
                for (int i = 0; i < size; i++) {
                    Reservation temp = null;
                    try {
                        temp = (Reservation) Utils.trimAll(reservations.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reservationItems.add(temp);
                }
                if (asyncArrivalsCountResponse != null) {
                    asyncArrivalsCountResponse.GetArrivalCountSuccess(size);
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (asyncArrivalsCountResponse != null) {
                    asyncArrivalsCountResponse.GetArrivalCountError();
                }
            }
        }, params);

        setTimoutPolicy(gsonRequestArrivals);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequestArrivals, "GetArrivalCount");
    }

    /**
     * Mirror of getArrivalCount with Type set to departures, reporting through
     * asyncDeparturesCountResponse.
     */
    public static void getDepartureCount(int hotelCode, String date) {
        Map<String, String> params = new HashMap<>();
        params.put("PropertyCode", AppSession.userClaims.OldPropertyCode);
        params.put("Email", AppSession.userClaims.Role.Email);
        params.put("Password", AppSession.userClaims.Role.Password);
        params.put("Date", date);
        params.put("Type", "departures");

        String url = System.getProperty("backend.url", "https://booking-service.example") + "/API/Reservation/GetArrivalsDepartures";

        GsonRequest<Reservation[]> gsonRequestArrivals = new GsonRequest<Reservation[]>(url,
                Reservation[].class, new Response.Listener<Reservation[]>() {
            @Override
            public void onResponse(Reservation[] arrival_reservations) {
                reservations = Arrays.asList(arrival_reservations);
                final List<Reservation> reservationItems = new ArrayList<>();
                int size = reservations.size();
                for (int i = 0; i < size; i++) {
                    Reservation temp = null;
                    try {
                        temp = (Reservation) Utils.trimAll(reservations.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    reservationItems.add(temp);
                }
                if (asyncDeparturesCountResponse != null) {
                    asyncDeparturesCountResponse.GetDeparturesCountSuccess(size);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (asyncDeparturesCountResponse != null) {
                    asyncDeparturesCountResponse.GetDeparturesCountError();
                }
            }
        }, params);

        setTimoutPolicy(gsonRequestArrivals);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequestArrivals, "GetArrivalCount");
    }

    /**
     * Pure hand-off with no request of its own; it forwards everything, including the activity
     * count, to the final assembly step.
     */
    public static void getjsonjoinedhotels(final int code, final List<Reservation> reservations, final List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes, final List<JSONRoomsbyHotel> jsonRoomsbyHotels, final List<JSONHotel> hotels, final int activitiesCount) {
        getJSONGuestServicesServicesByHotelCode(code, reservations, jsonGuestRequestsByHotelCodes, jsonRoomsbyHotels, hotels, activitiesCount);
    }

    /**
     * Last step of the chain: it wraps the collected lists, a new empty list in the fifth position
     * and the activity count into one SuperObjectAll and calls delegate at once, which must be
     * non-null.
     */
    public static void getJSONGuestServicesServicesByHotelCode(final int code, final List<Reservation> reservations, final List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes, final List<JSONRoomsbyHotel> jsonRoomsbyHotels, final List<JSONHotel> hotels, final int activitiesCount) {
        SuperObjectAll superObjectAll = new SuperObjectAll(reservations, jsonGuestRequestsByHotelCodes, jsonRoomsbyHotels, hotels, new ArrayList(), activitiesCount);
        delegate.AllRequestsSuccess(superObjectAll);
    }

    /**
     * Fetches categories, stores them in the shared static field and passes that list on to the
     * sub-category step; a failure goes to delegate.
     */
    public static void getJSONCategoriesByHotelCodeNested(final int code, final List<Reservation> reservationItems, final List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes, final List<JSONRoomsbyHotel> jsonRoomsbyHotels, final List<JSONHotel> jsonHotels) {
        String url = "";
        Log.d("url", url);
        // Gets the data repo:
        GsonRequest<JSONCategory[]> gsonRequest = new GsonRequest<JSONCategory[]>(url, JSONCategory[].class,
                new Response.Listener<JSONCategory[]>() {
                    @Override
                    public void onResponse(JSONCategory[] jsonCategoryArray) {
                        jsonCategories = Arrays.asList(jsonCategoryArray);
                        getJSONSubCategoriesByHotelCodeNested(code, reservationItems, jsonGuestRequestsByHotelCodes, jsonRoomsbyHotels, jsonHotels, jsonCategories);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                delegate.AllRequestsError(error.getMessage());
                error.printStackTrace();
            }
        });

        setTimoutPolicy(gsonRequest);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "getJSONCategoriesByHotelCode");
    }

    /**
     * Fetches sub-categories with the same timeout policy; a failure is reported to delegate.
     */
    public static void getJSONSubCategoriesByHotelCodeNested(final int code, final List<Reservation> reservationItems, final List<JSONGuestRequestsByHotelCode> jsonGuestRequestsByHotelCodes, final List<JSONRoomsbyHotel> jsonRoomsbyHotels, final List<JSONHotel> jsonHotels, final List<JSONCategory> jsonCategories) {
        String url = "";
        Log.d("url", url);

        GsonRequest<JSONSubCategory[]> gsonRequest = new GsonRequest<JSONSubCategory[]>(url, JSONSubCategory[].class,
                new Response.Listener<JSONSubCategory[]>() {
                    @Override
                    public void onResponse(JSONSubCategory[] jsonSubCategoryArray) {
                        List<JSONSubCategory> JSONSubCategories = Arrays.asList(jsonSubCategoryArray);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                delegate.AllRequestsError(error.getMessage());
                error.printStackTrace();
            }
        });
        setTimoutPolicy(gsonRequest);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "getJSONSubCategoriesByHotelCode");
    }

    /**
     * First of two chained requests: guestCode fills the URL. An empty answer list ends the flow
     * with onNoAnswers; otherwise the questions for hotelCode are fetched next.
     */
    public static void getFeedBackAnswers(final int guestCode, final int hotelCode) {
        String url = Constants.JSONFeedbackAnswersByGuestCode.replace("{guestcode}", String.valueOf(guestCode));
        Log.d("url", url);

        GsonRequest<FeedBackAnswer[]> gsonRequest = new GsonRequest<FeedBackAnswer[]>(url, FeedBackAnswer[].class,
                new Response.Listener<FeedBackAnswer[]>() {
                    @Override
                    public void onResponse(FeedBackAnswer[] feedBackAnswerArray) {
                        List<FeedBackAnswer> feedBackAnswers = Arrays.asList(feedBackAnswerArray);
                        // No question request is made when the guest has no answers, so
                        // onNoAnswers is the only callback in that case.
                        if (feedBackAnswers.isEmpty()) {
                            if (asyncFeedBackAnswersAndQuestions != null) {
                                asyncFeedBackAnswersAndQuestions.onNoAnswers();
                            }
                        } else {
                            // The answers are carried into the second request so both lists reach
                            // the listener together.
                            getFeedBackQuestions(hotelCode, feedBackAnswers);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (asyncFeedBackAnswersAndQuestions != null) {
                    asyncFeedBackAnswersAndQuestions.onAnswersQuestionsError();
                }

            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "getJsonHotels");
    }

    /**
     * hotelCode fills the URL; campaignAnswers is passed through untouched to the success
     * callback.
     */
    public static void getFeedBackQuestions(int hotelCode, final List<FeedBackAnswer> campaignAnswers) {
        String url = Constants.JSONFeedbackQuestionsByHotelCode.replace("{hotelcode}", String.valueOf(hotelCode));
        Log.d("url", url);

        GsonRequest<FeedbackQuestion[]> gsonRequest = new GsonRequest<FeedbackQuestion[]>(url, FeedbackQuestion[].class,
                new Response.Listener<FeedbackQuestion[]>() {
                    @Override
                    public void onResponse(FeedbackQuestion[] feedbackQuestionArray) {
                        List<FeedbackQuestion> feedbackQuestions = Arrays.asList(feedbackQuestionArray);
                        if (asyncFeedBackAnswersAndQuestions != null) {
                            // Questions come first and answers second, matching the interface's
                            // parameter order.
                            asyncFeedBackAnswersAndQuestions.onAsnwersQuestionsSuccess(feedbackQuestions, campaignAnswers);
                        }
                    }
                }, new Response.ErrorListener() {
            // A failure fetching questions is logged and reported as an error.
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                if (asyncFeedBackAnswersAndQuestions != null) {
                    asyncFeedBackAnswersAndQuestions.onAnswersQuestionsError();
                }
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "getJsonHotels");
    }

    /**
     * Loads active opportunities only while ViewPagerAdapter.static_numberOfOpportunities is 0.
     * After a reply with 4 entries the counter becomes 4 and later calls return at once, while an
     * empty reply leaves it at 0 so the next call fetches again.
     */
    public static void GetOpportunities() {
        if (ViewPagerAdapter.static_numberOfOpportunities != 0) {
            return;
        }
        String url = System.getProperty("backend.url", "https://booking-service.example") + "/API/Opportunities/GetActiveOpportunities";
        // The raw Class is passed to GsonRequest as the array type to parse into.
        Class c = OpportunitiesModel[].class;
        final List<OpportunitiesModel> opportunitiesList = new ArrayList<>();

        GsonRequest<OpportunitiesModel[]> gsonRequest = new GsonRequest<OpportunitiesModel[]>(url, c,
                new Response.Listener<OpportunitiesModel[]>() {
                    @Override
                    public void onResponse(OpportunitiesModel[] jsonOpportunities) {
                        opportunities = Arrays.asList(jsonOpportunities);
                        if (opportunities == null) {
                            return;
                        }
                        // The shared counter is set from the reply before trimming, so it reflects
                        // the raw response size.
                        ViewPagerAdapter.static_numberOfOpportunities = opportunities.size();
                        for (int i = 0, size = opportunities.size(); i < size; i++) {
                            Log.d(">>>>>response", opportunities.get(i).toString());
                            OpportunitiesModel temp = null;

                            try {
                                // If trimming throws, the error is logged and null is added in
                                // place of that entry.
                                temp = (OpportunitiesModel) Utils.trimAll(opportunities.get(i));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            opportunitiesList.add(temp);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        });

        // Gets the 30-second timeout with one retry before being queued.
        setTimoutPolicy(gsonRequest);
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(gsonRequest, "GetOpportunities");
    }
}
