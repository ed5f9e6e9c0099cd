/*
 * Holds one notification of the chat, request, room or shop kind, as the constants number them. It
 * turns the notification's ordered products into the text of a dialog.
 */
package gr.drarano.request.manager.models.mvc_json.new_notifications;

import android.content.Context;

import gr.drarano.request.manager.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class NotificationItemJson
{
	public static final int CHAT_TYPE = 1;
	public static final int REQ_TYPE = 2;
	public static final int ROOM_TYPE = 3;
	public static final int SHOP_TYPE = 4;

	public int NotificationType;
	public int MessageID;
	public int RequestID;
	public int Status;
	public float ItemsPrice;
	public String Datetime;
	public String CustomerName;
	public String CustomerSurname;
	public String ReservationCode;
	public String ServiceName;
	public String SubServiceName;
	public String Message;
	public ArrayList<SubItem> SubItems;
	public String RoomType;

	/**
	 * Builds the product label line, then one "-name (xqty)" line per SubItem, then a blank line
	 * and the total; for example, items A×2 and B×1 with ItemsPrice 12.5 give the label, "-A
	 * (x2)\n-B (x1)", "\n\n", and the total label followed by "12.5€".
	 */
	public String ExtractDialogText(Context context)
	{
		String result = "";//to return an empty string to show we have no text for the dialog

		if (null != SubItems && SubItems.size() > 0)
		{
			// The "#.##" format keeps at most two decimals and drops trailing zeros, so 10.0
			// prints as "10".
			DecimalFormat df = new DecimalFormat("#.##");
			String TitleLine = context.getString(R.string.prod_label) + "\n";
			for (SubItem item : SubItems)
			{
				String line = "";
				// A newline goes only before the second and later lines, so the list has no
				// leading blank line.
				if (!result.equals(""))
				{
					line += "\n";
				}
				line += "-" + item.ProdName + " (x" + String.valueOf(item.Quantity) + ")";
				result += line;
			}

			String FooterPart = "\n\n";
			FooterPart += context.getString(R.string.total_label) + df.format(ItemsPrice) + "€";

			result = TitleLine + result + FooterPart;
		}

		return result;
	}
}
