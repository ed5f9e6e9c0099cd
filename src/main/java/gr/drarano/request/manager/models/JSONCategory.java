/*
 * Holds one category record as a flat set of mutable properties: two integer keys, a default title
 * and description, suffixed variants of each, three icon values, fifteen numbered photo groups, a
 * link, an integer named seira and an HTML string. Every property is a private field with a public
 * getter that returns it unchanged and a setter that overwrites it. No method reads any other
 * field, so calls can come in any order; a value must be set before it is read, or the getter
 * returns null. Nothing is validated, defaulted or derived. Because the accessors follow the
 * JavaBeans get/set naming, reflective tools that go through accessors see one property per pair.
 */
package gr.drarano.request.manager.models;

/**
 * Only the implicit public no-argument constructor exists, so a new instance has every field null
 * and is filled one setter at a time. The class overrides neither equals, hashCode nor toString,
 * so two instances holding identical values compare unequal and print as class name plus hash.
 * Unlike the request class below, it does not implement Serializable.
 */
public class JSONCategory {

    /**
     * Boxed Integer rather than int, so null can mean "not set". Unboxing it, as in int c =
     * category.getCode(), throws NullPointerException on an instance whose code was never set.
     */
    private Integer code;
    /**
     * Stored independently of code; the class never checks the two together, so any pairing is
     * accepted, including both null or both equal.
     */
    private Integer hotelCode;
    // titles
    private String title;
    /**
     * Each suffixed title is an independent slot. No method here picks a slot from a setting; a
     * caller must call the matching accessor by name, e.g. getTitleFRA for the FRA slot.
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
     * icon is a String, while its two variants below are typed Object, so the three cannot be
     * handled with one common String type.
     */
    private String icon;
    /**
     * Typed Object, so the setter accepts any value and the getter returns it uncast. A caller
     * must check or cast it: (String) getIconIpad() throws ClassCastException if a Number was
     * stored.
     */
    private Object iconIpad;
    /**
     * Same Object typing as iconIpad. The reference is stored as given, so a mutable object passed
     * in stays shared with whoever passed it.
     */
    private Object iconIphone6;
    /**
     * The unsuffixed description, kept apart from its suffixed variants in the same way title is
     * kept apart from the suffixed titles.
     */
    private String description;
    // descriptions
    private String descriptionGR;
    private String descriptionIT;
    private String descriptionGER;
    private String descriptionRUS;
    private String descriptionBUL;
    private String descriptionCHN;
    private String descriptionCRO;
    private String descriptionDUT;
    private String descriptionFIN;
    private String descriptionFRA;
    private String descriptionJAP;
    private String descriptionPOR;
    private String descriptionROM;
    private String descriptionSLO;
    private String descriptionSPA;
    private String descriptionSWE;
    private String descriptionTUR;
    private String descriptionARA;

    /**
     * A plain String; no parsing or format check happens here, so whatever text the caller passes
     * is stored as is.
     */
    private String generalLink;
    /**
     * Fifteen numbered photo groups follow, each of four Strings: a base value, an Ipad variant,
     * an Iphone6 variant and a Details string. They are separate fields, not an array, so visiting
     * all of them means calling each numbered accessor in turn, getPhoto1 through getPhoto15.
     */
    private String photo1;
    private String photo1Ipad;
    private String photo1Iphone6;
    /**
     * Nothing links this to the other three fields of its group: setting photo1 leaves
     * photo1Details, photo1Ipad and photo1Iphone6 unchanged.
     */
    private String photo1Details;
    private String photo2;
    private String photo2Ipad;
    private String photo2Iphone6;
    private String photo2Details;
    private String photo3;
    private String photo3Ipad;
    private String photo3Iphone6;
    private String photo3Details;
    private String photo4;
    private String photo4Ipad;
    private String photo4Iphone6;
    private String photo4Details;
    private String photo5;
    private String photo5Ipad;
    private String photo5Iphone6;
    private String photo5Details;
    private String photo6;
    private String photo6Ipad;
    private String photo6Iphone6;
    private String photo6Details;
    private String photo7;
    private String photo7Ipad;
    private String photo7Iphone6;
    private String photo7Details;
    private String photo8;
    private String photo8Ipad;
    private String photo8Iphone6;
    private String photo8Details;
    private String photo9;
    private String photo9Ipad;
    private String photo9Iphone6;
    private String photo9Details;
    private String photo10;
    private String photo10Ipad;
    private String photo10Iphone6;
    private String photo10Details;
    private String photo11;
    private String photo11Ipad;
    private String photo11Iphone6;
    private String photo11Details;
    private String photo12;
    private String photo12Ipad;
    private String photo12Iphone6;
    private String photo12Details;
    private String photo13;
    private String photo13Ipad;
    /**
     * Groups 13 and 14 spell this variant with a lowercase i, so their accessors are
     * getPhoto13iphone6 and setPhoto13iphone6, while every other group uses Iphone6. Code that
     * builds accessor or property names from a pattern must handle these two groups separately.
     */
    private String photo13iphone6;
    private String photo13Details;
    private String photo14;
    private String photo14Ipad;
    /**
     * Same lowercase spelling as group 13. Under JavaBeans naming the property is photo14iphone6,
     * which differs from the photo14Iphone6 a name pattern would produce.
     */
    private String photo14iphone6;
    private String photo14Details;
    private String photo15;
    private String photo15Ipad;
    private String photo15Iphone6;
    private String photo15Details;
    /**
     * Boxed like code, so it may be null; no method in this class sorts or compares instances by
     * it.
     */
    private Integer seira;
    /**
     * The name starts with two capitals, so JavaBeans introspection of getHTMLCode keeps the
     * property name as HTMLCode instead of lowercasing its first letter; a mapper matching by name
     * must use HTMLCode. The text is held raw and is neither escaped nor parsed here.
     */
    private String HTMLCode;

    /**
     * Returns the stored reference with no default, so it is null until setCode has been called.
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Overwrites unconditionally: passing null clears the value, and a second call replaces the
     * first with no trace of it.
     */
    public void setCode(Integer code) {
        this.code = code;
    }

    public Integer getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(Integer hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns only this slot; when it is null the caller gets null, not the unsuffixed title.
     */
    public String getTitleGR() {
        return titleGR;
    }

    /**
     * Stores the argument without trimming or length checks, so an overlong or blank string is
     * kept exactly as given.
     */
    public void setTitleGR(String titleGR) {
        this.titleGR = titleGR;
    }

    public String getTitleIT() {
        return titleIT;
    }

    public void setTitleIT(String titleIT) {
        this.titleIT = titleIT;
    }

    public String getTitleGER() {
        return titleGER;
    }

    public void setTitleGER(String titleGER) {
        this.titleGER = titleGER;
    }

    public String getTitleRUS() {
        return titleRUS;
    }

    public void setTitleRUS(String titleRUS) {
        this.titleRUS = titleRUS;
    }

    public String getTitleBUL() {
        return titleBUL;
    }

    public void setTitleBUL(String titleBUL) {
        this.titleBUL = titleBUL;
    }

    public String getTitleCHN() {
        return titleCHN;
    }

    public void setTitleCHN(String titleCHN) {
        this.titleCHN = titleCHN;
    }

    public String getTitleCRO() {
        return titleCRO;
    }

    public void setTitleCRO(String titleCRO) {
        this.titleCRO = titleCRO;
    }

    public String getTitleDUT() {
        return titleDUT;
    }

    public void setTitleDUT(String titleDUT) {
        this.titleDUT = titleDUT;
    }

    public String getTitleFIN() {
        return titleFIN;
    }

    public void setTitleFIN(String titleFIN) {
        this.titleFIN = titleFIN;
    }

    public String getTitleFRA() {
        return titleFRA;
    }

    public void setTitleFRA(String titleFRA) {
        this.titleFRA = titleFRA;
    }

    public String getTitleJAP() {
        return titleJAP;
    }

    public void setTitleJAP(String titleJAP) {
        this.titleJAP = titleJAP;
    }

    public String getTitlePOR() {
        return titlePOR;
    }

    public void setTitlePOR(String titlePOR) {
        this.titlePOR = titlePOR;
    }

    public String getTitleROM() {
        return titleROM;
    }

    public void setTitleROM(String titleROM) {
        this.titleROM = titleROM;
    }

    public String getTitleSLO() {
        return titleSLO;
    }

    public void setTitleSLO(String titleSLO) {
        this.titleSLO = titleSLO;
    }

    public String getTitleSPA() {
        return titleSPA;
    }

    public void setTitleSPA(String titleSPA) {
        this.titleSPA = titleSPA;
    }

    public String getTitleSWE() {
        return titleSWE;
    }

    public void setTitleSWE(String titleSWE) {
        this.titleSWE = titleSWE;
    }

    public String getTitleTUR() {
        return titleTUR;
    }

    public void setTitleTUR(String titleTUR) {
        this.titleTUR = titleTUR;
    }

    public String getTitleARA() {
        return titleARA;
    }

    public void setTitleARA(String titleARA) {
        this.titleARA = titleARA;
    }

    /**
     * Returns the String icon; it has no link to the Object-typed variants below, so each must be
     * read separately.
     */
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The declared return type is Object, matching the field; the value comes back exactly as it
     * was stored, with no conversion.
     */
    public Object getIconIpad() {
        return iconIpad;
    }

    /**
     * Accepts any object or null with no type check; the type a reader gets back is whatever the
     * last caller stored.
     */
    public void setIconIpad(Object iconIpad) {
        this.iconIpad = iconIpad;
    }

    public Object getIconIphone6() {
        return iconIphone6;
    }

    public void setIconIphone6(Object iconIphone6) {
        this.iconIphone6 = iconIphone6;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Like the suffixed title getters, returns only this slot and never falls back to the
     * unsuffixed description.
     */
    public String getDescriptionGR() {
        return descriptionGR;
    }

    public void setDescriptionGR(String descriptionGR) {
        this.descriptionGR = descriptionGR;
    }

    public String getDescriptionIT() {
        return descriptionIT;
    }

    public void setDescriptionIT(String descriptionIT) {
        this.descriptionIT = descriptionIT;
    }

    public String getDescriptionGER() {
        return descriptionGER;
    }

    public void setDescriptionGER(String descriptionGER) {
        this.descriptionGER = descriptionGER;
    }

    public String getDescriptionRUS() {
        return descriptionRUS;
    }

    public void setDescriptionRUS(String descriptionRUS) {
        this.descriptionRUS = descriptionRUS;
    }

    public String getDescriptionBUL() {
        return descriptionBUL;
    }

    public void setDescriptionBUL(String descriptionBUL) {
        this.descriptionBUL = descriptionBUL;
    }

    public String getDescriptionCHN() {
        return descriptionCHN;
    }

    public void setDescriptionCHN(String descriptionCHN) {
        this.descriptionCHN = descriptionCHN;
    }

    public String getDescriptionCRO() {
        return descriptionCRO;
    }

    public void setDescriptionCRO(String descriptionCRO) {
        this.descriptionCRO = descriptionCRO;
    }

    public String getDescriptionDUT() {
        return descriptionDUT;
    }

    public void setDescriptionDUT(String descriptionDUT) {
        this.descriptionDUT = descriptionDUT;
    }

    public String getDescriptionFIN() {
        return descriptionFIN;
    }

    public void setDescriptionFIN(String descriptionFIN) {
        this.descriptionFIN = descriptionFIN;
    }

    public String getDescriptionFRA() {
        return descriptionFRA;
    }

    public void setDescriptionFRA(String descriptionFRA) {
        this.descriptionFRA = descriptionFRA;
    }

    public String getDescriptionJAP() {
        return descriptionJAP;
    }

    public void setDescriptionJAP(String descriptionJAP) {
        this.descriptionJAP = descriptionJAP;
    }

    public String getDescriptionPOR() {
        return descriptionPOR;
    }

    public void setDescriptionPOR(String descriptionPOR) {
        this.descriptionPOR = descriptionPOR;
    }

    public String getDescriptionROM() {
        return descriptionROM;
    }

    public void setDescriptionROM(String descriptionROM) {
        this.descriptionROM = descriptionROM;
    }

    public String getDescriptionSLO() {
        return descriptionSLO;
    }

    public void setDescriptionSLO(String descriptionSLO) {
        this.descriptionSLO = descriptionSLO;
    }

    public String getDescriptionSPA() {
        return descriptionSPA;
    }

    public void setDescriptionSPA(String descriptionSPA) {
        this.descriptionSPA = descriptionSPA;
    }

    public String getDescriptionSWE() {
        return descriptionSWE;
    }

    public void setDescriptionSWE(String descriptionSWE) {
        this.descriptionSWE = descriptionSWE;
    }

    public String getDescriptionTUR() {
        return descriptionTUR;
    }

    public void setDescriptionTUR(String descriptionTUR) {
        this.descriptionTUR = descriptionTUR;
    }

    public String getDescriptionARA() {
        return descriptionARA;
    }

    public void setDescriptionARA(String descriptionARA) {
        this.descriptionARA = descriptionARA;
    }

    /**
     * Returns the link text exactly as stored, or null if it was never set.
     */
    public String getGeneralLink() {
        return generalLink;
    }

    public void setGeneralLink(String generalLink) {
        this.generalLink = generalLink;
    }

    /**
     * Returns the group 1 base value only; the Ipad, Iphone6 and Details values of the group each
     * need their own getter call.
     */
    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getPhoto1Ipad() {
        return photo1Ipad;
    }

    public void setPhoto1Ipad(String photo1Ipad) {
        this.photo1Ipad = photo1Ipad;
    }

    public String getPhoto1Iphone6() {
        return photo1Iphone6;
    }

    public void setPhoto1Iphone6(String photo1Iphone6) {
        this.photo1Iphone6 = photo1Iphone6;
    }

    /**
     * Returns the Details string of group 1, set only through setPhoto1Details and never filled
     * from the other fields of the group.
     */
    public String getPhoto1Details() {
        return photo1Details;
    }

    public void setPhoto1Details(String photo1Details) {
        this.photo1Details = photo1Details;
    }

    public String getPhoto2() {
        return photo2;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public String getPhoto2Ipad() {
        return photo2Ipad;
    }

    public void setPhoto2Ipad(String photo2Ipad) {
        this.photo2Ipad = photo2Ipad;
    }

    public String getPhoto2Iphone6() {
        return photo2Iphone6;
    }

    public void setPhoto2Iphone6(String photo2Iphone6) {
        this.photo2Iphone6 = photo2Iphone6;
    }

    public String getPhoto2Details() {
        return photo2Details;
    }

    public void setPhoto2Details(String photo2Details) {
        this.photo2Details = photo2Details;
    }

    public String getPhoto3() {
        return photo3;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public String getPhoto3Ipad() {
        return photo3Ipad;
    }

    public void setPhoto3Ipad(String photo3Ipad) {
        this.photo3Ipad = photo3Ipad;
    }

    public String getPhoto3Iphone6() {
        return photo3Iphone6;
    }

    public void setPhoto3Iphone6(String photo3Iphone6) {
        this.photo3Iphone6 = photo3Iphone6;
    }

    public String getPhoto3Details() {
        return photo3Details;
    }

    public void setPhoto3Details(String photo3Details) {
        this.photo3Details = photo3Details;
    }

    public String getPhoto4() {
        return photo4;
    }

    public void setPhoto4(String photo4) {
        this.photo4 = photo4;
    }

    public String getPhoto4Ipad() {
        return photo4Ipad;
    }

    public void setPhoto4Ipad(String photo4Ipad) {
        this.photo4Ipad = photo4Ipad;
    }

    public String getPhoto4Iphone6() {
        return photo4Iphone6;
    }

    public void setPhoto4Iphone6(String photo4Iphone6) {
        this.photo4Iphone6 = photo4Iphone6;
    }

    public String getPhoto4Details() {
        return photo4Details;
    }

    public void setPhoto4Details(String photo4Details) {
        this.photo4Details = photo4Details;
    }

    public String getPhoto5() {
        return photo5;
    }

    public void setPhoto5(String photo5) {
        this.photo5 = photo5;
    }

    public String getPhoto5Ipad() {
        return photo5Ipad;
    }

    public void setPhoto5Ipad(String photo5Ipad) {
        this.photo5Ipad = photo5Ipad;
    }

    public String getPhoto5Iphone6() {
        return photo5Iphone6;
    }

    public void setPhoto5Iphone6(String photo5Iphone6) {
        this.photo5Iphone6 = photo5Iphone6;
    }

    public String getPhoto5Details() {
        return photo5Details;
    }

    public void setPhoto5Details(String photo5Details) {
        this.photo5Details = photo5Details;
    }

    public String getPhoto6() {
        return photo6;
    }

    public void setPhoto6(String photo6) {
        this.photo6 = photo6;
    }

    public String getPhoto6Ipad() {
        return photo6Ipad;
    }

    public void setPhoto6Ipad(String photo6Ipad) {
        this.photo6Ipad = photo6Ipad;
    }

    public String getPhoto6Iphone6() {
        return photo6Iphone6;
    }

    public void setPhoto6Iphone6(String photo6Iphone6) {
        this.photo6Iphone6 = photo6Iphone6;
    }

    public String getPhoto6Details() {
        return photo6Details;
    }

    public void setPhoto6Details(String photo6Details) {
        this.photo6Details = photo6Details;
    }

    public String getPhoto7() {
        return photo7;
    }

    public void setPhoto7(String photo7) {
        this.photo7 = photo7;
    }

    public String getPhoto7Ipad() {
        return photo7Ipad;
    }

    public void setPhoto7Ipad(String photo7Ipad) {
        this.photo7Ipad = photo7Ipad;
    }

    public String getPhoto7Iphone6() {
        return photo7Iphone6;
    }

    public void setPhoto7Iphone6(String photo7Iphone6) {
        this.photo7Iphone6 = photo7Iphone6;
    }

    public String getPhoto7Details() {
        return photo7Details;
    }

    public void setPhoto7Details(String photo7Details) {
        this.photo7Details = photo7Details;
    }

    public String getPhoto8() {
        return photo8;
    }

    public void setPhoto8(String photo8) {
        this.photo8 = photo8;
    }

    public String getPhoto8Ipad() {
        return photo8Ipad;
    }

    public void setPhoto8Ipad(String photo8Ipad) {
        this.photo8Ipad = photo8Ipad;
    }

    public String getPhoto8Iphone6() {
        return photo8Iphone6;
    }

    public void setPhoto8Iphone6(String photo8Iphone6) {
        this.photo8Iphone6 = photo8Iphone6;
    }

    public String getPhoto8Details() {
        return photo8Details;
    }

    public void setPhoto8Details(String photo8Details) {
        this.photo8Details = photo8Details;
    }

    public String getPhoto9() {
        return photo9;
    }

    public void setPhoto9(String photo9) {
        this.photo9 = photo9;
    }

    public String getPhoto9Ipad() {
        return photo9Ipad;
    }

    public void setPhoto9Ipad(String photo9Ipad) {
        this.photo9Ipad = photo9Ipad;
    }

    public String getPhoto9Iphone6() {
        return photo9Iphone6;
    }

    public void setPhoto9Iphone6(String photo9Iphone6) {
        this.photo9Iphone6 = photo9Iphone6;
    }

    public String getPhoto9Details() {
        return photo9Details;
    }

    public void setPhoto9Details(String photo9Details) {
        this.photo9Details = photo9Details;
    }

    public String getPhoto10() {
        return photo10;
    }

    public void setPhoto10(String photo10) {
        this.photo10 = photo10;
    }

    public String getPhoto10Ipad() {
        return photo10Ipad;
    }

    public void setPhoto10Ipad(String photo10Ipad) {
        this.photo10Ipad = photo10Ipad;
    }

    public String getPhoto10Iphone6() {
        return photo10Iphone6;
    }

    public void setPhoto10Iphone6(String photo10Iphone6) {
        this.photo10Iphone6 = photo10Iphone6;
    }

    public String getPhoto10Details() {
        return photo10Details;
    }

    public void setPhoto10Details(String photo10Details) {
        this.photo10Details = photo10Details;
    }

    public String getPhoto11() {
        return photo11;
    }

    public void setPhoto11(String photo11) {
        this.photo11 = photo11;
    }

    public String getPhoto11Ipad() {
        return photo11Ipad;
    }

    public void setPhoto11Ipad(String photo11Ipad) {
        this.photo11Ipad = photo11Ipad;
    }

    public String getPhoto11Iphone6() {
        return photo11Iphone6;
    }

    public void setPhoto11Iphone6(String photo11Iphone6) {
        this.photo11Iphone6 = photo11Iphone6;
    }

    public String getPhoto11Details() {
        return photo11Details;
    }

    public void setPhoto11Details(String photo11Details) {
        this.photo11Details = photo11Details;
    }

    public String getPhoto12() {
        return photo12;
    }

    public void setPhoto12(String photo12) {
        this.photo12 = photo12;
    }

    public String getPhoto12Ipad() {
        return photo12Ipad;
    }

    public void setPhoto12Ipad(String photo12Ipad) {
        this.photo12Ipad = photo12Ipad;
    }

    public String getPhoto12Iphone6() {
        return photo12Iphone6;
    }

    public void setPhoto12Iphone6(String photo12Iphone6) {
        this.photo12Iphone6 = photo12Iphone6;
    }

    public String getPhoto12Details() {
        return photo12Details;
    }

    public void setPhoto12Details(String photo12Details) {
        this.photo12Details = photo12Details;
    }

    public String getPhoto13() {
        return photo13;
    }

    public void setPhoto13(String photo13) {
        this.photo13 = photo13;
    }

    public String getPhoto13Ipad() {
        return photo13Ipad;
    }

    public void setPhoto13Ipad(String photo13Ipad) {
        this.photo13Ipad = photo13Ipad;
    }

    /**
     * Accessor names keep the lowercase i of the field, so getPhoto13Iphone6 does not exist on
     * this class.
     */
    public String getPhoto13iphone6() {
        return photo13iphone6;
    }

    public void setPhoto13iphone6(String photo13iphone6) {
        this.photo13iphone6 = photo13iphone6;
    }

    public String getPhoto13Details() {
        return photo13Details;
    }

    public void setPhoto13Details(String photo13Details) {
        this.photo13Details = photo13Details;
    }

    public String getPhoto14() {
        return photo14;
    }

    public void setPhoto14(String photo14) {
        this.photo14 = photo14;
    }

    public String getPhoto14Ipad() {
        return photo14Ipad;
    }

    public void setPhoto14Ipad(String photo14Ipad) {
        this.photo14Ipad = photo14Ipad;
    }

    public String getPhoto14iphone6() {
        return photo14iphone6;
    }

    /**
     * Writes only the lowercase-i field of group 14; there is no photo14Iphone6 field for a second
     * value to go into.
     */
    public void setPhoto14iphone6(String photo14iphone6) {
        this.photo14iphone6 = photo14iphone6;
    }

    public String getPhoto14Details() {
        return photo14Details;
    }

    public void setPhoto14Details(String photo14Details) {
        this.photo14Details = photo14Details;
    }

    public String getPhoto15() {
        return photo15;
    }

    public void setPhoto15(String photo15) {
        this.photo15 = photo15;
    }

    public String getPhoto15Ipad() {
        return photo15Ipad;
    }

    public void setPhoto15Ipad(String photo15Ipad) {
        this.photo15Ipad = photo15Ipad;
    }

    public String getPhoto15Iphone6() {
        return photo15Iphone6;
    }

    public void setPhoto15Iphone6(String photo15Iphone6) {
        this.photo15Iphone6 = photo15Iphone6;
    }

    public String getPhoto15Details() {
        return photo15Details;
    }

    /**
     * Group 15 is the last; there is no sixteenth group, so a sixteenth photo needs four new
     * fields and their accessor pairs.
     */
    public void setPhoto15Details(String photo15Details) {
        this.photo15Details = photo15Details;
    }

    /**
     * Returns the boxed value; compare with equals or unbox after a null check, since == on two
     * Integer objects compares references.
     */
    public Integer getSeira() {
        return seira;
    }

    public void setSeira(Integer seira) {
        this.seira = seira;
    }

    /**
     * Returns the raw string; any escaping needed before the text is placed in a page is up to the
     * caller.
     */
    public String getHTMLCode() {
        return HTMLCode;
    }

    public void setHTMLCode(String HTMLCode) {
        this.HTMLCode = HTMLCode;
    }

}
