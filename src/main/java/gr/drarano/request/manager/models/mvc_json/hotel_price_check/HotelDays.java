/*
 * Holds one day's price figures for a hotel, and finds a day in a list by its date string, using
 * an exact match.
 */
package gr.drarano.request.manager.models.mvc_json.hotel_price_check;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelDays implements Serializable
{
	public double initial;
	public double price;
	public double trend;
	public double discount;
	public String date;

	public static int GetIndexByDate(ArrayList<HotelDays> days_list, String date)
	{
		if (null != days_list)
		{
			int i = 0;
			for (HotelDays day : days_list)
			{
				// The first day whose date matches wins, and its position is returned; a null list
				// or no match gives -1.
				if (day.date.equals(date))
				{
					return i;
				}
				i++;
			}
		}
		return -1;
	}

}
