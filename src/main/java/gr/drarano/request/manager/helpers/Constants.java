package gr.drarano.request.manager.helpers;

/**
 * Endpoint templates that RestHelper fills with String.replace. The basic-auth ones name the
 * property through the credentials, so only the markers shown are replaced. The host comes from
 * the "backend.url" system property.
 */
public class Constants {

    private static final String API = System.getProperty("backend.url", "https://api.backend.example") + "/API/";

    public static final String postAvailabilityForRoom = API + "Availability/PostAvailability";
    public static final String postSchemes = API + "Schemes/PostSchemes";
    public static final String postRates = API + "Rates/PostRates";

    public static final String getAvailabilityRooms = API + "Availability/GetRooms?PropertyCode={propertycode}";
    public static final String getAvailabilityForRoom = API + "Availability/GetAvailability?RoomCode={roomcode}&From={from}&To={to}";

    public static final String CalcBaseStats = API + "Stats/CalcBaseStats?PropertyCode={propertycode}&From={from}&To={to}";
    public static final String GetReservationsInRange = API + "Stats/GetReservationsInRange?From={from}&To={to}";
    public static final String GetByCountryStats = API + "Stats/GetByCountryStats?PropertyCode={propertycode}&From={from}&To={to}";

    public static final String getSchemeListing = API + "Schemes/GetSchemeListing";
    public static final String getSchemes = API + "Schemes/GetSchemes?From={from}&To={to}";

    public static final String getRateListingByRoomCode = API + "Rates/GetRateListing?PropertyCode={propertycode}&RoomCode={roomcode}";
    public static final String getRatePricingByRateCode = API + "Rates/GetRatePricing?RateCode={ratecode}&From={from}&To={to}";
    public static final String getRatePricingAllRates = API + "Rates/GetAllRatesPricing?From={from}&To={to}";

    public static final String JSONFeedbackAnswersByGuestCode = API + "Feedback/GetAnswers?GuestCode={guestcode}";
    public static final String JSONFeedbackQuestionsByHotelCode = API + "Feedback/GetQuestions?HotelCode={hotelcode}";

    /**
     * Hotel icons are appended to this prefix as given (for example "icons/hotel.png").
     */
    public static final String baseImageURL = System.getProperty("backend.url", "https://api.backend.example") + "/";
}
