/*
 * Holds the list of hotels returned by a search, nested under data in the reply.
 */
package gr.drarano.request.manager.models.search_hotel_json;

import java.io.Serializable;
import java.util.ArrayList;

public class hotel_search_container implements Serializable
{
	public ArrayList<hotel_json> hotels;

}
