/*
 * Holds a guest request's numeric codes, its notes and products text, and two time strings; it has
 * no methods.
 */
package gr.drarano.request.manager.models.raw_json;

public class GuestRequestJson
{
	public int pending;
	public int code;
	public int guestCode;
	public int hotelCode;
	public int guestServiceCode;
	public int guestServiceServiceCode;

	public String notes;
	public String products;

	public String requestTime;
	public String detailsDate;

}
