/*
 * Holds a hotel's place name, its country and its latitude and longitude coordinates.
 */
package gr.drarano.request.manager.models.mvc_json.hotel_price_check;

import java.io.Serializable;

public class HotelLocationJson implements Serializable
{
	public String name;
	public String country;
	public double lat;
	public double lon;
}
