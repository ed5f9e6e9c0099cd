/*
 * Names the reservation notes table and its four columns as interface constants, which Java makes
 * public, static and final.
 */
package gr.drarano.request.manager.database;

public interface DBConstants {
	
	// reservation
	String TABLE_RESERVATION_NOTES = "tbl_reservation_notes";
	String RES_NOTE_ID = "ID";
	String RES_NOTE_RESERVATION_CODE = "ReservationCode";
	String RES_NOTE_HOTEL_CODE = "HotelCode";
	String RES_NOTE_NOTIFICATION = "Notification";
}
