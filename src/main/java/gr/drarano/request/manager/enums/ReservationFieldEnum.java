/*
 * String keys naming the three reservation date fields: booking, check-in and check-out.
 */
package gr.drarano.request.manager.enums;

public class ReservationFieldEnum {
    public static final String BOOK_DATE = "book_date";
    public static final String CHECK_IN_DATE = "check_in_date";
    public static final String CHECK_OUT_DATE = "check_out_date";
}
