/*
 * Carries one guest booking record as a plain bean: guest identity, stay dates, room, contact,
 * pricing, counters and flags, each reached through a getter and setter pair. Several fields are
 * typed Object, so they keep whatever value was assigned without conversion, while counts and
 * codes use boxed Integer and may be null. Beyond storage, HasDifferentBookID compares the
 * internal code with an external booking id, the room availability flag is exposed both as a
 * boolean and as a "true"/"false" string, and hoursFromNow is a primitive that reads as 0 until
 * set.
 */
package gr.drarano.request.manager.models;

public class Activity{

    /**
     * Has a getter but no setter here, so it stays null unless something outside these accessors
     * assigns it.
     */
    private String Country;
    private Integer code;
    private Integer hotelCode;
    private String title;
    private String guestName;
    /**
     * Typed Object, so getGuestNameGR returns whatever was stored, with no cast or conversion.
     */
    private Object guestNameGR;
    private String guestSurname;
    private Object guestSurnameGR;
    private String nationality;
    private Object age;
    private Object checkedIn;
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private String checkInDate;
    private String checkOutDate;
    private Object roomNumber;
    private String email;
    private String password;
    private String mobileNumber;
    private String notes;
    private String status;
    private String referer;
    private String reservationPrice;
    private Object preCheckInEmailSent;
    private Integer activeGuest;
    private String lastActive;
    private String Channel;
    private String Details;
    /**
     * Only readable through getModifiedDate, and not part of toString.
     */
    private String ModifiedDate;
    private String Booked;
    private Integer offprice;
    private Object balance;
    private String roomType;
    private String roomName;
    private String Comments;
    private Integer adults;

    /**
     * Primitive, so it defaults to 0 rather than null and getHoursFromNow always returns a
     * non-null Long.
     */
    private long hoursFromNow;


    public String getExternalBookingID() {
        return ExternalBookingID;
    }

    public void setExternalBookingID(String externalBookingID) {
        ExternalBookingID = externalBookingID;
    }

    /**
     * Compared against code in HasDifferentBookID, and left out of toString.
     */
    private String ExternalBookingID;



    public Integer getSendextracharges() {
        return sendextracharges;
    }

    public void setSendextracharges(Integer sendextracharges) {
        this.sendextracharges = sendextracharges;
    }

    public Integer getSendinfo() {
        return sendinfo;
    }

    public void setSendinfo(Integer sendinfo) {
        this.sendinfo = sendinfo;
    }

    private Integer sendextracharges;
    private Integer sendinfo;


    private Integer children;
    private Integer infants;
    private Integer sendemail;
    private String roomDetails;
    /**
     * Written only by setRoomAvaliability_str; the string getter builds its result from
     * roomAvailability instead.
     */
    private String roomAvaliability_str;


    /**
     * Stores the literal text "true" or "false" matching the boolean passed in.
     */
    public void setRoomAvaliability_str(boolean rom){
        if(rom){
            roomAvaliability_str = "true";
        }else{
            roomAvaliability_str = "false";
        }
    }

    /**
     * Builds the text from the roomAvailability flag, so after setRoomAvaliability(true) this
     * returns "true".
     */
    public String getRoomAvaliability_str(){
        if(roomAvailability){
            return  "true";
        }
        return  "false";
    }

    public void setRoomAvaliability(boolean roomAvailability){
        this.roomAvailability=roomAvailability;
    }

    public boolean getRoomAvaliability(){
        return this.roomAvailability;
    }

    /**
     * A primitive flag that defaults to false until setRoomAvaliability is called.
     */
    private boolean roomAvailability;



    public Activity(){

    }

    /**
     * Reports whether the external booking id differs from the internal code, compared as text. A
     * null external id gives false, and a null code with a non-null external id gives true.
     * Otherwise code 1234 against "1234" gives false, while against "AB-77" or "01234" it gives
     * true, because String.valueOf writes the integer with no leading zeros.
     */
    public boolean HasDifferentBookID(){
        if(this.ExternalBookingID == null)
            return false;

        if(this.code == null){
            return true;
        }

        return  !String.valueOf(code).equals(ExternalBookingID);
    }

    /**
     * Lists most fields; Country, source, ModifiedDate, ExternalBookingID, rateName and the
     * availability string are not included, and hoursFromNow is printed inside quotes.
     */
    @Override
    public String toString() {
        return "Activity{" +
                "code=" + code +
                ", hotelCode=" + hotelCode +
                ", title='" + title + '\'' +
                ", guestName='" + guestName + '\'' +
                ", guestNameGR=" + guestNameGR +
                ", guestSurname='" + guestSurname + '\'' +
                ", guestSurnameGR=" + guestSurnameGR +
                ", nationality='" + nationality + '\'' +
                ", age=" + age +
                ", checkedIn=" + checkedIn +
                ", checkInDate='" + checkInDate + '\'' +
                ", checkOutDate='" + checkOutDate + '\'' +
                ", roomNumber=" + roomNumber +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", mobileNumber='" + mobileNumber + '\'' +
                ", notes='" + notes + '\'' +
                ", status='" + status + '\'' +
                ", referer='" + referer + '\'' +
                ", reservationPrice='" + reservationPrice + '\'' +
                ", preCheckInEmailSent=" + preCheckInEmailSent +
                ", activeGuest=" + activeGuest +
                ", lastActive='" + lastActive + '\'' +
                ", Channel='" + Channel + '\'' +
                ", Details='" + Details + '\'' +
                ", Booked='" + Booked + '\'' +
                ", offprice=" + offprice +
                ", balance=" + balance +
                ", roomType='" + roomType + '\'' +
                ", roomName='" + roomName + '\'' +
                ", Comments='" + Comments + '\'' +
                ", adults=" + adults +
                ", children=" + children +
                ", infants=" + infants +
                ", sendemail=" + sendemail +
                ", roomDetails='" + roomDetails + '\'' +
                ", hoursFromNow='" + hoursFromNow + '\'' +
                ", sendextracharges=" + sendextracharges +
                ", sendinfo=" + sendinfo +
                ", roomAvaliability=" + roomAvailability +
                '}';
    }

    /**
     * Primitive overload; it sits beside the boxed overload, which is the one a null argument
     * resolves to.
     */
    public void setHoursFromNow(long hoursFromNow) {
        this.hoursFromNow = hoursFromNow;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    private String rateName;

    public Long getHoursFromNow() {
        return hoursFromNow;
    }

    /**
     * Unboxes the argument into the primitive field, so passing null throws NullPointerException.
     */
    public void setHoursFromNow(Long hoursFromNow) {
        this.hoursFromNow = hoursFromNow;
    }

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

    public String getTitle() {
        return title;
    }

    public String getCountry() {
        return Country;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public Object getGuestNameGR() {
        return guestNameGR;
    }

    public void setGuestNameGR(Object guestNameGR) {
        this.guestNameGR = guestNameGR;
    }

    public String getGuestSurname() {
        return guestSurname;
    }

    public void setGuestSurname(String guestSurname) {
        this.guestSurname = guestSurname;
    }

    public Object getGuestSurnameGR() {
        return guestSurnameGR;
    }

    public void setGuestSurnameGR(Object guestSurnameGR) {
        this.guestSurnameGR = guestSurnameGR;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public Object getAge() {
        return age;
    }

    public void setAge(Object age) {
        this.age = age;
    }

    public Object getCheckedIn() {
        return checkedIn;
    }

    public void setCheckedIn(Object checkedIn) {
        this.checkedIn = checkedIn;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public Object getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(Object roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public String getReservationPrice() {
        return reservationPrice;
    }

    public void setReservationPrice(String reservationPrice) {
        this.reservationPrice = reservationPrice;
    }

    public Object getPreCheckInEmailSent() {
        return preCheckInEmailSent;
    }

    public void setPreCheckInEmailSent(Object preCheckInEmailSent) {
        this.preCheckInEmailSent = preCheckInEmailSent;
    }

    public Integer getActiveGuest() {
        return activeGuest;
    }

    public void setActiveGuest(Integer activeGuest) {
        this.activeGuest = activeGuest;
    }

    public String getLastActive() {
        return lastActive;
    }

    public void setLastActive(String lastActive) {
        this.lastActive = lastActive;
    }

    public String getChannel() {
        return Channel;
    }

    public void setChannel(String channel) {
        Channel = channel;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public String getBooked() {
        return Booked;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setBooked(String booked) {
        Booked = booked;
    }

    public Integer getOffprice() {
        return offprice;
    }

    public void setOffprice(Integer offprice) {
        this.offprice = offprice;
    }

    public Object getBalance() {
        return balance;
    }

    public void setBalance(Object balance) {
        this.balance = balance;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getComments() {
        return Comments;
    }

    public void setComments(String comments) {
        Comments = comments;
    }

    public Integer getAdults() {
        return adults;
    }

    public void setAdults(Integer adults) {
        this.adults = adults;
    }

    public Integer getChildren() {
        return children;
    }

    public void setChildren(Integer children) {
        this.children = children;
    }

    public Integer getInfants() {
        return infants;
    }

    public void setInfants(Integer infants) {
        this.infants = infants;
    }

    public Integer getSendemail() {
        return sendemail;
    }

    public void setSendemail(Integer sendemail) {
        this.sendemail = sendemail;
    }

    public String getRoomDetails() {
        return roomDetails;
    }

    public void setRoomDetails(String roomDetails) {
        this.roomDetails = roomDetails;
    }
}
