/*
 * Holds a notification poll reply, which is a status string, reservations and notification items.
 * Gson fills it from JSON, and the result is null when parsing throws.
 */
package gr.drarano.request.manager.models.mvc_json.new_notifications;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gr.drarano.request.manager.models.Reservation;

import java.util.ArrayList;

public class BaseNotificationJson
{
	public String Status;
	public ArrayList<Reservation> Reservations;
	public ArrayList<NotificationItemJson> Notifications;

	/**
	 * The TypeToken makes Gson fill the two lists with Reservation and NotificationItemJson
	 * objects.
	 */
	public static BaseNotificationJson ParseData(String json)
	{
		BaseNotificationJson result = new BaseNotificationJson();
		Gson gson = new Gson();
		try
		{
			result = gson.fromJson(json, new TypeToken<BaseNotificationJson>()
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
