/*
 * Holds one hotel's listing details and its per-day prices, and Gson parses it from JSON either as
 * a single hotel or as an array of hotels. Both parsers return null when Gson throws, so callers
 * must check the result for null before using it.
 */
package gr.drarano.request.manager.models.mvc_json.hotel_price_check;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelPropertyJson implements Serializable
{
	public String name;
	public String currency;
	public double distance;
	public ArrayList<HotelDays> day_data;
	public HotelLocationJson location;
	public String photo;
	public String type;
	public String url;
	public String code;
	public String bookurl;
	public String infourl;
	public int rating;

	/**
	 * The empty list created first is never returned: the try replaces it with Gson's result, or
	 * the catch sets it to null.
	 */
	public static ArrayList<HotelPropertyJson> ParseList(String json)
	{
		ArrayList<HotelPropertyJson> result = new ArrayList<>();
		Gson gson = new Gson();
		try
		{
			// The anonymous TypeToken subclass keeps the generic element type, which erasure would
			// otherwise lose, so Gson builds HotelPropertyJson items and not plain maps.
			result = gson.fromJson(json, new TypeToken<ArrayList<HotelPropertyJson>>()
			{
			}.getType());
		}
		catch (Exception e)
		{
			result = null;
		}
		return result;
	}

	public static HotelPropertyJson ParseData(String json)
	{
		HotelPropertyJson result = new HotelPropertyJson();
		Gson gson = new Gson();
		try
		{
			result = gson.fromJson(json, new TypeToken<HotelPropertyJson>()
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
