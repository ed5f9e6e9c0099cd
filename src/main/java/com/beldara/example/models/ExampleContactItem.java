/*
 * Holds one contact's text fields and found flag as a ContactItemInterface. Null name, surname,
 * phone, mobile and email come back as empty strings, while reservation code, check-in and
 * check-out are returned as stored.
 */
package com.beldara.example.models;

import com.beldara.widget.ContactItemInterface;

public class ExampleContactItem implements ContactItemInterface{
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String mobile;
    private String ResCode;
    private String checkin;
    private String checkout;
    private boolean found;

    /**
     * Arguments are positional: name, surname, phone, mobile, email, found flag, reservation code,
     * check-in, check-out. Callers must keep this order, since all of them except the flag are
     * Strings.
     */
    public ExampleContactItem(String name, String surname, String mPhone, String mobile, String mEmail, boolean isFound,
                              String reservationCode, String mCheckin, String mCheckout){
        firstName = name;
        lastName = surname;
        phone = mPhone;
        email = mEmail;
        this.mobile = mobile;
        found = isFound;
        ResCode = reservationCode;
        checkin = mCheckin;
        checkout = mCheckout;
    }
    @Override
    public String getName() {
        return (firstName==null?"":firstName);
    }
    @Override
    public String getPhone(){ return (phone==null?"":phone); }
    /**
     * The index key is the surname, so ContactItemComparator orders these items by surname.
     */
    @Override
    public String getItemForIndex(){return this.getSurname();}
    @Override
    public boolean IsFound(){return found;}
    @Override
    public String getResCode(){return ResCode;}

    @Override
    public String getSurname() {
        return (lastName == null ? "" : lastName);
    }

    @Override
    public String getMobile() {
        return (mobile==null?"":mobile);
    }

    @Override
    public String getEmail() {
        return (email==null?"":email);
    }
    /**
     * Use this method to return a searchable string for the contact
     * @return A String to search on e.g.  FirstName+LastName+Telephone+Mobile+Email+....
     */
    @Override
    public String getSearchString() {
        // Fields are joined without separators. For example, name Ann, surname Lee, phone 12,
        // empty mobile and email, and code 7 give AnnLee127.
        return getName()+getSurname()+getPhone()+getMobile()+getEmail()+getResCode();
    }

    @Override
    public String getCheckin() {
        return checkin;
    }

    @Override
    public String getCheckout() {
        return checkout;
    }
}
