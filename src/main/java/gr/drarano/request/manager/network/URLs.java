/*
 * Holds every backend endpoint as a static string built by joining a base address with a
 * controller path, plus a few fixed web pages. The base comes from the backend.url system property
 * with a fallback default, and the joining happens once at class load. Each POST_ name is a bare
 * path, while each GET_ name embeds a query string with placeholders.
 */
package gr.drarano.request.manager.network;

public class URLs {

    /**
     * System.getProperty is read once when the class loads, so setting backend.url later has no
     * effect. With the property set to B this is B + "/API/"; without it the built-in fallback
     * host is used.
     */
    public static final String APIBaseLast = System.getProperty("backend.url", "https://api.backend.example") + "/API/";
    public static final String ProjectBaseLast = System.getProperty("backend.url", "https://api.backend.example") + "/";

    /**
     * APIBase and ProjectBase copy the ...Last values, so every endpoint below resolves against
     * backend.url or its fallback, never against the dev bases that follow. They must stay above
     * the endpoints, whose static initializers read APIBase.
     */
    public static final String APIBase = APIBaseLast;
    public static final String ProjectBase = ProjectBaseLast;

    public static final String APIDevBase = "https://dev.backend.example/API/";
    public static final String ProjectBaseDev = "https://dev.backend.example/";




    /**
     * Not final, unlike the other endpoints, so any code can reassign it at runtime; the same
     * holds for GET_RequestMessagesURL.
     */
    public static String POST_MessageURL = APIBase + "Messages/PostMessageHotelManager";
    /**
     * Query templates carry placeholder tokens in braces that a caller has to substitute; nothing
     * in this class fills in or encodes them.
     */
    public static final String GET_RetreiveConversation = APIBase + "Messages/GetConversation?OldPropertyCode={hotelcode}&MessageID={message}&FullConversation={FullConversation}";
    public static final String GET_RetreiveRequestConversation = APIBase + "Messages/GetConversationForRequest?OldPropertyCode={hotelcode}&RequestID={request}";
    public static final String GET_UpdateNotifications = APIBase + "Messages/NotificationUpdates?OldPropertyCode={hotelcode}&Email={email}&DateOffset={DateOffset}";
    /**
     * This template and GET_RequestMessagesURL mark their parameters with XXXX, YYYY and ZZZZ
     * rather than brace tokens, so substitution has to target those literal markers.
     */
    public static final String GET_ConversationByReservation = APIBase + "Messages/GetConversationByReservation?OldPropertyCode=XXXX&ReservationCode=YYYY&LastMessageID=ZZZZ";
    public static String GET_RequestMessagesURL = APIBase + "Messages/GetRequestMessages?RequestID=XXXX&LastMessageID=YYYY";
    public static final String POST_UpdateToken = APIBase + "Messages/UpdateClientToken";
    public static final String POST_UpdateTokenNEW = APIBase + "Messages/UpdateHotelManagerClientToken";
    public static final String POST_NewRequestMessageURL = APIBase + "Messages/PostRequestMessage";
    public static final String POST_MessageToCustomer = APIBase + "Messages/SendMessageToCustomer";

    public static final String POST_GetReservationRequestsHotelManager = APIBase + "GuestRequest/GetReservationRequestsHotelManager";
    public static final String POST_NewPricing = APIBase + "JsonObject/NewPricing";

    public static final String POST_NewMultiAvailability = APIBase + "JsonObject/NewMultiAvailability";
    public static final String POST_NewAvailability = APIBase + "JsonObject/NewAvailability";

    /**
     * Same path and query as GET_InitialHotels below.
     */
    public static final String GET_RequestsByHotelCode = APIBase + "Price/GetDefaultHotelPriceCheck?lat={lat}&lon={lon}&radius={rad}&From={from}&To={to}";
    public static final String POST_HotelManagerLogin = APIBase + "Claims/HotelManagerLogin";
    /**
     * With backend.url set to B, this resolves to B + "/API/Claims/HotelManagerLogout".
     */
    public static final String POST_HotelManagerLogout = APIBase + "Claims/HotelManagerLogout";
    public static final String POST_CheckLogin = APIBase + "Claims/CheckLogin";

    public static final String POST_GetReservations = APIBase + "Reservation/GetReservations";
    public static final String POST_GetOtherReservations = APIBase + "Reservation/GetOtherReservations";
    public static final String POST_GetActivities = APIBase + "Reservation/GetActivities";
    public static final String POST_GetArrivalsDepartures = APIBase + "Reservation/GetArrivalsDepartures";
    public static final String POST_GetReservationDetails = APIBase + "Reservation/GetReservationDetails";

    public static final String POST_UpdateNoteService = APIBase + "Reservation/SetNote";

    public static final String GET_GetNoteService = APIBase + "Reservation/GetReservationData?ReservationID={reservation}&PropertyCode={propertycode}";
    public static final String GET_SearchContacts = APIBase + "Reservation/SearchReservations?PropertyCode={hotelcode}&SearchTerm={search}";

    public static final String GET_TodayAvailability = APIBase + "GuestRequest/GetTodayAvailability?hotelcode={hotelcode}&email={email}";
    public static final String GET_TodayMinPrice = APIBase + "Price/GetTodayMinPrice?email={email}&HotelCode={hotelcode}";
    /**
     * Same endpoint as GET_TodayMinPrice with an extra Rooms parameter.
     */
    public static final String GET_TodayMinPriceWithRooms = APIBase + "Price/GetTodayMinPrice?email={email}&HotelCode={hotelcode}&Rooms={rooms}";
    public static final String GET_UserClaims = APIBase + "Claims/GetClaims?Email={email}&PropertyCode={propertycode}";
    public static final String GetActiveOpportunities = APIBase + "Opportunities/GetActiveOpportunities";
    public static final String GET_HotelRangePrices = APIBase + "Price/GetNewHotelPriceData?HotelCode={propertycode}&From={from}&To={to}";
    public static final String GET_InitialHotelsNew = APIBase + "Price/GetDefaultHotelPriceCheckForProperty?lat={lat}&lon={lon}&radius={rad}&From={from}&To={to}&UserID={userid}&PropertyID={propertyid}";
    public static final String GET_InitialHotels = APIBase + "Price/GetDefaultHotelPriceCheck?lat={lat}&lon={lon}&radius={rad}&From={from}&To={to}";
    public static final String POST_HotelListIntervalData = APIBase + "Price/GetHotelIntervalPriceData";
    /**
     * The tokens are spelled {properyid} and {properyusername} as written, so a substitution for
     * {propertyid} would leave them in place.
     */
    public static final String GET_AddIhotelCompetitor = APIBase + "Price/AddIhotelCompetitor?PropertyID={properyid}&UserID={userid}&PropertyUserName={properyusername}";
    public static final String GET_DeleteIhotelCompetitor = APIBase + "Price/DeleteIhotelCompetitor?PropertyID={properyid}&UserID={userid}&PropertyUserName={properyusername}";

    public static final String GET_AvailabilityHistory = APIBase + "JsonObject/GetHistoricAvailabilities?PropertyCode={hotelcode}&UserEmail={email}";
    public static final String GET_PricingHistory = APIBase + "JsonObject/GetHistoricPricings?PropertyCode={hotelcode}&UserEmail={email}&RoomCode={room}";


    /**
     * Page links are fixed and ignore backend.url; each _EN and _GR pair differs only by the /en/
     * path segment.
     */
    public static final String termsURL_EN = "https://www.backend.example/en/terms-and-conditions";
    public static final String termsURL_GR = "https://www.backend.example/terms-and-conditions";

    public static final String softwareURL_EN = "https://www.backend.example/en/software-update";
    public static final String softwareURL_GR = "https://www.backend.example/software-update";

    public static final String howWorksURL_EN = "https://www.backend.example/en/manager-reservations-how-it-works";
    public static final String howWorksURL_GR = "https://www.backend.example/manager-reservations-how-it-works";
}
