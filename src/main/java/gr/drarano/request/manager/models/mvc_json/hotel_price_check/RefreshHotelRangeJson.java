/*
 * Builds the request to refresh prices for a new date span from an earlier HotelResultJson. It
 * keeps every hotel code and the own hotel's code.
 */
package gr.drarano.request.manager.models.mvc_json.hotel_price_check;

import java.util.ArrayList;

public class RefreshHotelRangeJson
{
	public ArrayList<String> HotelCodes;
	public String OwnHotelCode;
	public String From;
	public String To;

	/**
	 * HotelCodes follows HotelData's order and is an empty list when HotelData is null; OwnHotel,
	 * unlike HotelData, must be non-null here.
	 */
	public static RefreshHotelRangeJson BindFromData(HotelResultJson hotelResultJson, String from, String to)
	{
		if (null != hotelResultJson)
		{
			RefreshHotelRangeJson result = new RefreshHotelRangeJson();

			result.HotelCodes = new ArrayList<>();
			if (null != hotelResultJson.HotelData)
			{
				for (HotelPropertyJson hotel : hotelResultJson.HotelData)
				{
					result.HotelCodes.add(hotel.code);
				}
			}
			result.OwnHotelCode = hotelResultJson.OwnHotel.code;
			result.From = from;
			result.To = to;

			return result;
		}
		return null;
	}
}
