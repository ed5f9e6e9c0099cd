/*
 * Holds hotel search parameters: a name, coordinates given as strings, and an integer radius.
 */
package gr.drarano.request.manager.models.search_hotel_json;

public class search_param_json
{
	public String name;
	public String lat;
	public String lon;
	public int radius;

}
