/*
 * Holds one service entry as a mutable, Serializable bean: three numeric keys, a base title plus
 * eighteen suffixed title strings, a link, an Integer seira and an HTML string. Every getter
 * returns its field as stored and every setter overwrites it with no checks, so any field,
 * including the Integer ones, may be null. Because each title variant has its own field, adding
 * another means a new field, a getter and setter pair, and a new entry in toString. toString
 * concatenates every field in declaration order into one line.
 */
package gr.drarano.request.manager.models;

import java.io.Serializable;

public class JSONSpecificGuestServicesService implements Serializable {


    /**
     * Boxed Integer like hotelCode and guestServicesCode, so an unset value is null, not zero.
     */
    private Integer code;
    private Integer hotelCode;
    private Integer guestServicesCode;
    /**
     * Unsuffixed title, stored separately from the suffixed variants below; no getter falls back
     * from one title field to another.
     */
    private String title;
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
     * Stored and returned as an opaque string; nothing here builds it or checks it.
     */
    private String generalLink;
    /**
     * Boxed, so it reads null until set, and sorting or unboxing on it must handle that.
     */
    private Integer seira;
    /**
     * Holds a string treated as HTML by name only; this class neither escapes nor checks its
     * content.
     */
    private String HTMLCode;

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

    public Integer getGuestServicesCode() {
        return guestServicesCode;
    }

    public void setGuestServicesCode(Integer guestServicesCode) {
        this.guestServicesCode = guestServicesCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleGR() {
        return titleGR;
    }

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


    public String getGeneralLink() {
        return generalLink;
    }

    public void setGeneralLink(String generalLink) {
        this.generalLink = generalLink;
    }

    public Integer getSeira() {
        return seira;
    }

    public void setSeira(Integer seira) {
        this.seira = seira;
    }

    /**
     * The uppercase field name carries into the accessor name, so a name derived from the get/set
     * pair starts with "HTMLCode", not a lowercase form.
     */
    public String getHTMLCode() {
        return HTMLCode;
    }

    /**
     * The parameter is named html, but it is assigned to HTMLCode.
     */
    public void setHTMLCode(String html) {
        this.HTMLCode = html;
    }

    /**
     * String fields are wrapped in single quotes and numeric fields are not, so a null title
     * prints as title='null', the same as a title holding the text "null". For example, with
     * code=5 and all else unset, the output starts JSONSpecificGuestServicesService{code=5,
     * hotelCode=null, guestServicesCode=null, title='null' and ends HTMLCode='null'}.
     */
    @Override
    public String toString() {
        // Every field appears here, HTMLCode included, so the whole stored HTML string ends up in
        // the returned text.
        return "JSONSpecificGuestServicesService{" +
                "code=" + code +
                ", hotelCode=" + hotelCode +
                ", guestServicesCode=" + guestServicesCode +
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
                ", generalLink='" + generalLink + '\'' +
                ", seira=" + seira +
                ", HTMLCode='" + HTMLCode + '\'' +
                '}';
    }
}
