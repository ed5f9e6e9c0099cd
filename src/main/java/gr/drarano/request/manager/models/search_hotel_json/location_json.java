/*
 * Holds a search hotel's place name, its country and its latitude and longitude as numbers.
 */
package gr.drarano.request.manager.models.search_hotel_json;

import java.io.Serializable;

public class location_json implements Serializable
{

	public String name;
	public String country;
	public double lat;
	public double lon;

}
