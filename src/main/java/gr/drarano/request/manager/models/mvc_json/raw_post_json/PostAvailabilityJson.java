/*
 * Holds one room-availability entry, which has a date span, stop-sell, allotment and stay limits.
 * It converts to and from JSON in three ways: Gson serialising, org.json field copying, and Gson
 * list parsing.
 */
package gr.drarano.request.manager.models.mvc_json.raw_post_json;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PostAvailabilityJson
{
	public String date;//": "Ημερομηνία - περιόδου μπορεί να είναι και η ημ/νια από ως
	public String from;//": "Απο
	public String to;//": "Έως
	public String email;
	public String room;//": "Ονομα Δωματίου"
	public Integer stopsell;//": "αν είναι stop θα είναι 1 - αν είναι on θα είναι 0"
	public Integer allot;//": "πόσα δωμάτια για να πουληθούν για την ημ/νια που ορίστηκε"
	public String RoomCode;
	public String modified;

	/**
	 * Boxed Integer fields stay null when a value is absent, so "not given" differs from 0.
	 */
	public Integer minstay;
	public Integer maxstay;

	/**
	 * Gson leaves null fields out by default, so unset values are absent from the output.
	 */
	public String toJsonString()
	{
		Gson gson = new Gson();

		return gson.toJson(this);
	}

	/**
	 * Only date, from, to, stopsell, allot, minstay and maxstay are copied; email, room, RoomCode
	 * and modified always stay null. Each key is read only when it is present. A JSONException,
	 * for example from a value that is not a number, is printed and leaves that one field null
	 * while the other keys are still read. A null input returns null.
	 */
	public static PostAvailabilityJson ConvertFromJson(JSONObject jsonObject)
	{
		if (null != jsonObject)
		{
			PostAvailabilityJson result = new PostAvailabilityJson();

			if (jsonObject.has("date"))
			{
				try
				{
					result.date = jsonObject.getString("date");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			if (jsonObject.has("from"))
			{
				try
				{
					result.from = jsonObject.getString("from");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			if (jsonObject.has("to"))
			{
				try
				{
					result.to = jsonObject.getString("to");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			if (jsonObject.has("stopsell"))
			{
				try
				{
					result.stopsell = jsonObject.getInt("stopsell");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			if (jsonObject.has("allot"))
			{
				try
				{
					result.allot = jsonObject.getInt("allot");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			if (jsonObject.has("minstay"))
			{
				try
				{
					result.minstay = jsonObject.getInt("minstay");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			if (jsonObject.has("maxstay"))
			{
				try
				{
					result.maxstay = jsonObject.getInt("maxstay");
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			return result;
		}

		return null;
	}

	/**
	 * The empty list is never returned: Gson's result replaces it, or null does when parsing
	 * throws.
	 */
	public static ArrayList<PostAvailabilityJson> ParseList(String json)
	{
		ArrayList<PostAvailabilityJson> result = new ArrayList<>();
		Gson gson = new Gson();
		try
		{
			result = gson.fromJson(json, new TypeToken<ArrayList<PostAvailabilityJson>>()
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
