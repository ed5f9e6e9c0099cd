/*
 * Holds one pricing entry for a room and a date span, with the new price, the old price and the
 * guest counts. It parses pricing data from JSON.
 */
package gr.drarano.request.manager.models.mvc_json.pricing_json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class PostPricingDataJson
{
	/**
	 * BigDecimal keeps the exact decimal amount that was sent, without binary rounding.
	 */
	public BigDecimal price;
	public BigDecimal oldPrice;
	public String date;
	public String from;
	public String to;
	public String room;
	public String roomCode;
	public String name;
	public String email;
	public String modifyDate;
	public int adults;
	public int children;

	/**
	 * Expects a JSON object whose keys each map to an array of entries; when Gson throws, the
	 * result is null rather than an empty map.
	 */
	public static HashMap<String, ArrayList<PostPricingDataJson>> ParseMap(String json)
	{
		HashMap<String, ArrayList<PostPricingDataJson>> result = new HashMap<>();
		Gson gson = new Gson();
		try
		{
			result = gson.fromJson(json, new TypeToken<HashMap<String, ArrayList<PostPricingDataJson>>>()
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
