/*
 * Wraps a hotel search reply, whose hotels sit under a data object, and parses it with Gson.
 */
package gr.drarano.request.manager.models.search_hotel_json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;

public class hotel_search_request_container implements Serializable
{
	public hotel_search_container data;

	/**
	 * Returns null when Gson throws; the new object created first is never returned.
	 */
	public static hotel_search_request_container ParseData(String json)
	{
		hotel_search_request_container result = new hotel_search_request_container();
		Gson gson = new Gson();
		try
		{
			result = gson.fromJson(json, new TypeToken<hotel_search_request_container>()
			{
			}.getType());
		}
		catch (Exception e)
		{
			result = null;
		}
		return result;
	}
}
