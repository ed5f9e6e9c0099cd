/*
 * Holds a price-check result, which is the requested date span, the caller's own hotel and the
 * other hotels. It is parsed from JSON and searched by hotel code.
 */
package gr.drarano.request.manager.models.mvc_json.hotel_price_check;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class HotelResultJson
{
	public String From;//initial From date to check
	public String To;//initial To date to check
	public boolean ExpandedSearch;
	public HotelPropertyJson OwnHotel;
	public ArrayList<HotelPropertyJson> HotelData;

	/**
	 * Scans HotelData in order and returns the position of the first hotel whose code equals the
	 * argument; a null HotelData or no match gives -1.
	 */
	public int GetIndexByCode(String code)
	{
		if (null != HotelData)
		{
			int i = 0;
			for (HotelPropertyJson hotel : HotelData)
			{
				if (hotel.code.equals(code))
				{
					return i;
				}
				i++;
			}
		}
		return -1;
	}

	/**
	 * Returns null, not an empty object, whenever Gson throws on the input.
	 */
	public static HotelResultJson ParseData(String json)
	{
		HotelResultJson result = new HotelResultJson();
		Gson gson = new Gson();
		try
		{
			result = gson.fromJson(json, new TypeToken<HotelResultJson>()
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
