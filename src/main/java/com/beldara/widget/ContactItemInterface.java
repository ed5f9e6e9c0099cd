package com.beldara.widget;

public interface ContactItemInterface {
    /**
     * Use it to return the string name
     * @return a String presenting name of the contact
     */
    String getName();

    /**
     * Used to search contacts based on their fields
     * @return String to search on
     */
    String getSearchString();

    /**
     * This is the key ContactItemComparator sorts by. ExampleContactItem returns the surname.
     */
    String getItemForIndex();

    /**
     * Use this method to return the phone string
     * @return a String presenting the phone number - if it has name
     */
    String getPhone();

    /**
     *
     * This method is used to get the various Reservations - IDs for this contact.
     * @return String ResCode - Reservation Code, e.g. "0476"
     */
    String getResCode();

    /**
     * Use it to return the arbitrary check box value
     * @return a boolean of for arbitrary booleans
     */
    boolean IsFound();

    String getSurname();

    String getMobile();

    String getEmail();

    /**
     * This may return null. ExampleContactAdapter replaces null with "" before display.
     */
    String getCheckin();

    String getCheckout();
}
