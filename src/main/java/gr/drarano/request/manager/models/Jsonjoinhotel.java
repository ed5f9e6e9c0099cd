/*
 * Holds one hotel's profile as a serializable bean: titles and descriptive texts with GR variants,
 * contact details, map coordinates, social, payment and media links, per-device image references,
 * and identifiers and keys for outside services. Each private field has a plain getter and setter
 * that read or assign it directly, with no validation, conversion or defaults, so a field stays
 * null until its setter runs. The only other behavior is toString, which prints all fields in
 * declaration order.
 */
package gr.drarano.request.manager.models;

import java.io.Serializable;

/**
 * Implements Serializable with no custom hooks, so Java serialization writes each field as
 * declared; renaming, retyping or removing a field changes that form and can stop objects saved
 * earlier from being read back.
 */
public class Jsonjoinhotel implements Serializable {
    /**
     * Integer rather than int, so an absent value stays null; unboxing it, for example in a
     * comparison with an int literal, throws NullPointerException when it was never set.
     */
    private Integer code;
    /**
     * Text fields come in pairs, a plain one and one ending in GR; nothing in this class chooses
     * between them, so callers decide which one to read.
     */
    private String title;
    private String titleGR;
    private String url;
    private String address;
    private String icon;
    /**
     * Some images exist as a base field plus IPad and IPhone6 variants; each variant has its own
     * accessors and is set independently of the base value.
     */
    private String iconIPad, iconIPhone6;
    private String aboutUs;
    private String aboutUsGR;
    private String welcomeMessage, welcomeMessageGR;
    private String phoneNumber;
    private String faxNumber;
    private String weatherLink;
    private String email;
    /**
     * Coordinates are kept as strings, not numbers, so any text is accepted; callers that need
     * arithmetic must parse them and handle a null or malformed value themselves.
     */
    private String latitude;
    private String longitude;
    private String website;
    /**
     * Each link is a free-form string; no format check happens when it is set.
     */
    private String facebookLink;
    private String tripadvisorLink;
    private String twitterLink;
    private String googlePlusLink;
    private String instagramLink;
    private String youtubeLink;
    private String generalLink;
    private String video;
    private String roomServicePhoto;
    private String roomServicePhotoIPad, roomServicePhotoIPhone6;
    private String roomControlPhoto;
    /**
     * guestServicesPhotoiPhone6 uses a lowercase i, unlike the other iPhone6 fields, and its
     * getter and setter keep that spelling, so any lookup by name must match it exactly.
     */
    private String guestServicesPhoto, guestServicesPhotoIPad, guestServicesPhotoiPhone6;
    private String multiHotelsLogo;
    private String multiHotelsPhoto;
    private String fastCheckInPhoto;
    private String photo1;
    /**
     * packet, useGoogleAnalytics and reseller are nullable Integers with no range enforced
     * anywhere in this class.
     */
    private Integer packet;
    private String payPalLink1, payPalLink2;
    private String joinCode;
    private String color;
    /**
     * These four fields start with a capital letter, so their setters assign them without this.,
     * since the lowercase parameter names do not shadow them.
     */
    private String ParseApplicationID, ParseAPIKey, ParseClientKey, AppIo;
    private String googleAnalyticsKey, googleAnalyticsTrackingID;
    /**
     * Typed Object rather than String, so it accepts any value; toString prints it through its own
     * toString, without the quotes given to string fields.
     */
    private Object OochartsAPIKey;
    private Integer useGoogleAnalytics;
    /**
     * Stored and returned exactly as given, with no transformation, like every other field here.
     */
    private String webHotelierUsername, webHotelierPassword;
    private Integer reseller;

    /**
     * Returns the field as stored, which is null if setCode was never called.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Accepts null, which clears any code set earlier.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns only the GR variant; it does not fall back to title when this one is null.
     */
    public String getTitleGR() {
        return titleGR;
    }

    public void setTitleGR(String titleGR) {
        this.titleGR = titleGR;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconIPad() {
        return iconIPad;
    }

    public void setIconIPad(String iconIPad) {
        this.iconIPad = iconIPad;
    }

    public String getIconIPhone6() {
        return iconIPhone6;
    }

    public void setIconIPhone6(String iconIPhone6) {
        this.iconIPhone6 = iconIPhone6;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public String getAboutUsGR() {
        return aboutUsGR;
    }

    public void setAboutUsGR(String aboutUsGR) {
        this.aboutUsGR = aboutUsGR;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public String getWelcomeMessageGR() {
        return welcomeMessageGR;
    }

    public void setWelcomeMessageGR(String welcomeMessageGR) {
        this.welcomeMessageGR = welcomeMessageGR;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public String getWeatherLink() {
        return weatherLink;
    }

    public void setWeatherLink(String weatherLink) {
        this.weatherLink = weatherLink;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns the raw text, so "37.9" comes back as the string "37.9"; converting it is the
     * caller's job.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getFacebookLink() {
        return facebookLink;
    }

    public void setFacebookLink(String facebookLink) {
        this.facebookLink = facebookLink;
    }

    public String getTripadvisorLink() {
        return tripadvisorLink;
    }

    public void setTripadvisorLink(String tripadvisorLink) {
        this.tripadvisorLink = tripadvisorLink;
    }

    public String getTwitterLink() {
        return twitterLink;
    }

    public void setTwitterLink(String twitterLink) {
        this.twitterLink = twitterLink;
    }

    public String getGooglePlusLink() {
        return googlePlusLink;
    }

    public void setGooglePlusLink(String googlePlusLink) {
        this.googlePlusLink = googlePlusLink;
    }

    public String getInstagramLink() {
        return instagramLink;
    }

    public void setInstagramLink(String instagramLink) {
        this.instagramLink = instagramLink;
    }

    public String getYoutubeLink() {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink) {
        this.youtubeLink = youtubeLink;
    }

    public String getGeneralLink() {
        return generalLink;
    }

    public void setGeneralLink(String generalLink) {
        this.generalLink = generalLink;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getRoomServicePhoto() {
        return roomServicePhoto;
    }

    public void setRoomServicePhoto(String roomServicePhoto) {
        this.roomServicePhoto = roomServicePhoto;
    }

    public String getRoomServicePhotoIPad() {
        return roomServicePhotoIPad;
    }

    public void setRoomServicePhotoIPad(String roomServicePhotoIPad) {
        this.roomServicePhotoIPad = roomServicePhotoIPad;
    }

    public String getRoomServicePhotoIPhone6() {
        return roomServicePhotoIPhone6;
    }

    public void setRoomServicePhotoIPhone6(String roomServicePhotoIPhone6) {
        this.roomServicePhotoIPhone6 = roomServicePhotoIPhone6;
    }

    public String getRoomControlPhoto() {
        return roomControlPhoto;
    }

    public void setRoomControlPhoto(String roomControlPhoto) {
        this.roomControlPhoto = roomControlPhoto;
    }

    public String getGuestServicesPhoto() {
        return guestServicesPhoto;
    }

    public void setGuestServicesPhoto(String guestServicesPhoto) {
        this.guestServicesPhoto = guestServicesPhoto;
    }

    public String getGuestServicesPhotoIPad() {
        return guestServicesPhotoIPad;
    }

    public void setGuestServicesPhotoIPad(String guestServicesPhotoIPad) {
        this.guestServicesPhotoIPad = guestServicesPhotoIPad;
    }

    public String getGuestServicesPhotoiPhone6() {
        return guestServicesPhotoiPhone6;
    }

    public void setGuestServicesPhotoiPhone6(String guestServicesPhotoiPhone6) {
        this.guestServicesPhotoiPhone6 = guestServicesPhotoiPhone6;
    }

    public String getMultiHotelsLogo() {
        return multiHotelsLogo;
    }

    public void setMultiHotelsLogo(String multiHotelsLogo) {
        this.multiHotelsLogo = multiHotelsLogo;
    }

    public String getMultiHotelsPhoto() {
        return multiHotelsPhoto;
    }

    public void setMultiHotelsPhoto(String multiHotelsPhoto) {
        this.multiHotelsPhoto = multiHotelsPhoto;
    }

    public String getFastCheckInPhoto() {
        return fastCheckInPhoto;
    }

    public void setFastCheckInPhoto(String fastCheckInPhoto) {
        this.fastCheckInPhoto = fastCheckInPhoto;
    }

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public Integer getPacket() {
        return packet;
    }

    public void setPacket(Integer packet) {
        this.packet = packet;
    }

    /**
     * The two PayPal links are separate fields with no relation enforced; either can be set
     * without the other.
     */
    public String getPayPalLink1() {
        return payPalLink1;
    }

    public void setPayPalLink1(String payPalLink1) {
        this.payPalLink1 = payPalLink1;
    }

    public String getPayPalLink2() {
        return payPalLink2;
    }

    public void setPayPalLink2(String payPalLink2) {
        this.payPalLink2 = payPalLink2;
    }

    /**
     * A String, unlike the Integer code field, so leading zeros or letters survive unchanged.
     */
    public String getJoinCode() {
        return joinCode;
    }

    public void setJoinCode(String joinCode) {
        this.joinCode = joinCode;
    }

    /**
     * Returns the color text unparsed; whatever format it holds is for the caller to interpret.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getParseApplicationID() {
        return ParseApplicationID;
    }

    public void setParseApplicationID(String parseApplicationID) {
        ParseApplicationID = parseApplicationID;
    }

    public String getParseAPIKey() {
        return ParseAPIKey;
    }

    public void setParseAPIKey(String parseAPIKey) {
        ParseAPIKey = parseAPIKey;
    }

    public String getParseClientKey() {
        return ParseClientKey;
    }

    public void setParseClientKey(String parseClientKey) {
        ParseClientKey = parseClientKey;
    }

    public String getAppIo() {
        return AppIo;
    }

    public void setAppIo(String appIo) {
        AppIo = appIo;
    }

    public String getGoogleAnalyticsKey() {
        return googleAnalyticsKey;
    }

    public void setGoogleAnalyticsKey(String googleAnalyticsKey) {
        this.googleAnalyticsKey = googleAnalyticsKey;
    }

    public String getGoogleAnalyticsTrackingID() {
        return googleAnalyticsTrackingID;
    }

    public void setGoogleAnalyticsTrackingID(String googleAnalyticsTrackingID) {
        this.googleAnalyticsTrackingID = googleAnalyticsTrackingID;
    }

    /**
     * Callers receive an Object and must check or cast its type themselves; a wrong cast fails
     * with ClassCastException at the caller.
     */
    public Object getOochartsAPIKey() {
        return OochartsAPIKey;
    }

    public void setOochartsAPIKey(Object oochartsAPIKey) {
        OochartsAPIKey = oochartsAPIKey;
    }

    /**
     * Returns the Integer as stored; comparing two Integers with == compares references outside
     * the small cached range, so equals or unboxing is the reliable comparison.
     */
    public Integer getUseGoogleAnalytics() {
        return useGoogleAnalytics;
    }

    public void setUseGoogleAnalytics(Integer useGoogleAnalytics) {
        this.useGoogleAnalytics = useGoogleAnalytics;
    }

    public String getWebHotelierUsername() {
        return webHotelierUsername;
    }

    public void setWebHotelierUsername(String webHotelierUsername) {
        this.webHotelierUsername = webHotelierUsername;
    }

    public String getWebHotelierPassword() {
        return webHotelierPassword;
    }

    public void setWebHotelierPassword(String webHotelierPassword) {
        this.webHotelierPassword = webHotelierPassword;
    }

    public Integer getReseller() {
        return reseller;
    }

    public void setReseller(Integer reseller) {
        this.reseller = reseller;
    }

    /**
     * Builds the text by concatenation: string fields are wrapped in single quotes, while code,
     * packet, useGoogleAnalytics, reseller and OochartsAPIKey appear bare. A null string prints as
     * 'null'; for example code 7, title "Sea" and everything else unset gives
     * Jsonjoinhotel{code=7, title='Sea', titleGR='null', ...}.
     */
    @Override
    public String toString() {
        // Lists each field in declaration order, so a field added to the class must also be added
        // here to appear in the output.
        return "Jsonjoinhotel{" +
                "code=" + code +
                ", title='" + title + '\'' +
                ", titleGR='" + titleGR + '\'' +
                ", url='" + url + '\'' +
                ", address='" + address + '\'' +
                ", icon='" + icon + '\'' +
                ", iconIPad='" + iconIPad + '\'' +
                ", iconIPhone6='" + iconIPhone6 + '\'' +
                ", aboutUs='" + aboutUs + '\'' +
                ", aboutUsGR='" + aboutUsGR + '\'' +
                ", welcomeMessage='" + welcomeMessage + '\'' +
                ", welcomeMessageGR='" + welcomeMessageGR + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", faxNumber='" + faxNumber + '\'' +
                ", weatherLink='" + weatherLink + '\'' +
                ", email='" + email + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", website='" + website + '\'' +
                ", facebookLink='" + facebookLink + '\'' +
                ", tripadvisorLink='" + tripadvisorLink + '\'' +
                ", twitterLink='" + twitterLink + '\'' +
                ", googlePlusLink='" + googlePlusLink + '\'' +
                ", instagramLink='" + instagramLink + '\'' +
                ", youtubeLink='" + youtubeLink + '\'' +
                ", generalLink='" + generalLink + '\'' +
                ", video='" + video + '\'' +
                ", roomServicePhoto='" + roomServicePhoto + '\'' +
                ", roomServicePhotoIPad='" + roomServicePhotoIPad + '\'' +
                ", roomServicePhotoIPhone6='" + roomServicePhotoIPhone6 + '\'' +
                ", roomControlPhoto='" + roomControlPhoto + '\'' +
                ", guestServicesPhoto='" + guestServicesPhoto + '\'' +
                ", guestServicesPhotoIPad='" + guestServicesPhotoIPad + '\'' +
                ", guestServicesPhotoiPhone6='" + guestServicesPhotoiPhone6 + '\'' +
                ", multiHotelsLogo='" + multiHotelsLogo + '\'' +
                ", multiHotelsPhoto='" + multiHotelsPhoto + '\'' +
                ", fastCheckInPhoto='" + fastCheckInPhoto + '\'' +
                ", photo1='" + photo1 + '\'' +
                ", packet=" + packet +
                ", payPalLink1='" + payPalLink1 + '\'' +
                ", payPalLink2='" + payPalLink2 + '\'' +
                ", joinCode='" + joinCode + '\'' +
                ", color='" + color + '\'' +
                ", ParseApplicationID='" + ParseApplicationID + '\'' +
                ", ParseAPIKey='" + ParseAPIKey + '\'' +
                ", ParseClientKey='" + ParseClientKey + '\'' +
                ", AppIo='" + AppIo + '\'' +
                ", googleAnalyticsKey='" + googleAnalyticsKey + '\'' +
                ", googleAnalyticsTrackingID='" + googleAnalyticsTrackingID + '\'' +
                ", OochartsAPIKey=" + OochartsAPIKey +
                ", useGoogleAnalytics=" + useGoogleAnalytics +
                ", webHotelierUsername='" + webHotelierUsername + '\'' +
                ", webHotelierPassword='" + webHotelierPassword + '\'' +
                ", reseller=" + reseller +
                '}';
    }
}
