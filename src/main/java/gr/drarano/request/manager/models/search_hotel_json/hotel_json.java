/*
 * Holds a hotel found by a search; it has the same listing fields as HotelPropertyJson, without
 * per-day prices, and uses location_json for its location.
 */
package gr.drarano.request.manager.models.search_hotel_json;

import java.io.Serializable;

public class hotel_json implements Serializable
{

	public String name;

	public String currency;

	public double distance;

	public location_json location;


	public String photo;


	public String type;


	public String url;


	public String code;


	public String bookurl;

	public String infourl;

	public int rating;
}
