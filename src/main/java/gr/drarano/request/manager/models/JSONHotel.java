/*
 * Holds one hotel record as a flat, mutable set of nullable values: per-language texts, contact
 * and social links, photo and icon strings in base and device variants, numbered gallery photos,
 * message templates, language flags and service keys. Every value is a private field reached only
 * through a plain getter and setter pair, so callers create an instance with the implicit
 * no-argument constructor, fill it through setters or a reflective mapper, then read values back.
 * No method checks, converts or links one field to another. Choosing a language or variant,
 * parsing coordinates, and handling absent values are all left to callers. toString renders every
 * field on one line.
 */
package gr.drarano.request.manager.models;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java serialization derives the
 * stream identifier from the class structure; adding, removing or retyping any field changes it,
 * and instances written before the change can no longer be read back. Only the implicit
 * no-argument constructor exists and every field starts as null. equals and hashCode are inherited
 * from Object, so two instances holding identical values are still unequal and hash differently.
 */
public class JSONHotel implements Serializable
{

    /**
     * Boxed Integer rather than int, so an unset code stays null instead of 0; unboxing it into an
     * int throws NullPointerException when null, and comparing two boxed codes with == can be
     * false for equal values outside the default Integer cache range of -128 to 127, so compare
     * with equals.
     */
    private Integer code;
    /**
     * Unsuffixed title; each suffixed field below is independent storage, and nothing in this
     * class falls back from a null or empty suffixed field to this one.
     */
    private String title;
    /**
     * Eighteen suffixed title fields follow, using GR, IT, GER, RUS, BUL, CHN, CRO, DUT, FIN, FRA,
     * JAP, POR, ROM, SLO, SPA, SWE, TUR and ARA; aboutUs and welcomeMessage use the same codes,
     * but the Boolean flags do not (they use GRE and ITA and add ENG), so mapping a flag to its
     * text field needs an explicit table rather than reuse of the flag name.
     */
    private String titleGR;
    private String titleIT;
    private String titleGER;
    private String titleRUS;
    private String titleBUL;
    private String titleCHN;
    private String titleCRO;
    private String titleDUT;
    private String titleFIN;
    private String titleFRA;
    private String titleJAP;
    private String titlePOR;
    private String titleROM;
    private String titleSLO;
    private String titleSPA;
    private String titleSWE;
    private String titleTUR;
    private String titleARA;
    /**
     * hotelOwner, url and address are free strings with no format check; their setters store
     * whatever they receive, null included.
     */
    private String hotelOwner;
    private String url;
    private String address;
    /**
     * Base icon, with iconIPad and iconIPhone6 as sibling variants; the same three-way naming of
     * base, IPad and IPhone6 repeats for every photo group below, and each variant is set and read
     * on its own, so a caller wanting a fallback to the base value must code it itself.
     */
    private String icon;
    private String iconIPad;
    private String iconIPhone6;
    /**
     * Unsuffixed aboutUs followed by the same eighteen suffixes as the titles, declared and
     * printed in the same order, so any change to the language set has to be mirrored by hand in
     * all three text groups, their accessors and toString.
     */
    private String aboutUs;
    private String aboutUsGR;
    private String aboutUsIT;
    private String aboutUsGER;
    private String aboutUsRUS;
    private String aboutUsBUL;
    private String aboutUsCHN;
    private String aboutUsCRO;
    private String aboutUsDUT;
    private String aboutUsFIN;
    private String aboutUsFRA;
    private String aboutUsJAP;
    private String aboutUsPOR;
    private String aboutUsROM;
    private String aboutUsSLO;
    private String aboutUsSPA;
    private String aboutUsSWE;
    private String aboutUsTUR;
    private String aboutUsARA;
    /**
     * welcomeMessage uses the same eighteen suffixes, but its fields are declared with CRO second,
     * while its accessors and toString put CRO after CHN as the other groups do; declaration order
     * affects no accessor here, but a tool listing fields in source order shows a different
     * sequence than toString prints.
     */
    private String welcomeMessage;
    private String welcomeMessageCRO;
    private String welcomeMessageGR;
    private String welcomeMessageIT;
    private String welcomeMessageGER;
    private String welcomeMessageRUS;
    private String welcomeMessageBUL;
    private String welcomeMessageCHN;
    private String welcomeMessageDUT;
    private String welcomeMessageFIN;
    private String welcomeMessageFRA;
    private String welcomeMessageJAP;
    private String welcomeMessagePOR;
    private String welcomeMessageROM;
    private String welcomeMessageSLO;
    private String welcomeMessageSPA;
    private String welcomeMessageSWE;
    private String welcomeMessageTUR;
    private String welcomeMessageARA;
    /**
     * phoneNumber and faxNumber are strings, so leading zeros and a leading plus sign survive, and
     * nothing normalizes spaces or separators; email and weatherLink are likewise stored
     * unchecked.
     */
    private String phoneNumber;
    private String faxNumber;
    private String weatherLink;
    private String email;
    /**
     * Coordinates are kept as strings; a caller needing numbers must parse them, and a bad value
     * reaches that caller unchanged, since Double.parseDouble throws NullPointerException on null
     * and NumberFormatException on non-numeric text.
     */
    private String latitude;
    private String longitude;
    /**
     * website and the social link fields through generalLink are plain strings; none is parsed as
     * a URL here, so a malformed value is only found by whoever later opens it.
     */
    private String website;
    private String facebookLink;
    private String tripadvisorLink;
    private String twitterLink;
    private String googlePlusLink;
    private String instagramLink;
    private String youtubeLink;
    private String generalLink;
    /**
     * video is a single string with no device variants, unlike the photo groups.
     */
    private String video;
    /**
     * roomServicePhoto starts the device-variant groups; each has a base field plus IPad and
     * IPhone6 siblings, and they run roomService, roomControl, guestServices, multiHotelsLogo,
     * shopping, multiHotelsPhoto and fastCheckIn before the splash and numbered photos.
     */
    private String roomServicePhoto;
    private String roomServicePhotoIPad;
    private String roomServicePhotoIPhone6;
    private String roomControlPhoto;
    private String roomControlPhotoIPad;
    private String roomControlPhotoIPhone6;
    private String guestServicesPhoto;
    private String guestServicesPhotoIPad;
    /**
     * Spelled with a lower-case i in iPhone6, unlike every other IPhone6 variant; field, getter,
     * setter and toString label all keep this spelling, so renaming it to match the others changes
     * the name any name-based mapping reads or writes.
     */
    private String guestServicesPhotoiPhone6;
    private String multiHotelsLogo;
    /**
     * Ipad here has a lower-case pad, unlike the IPad suffix used elsewhere; field, accessors and
     * toString agree on this spelling, and a name-based mapper keys on it exactly as written.
     */
    private String multiHotelsLogoIpad;
    private String multiHotelsLogoIPhone6;
    private String shoppingPhoto;
    private String shoppingPhotoIPad;
    private String shoppingPhotoIPhone6;
    private String multiHotelsPhoto;
    private String multiHotelsPhotoIPad;
    private String multiHotelsPhotoIPhone6;
    private String fastCheckInPhoto;
    private String fastCheckInPhotoIPad;
    private String fastCheckInPhotoIPhone6;
    /**
     * Three splash groups: the first carries no number, the next two carry 2 and 3 before the
     * device suffix, as in splashPhoto2IPad, so code that builds names from an index must
     * special-case index 1.
     */
    private String splashPhoto;
    private String splashPhotoIPad;
    private String splashPhotoIPhone6;
    private String splashPhoto2;
    private String splashPhoto2IPad;
    private String splashPhoto2IPhone6;
    private String splashPhoto3;
    private String splashPhoto3IPad;
    private String splashPhoto3IPhone6;
    /**
     * Fifteen numbered groups, photo1 through photo15, each with base, IPad, IPhone6 and a Details
     * string; there is no array or list, so iterating them means calling each group's accessors or
     * reflecting on names such as photo7Details, and adding a sixteenth means four fields, eight
     * accessors and four toString entries.
     */
    private String photo1;
    private String photo1IPad;
    private String photo1IPhone6;
    private String photo1Details;
    private String photo2;
    private String photo2IPad;
    private String photo2IPhone6;
    private String photo2Details;
    private String photo3;
    private String photo3IPad;
    private String photo3IPhone6;
    private String photo3Details;
    private String photo4;
    private String photo4IPad;
    private String photo4IPhone6;
    private String photo4Details;
    private String photo5;
    private String photo5IPad;
    private String photo5IPhone6;
    private String photo5Details;
    private String photo6;
    private String photo6IPad;
    private String photo6IPhone6;
    private String photo6Details;
    private String photo7;
    private String photo7IPad;
    private String photo7IPhone6;
    private String photo7Details;
    private String photo8;
    private String photo8IPad;
    private String photo8IPhone6;
    private String photo8Details;
    private String photo9;
    private String photo9IPad;
    private String photo9IPhone6;
    private String photo9Details;
    private String photo10;
    private String photo10IPad;
    private String photo10IPhone6;
    private String photo10Details;
    private String photo11;
    private String photo11IPad;
    private String photo11IPhone6;
    private String photo11Details;
    private String photo12;
    private String photo12IPad;
    private String photo12IPhone6;
    private String photo12Details;
    private String photo13;
    private String photo13IPad;
    private String photo13IPhone6;
    private String photo13Details;
    private String photo14;
    private String photo14IPad;
    private String photo14IPhone6;
    private String photo14Details;
    private String photo15;
    private String photo15IPad;
    private String photo15IPhone6;
    private String photo15Details;
    /**
     * packet is a nullable Integer whose allowed values are neither defined nor checked in this
     * class.
     */
    private Integer packet;
    /**
     * Two independent PayPal link strings; nothing ties either one to packet or to any other
     * field.
     */
    private String payPalLink1;
    private String payPalLink2;
    /**
     * joinCode is kept as a string, so codes with leading zeros or letters keep their exact form.
     */
    private String joinCode;
    /**
     * color is stored as given; no colour syntax is checked or converted here.
     */
    private String color;
    /**
     * These Parse-prefixed fields start with a capital letter, so their setters can assign without
     * this. because the lower-case parameter does not shadow them; a mapper following
     * java.beans.Introspector names the getter property parseApplicationID, while one that reads
     * fields sees ParseApplicationID, so the spelling an input must use depends on how it is
     * mapped.
     */
    private String ParseApplicationID;
    private String ParseAPIKey;
    private String ParseClientKey;
    /**
     * AppIo follows the same capitalised pattern: the bean property derived from getAppIo is
     * appIo, while the field itself is AppIo.
     */
    private String AppIo;
    /**
     * googleAnalyticsKey and googleAnalyticsTrackingID are separate strings; neither is derived
     * from the other.
     */
    private String googleAnalyticsKey;
    private String googleAnalyticsTrackingID;
    /**
     * Typed Object rather than String, so it accepts any value a mapper or caller supplies, such
     * as a string, number or nested structure; readers must check its runtime type before casting,
     * and serializing the whole instance throws NotSerializableException if the value held here
     * does not implement Serializable.
     */
    private Object OochartsAPIKey;
    /**
     * useGoogleAnalytics is an Integer, not a Boolean, and this class gives no meaning to
     * particular numbers, so a caller treating 1 as on must also decide what null, 0 and any other
     * number mean.
     */
    private Integer useGoogleAnalytics;
    /**
     * webHotelierUsername and webHotelierPassword are plain strings not linked in code; either can
     * be set or left null without the other.
     */
    private String webHotelierUsername;
    private String webHotelierPassword;
    /**
     * reseller is a nullable Integer with no range or meaning enforced here.
     */
    private Integer reseller;
    /**
     * gmailAccount and gmailPassword form the same kind of unlinked pair as the webHotelier
     * fields.
     */
    private String gmailAccount;
    private String gmailPassword;
    /**
     * bugsense and bugsenseAndroid are two independent strings; neither falls back to the other
     * when null.
     */
    private String bugsense;
    private String bugsenseAndroid;
    /**
     * Eighteen Boolean flags, BUL through TUR in alphabetical order, each with three states: true,
     * false, or null when never set; writing if (hotel.getGRE()) throws NullPointerException on
     * null, while Boolean.TRUE.equals(hotel.getGRE()) treats null as false.
     */
    private Boolean BUL;
    private Boolean CHN;
    private Boolean CRO;
    private Boolean DUT;
    /**
     * ENG has no matching suffixed text field, and nothing in this class pairs it with the
     * unsuffixed title, aboutUs or welcomeMessage fields.
     */
    private Boolean ENG;
    private Boolean FIN;
    private Boolean FRA;
    private Boolean GER;
    /**
     * GRE here and ITA below use three-letter codes where the text fields use GR and IT, so a
     * lookup that appends a flag name to title would ask for titleGRE, which does not exist.
     */
    private Boolean GRE;
    private Boolean ITA;
    private Boolean JAP;
    private Boolean POR;
    private Boolean ROM;
    private Boolean RUS;
    private Boolean SLO;
    private Boolean SPA;
    private Boolean SWE;
    private Boolean TUR;
    /**
     * ARA alone is typed Object instead of Boolean, so it can hold a Boolean, a string, a number
     * or anything else stored; Boolean.TRUE.equals(getARA()) gives false for a string holding the
     * word true, so readers must inspect its type rather than treat it like the other flags.
     */
    private Object ARA;
    /**
     * Five message groups follow, postBooking, preCheckIn, postCheckIn, postCheckOut and followUp,
     * each with a Title string, a Body string and an Integer Status; they share no code, so a
     * change to one group's shape must be repeated by hand in every group's fields, accessors and
     * toString entries.
     */
    private String postBookingTitle;
    private String postBookingBody;
    /**
     * Status values are nullable Integers with no allowed set defined here; a reader deciding
     * whether a message is active must choose how null and unexpected numbers are handled.
     */
    private Integer postBookingStatus;
    private String preCheckInTitle;
    private String preCheckInBody;
    private Integer preCheckInStatus;
    private String postCheckInTitle;
    private String postCheckInBody;
    private Integer postCheckInStatus;
    private String postCheckOutTitle;
    private String postCheckOutBody;
    private Integer postCheckOutStatus;
    private String followUpTitle;
    private String followUpBody;
    private Integer followUpStatus;
    /**
     * categoryname has a lower-case n, and getCategoryname and setCategoryname keep that spelling,
     * so its bean property name is categoryname.
     */
    private String categoryname;
    /**
     * feedbackText is typed Object like loginQuestionsText below; toString prints it through its
     * own toString without quotes, so a string shows unquoted and a map or list shows in that
     * type's format.
     */
    private Object feedbackText;
    /**
     * JavaScriptKey is capitalised like the Parse fields, but its setter parameter has exactly the
     * same name, so that setter must assign through this. to reach the field.
     */
    private String JavaScriptKey;
    /**
     * AmazonUrl and AmazonListKey are capitalised fields that their setters assign without this.,
     * since each parameter starts lower-case.
     */
    private String AmazonUrl;
    private String AmazonListKey;
    /**
     * loginQuestionsText accepts any Object, with the same serialization precondition as the other
     * Object-typed fields.
     */
    private Object loginQuestionsText;
    /**
     * IconAppItunes and IconAppPlayStore are capitalised fields; under Introspector rules their
     * getters yield the property names iconAppItunes and iconAppPlayStore.
     */
    private String IconAppItunes;
    private String IconAppPlayStore;

    /**
     * Returns the stored Integer itself, null when never set; every getter here likewise returns
     * its field without defaulting or translating it.
     */
    public Integer getCode()
    {
        return code;
    }

    /**
     * Stores the value with no null or range check and replaces any earlier value; like every
     * setter here it returns void, so calls cannot be chained.
     */
    public void setCode(Integer code)
    {
        this.code = code;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    /**
     * Returns titleGR only; when it is null the caller gets null, not the unsuffixed title.
     */
    public String getTitleGR()
    {
        return titleGR;
    }

    public void setTitleGR(String titleGR)
    {
        this.titleGR = titleGR;
    }

    public String getTitleIT()
    {
        return titleIT;
    }

    public void setTitleIT(String titleIT)
    {
        this.titleIT = titleIT;
    }

    public String getTitleGER()
    {
        return titleGER;
    }

    public void setTitleGER(String titleGER)
    {
        this.titleGER = titleGER;
    }

    public String getTitleRUS()
    {
        return titleRUS;
    }

    public void setTitleRUS(String titleRUS)
    {
        this.titleRUS = titleRUS;
    }

    public String getTitleBUL()
    {
        return titleBUL;
    }

    public void setTitleBUL(String titleBUL)
    {
        this.titleBUL = titleBUL;
    }

    public String getTitleCHN()
    {
        return titleCHN;
    }

    public void setTitleCHN(String titleCHN)
    {
        this.titleCHN = titleCHN;
    }

    public String getTitleCRO()
    {
        return titleCRO;
    }

    public void setTitleCRO(String titleCRO)
    {
        this.titleCRO = titleCRO;
    }

    public String getTitleDUT()
    {
        return titleDUT;
    }

    public void setTitleDUT(String titleDUT)
    {
        this.titleDUT = titleDUT;
    }

    public String getTitleFIN()
    {
        return titleFIN;
    }

    public void setTitleFIN(String titleFIN)
    {
        this.titleFIN = titleFIN;
    }

    public String getTitleFRA()
    {
        return titleFRA;
    }

    public void setTitleFRA(String titleFRA)
    {
        this.titleFRA = titleFRA;
    }

    public String getTitleJAP()
    {
        return titleJAP;
    }

    public void setTitleJAP(String titleJAP)
    {
        this.titleJAP = titleJAP;
    }

    public String getTitlePOR()
    {
        return titlePOR;
    }

    public void setTitlePOR(String titlePOR)
    {
        this.titlePOR = titlePOR;
    }

    public String getTitleROM()
    {
        return titleROM;
    }

    public void setTitleROM(String titleROM)
    {
        this.titleROM = titleROM;
    }

    public String getTitleSLO()
    {
        return titleSLO;
    }

    public void setTitleSLO(String titleSLO)
    {
        this.titleSLO = titleSLO;
    }

    public String getTitleSPA()
    {
        return titleSPA;
    }

    public void setTitleSPA(String titleSPA)
    {
        this.titleSPA = titleSPA;
    }

    public String getTitleSWE()
    {
        return titleSWE;
    }

    public void setTitleSWE(String titleSWE)
    {
        this.titleSWE = titleSWE;
    }

    public String getTitleTUR()
    {
        return titleTUR;
    }

    public void setTitleTUR(String titleTUR)
    {
        this.titleTUR = titleTUR;
    }

    public String getTitleARA()
    {
        return titleARA;
    }

    public void setTitleARA(String titleARA)
    {
        this.titleARA = titleARA;
    }

    public String getHotelOwner()
    {
        return hotelOwner;
    }

    public void setHotelOwner(String hotelOwner)
    {
        this.hotelOwner = hotelOwner;
    }

    /**
     * Returns url as stored; it is separate from website, and nothing reconciles the two when only
     * one is set.
     */
    public String getUrl()
    {
        return url;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    /**
     * Returns only the base icon; a caller wanting a device variant calls that getter and, on
     * null, must pick its own fallback, such as this value.
     */
    public String getIcon()
    {
        return icon;
    }

    public void setIcon(String icon)
    {
        this.icon = icon;
    }

    public String getIconIPad()
    {
        return iconIPad;
    }

    public void setIconIPad(String iconIPad)
    {
        this.iconIPad = iconIPad;
    }

    public String getIconIPhone6()
    {
        return iconIPhone6;
    }

    public void setIconIPhone6(String iconIPhone6)
    {
        this.iconIPhone6 = iconIPhone6;
    }

    /**
     * Returns the unsuffixed text; an empty string and null stay distinct results, since no
     * accessor turns one into the other.
     */
    public String getAboutUs()
    {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs)
    {
        this.aboutUs = aboutUs;
    }

    public String getAboutUsGR()
    {
        return aboutUsGR;
    }

    public void setAboutUsGR(String aboutUsGR)
    {
        this.aboutUsGR = aboutUsGR;
    }

    public String getAboutUsIT()
    {
        return aboutUsIT;
    }

    public void setAboutUsIT(String aboutUsIT)
    {
        this.aboutUsIT = aboutUsIT;
    }

    public String getAboutUsGER()
    {
        return aboutUsGER;
    }

    public void setAboutUsGER(String aboutUsGER)
    {
        this.aboutUsGER = aboutUsGER;
    }

    public String getAboutUsRUS()
    {
        return aboutUsRUS;
    }

    public void setAboutUsRUS(String aboutUsRUS)
    {
        this.aboutUsRUS = aboutUsRUS;
    }

    public String getAboutUsBUL()
    {
        return aboutUsBUL;
    }

    public void setAboutUsBUL(String aboutUsBUL)
    {
        this.aboutUsBUL = aboutUsBUL;
    }

    public String getAboutUsCHN()
    {
        return aboutUsCHN;
    }

    public void setAboutUsCHN(String aboutUsCHN)
    {
        this.aboutUsCHN = aboutUsCHN;
    }

    public String getAboutUsCRO()
    {
        return aboutUsCRO;
    }

    public void setAboutUsCRO(String aboutUsCRO)
    {
        this.aboutUsCRO = aboutUsCRO;
    }

    public String getAboutUsDUT()
    {
        return aboutUsDUT;
    }

    public void setAboutUsDUT(String aboutUsDUT)
    {
        this.aboutUsDUT = aboutUsDUT;
    }

    public String getAboutUsFIN()
    {
        return aboutUsFIN;
    }

    public void setAboutUsFIN(String aboutUsFIN)
    {
        this.aboutUsFIN = aboutUsFIN;
    }

    public String getAboutUsFRA()
    {
        return aboutUsFRA;
    }

    public void setAboutUsFRA(String aboutUsFRA)
    {
        this.aboutUsFRA = aboutUsFRA;
    }

    public String getAboutUsJAP()
    {
        return aboutUsJAP;
    }

    public void setAboutUsJAP(String aboutUsJAP)
    {
        this.aboutUsJAP = aboutUsJAP;
    }

    public String getAboutUsPOR()
    {
        return aboutUsPOR;
    }

    public void setAboutUsPOR(String aboutUsPOR)
    {
        this.aboutUsPOR = aboutUsPOR;
    }

    public String getAboutUsROM()
    {
        return aboutUsROM;
    }

    public void setAboutUsROM(String aboutUsROM)
    {
        this.aboutUsROM = aboutUsROM;
    }

    public String getAboutUsSLO()
    {
        return aboutUsSLO;
    }

    public void setAboutUsSLO(String aboutUsSLO)
    {
        this.aboutUsSLO = aboutUsSLO;
    }

    public String getAboutUsSPA()
    {
        return aboutUsSPA;
    }

    public void setAboutUsSPA(String aboutUsSPA)
    {
        this.aboutUsSPA = aboutUsSPA;
    }

    public String getAboutUsSWE()
    {
        return aboutUsSWE;
    }

    public void setAboutUsSWE(String aboutUsSWE)
    {
        this.aboutUsSWE = aboutUsSWE;
    }

    public String getAboutUsTUR()
    {
        return aboutUsTUR;
    }

    public void setAboutUsTUR(String aboutUsTUR)
    {
        this.aboutUsTUR = aboutUsTUR;
    }

    public String getAboutUsARA()
    {
        return aboutUsARA;
    }

    public void setAboutUsARA(String aboutUsARA)
    {
        this.aboutUsARA = aboutUsARA;
    }

    public String getWelcomeMessage()
    {
        return welcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage)
    {
        this.welcomeMessage = welcomeMessage;
    }

    public String getWelcomeMessageGR()
    {
        return welcomeMessageGR;
    }

    public void setWelcomeMessageGR(String welcomeMessageGR)
    {
        this.welcomeMessageGR = welcomeMessageGR;
    }

    public String getWelcomeMessageIT()
    {
        return welcomeMessageIT;
    }

    public void setWelcomeMessageIT(String welcomeMessageIT)
    {
        this.welcomeMessageIT = welcomeMessageIT;
    }

    public String getWelcomeMessageGER()
    {
        return welcomeMessageGER;
    }

    public void setWelcomeMessageGER(String welcomeMessageGER)
    {
        this.welcomeMessageGER = welcomeMessageGER;
    }

    public String getWelcomeMessageRUS()
    {
        return welcomeMessageRUS;
    }

    public void setWelcomeMessageRUS(String welcomeMessageRUS)
    {
        this.welcomeMessageRUS = welcomeMessageRUS;
    }

    public String getWelcomeMessageBUL()
    {
        return welcomeMessageBUL;
    }

    public void setWelcomeMessageBUL(String welcomeMessageBUL)
    {
        this.welcomeMessageBUL = welcomeMessageBUL;
    }

    public String getWelcomeMessageCHN()
    {
        return welcomeMessageCHN;
    }

    public void setWelcomeMessageCHN(String welcomeMessageCHN)
    {
        this.welcomeMessageCHN = welcomeMessageCHN;
    }

    public String getWelcomeMessageCRO()
    {
        return welcomeMessageCRO;
    }

    public void setWelcomeMessageCRO(String welcomeMessageCRO)
    {
        this.welcomeMessageCRO = welcomeMessageCRO;
    }

    public String getWelcomeMessageDUT()
    {
        return welcomeMessageDUT;
    }

    public void setWelcomeMessageDUT(String welcomeMessageDUT)
    {
        this.welcomeMessageDUT = welcomeMessageDUT;
    }

    public String getWelcomeMessageFIN()
    {
        return welcomeMessageFIN;
    }

    public void setWelcomeMessageFIN(String welcomeMessageFIN)
    {
        this.welcomeMessageFIN = welcomeMessageFIN;
    }

    public String getWelcomeMessageFRA()
    {
        return welcomeMessageFRA;
    }

    public void setWelcomeMessageFRA(String welcomeMessageFRA)
    {
        this.welcomeMessageFRA = welcomeMessageFRA;
    }

    public String getWelcomeMessageJAP()
    {
        return welcomeMessageJAP;
    }

    public void setWelcomeMessageJAP(String welcomeMessageJAP)
    {
        this.welcomeMessageJAP = welcomeMessageJAP;
    }

    public String getWelcomeMessagePOR()
    {
        return welcomeMessagePOR;
    }

    public void setWelcomeMessagePOR(String welcomeMessagePOR)
    {
        this.welcomeMessagePOR = welcomeMessagePOR;
    }

    public String getWelcomeMessageROM()
    {
        return welcomeMessageROM;
    }

    public void setWelcomeMessageROM(String welcomeMessageROM)
    {
        this.welcomeMessageROM = welcomeMessageROM;
    }

    public String getWelcomeMessageSLO()
    {
        return welcomeMessageSLO;
    }

    public void setWelcomeMessageSLO(String welcomeMessageSLO)
    {
        this.welcomeMessageSLO = welcomeMessageSLO;
    }

    public String getWelcomeMessageSPA()
    {
        return welcomeMessageSPA;
    }

    public void setWelcomeMessageSPA(String welcomeMessageSPA)
    {
        this.welcomeMessageSPA = welcomeMessageSPA;
    }

    public String getWelcomeMessageSWE()
    {
        return welcomeMessageSWE;
    }

    public void setWelcomeMessageSWE(String welcomeMessageSWE)
    {
        this.welcomeMessageSWE = welcomeMessageSWE;
    }

    public String getWelcomeMessageTUR()
    {
        return welcomeMessageTUR;
    }

    public void setWelcomeMessageTUR(String welcomeMessageTUR)
    {
        this.welcomeMessageTUR = welcomeMessageTUR;
    }

    public String getWelcomeMessageARA()
    {
        return welcomeMessageARA;
    }

    public void setWelcomeMessageARA(String welcomeMessageARA)
    {
        this.welcomeMessageARA = welcomeMessageARA;
    }

    public String getPhoneNumber()
    {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public String getFaxNumber()
    {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber)
    {
        this.faxNumber = faxNumber;
    }

    public String getWeatherLink()
    {
        return weatherLink;
    }

    public void setWeatherLink(String weatherLink)
    {
        this.weatherLink = weatherLink;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    /**
     * Returns the coordinate text unparsed, so a value like 37.97 arrives as a String and a comma
     * decimal separator passes through untouched for the caller's parser to accept or reject.
     */
    public String getLatitude()
    {
        return latitude;
    }

    public void setLatitude(String latitude)
    {
        this.latitude = latitude;
    }

    public String getLongitude()
    {
        return longitude;
    }

    public void setLongitude(String longitude)
    {
        this.longitude = longitude;
    }

    public String getWebsite()
    {
        return website;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }

    public String getFacebookLink()
    {
        return facebookLink;
    }

    public void setFacebookLink(String facebookLink)
    {
        this.facebookLink = facebookLink;
    }

    public String getTripadvisorLink()
    {
        return tripadvisorLink;
    }

    public void setTripadvisorLink(String tripadvisorLink)
    {
        this.tripadvisorLink = tripadvisorLink;
    }

    public String getTwitterLink()
    {
        return twitterLink;
    }

    public void setTwitterLink(String twitterLink)
    {
        this.twitterLink = twitterLink;
    }

    public String getGooglePlusLink()
    {
        return googlePlusLink;
    }

    public void setGooglePlusLink(String googlePlusLink)
    {
        this.googlePlusLink = googlePlusLink;
    }

    public String getInstagramLink()
    {
        return instagramLink;
    }

    public void setInstagramLink(String instagramLink)
    {
        this.instagramLink = instagramLink;
    }

    public String getYoutubeLink()
    {
        return youtubeLink;
    }

    public void setYoutubeLink(String youtubeLink)
    {
        this.youtubeLink = youtubeLink;
    }

    public String getGeneralLink()
    {
        return generalLink;
    }

    public void setGeneralLink(String generalLink)
    {
        this.generalLink = generalLink;
    }

    public String getVideo()
    {
        return video;
    }

    public void setVideo(String video)
    {
        this.video = video;
    }

    public String getRoomServicePhoto()
    {
        return roomServicePhoto;
    }

    public void setRoomServicePhoto(String roomServicePhoto)
    {
        this.roomServicePhoto = roomServicePhoto;
    }

    public String getRoomServicePhotoIPad()
    {
        return roomServicePhotoIPad;
    }

    public void setRoomServicePhotoIPad(String roomServicePhotoIPad)
    {
        this.roomServicePhotoIPad = roomServicePhotoIPad;
    }

    public String getRoomServicePhotoIPhone6()
    {
        return roomServicePhotoIPhone6;
    }

    public void setRoomServicePhotoIPhone6(String roomServicePhotoIPhone6)
    {
        this.roomServicePhotoIPhone6 = roomServicePhotoIPhone6;
    }

    public String getRoomControlPhoto()
    {
        return roomControlPhoto;
    }

    public void setRoomControlPhoto(String roomControlPhoto)
    {
        this.roomControlPhoto = roomControlPhoto;
    }

    public String getRoomControlPhotoIPad()
    {
        return roomControlPhotoIPad;
    }

    public void setRoomControlPhotoIPad(String roomControlPhotoIPad)
    {
        this.roomControlPhotoIPad = roomControlPhotoIPad;
    }

    public String getRoomControlPhotoIPhone6()
    {
        return roomControlPhotoIPhone6;
    }

    public void setRoomControlPhotoIPhone6(String roomControlPhotoIPhone6)
    {
        this.roomControlPhotoIPhone6 = roomControlPhotoIPhone6;
    }

    public String getGuestServicesPhoto()
    {
        return guestServicesPhoto;
    }

    public void setGuestServicesPhoto(String guestServicesPhoto)
    {
        this.guestServicesPhoto = guestServicesPhoto;
    }

    public String getGuestServicesPhotoIPad()
    {
        return guestServicesPhotoIPad;
    }

    public void setGuestServicesPhotoIPad(String guestServicesPhotoIPad)
    {
        this.guestServicesPhotoIPad = guestServicesPhotoIPad;
    }

    /**
     * Because this getter spells iPhone6 with a lower-case i, Introspector-based mapping yields
     * the property guestServicesPhotoiPhone6, not guestServicesPhotoIPhone6 as in the other
     * groups.
     */
    public String getGuestServicesPhotoiPhone6()
    {
        return guestServicesPhotoiPhone6;
    }

    public void setGuestServicesPhotoiPhone6(String guestServicesPhotoiPhone6)
    {
        this.guestServicesPhotoiPhone6 = guestServicesPhotoiPhone6;
    }

    public String getMultiHotelsLogo()
    {
        return multiHotelsLogo;
    }

    public void setMultiHotelsLogo(String multiHotelsLogo)
    {
        this.multiHotelsLogo = multiHotelsLogo;
    }

    /**
     * The property name derived from this getter is multiHotelsLogoIpad, matching the field rather
     * than the IPad spelling of the other variants.
     */
    public String getMultiHotelsLogoIpad()
    {
        return multiHotelsLogoIpad;
    }

    public void setMultiHotelsLogoIpad(String multiHotelsLogoIpad)
    {
        this.multiHotelsLogoIpad = multiHotelsLogoIpad;
    }

    public String getMultiHotelsLogoIPhone6()
    {
        return multiHotelsLogoIPhone6;
    }

    public void setMultiHotelsLogoIPhone6(String multiHotelsLogoIPhone6)
    {
        this.multiHotelsLogoIPhone6 = multiHotelsLogoIPhone6;
    }

    public String getShoppingPhoto()
    {
        return shoppingPhoto;
    }

    public void setShoppingPhoto(String shoppingPhoto)
    {
        this.shoppingPhoto = shoppingPhoto;
    }

    public String getShoppingPhotoIPad()
    {
        return shoppingPhotoIPad;
    }

    public void setShoppingPhotoIPad(String shoppingPhotoIPad)
    {
        this.shoppingPhotoIPad = shoppingPhotoIPad;
    }

    public String getShoppingPhotoIPhone6()
    {
        return shoppingPhotoIPhone6;
    }

    public void setShoppingPhotoIPhone6(String shoppingPhotoIPhone6)
    {
        this.shoppingPhotoIPhone6 = shoppingPhotoIPhone6;
    }

    public String getMultiHotelsPhoto()
    {
        return multiHotelsPhoto;
    }

    public void setMultiHotelsPhoto(String multiHotelsPhoto)
    {
        this.multiHotelsPhoto = multiHotelsPhoto;
    }

    public String getMultiHotelsPhotoIPad()
    {
        return multiHotelsPhotoIPad;
    }

    public void setMultiHotelsPhotoIPad(String multiHotelsPhotoIPad)
    {
        this.multiHotelsPhotoIPad = multiHotelsPhotoIPad;
    }

    public String getMultiHotelsPhotoIPhone6()
    {
        return multiHotelsPhotoIPhone6;
    }

    public void setMultiHotelsPhotoIPhone6(String multiHotelsPhotoIPhone6)
    {
        this.multiHotelsPhotoIPhone6 = multiHotelsPhotoIPhone6;
    }

    public String getFastCheckInPhoto()
    {
        return fastCheckInPhoto;
    }

    public void setFastCheckInPhoto(String fastCheckInPhoto)
    {
        this.fastCheckInPhoto = fastCheckInPhoto;
    }

    public String getFastCheckInPhotoIPad()
    {
        return fastCheckInPhotoIPad;
    }

    public void setFastCheckInPhotoIPad(String fastCheckInPhotoIPad)
    {
        this.fastCheckInPhotoIPad = fastCheckInPhotoIPad;
    }

    public String getFastCheckInPhotoIPhone6()
    {
        return fastCheckInPhotoIPhone6;
    }

    public void setFastCheckInPhotoIPhone6(String fastCheckInPhotoIPhone6)
    {
        this.fastCheckInPhotoIPhone6 = fastCheckInPhotoIPhone6;
    }

    /**
     * Returns the first splash entry, whose name has no 1; the second and third come from
     * getSplashPhoto2 and getSplashPhoto3.
     */
    public String getSplashPhoto()
    {
        return splashPhoto;
    }

    public void setSplashPhoto(String splashPhoto)
    {
        this.splashPhoto = splashPhoto;
    }

    public String getSplashPhotoIPad()
    {
        return splashPhotoIPad;
    }

    public void setSplashPhotoIPad(String splashPhotoIPad)
    {
        this.splashPhotoIPad = splashPhotoIPad;
    }

    public String getSplashPhotoIPhone6()
    {
        return splashPhotoIPhone6;
    }

    public void setSplashPhotoIPhone6(String splashPhotoIPhone6)
    {
        this.splashPhotoIPhone6 = splashPhotoIPhone6;
    }

    public String getSplashPhoto2()
    {
        return splashPhoto2;
    }

    public void setSplashPhoto2(String splashPhoto2)
    {
        this.splashPhoto2 = splashPhoto2;
    }

    public String getSplashPhoto2IPad()
    {
        return splashPhoto2IPad;
    }

    public void setSplashPhoto2IPad(String splashPhoto2IPad)
    {
        this.splashPhoto2IPad = splashPhoto2IPad;
    }

    public String getSplashPhoto2IPhone6()
    {
        return splashPhoto2IPhone6;
    }

    public void setSplashPhoto2IPhone6(String splashPhoto2IPhone6)
    {
        this.splashPhoto2IPhone6 = splashPhoto2IPhone6;
    }

    public String getSplashPhoto3()
    {
        return splashPhoto3;
    }

    public void setSplashPhoto3(String splashPhoto3)
    {
        this.splashPhoto3 = splashPhoto3;
    }

    public String getSplashPhoto3IPad()
    {
        return splashPhoto3IPad;
    }

    public void setSplashPhoto3IPad(String splashPhoto3IPad)
    {
        this.splashPhoto3IPad = splashPhoto3IPad;
    }

    public String getSplashPhoto3IPhone6()
    {
        return splashPhoto3IPhone6;
    }

    public void setSplashPhoto3IPhone6(String splashPhoto3IPhone6)
    {
        this.splashPhoto3IPhone6 = splashPhoto3IPhone6;
    }

    public String getPhoto1()
    {
        return photo1;
    }

    public void setPhoto1(String photo1)
    {
        this.photo1 = photo1;
    }

    public String getPhoto1IPad()
    {
        return photo1IPad;
    }

    public void setPhoto1IPad(String photo1IPad)
    {
        this.photo1IPad = photo1IPad;
    }

    public String getPhoto1IPhone6()
    {
        return photo1IPhone6;
    }

    public void setPhoto1IPhone6(String photo1IPhone6)
    {
        this.photo1IPhone6 = photo1IPhone6;
    }

    /**
     * Details has no device variants; one string accompanies all three photo1 variants.
     */
    public String getPhoto1Details()
    {
        return photo1Details;
    }

    public void setPhoto1Details(String photo1Details)
    {
        this.photo1Details = photo1Details;
    }

    public String getPhoto2()
    {
        return photo2;
    }

    public void setPhoto2(String photo2)
    {
        this.photo2 = photo2;
    }

    public String getPhoto2IPad()
    {
        return photo2IPad;
    }

    public void setPhoto2IPad(String photo2IPad)
    {
        this.photo2IPad = photo2IPad;
    }

    public String getPhoto2IPhone6()
    {
        return photo2IPhone6;
    }

    public void setPhoto2IPhone6(String photo2IPhone6)
    {
        this.photo2IPhone6 = photo2IPhone6;
    }

    public String getPhoto2Details()
    {
        return photo2Details;
    }

    public void setPhoto2Details(String photo2Details)
    {
        this.photo2Details = photo2Details;
    }

    public String getPhoto3()
    {
        return photo3;
    }

    public void setPhoto3(String photo3)
    {
        this.photo3 = photo3;
    }

    public String getPhoto3IPad()
    {
        return photo3IPad;
    }

    public void setPhoto3IPad(String photo3IPad)
    {
        this.photo3IPad = photo3IPad;
    }

    public String getPhoto3IPhone6()
    {
        return photo3IPhone6;
    }

    public void setPhoto3IPhone6(String photo3IPhone6)
    {
        this.photo3IPhone6 = photo3IPhone6;
    }

    public String getPhoto3Details()
    {
        return photo3Details;
    }

    public void setPhoto3Details(String photo3Details)
    {
        this.photo3Details = photo3Details;
    }

    public String getPhoto4()
    {
        return photo4;
    }

    public void setPhoto4(String photo4)
    {
        this.photo4 = photo4;
    }

    public String getPhoto4IPad()
    {
        return photo4IPad;
    }

    public void setPhoto4IPad(String photo4IPad)
    {
        this.photo4IPad = photo4IPad;
    }

    public String getPhoto4IPhone6()
    {
        return photo4IPhone6;
    }

    public void setPhoto4IPhone6(String photo4IPhone6)
    {
        this.photo4IPhone6 = photo4IPhone6;
    }

    public String getPhoto4Details()
    {
        return photo4Details;
    }

    public void setPhoto4Details(String photo4Details)
    {
        this.photo4Details = photo4Details;
    }

    public String getPhoto5()
    {
        return photo5;
    }

    public void setPhoto5(String photo5)
    {
        this.photo5 = photo5;
    }

    public String getPhoto5IPad()
    {
        return photo5IPad;
    }

    public void setPhoto5IPad(String photo5IPad)
    {
        this.photo5IPad = photo5IPad;
    }

    public String getPhoto5IPhone6()
    {
        return photo5IPhone6;
    }

    public void setPhoto5IPhone6(String photo5IPhone6)
    {
        this.photo5IPhone6 = photo5IPhone6;
    }

    public String getPhoto5Details()
    {
        return photo5Details;
    }

    public void setPhoto5Details(String photo5Details)
    {
        this.photo5Details = photo5Details;
    }

    public String getPhoto6()
    {
        return photo6;
    }

    public void setPhoto6(String photo6)
    {
        this.photo6 = photo6;
    }

    public String getPhoto6IPad()
    {
        return photo6IPad;
    }

    public void setPhoto6IPad(String photo6IPad)
    {
        this.photo6IPad = photo6IPad;
    }

    public String getPhoto6IPhone6()
    {
        return photo6IPhone6;
    }

    public void setPhoto6IPhone6(String photo6IPhone6)
    {
        this.photo6IPhone6 = photo6IPhone6;
    }

    public String getPhoto6Details()
    {
        return photo6Details;
    }

    public void setPhoto6Details(String photo6Details)
    {
        this.photo6Details = photo6Details;
    }

    public String getPhoto7()
    {
        return photo7;
    }

    public void setPhoto7(String photo7)
    {
        this.photo7 = photo7;
    }

    public String getPhoto7IPad()
    {
        return photo7IPad;
    }

    public void setPhoto7IPad(String photo7IPad)
    {
        this.photo7IPad = photo7IPad;
    }

    public String getPhoto7IPhone6()
    {
        return photo7IPhone6;
    }

    public void setPhoto7IPhone6(String photo7IPhone6)
    {
        this.photo7IPhone6 = photo7IPhone6;
    }

    public String getPhoto7Details()
    {
        return photo7Details;
    }

    public void setPhoto7Details(String photo7Details)
    {
        this.photo7Details = photo7Details;
    }

    public String getPhoto8()
    {
        return photo8;
    }

    public void setPhoto8(String photo8)
    {
        this.photo8 = photo8;
    }

    public String getPhoto8IPad()
    {
        return photo8IPad;
    }

    public void setPhoto8IPad(String photo8IPad)
    {
        this.photo8IPad = photo8IPad;
    }

    public String getPhoto8IPhone6()
    {
        return photo8IPhone6;
    }

    public void setPhoto8IPhone6(String photo8IPhone6)
    {
        this.photo8IPhone6 = photo8IPhone6;
    }

    public String getPhoto8Details()
    {
        return photo8Details;
    }

    public void setPhoto8Details(String photo8Details)
    {
        this.photo8Details = photo8Details;
    }

    public String getPhoto9()
    {
        return photo9;
    }

    public void setPhoto9(String photo9)
    {
        this.photo9 = photo9;
    }

    public String getPhoto9IPad()
    {
        return photo9IPad;
    }

    public void setPhoto9IPad(String photo9IPad)
    {
        this.photo9IPad = photo9IPad;
    }

    public String getPhoto9IPhone6()
    {
        return photo9IPhone6;
    }

    public void setPhoto9IPhone6(String photo9IPhone6)
    {
        this.photo9IPhone6 = photo9IPhone6;
    }

    public String getPhoto9Details()
    {
        return photo9Details;
    }

    public void setPhoto9Details(String photo9Details)
    {
        this.photo9Details = photo9Details;
    }

    public String getPhoto10()
    {
        return photo10;
    }

    public void setPhoto10(String photo10)
    {
        this.photo10 = photo10;
    }

    public String getPhoto10IPad()
    {
        return photo10IPad;
    }

    public void setPhoto10IPad(String photo10IPad)
    {
        this.photo10IPad = photo10IPad;
    }

    public String getPhoto10IPhone6()
    {
        return photo10IPhone6;
    }

    public void setPhoto10IPhone6(String photo10IPhone6)
    {
        this.photo10IPhone6 = photo10IPhone6;
    }

    public String getPhoto10Details()
    {
        return photo10Details;
    }

    public void setPhoto10Details(String photo10Details)
    {
        this.photo10Details = photo10Details;
    }

    public String getPhoto11()
    {
        return photo11;
    }

    public void setPhoto11(String photo11)
    {
        this.photo11 = photo11;
    }

    public String getPhoto11IPad()
    {
        return photo11IPad;
    }

    public void setPhoto11IPad(String photo11IPad)
    {
        this.photo11IPad = photo11IPad;
    }

    public String getPhoto11IPhone6()
    {
        return photo11IPhone6;
    }

    public void setPhoto11IPhone6(String photo11IPhone6)
    {
        this.photo11IPhone6 = photo11IPhone6;
    }

    public String getPhoto11Details()
    {
        return photo11Details;
    }

    public void setPhoto11Details(String photo11Details)
    {
        this.photo11Details = photo11Details;
    }

    public String getPhoto12()
    {
        return photo12;
    }

    public void setPhoto12(String photo12)
    {
        this.photo12 = photo12;
    }

    public String getPhoto12IPad()
    {
        return photo12IPad;
    }

    public void setPhoto12IPad(String photo12IPad)
    {
        this.photo12IPad = photo12IPad;
    }

    public String getPhoto12IPhone6()
    {
        return photo12IPhone6;
    }

    public void setPhoto12IPhone6(String photo12IPhone6)
    {
        this.photo12IPhone6 = photo12IPhone6;
    }

    public String getPhoto12Details()
    {
        return photo12Details;
    }

    public void setPhoto12Details(String photo12Details)
    {
        this.photo12Details = photo12Details;
    }

    public String getPhoto13()
    {
        return photo13;
    }

    public void setPhoto13(String photo13)
    {
        this.photo13 = photo13;
    }

    public String getPhoto13IPad()
    {
        return photo13IPad;
    }

    public void setPhoto13IPad(String photo13IPad)
    {
        this.photo13IPad = photo13IPad;
    }

    public String getPhoto13IPhone6()
    {
        return photo13IPhone6;
    }

    public void setPhoto13IPhone6(String photo13IPhone6)
    {
        this.photo13IPhone6 = photo13IPhone6;
    }

    public String getPhoto13Details()
    {
        return photo13Details;
    }

    public void setPhoto13Details(String photo13Details)
    {
        this.photo13Details = photo13Details;
    }

    public String getPhoto14()
    {
        return photo14;
    }

    public void setPhoto14(String photo14)
    {
        this.photo14 = photo14;
    }

    public String getPhoto14IPad()
    {
        return photo14IPad;
    }

    public void setPhoto14IPad(String photo14IPad)
    {
        this.photo14IPad = photo14IPad;
    }

    public String getPhoto14IPhone6()
    {
        return photo14IPhone6;
    }

    public void setPhoto14IPhone6(String photo14IPhone6)
    {
        this.photo14IPhone6 = photo14IPhone6;
    }

    public String getPhoto14Details()
    {
        return photo14Details;
    }

    public void setPhoto14Details(String photo14Details)
    {
        this.photo14Details = photo14Details;
    }

    /**
     * Last numbered group; there is no photo16, so a loop over names must stop at 15.
     */
    public String getPhoto15()
    {
        return photo15;
    }

    public void setPhoto15(String photo15)
    {
        this.photo15 = photo15;
    }

    public String getPhoto15IPad()
    {
        return photo15IPad;
    }

    public void setPhoto15IPad(String photo15IPad)
    {
        this.photo15IPad = photo15IPad;
    }

    public String getPhoto15IPhone6()
    {
        return photo15IPhone6;
    }

    public void setPhoto15IPhone6(String photo15IPhone6)
    {
        this.photo15IPhone6 = photo15IPhone6;
    }

    public String getPhoto15Details()
    {
        return photo15Details;
    }

    public void setPhoto15Details(String photo15Details)
    {
        this.photo15Details = photo15Details;
    }

    /**
     * Returns packet boxed; equals compares any two values correctly, whereas == on two separately
     * boxed Integers above 127 may be false.
     */
    public Integer getPacket()
    {
        return packet;
    }

    public void setPacket(Integer packet)
    {
        this.packet = packet;
    }

    public String getPayPalLink1()
    {
        return payPalLink1;
    }

    public void setPayPalLink1(String payPalLink1)
    {
        this.payPalLink1 = payPalLink1;
    }

    public String getPayPalLink2()
    {
        return payPalLink2;
    }

    public void setPayPalLink2(String payPalLink2)
    {
        this.payPalLink2 = payPalLink2;
    }

    /**
     * Returns the code as text; converting it with Integer.parseInt would drop leading zeros, so
     * 007 would become 7.
     */
    public String getJoinCode()
    {
        return joinCode;
    }

    public void setJoinCode(String joinCode)
    {
        this.joinCode = joinCode;
    }

    public String getColor()
    {
        return color;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public String getParseApplicationID()
    {
        return ParseApplicationID;
    }

    /**
     * The parameter starts lower-case and the field upper-case, so the plain assignment below
     * reaches the field; if both were given the same spelling without adding this., the assignment
     * would write the parameter to itself and leave the field null.
     */
    public void setParseApplicationID(String parseApplicationID)
    {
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

    /**
     * Returned regardless of useGoogleAnalytics; reading the key does not consult that setting.
     */
    public String getGoogleAnalyticsKey()
    {
        return googleAnalyticsKey;
    }

    public void setGoogleAnalyticsKey(String googleAnalyticsKey)
    {
        this.googleAnalyticsKey = googleAnalyticsKey;
    }

    public String getGoogleAnalyticsTrackingID()
    {
        return googleAnalyticsTrackingID;
    }

    public void setGoogleAnalyticsTrackingID(String googleAnalyticsTrackingID)
    {
        this.googleAnalyticsTrackingID = googleAnalyticsTrackingID;
    }

    /**
     * Returns the raw Object; casting it straight to String throws ClassCastException when another
     * type is stored, so check with instanceof or use String.valueOf, which also turns null into
     * the text null.
     */
    public Object getOochartsAPIKey()
    {
        return OochartsAPIKey;
    }

    public void setOochartsAPIKey(Object oochartsAPIKey)
    {
        OochartsAPIKey = oochartsAPIKey;
    }

    /**
     * Returns the boxed value; assigning it to an int unboxes it and throws NullPointerException
     * when it was never set.
     */
    public Integer getUseGoogleAnalytics()
    {
        return useGoogleAnalytics;
    }

    public void setUseGoogleAnalytics(Integer useGoogleAnalytics)
    {
        this.useGoogleAnalytics = useGoogleAnalytics;
    }

    public String getWebHotelierUsername()
    {
        return webHotelierUsername;
    }

    public void setWebHotelierUsername(String webHotelierUsername)
    {
        this.webHotelierUsername = webHotelierUsername;
    }

    public String getWebHotelierPassword()
    {
        return webHotelierPassword;
    }

    public void setWebHotelierPassword(String webHotelierPassword)
    {
        this.webHotelierPassword = webHotelierPassword;
    }

    public Integer getReseller()
    {
        return reseller;
    }

    public void setReseller(Integer reseller)
    {
        this.reseller = reseller;
    }

    public String getGmailAccount()
    {
        return gmailAccount;
    }

    public void setGmailAccount(String gmailAccount)
    {
        this.gmailAccount = gmailAccount;
    }

    public String getGmailPassword()
    {
        return gmailPassword;
    }

    public void setGmailPassword(String gmailPassword)
    {
        this.gmailPassword = gmailPassword;
    }

    public String getBugsense()
    {
        return bugsense;
    }

    public void setBugsense(String bugsense)
    {
        this.bugsense = bugsense;
    }

    public String getBugsenseAndroid()
    {
        return bugsenseAndroid;
    }

    public void setBugsenseAndroid(String bugsenseAndroid)
    {
        this.bugsenseAndroid = bugsenseAndroid;
    }

    /**
     * Returns the Boolean object, not a primitive; null means the flag was never set, which is
     * distinct from false.
     */
    public Boolean getBUL()
    {
        return BUL;
    }

    public void setBUL(Boolean BUL)
    {
        this.BUL = BUL;
    }

    public Boolean getCHN()
    {
        return CHN;
    }

    public void setCHN(Boolean CHN)
    {
        this.CHN = CHN;
    }

    public Boolean getCRO()
    {
        return CRO;
    }

    public void setCRO(Boolean CRO)
    {
        this.CRO = CRO;
    }

    public Boolean getDUT()
    {
        return DUT;
    }

    public void setDUT(Boolean DUT)
    {
        this.DUT = DUT;
    }

    /**
     * Null, true and false are three distinct results; code counting enabled languages must decide
     * whether null counts, since none of these flags has a default.
     */
    public Boolean getENG()
    {
        return ENG;
    }

    public void setENG(Boolean ENG)
    {
        this.ENG = ENG;
    }

    public Boolean getFIN()
    {
        return FIN;
    }

    public void setFIN(Boolean FIN)
    {
        this.FIN = FIN;
    }

    public Boolean getFRA()
    {
        return FRA;
    }

    public void setFRA(Boolean FRA)
    {
        this.FRA = FRA;
    }

    public Boolean getGER()
    {
        return GER;
    }

    public void setGER(Boolean GER)
    {
        this.GER = GER;
    }

    public Boolean getGRE()
    {
        return GRE;
    }

    public void setGRE(Boolean GRE)
    {
        this.GRE = GRE;
    }

    public Boolean getITA()
    {
        return ITA;
    }

    public void setITA(Boolean ITA)
    {
        this.ITA = ITA;
    }

    public Boolean getJAP()
    {
        return JAP;
    }

    public void setJAP(Boolean JAP)
    {
        this.JAP = JAP;
    }

    public Boolean getPOR()
    {
        return POR;
    }

    public void setPOR(Boolean POR)
    {
        this.POR = POR;
    }

    public Boolean getROM()
    {
        return ROM;
    }

    public void setROM(Boolean ROM)
    {
        this.ROM = ROM;
    }

    public Boolean getRUS()
    {
        return RUS;
    }

    public void setRUS(Boolean RUS)
    {
        this.RUS = RUS;
    }

    public Boolean getSLO()
    {
        return SLO;
    }

    public void setSLO(Boolean SLO)
    {
        this.SLO = SLO;
    }

    public Boolean getSPA()
    {
        return SPA;
    }

    public void setSPA(Boolean SPA)
    {
        this.SPA = SPA;
    }

    public Boolean getSWE()
    {
        return SWE;
    }

    public void setSWE(Boolean SWE)
    {
        this.SWE = SWE;
    }

    public Boolean getTUR()
    {
        return TUR;
    }

    public void setTUR(Boolean TUR)
    {
        this.TUR = TUR;
    }

    /**
     * Returns whatever object was stored; for a Boolean, Boolean.TRUE.equals works, but for a
     * string or number that test gives false, so the runtime type has to be checked first.
     */
    public Object getARA()
    {
        return ARA;
    }

    public void setARA(Object ARA)
    {
        this.ARA = ARA;
    }

    public String getPostBookingTitle()
    {
        return postBookingTitle;
    }

    public void setPostBookingTitle(String postBookingTitle)
    {
        this.postBookingTitle = postBookingTitle;
    }

    public String getPostBookingBody()
    {
        return postBookingBody;
    }

    public void setPostBookingBody(String postBookingBody)
    {
        this.postBookingBody = postBookingBody;
    }

    /**
     * Returned independently of title and body, so a group can report a status while its title or
     * body is null.
     */
    public Integer getPostBookingStatus()
    {
        return postBookingStatus;
    }

    public void setPostBookingStatus(Integer postBookingStatus)
    {
        this.postBookingStatus = postBookingStatus;
    }

    public String getPreCheckInTitle()
    {
        return preCheckInTitle;
    }

    public void setPreCheckInTitle(String preCheckInTitle)
    {
        this.preCheckInTitle = preCheckInTitle;
    }

    public String getPreCheckInBody()
    {
        return preCheckInBody;
    }

    public void setPreCheckInBody(String preCheckInBody)
    {
        this.preCheckInBody = preCheckInBody;
    }

    public Integer getPreCheckInStatus()
    {
        return preCheckInStatus;
    }

    public void setPreCheckInStatus(Integer preCheckInStatus)
    {
        this.preCheckInStatus = preCheckInStatus;
    }

    public String getPostCheckInTitle()
    {
        return postCheckInTitle;
    }

    public void setPostCheckInTitle(String postCheckInTitle)
    {
        this.postCheckInTitle = postCheckInTitle;
    }

    /**
     * Body and title are separate strings, and no placeholder substitution or formatting happens
     * here, so any placeholders in the text reach the caller as written.
     */
    public String getPostCheckInBody()
    {
        return postCheckInBody;
    }

    public void setPostCheckInBody(String postCheckInBody)
    {
        this.postCheckInBody = postCheckInBody;
    }

    public Integer getPostCheckInStatus()
    {
        return postCheckInStatus;
    }

    public void setPostCheckInStatus(Integer postCheckInStatus)
    {
        this.postCheckInStatus = postCheckInStatus;
    }

    public String getPostCheckOutTitle()
    {
        return postCheckOutTitle;
    }

    public void setPostCheckOutTitle(String postCheckOutTitle)
    {
        this.postCheckOutTitle = postCheckOutTitle;
    }

    public String getPostCheckOutBody()
    {
        return postCheckOutBody;
    }

    public void setPostCheckOutBody(String postCheckOutBody)
    {
        this.postCheckOutBody = postCheckOutBody;
    }

    public Integer getPostCheckOutStatus()
    {
        return postCheckOutStatus;
    }

    public void setPostCheckOutStatus(Integer postCheckOutStatus)
    {
        this.postCheckOutStatus = postCheckOutStatus;
    }

    public String getFollowUpTitle()
    {
        return followUpTitle;
    }

    public void setFollowUpTitle(String followUpTitle)
    {
        this.followUpTitle = followUpTitle;
    }

    public String getFollowUpBody()
    {
        return followUpBody;
    }

    public void setFollowUpBody(String followUpBody)
    {
        this.followUpBody = followUpBody;
    }

    public Integer getFollowUpStatus()
    {
        return followUpStatus;
    }

    public void setFollowUpStatus(Integer followUpStatus)
    {
        this.followUpStatus = followUpStatus;
    }

    public String getCategoryname()
    {
        return categoryname;
    }

    public void setCategoryname(String categoryname)
    {
        this.categoryname = categoryname;
    }

    /**
     * Returns the stored Object unchanged; the caller decides how to interpret a string, number or
     * nested value held here.
     */
    public Object getFeedbackText()
    {
        return feedbackText;
    }

    public void setFeedbackText(Object feedbackText)
    {
        this.feedbackText = feedbackText;
    }

    public String getJavaScriptKey()
    {
        return JavaScriptKey;
    }

    public void setJavaScriptKey(String JavaScriptKey)
    {
        this.JavaScriptKey = JavaScriptKey;
    }

    public String getAmazonUrl()
    {
        return AmazonUrl;
    }

    /**
     * Writes the capitalised field AmazonUrl; the lower-case parameter keeps the two names
     * distinct.
     */
    public void setAmazonUrl(String amazonUrl)
    {
        AmazonUrl = amazonUrl;
    }

    public String getAmazonListKey()
    {
        return AmazonListKey;
    }

    public void setAmazonListKey(String amazonListKey)
    {
        AmazonListKey = amazonListKey;
    }

    /**
     * Returns the stored Object; its printed form in toString depends on the runtime type stored.
     */
    public Object getLoginQuestionsText()
    {
        return loginQuestionsText;
    }

    public void setLoginQuestionsText(Object loginQuestionsText)
    {
        this.loginQuestionsText = loginQuestionsText;
    }

    /**
     * Plain read of the field; these store-specific icons are separate from icon, iconIPad and
     * iconIPhone6, and neither set is consulted when the other is null.
     */
    public String getIconAppItunes() {
        return IconAppItunes;
    }

    public void setIconAppItunes(String iconAppItunes) {
        IconAppItunes = iconAppItunes;
    }

    public String getIconAppPlayStore() {
        return IconAppPlayStore;
    }

    public void setIconAppPlayStore(String iconAppPlayStore) {
        IconAppPlayStore = iconAppPlayStore;
    }

    /**
     * Builds a single-line description by concatenating every field in accessor order, which
     * differs from declaration order only in the welcomeMessage group; String fields are wrapped
     * in single quotes, Integer, Boolean and Object fields are printed bare, and no value is
     * escaped, shortened or left out, the password and key fields included.
     */
    @Override
    public String toString()
    {
        // Worked example: with code 12, title Sea View, titleGR null and ENG true, the output
        // begins JSONHotel{code=12, title='Sea View', titleGR='null', and later contains ENG=true;
        // a null String prints as null inside quotes, a null Integer or Boolean as bare null, and
        // a title containing a single quote appears unescaped, so the text cannot be split back
        // into fields reliably.
        return "JSONHotel{" +
                "code=" + code +
                ", title='" + title + '\'' +
                ", titleGR='" + titleGR + '\'' +
                ", titleIT='" + titleIT + '\'' +
                ", titleGER='" + titleGER + '\'' +
                ", titleRUS='" + titleRUS + '\'' +
                ", titleBUL='" + titleBUL + '\'' +
                ", titleCHN='" + titleCHN + '\'' +
                ", titleCRO='" + titleCRO + '\'' +
                ", titleDUT='" + titleDUT + '\'' +
                ", titleFIN='" + titleFIN + '\'' +
                ", titleFRA='" + titleFRA + '\'' +
                ", titleJAP='" + titleJAP + '\'' +
                ", titlePOR='" + titlePOR + '\'' +
                ", titleROM='" + titleROM + '\'' +
                ", titleSLO='" + titleSLO + '\'' +
                ", titleSPA='" + titleSPA + '\'' +
                ", titleSWE='" + titleSWE + '\'' +
                ", titleTUR='" + titleTUR + '\'' +
                ", titleARA='" + titleARA + '\'' +
                ", hotelOwner='" + hotelOwner + '\'' +
                ", url='" + url + '\'' +
                ", address='" + address + '\'' +
                ", icon='" + icon + '\'' +
                ", iconIPad='" + iconIPad + '\'' +
                ", iconIPhone6='" + iconIPhone6 + '\'' +
                ", aboutUs='" + aboutUs + '\'' +
                ", aboutUsGR='" + aboutUsGR + '\'' +
                ", aboutUsIT='" + aboutUsIT + '\'' +
                ", aboutUsGER='" + aboutUsGER + '\'' +
                ", aboutUsRUS='" + aboutUsRUS + '\'' +
                ", aboutUsBUL='" + aboutUsBUL + '\'' +
                ", aboutUsCHN='" + aboutUsCHN + '\'' +
                ", aboutUsCRO='" + aboutUsCRO + '\'' +
                ", aboutUsDUT='" + aboutUsDUT + '\'' +
                ", aboutUsFIN='" + aboutUsFIN + '\'' +
                ", aboutUsFRA='" + aboutUsFRA + '\'' +
                ", aboutUsJAP='" + aboutUsJAP + '\'' +
                ", aboutUsPOR='" + aboutUsPOR + '\'' +
                ", aboutUsROM='" + aboutUsROM + '\'' +
                ", aboutUsSLO='" + aboutUsSLO + '\'' +
                ", aboutUsSPA='" + aboutUsSPA + '\'' +
                ", aboutUsSWE='" + aboutUsSWE + '\'' +
                ", aboutUsTUR='" + aboutUsTUR + '\'' +
                ", aboutUsARA='" + aboutUsARA + '\'' +
                ", welcomeMessage='" + welcomeMessage + '\'' +
                ", welcomeMessageGR='" + welcomeMessageGR + '\'' +
                ", welcomeMessageIT='" + welcomeMessageIT + '\'' +
                ", welcomeMessageGER='" + welcomeMessageGER + '\'' +
                ", welcomeMessageRUS='" + welcomeMessageRUS + '\'' +
                ", welcomeMessageBUL='" + welcomeMessageBUL + '\'' +
                ", welcomeMessageCHN='" + welcomeMessageCHN + '\'' +
                ", welcomeMessageCRO='" + welcomeMessageCRO + '\'' +
                ", welcomeMessageDUT='" + welcomeMessageDUT + '\'' +
                ", welcomeMessageFIN='" + welcomeMessageFIN + '\'' +
                ", welcomeMessageFRA='" + welcomeMessageFRA + '\'' +
                ", welcomeMessageJAP='" + welcomeMessageJAP + '\'' +
                ", welcomeMessagePOR='" + welcomeMessagePOR + '\'' +
                ", welcomeMessageROM='" + welcomeMessageROM + '\'' +
                ", welcomeMessageSLO='" + welcomeMessageSLO + '\'' +
                ", welcomeMessageSPA='" + welcomeMessageSPA + '\'' +
                ", welcomeMessageSWE='" + welcomeMessageSWE + '\'' +
                ", welcomeMessageTUR='" + welcomeMessageTUR + '\'' +
                ", welcomeMessageARA='" + welcomeMessageARA + '\'' +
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
                ", roomControlPhotoIPad='" + roomControlPhotoIPad + '\'' +
                ", roomControlPhotoIPhone6='" + roomControlPhotoIPhone6 + '\'' +
                ", guestServicesPhoto='" + guestServicesPhoto + '\'' +
                ", guestServicesPhotoIPad='" + guestServicesPhotoIPad + '\'' +
                ", guestServicesPhotoiPhone6='" + guestServicesPhotoiPhone6 + '\'' +
                ", multiHotelsLogo='" + multiHotelsLogo + '\'' +
                ", multiHotelsLogoIpad='" + multiHotelsLogoIpad + '\'' +
                ", multiHotelsLogoIPhone6='" + multiHotelsLogoIPhone6 + '\'' +
                ", shoppingPhoto='" + shoppingPhoto + '\'' +
                ", shoppingPhotoIPad='" + shoppingPhotoIPad + '\'' +
                ", shoppingPhotoIPhone6='" + shoppingPhotoIPhone6 + '\'' +
                ", multiHotelsPhoto='" + multiHotelsPhoto + '\'' +
                ", multiHotelsPhotoIPad='" + multiHotelsPhotoIPad + '\'' +
                ", multiHotelsPhotoIPhone6='" + multiHotelsPhotoIPhone6 + '\'' +
                ", fastCheckInPhoto='" + fastCheckInPhoto + '\'' +
                ", fastCheckInPhotoIPad='" + fastCheckInPhotoIPad + '\'' +
                ", fastCheckInPhotoIPhone6='" + fastCheckInPhotoIPhone6 + '\'' +
                ", splashPhoto='" + splashPhoto + '\'' +
                ", splashPhotoIPad='" + splashPhotoIPad + '\'' +
                ", splashPhotoIPhone6='" + splashPhotoIPhone6 + '\'' +
                ", splashPhoto2='" + splashPhoto2 + '\'' +
                ", splashPhoto2IPad='" + splashPhoto2IPad + '\'' +
                ", splashPhoto2IPhone6='" + splashPhoto2IPhone6 + '\'' +
                ", splashPhoto3='" + splashPhoto3 + '\'' +
                ", splashPhoto3IPad='" + splashPhoto3IPad + '\'' +
                ", splashPhoto3IPhone6='" + splashPhoto3IPhone6 + '\'' +
                ", photo1='" + photo1 + '\'' +
                ", photo1IPad='" + photo1IPad + '\'' +
                ", photo1IPhone6='" + photo1IPhone6 + '\'' +
                ", photo1Details='" + photo1Details + '\'' +
                ", photo2='" + photo2 + '\'' +
                ", photo2IPad='" + photo2IPad + '\'' +
                ", photo2IPhone6='" + photo2IPhone6 + '\'' +
                ", photo2Details='" + photo2Details + '\'' +
                ", photo3='" + photo3 + '\'' +
                ", photo3IPad='" + photo3IPad + '\'' +
                ", photo3IPhone6='" + photo3IPhone6 + '\'' +
                ", photo3Details='" + photo3Details + '\'' +
                ", photo4='" + photo4 + '\'' +
                ", photo4IPad='" + photo4IPad + '\'' +
                ", photo4IPhone6='" + photo4IPhone6 + '\'' +
                ", photo4Details='" + photo4Details + '\'' +
                ", photo5='" + photo5 + '\'' +
                ", photo5IPad='" + photo5IPad + '\'' +
                ", photo5IPhone6='" + photo5IPhone6 + '\'' +
                ", photo5Details='" + photo5Details + '\'' +
                ", photo6='" + photo6 + '\'' +
                ", photo6IPad='" + photo6IPad + '\'' +
                ", photo6IPhone6='" + photo6IPhone6 + '\'' +
                ", photo6Details='" + photo6Details + '\'' +
                ", photo7='" + photo7 + '\'' +
                ", photo7IPad='" + photo7IPad + '\'' +
                ", photo7IPhone6='" + photo7IPhone6 + '\'' +
                ", photo7Details='" + photo7Details + '\'' +
                ", photo8='" + photo8 + '\'' +
                ", photo8IPad='" + photo8IPad + '\'' +
                ", photo8IPhone6='" + photo8IPhone6 + '\'' +
                ", photo8Details='" + photo8Details + '\'' +
                ", photo9='" + photo9 + '\'' +
                ", photo9IPad='" + photo9IPad + '\'' +
                ", photo9IPhone6='" + photo9IPhone6 + '\'' +
                ", photo9Details='" + photo9Details + '\'' +
                ", photo10='" + photo10 + '\'' +
                ", photo10IPad='" + photo10IPad + '\'' +
                ", photo10IPhone6='" + photo10IPhone6 + '\'' +
                ", photo10Details='" + photo10Details + '\'' +
                ", photo11='" + photo11 + '\'' +
                ", photo11IPad='" + photo11IPad + '\'' +
                ", photo11IPhone6='" + photo11IPhone6 + '\'' +
                ", photo11Details='" + photo11Details + '\'' +
                ", photo12='" + photo12 + '\'' +
                ", photo12IPad='" + photo12IPad + '\'' +
                ", photo12IPhone6='" + photo12IPhone6 + '\'' +
                ", photo12Details='" + photo12Details + '\'' +
                ", photo13='" + photo13 + '\'' +
                ", photo13IPad='" + photo13IPad + '\'' +
                ", photo13IPhone6='" + photo13IPhone6 + '\'' +
                ", photo13Details='" + photo13Details + '\'' +
                ", photo14='" + photo14 + '\'' +
                ", photo14IPad='" + photo14IPad + '\'' +
                ", photo14IPhone6='" + photo14IPhone6 + '\'' +
                ", photo14Details='" + photo14Details + '\'' +
                ", photo15='" + photo15 + '\'' +
                ", photo15IPad='" + photo15IPad + '\'' +
                ", photo15IPhone6='" + photo15IPhone6 + '\'' +
                ", photo15Details='" + photo15Details + '\'' +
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
                ", gmailAccount='" + gmailAccount + '\'' +
                ", gmailPassword='" + gmailPassword + '\'' +
                ", bugsense='" + bugsense + '\'' +
                ", bugsenseAndroid='" + bugsenseAndroid + '\'' +
                ", BUL=" + BUL +
                ", CHN=" + CHN +
                ", CRO=" + CRO +
                ", DUT=" + DUT +
                ", ENG=" + ENG +
                ", FIN=" + FIN +
                ", FRA=" + FRA +
                ", GER=" + GER +
                ", GRE=" + GRE +
                ", ITA=" + ITA +
                ", JAP=" + JAP +
                ", POR=" + POR +
                ", ROM=" + ROM +
                ", RUS=" + RUS +
                ", SLO=" + SLO +
                ", SPA=" + SPA +
                ", SWE=" + SWE +
                ", TUR=" + TUR +
                ", ARA=" + ARA +
                ", postBookingTitle='" + postBookingTitle + '\'' +
                ", postBookingBody='" + postBookingBody + '\'' +
                ", postBookingStatus=" + postBookingStatus +
                ", preCheckInTitle='" + preCheckInTitle + '\'' +
                ", preCheckInBody='" + preCheckInBody + '\'' +
                ", preCheckInStatus=" + preCheckInStatus +
                ", postCheckInTitle='" + postCheckInTitle + '\'' +
                ", postCheckInBody='" + postCheckInBody + '\'' +
                ", postCheckInStatus=" + postCheckInStatus +
                ", postCheckOutTitle='" + postCheckOutTitle + '\'' +
                ", postCheckOutBody='" + postCheckOutBody + '\'' +
                ", postCheckOutStatus=" + postCheckOutStatus +
                ", followUpTitle='" + followUpTitle + '\'' +
                ", followUpBody='" + followUpBody + '\'' +
                ", followUpStatus=" + followUpStatus +
                ", categoryname='" + categoryname + '\'' +
                ", feedbackText=" + feedbackText +
                ", JavaScriptKey='" + JavaScriptKey + '\'' +
                ", AmazonUrl='" + AmazonUrl + '\'' +
                ", AmazonListKey='" + AmazonListKey + '\'' +
                ", loginQuestionsText=" + loginQuestionsText +
                ", IconAppItunes='" + IconAppItunes + '\'' +
                ", IconAppPlayStore='" + IconAppPlayStore + '\'' +
                '}';
    }
}
