package gr.drarano.request.manager.network;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Constants;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.ChangeAvailModel;
import gr.drarano.request.manager.models.LoginStatusModel;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.RoomAvailability;
import gr.drarano.request.manager.models.RateListing.RateData;
import gr.drarano.request.manager.models.RatePrices.Price;
import gr.drarano.request.manager.models.cust_parse.BaseSchemeRequest;
import gr.drarano.request.manager.models.mvc_json.ContactJson;
import gr.drarano.request.manager.models.mvc_json.FirebaseStatusJson;
import gr.drarano.request.manager.models.mvc_json.ResponseJson;
import gr.drarano.request.manager.models.mvc_json.TodayAvailabilityJson;
import gr.drarano.request.manager.models.mvc_json.TodayMinPriceJson;
import gr.drarano.request.manager.models.mvc_json.chat.PostMessageJson;
import gr.drarano.request.manager.models.mvc_json.chat.PostRequestMessageJson;
import gr.drarano.request.manager.models.mvc_json.claims.ClaimsJson;
import gr.drarano.request.manager.models.mvc_json.hotel_price_check.HotelPropertyJson;
import gr.drarano.request.manager.models.mvc_json.hotel_price_check.HotelResultJson;
import gr.drarano.request.manager.models.mvc_json.hotel_price_check.RefreshHotelRangeJson;
import gr.drarano.request.manager.models.mvc_json.new_notifications.BaseNotificationJson;
import gr.drarano.request.manager.models.mvc_json.pricing_json.PostPricingDataJson;
import gr.drarano.request.manager.models.mvc_json.pricing_json.PostPricingRequestJson;
import gr.drarano.request.manager.models.mvc_json.raw_post_json.PostAvailabilityJson;
import gr.drarano.request.manager.models.mvc_json.raw_post_json.PostAvailabilityRequestJson;
import gr.drarano.request.manager.models.search_hotel_json.hotel_search_request_container;
import gr.drarano.request.manager.models.search_hotel_json.search_param_json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's blocking calls to the backend API. Each request runs on the calling thread, so callers
 * use these from AsyncTask.doInBackground or a plain thread. Form posts go as multipart form
 * fields, like RestHelper.POST_GET_SpecificReservation; model posts go as Gson JSON; the channel
 * endpoints of helpers.Constants take the hotel's credentials as basic auth. A failed
 * request (no connection, an error status or an unreadable answer) gives null, or false where the
 * caller tests a boolean.
 */
public class Services {

    /**
     * The two searches URLs.java has no template for, beside their siblings.
     */
    private static final String GET_SearchReservationsByDate = URLs.APIBase + "Reservation/SearchReservationsByDate?PropertyCode={hotelcode}&FromDate={date}";
    private static final String GET_SearchHotelByNameRadius = URLs.APIBase + "Price/SearchHotelByNameRadius?Name={name}&lat={lat}&lon={lon}&radius={rad}";

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    // region HTTP helpers

    /**
     * URL-encodes a value for a template placeholder; null is sent as an empty value.
     */
    private static String enc(Object value) {
        try {
            return URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the body of a successful answer, or null.
     */
    private static String execute(Request.Builder builder, String user, String password) {
        if (user != null) {
            builder.header("Authorization", Credentials.basic(user, password == null ? "" : password));
        }
        try {
            Response response = client.newCall(builder.build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                return response.body().string();
            } finally {
                response.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private static String get(String url) {
        return get(url, null, null);
    }

    private static String get(String url, String user, String password) {
        return execute(new Request.Builder().url(url), user, password);
    }

    /**
     * Posts name/value pairs as form fields; a null value is sent empty.
     */
    private static String postForm(String url, String... fields) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            body.addFormDataPart(fields[i], fields[i + 1] == null ? "" : fields[i + 1]);
        }
        return execute(new Request.Builder().url(url).post(body.build()), null, null);
    }

    private static String postJson(String url, String json, String user, String password) {
        return execute(new Request.Builder().url(url).post(RequestBody.create(JSON_TYPE, json)), user, password);
    }

    private static <T> T fromJson(String json, TypeToken<T> type) {
        try {
            return new Gson().fromJson(json, type.getType());
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isOk(String json) {
        ResponseJson response = ResponseJson.ParseData(json);
        return response != null && "OK".equals(response.Status);
    }

    private static String sessionPropertyCode() {
        return AppSession.userClaims != null ? AppSession.userClaims.OldPropertyCode : "";
    }

    // endregion

    // region Session

    /**
     * Sends the credentials with this device's id. The answer's status is OK (with the hotel
     * accounts), IS_LOGGED_IN (the user is signed in on another device and ForceLogout was false)
     * or ERROR.
     */
    public static LoginStatusModel POST_HotelManagerLogin(String email, String password, Context context, boolean ForceLogout) {
        String res = postForm(URLs.POST_HotelManagerLogin,
                "Email", email,
                "Password", password,
                "DeviceID", deviceID(context),
                "ForceLogout", String.valueOf(ForceLogout));
        if (res == null) {
            return null;
        }
        try {
            JsonObject obj = JsonParser.parseString(res).getAsJsonObject();
            String status = obj.has("status") && !obj.get("status").isJsonNull() ? obj.get("status").getAsString() : null;
            ArrayList<ClaimsJson> claims = null;
            if (obj.has("claimData") && !obj.get("claimData").isJsonNull()) {
                claims = ClaimsJson.ParseList(obj.get("claimData").toString());
            }
            return new LoginStatusModel(status, claims);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Utils.GetDeviceID reads the telephony ids first, which need the phone-state permission; when
     * they can't be read the ANDROID_ID is used.
     */
    private static String deviceID(Context context) {
        if (context == null) {
            return "";
        }
        try {
            return Utils.GetDeviceID(context);
        } catch (Exception e) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public static ResponseJson POST_HotelManagerLogout(String email, String password) {
        return ResponseJson.ParseData(postForm(URLs.POST_HotelManagerLogout, "Email", email, "Password", password));
    }

    /**
     * Status OK while this device holds the user's session; IS_LOGGED_OUT or USER_NOT_FOUND
     * otherwise.
     */
    public static ResponseJson POST_CheckLogin(int userID, String deviceID) {
        return ResponseJson.ParseData(postForm(URLs.POST_CheckLogin, "UserID", String.valueOf(userID), "DeviceID", deviceID));
    }

    public static ClaimsJson GET_UserClaims(String email, int hotelcode) {
        String url = URLs.GET_UserClaims.replace("{email}", enc(email)).replace("{propertycode}", enc(hotelcode));
        return ClaimsJson.ParseData(get(url));
    }

    public static FirebaseStatusJson POST_UpdateHotelManagerClientToken(int userID, String token) {
        return FirebaseStatusJson.ParseData(postForm(URLs.POST_UpdateTokenNEW, "UserID", String.valueOf(userID), "Token", token));
    }

    // endregion

    // region Counters and notifications

    public static TodayAvailabilityJson GET_TodayAvailability(String hotelcode, String email) {
        String url = URLs.GET_TodayAvailability.replace("{hotelcode}", enc(hotelcode)).replace("{email}", enc(email));
        return TodayAvailabilityJson.ParseData(get(url));
    }

    /**
     * rooms is the "^"-joined list of visible room codes; empty means every room.
     */
    public static TodayMinPriceJson GET_TodayMinPrice(String hotelcode, String email, String rooms) {
        String url;
        if (rooms != null && !rooms.equals("")) {
            url = URLs.GET_TodayMinPriceWithRooms.replace("{rooms}", enc(rooms));
        } else {
            url = URLs.GET_TodayMinPrice;
        }
        url = url.replace("{email}", enc(email)).replace("{hotelcode}", enc(hotelcode));
        return TodayMinPriceJson.ParseData(get(url));
    }

    /**
     * Chat messages and guest requests of the last DateOffset days.
     */
    public static BaseNotificationJson GET_UpdateNotifications(String hotelcode, String email, Integer days) {
        String url = URLs.GET_UpdateNotifications.replace("{hotelcode}", enc(hotelcode)).replace("{email}", enc(email))
                .replace("{DateOffset}", enc(days));
        return BaseNotificationJson.ParseData(get(url));
    }

    /**
     * The requests of one reservation and the guest's other reservations.
     */
    public static BaseNotificationJson POST_GetReservationRequestsHotelManager(String reservationID) {
        return BaseNotificationJson.ParseData(postForm(URLs.POST_GetReservationRequestsHotelManager,
                "PropertyCode", sessionPropertyCode(), "ReservationID", reservationID));
    }

    // endregion

    // region Reservations and contacts

    public static Reservation POST_GetReservationDetails(String reservationCode) {
        String res = postForm(URLs.POST_GetReservationDetails, "PropertyCode", sessionPropertyCode(), "ReservationCode", reservationCode);
        return res == null ? null : Reservation.ParseData(res);
    }

    /**
     * Every reservation of the hotel, with no date window.
     */
    public static ArrayList<Reservation> GET_ReservationsByHotel(String hotelcode) {
        return fromJson(postForm(URLs.POST_GetReservations, "PropertyCode", hotelcode), new TypeToken<ArrayList<Reservation>>() {
        });
    }

    /**
     * An empty or blank search term lists every guest of the hotel.
     */
    public static ArrayList<ContactJson> GET_SearchReservations(String hotelcode, String search) {
        String url = URLs.GET_SearchContacts.replace("{hotelcode}", enc(hotelcode)).replace("{search}", enc(search));
        return ContactJson.ParseList(get(url));
    }

    /**
     * Guests whose stay starts on or after the given day.
     */
    public static ArrayList<ContactJson> GET_SearchReservationsByDate(String hotelcode, Date from) {
        String day = from == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(from);
        String url = GET_SearchReservationsByDate.replace("{hotelcode}", enc(hotelcode)).replace("{date}", enc(day));
        return ContactJson.ParseList(get(url));
    }

    // endregion

    // region Chat

    /**
     * With a reservation code the conversation of that reservation is read from MessageID on;
     * otherwise the conversation holding MessageID, whole (full) or only the messages after it.
     */
    public static ArrayList<PostMessageJson> GET_RetrieveConversation(String hotelcode, int messageID, boolean full, String reservationCode) {
        if (reservationCode != null) {
            return GET_ReservationConversation(hotelcode, reservationCode, messageID);
        }
        String url = URLs.GET_RetreiveConversation.replace("{hotelcode}", enc(hotelcode)).replace("{message}", enc(messageID))
                .replace("{FullConversation}", enc(full));
        return PostMessageJson.ParseList(get(url));
    }

    /**
     * The messages of a reservation's conversation after lastMessageID.
     */
    public static ArrayList<PostMessageJson> GET_ReservationConversation(String hotelcode, String reservationCode, int lastMessageID) {
        String url = URLs.GET_ConversationByReservation.replace("XXXX", enc(hotelcode)).replace("YYYY", enc(reservationCode))
                .replace("ZZZZ", enc(lastMessageID));
        return PostMessageJson.ParseList(get(url));
    }

    public static boolean POST_NewMessage(PostMessageJson message) {
        return postJson(URLs.POST_MessageURL, new Gson().toJson(message), null, null) != null;
    }

    public static boolean POST_SendMessageToReservation(PostMessageJson message) {
        return postJson(URLs.POST_MessageToCustomer, new Gson().toJson(message), null, null) != null;
    }

    public static ArrayList<PostRequestMessageJson> GET_RetrieveRequestConversation(String hotelcode, int requestID) {
        String url = URLs.GET_RetreiveRequestConversation.replace("{hotelcode}", enc(hotelcode)).replace("{request}", enc(requestID));
        return PostRequestMessageJson.ParseList(get(url));
    }

    /**
     * The raw JSON list of a request's messages after lastMessageID.
     */
    public static String GET_SearchRequestMessages(int requestID, int lastMessageID) {
        String url = URLs.GET_RequestMessagesURL.replace("XXXX", enc(requestID)).replace("YYYY", enc(lastMessageID));
        return get(url);
    }

    public static boolean POST_NewRequestMessage(int requestID, String message) {
        return postForm(URLs.POST_NewRequestMessageURL, "RequestID", String.valueOf(requestID), "Message", message) != null;
    }

    // endregion

    // region Rooms and availability (basic auth with the hotel's channel credentials)

    /**
     * The rooms of the hotel the credentials belong to, read from the rooms XML.
     */
    public static ArrayList<Room> GET_RoomsForHotel(String username, String password) {
        String res = get(Constants.getAvailabilityRooms.replace("{propertycode}", enc(username)), username, password);
        if (res == null) {
            return null;
        }
        try {
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new ByteArrayInputStream(res.getBytes("UTF-8")));
            NodeList nl = doc.getElementsByTagName("room");
            ArrayList<Room> rooms = new ArrayList<>();
            for (int i = 0; i < nl.getLength(); i++) {
                Element e = (Element) nl.item(i);
                rooms.add(new Room(childText(e, "code"), childText(e, "name")));
            }
            return rooms;
        } catch (Exception e) {
            return null;
        }
    }

    private static String childText(Element e, String tag) {
        NodeList nl = e.getElementsByTagName(tag);
        return nl.getLength() > 0 ? nl.item(0).getTextContent() : "";
    }

    public static ArrayList<RoomAvailability> GET_RoomAvailability(String roomCode, String from, String to, String username, String password) {
        String url = Constants.getAvailabilityForRoom.replace("{roomcode}", enc(roomCode)).replace("{from}", enc(from)).replace("{to}", enc(to));
        return RoomAvailability.ParseList(get(url, username, password));
    }

    /**
     * Posts one day of one room as {room_code: [{date, stopsell, allot, minstay, maxstay}]}, the
     * shape RestHelper.postAvailability sends; unset values are left out.
     */
    public static boolean POST_ChangeAvailability(String username, String password, ChangeAvailModel cam) {
        if (cam == null || cam.room_code == null) {
            return false;
        }
        try {
            JSONObject day = new JSONObject();
            day.put("date", cam.date);
            day.put("stopsell", cam.OpenSales ? 0 : 1);
            if (cam.allot != null) {
                day.put("allot", cam.allot);
            }
            if (cam.min != null) {
                day.put("minstay", cam.min);
            }
            if (cam.max != null) {
                day.put("maxstay", cam.max);
            }
            JSONObject body = new JSONObject();
            body.put(cam.room_code, new JSONArray().put(day));
            return isOk(postJson(Constants.postAvailabilityForRoom, body.toString(), username, password));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Records a change in the availability history.
     */
    public static ResponseJson POST_NewAvailability(String email, String hotelCode, PostAvailabilityJson data) {
        PostAvailabilityRequestJson request = new PostAvailabilityRequestJson();
        request.PropertyCode = hotelCode;
        request.UserEmail = email;
        request.data = data;
        return ResponseJson.ParseData(postJson(URLs.POST_NewAvailability, new Gson().toJson(request), null, null));
    }

    public static ResponseJson POST_NewMultiAvailability(String email, String propertyCode, ArrayList<PostAvailabilityJson> data) {
        PostAvailabilityRequestJson request = new PostAvailabilityRequestJson();
        request.PropertyCode = propertyCode;
        request.UserEmail = email;
        request.multi_data = data;
        return ResponseJson.ParseData(postJson(URLs.POST_NewMultiAvailability, new Gson().toJson(request), null, null));
    }

    public static ArrayList<PostAvailabilityJson> GET_AvailabilityHistory(String hotelcode, String email) {
        String url = URLs.GET_AvailabilityHistory.replace("{hotelcode}", enc(hotelcode)).replace("{email}", enc(email));
        String res = get(url);
        return res == null ? null : PostAvailabilityJson.ParseList(res);
    }

    // endregion

    // region Rates and prices

    public static RateData GET_RoomRates(String roomCode, String username, String password) {
        String url = Constants.getRateListingByRoomCode.replace("{propertycode}", enc(username)).replace("{roomcode}", enc(roomCode));
        String res = get(url, username, password);
        return res == null ? null : RateData.ParseData(res);
    }

    /**
     * Daily prices of every rate of the hotel, keyed by rate id.
     */
    public static HashMap<String, ArrayList<Price>> GET_RateDataInInterval(String from, String to, String username, String password) {
        String url = Constants.getRatePricingAllRates.replace("{from}", enc(from)).replace("{to}", enc(to));
        return fromJson(get(url, username, password), new TypeToken<HashMap<String, ArrayList<Price>>>() {
        });
    }

    /**
     * Posts prices in the shape PriceDateClass.HashmapToJSON builds: rate id to dated pricing.
     */
    public static boolean POST_ChangePricing(String username, String password, JSONObject prices) {
        if (prices == null) {
            return false;
        }
        return isOk(postJson(Constants.postRates, prices.toString(), username, password));
    }

    /**
     * Records price changes in the pricing history.
     */
    public static ResponseJson POST_NewPricing(String email, String propertyCode, ArrayList<PostPricingDataJson> data) {
        PostPricingRequestJson request = new PostPricingRequestJson();
        request.PropertyCode = propertyCode;
        request.UserEmail = email;
        request.data = data;
        return ResponseJson.ParseData(postJson(URLs.POST_NewPricing, new Gson().toJson(request), null, null));
    }

    /**
     * The room's price history grouped by rate name.
     */
    public static HashMap<String, ArrayList<PostPricingDataJson>> GET_PricingHistory(String hotelcode, String email, String roomCode) {
        String url = URLs.GET_PricingHistory.replace("{hotelcode}", enc(hotelcode)).replace("{email}", enc(email)).replace("{room}", enc(roomCode));
        String res = get(url);
        return res == null ? null : PostPricingDataJson.ParseMap(res);
    }

    public static BaseSchemeRequest GET_SchemesForHotel(String username, String password) {
        String res = get(Constants.getSchemeListing, username, password);
        return res == null ? null : BaseSchemeRequest.ParseData(res);
    }

    // endregion

    // region Competitors

    /**
     * The hotel's competitors within radius km, with their daily prices and the hotel's own.
     */
    public static HotelResultJson GET_MarketWatchInitialHotelBinding(int radius, String lat, String lon, String from, String to, int propertyCode, int userID) {
        String url = URLs.GET_InitialHotelsNew.replace("{lat}", enc(lat)).replace("{lon}", enc(lon)).replace("{rad}", enc(radius))
                .replace("{from}", enc(from)).replace("{to}", enc(to)).replace("{userid}", enc(userID)).replace("{propertyid}", enc(propertyCode));
        String res = get(url);
        return res == null ? null : HotelResultJson.ParseData(res);
    }

    public static HotelResultJson POST_SearchHotelInterval(RefreshHotelRangeJson request) {
        String res = postJson(URLs.POST_HotelListIntervalData, new Gson().toJson(request), null, null);
        return res == null ? null : HotelResultJson.ParseData(res);
    }

    public static HotelPropertyJson GET_HotelRangePriceData(String hotelCode, String from, String to) {
        String url = URLs.GET_HotelRangePrices.replace("{propertycode}", enc(hotelCode)).replace("{from}", enc(from)).replace("{to}", enc(to));
        String res = get(url);
        return res == null ? null : HotelPropertyJson.ParseData(res);
    }

    public static hotel_search_request_container GET_SearchHotelByNameRadius(search_param_json param) {
        if (param == null) {
            return null;
        }
        String url = GET_SearchHotelByNameRadius.replace("{name}", enc(param.name)).replace("{lat}", enc(param.lat))
                .replace("{lon}", enc(param.lon)).replace("{rad}", enc(param.radius));
        String res = get(url);
        return res == null ? null : hotel_search_request_container.ParseData(res);
    }

    /**
     * Adds a competitor to the hotel's list; the answer is "ok" or the reason it was refused.
     */
    public static String AddHotel(String hotelCode, int propertyCode, int userID) {
        return get(URLs.GET_AddIhotelCompetitor.replace("{properyid}", enc(propertyCode)).replace("{userid}", enc(userID))
                .replace("{properyusername}", enc(hotelCode)));
    }

    public static String RemoveHotel(String hotelCode, int propertyCode, int userID) {
        return get(URLs.GET_DeleteIhotelCompetitor.replace("{properyid}", enc(propertyCode)).replace("{userid}", enc(userID))
                .replace("{properyusername}", enc(hotelCode)));
    }

    // endregion
}
