/*
 * Gathers static helpers that the app's screens call directly: date parsing and formatting,
 * connectivity checks, dialogs, default-preference access, list-height sizing and a reflective
 * string trimmer. The fields dialog, dialog2 and persistDialog each hold the dialog most recently
 * created by their show method, and the matching hide method dismisses that one. A filter index
 * saved under "filter_reqs" is read in two ways: getFilterTextByPos turns it into a label and
 * getFilterDaysForRequests turns it into a day count. initGettingRequests chains the connectivity
 * check, the no-internet banner, the loading dialog and the fetch call. The date helpers expect
 * fixed patterns: yyyy-MM-dd, dd-MM-yyyy or yyyy-MM-dd HH:mm:ss.
 */
package gr.drarano.request.manager.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.parse.ParseInstallation;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.RoomAvailability;
import gr.drarano.request.manager.models.mvc_json.RequestByGuestJson;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class Utils {

	/**
	 * Each show method overwrites its field, so a second show before a hide leaves the earlier
	 * dialog with no reference here.
	 */
	public static ProgressDialog dialog, dialog2;
	public static ProgressDialog persistDialog;
	/**
	 * 24 * 60 * 60 * 1000 = 86,400,000 ms in one day; the product is computed as an int, which
	 * this value fits, and is then widened to long.
	 */
	public static long oneDayMilSec = (long) (24 * 60 * 60 * 1000);
	public static int pos = 0;

	/********************************************************************************************************/
	/*
	 * Gia ena antikeimeno, periexoun String set/get kanei trim stin arxi kai to
	 * telos twn sugkekrimenwn String.
	 */
	public static Object trimAll(final Object obj) throws Exception {
		// A null object is returned as null without any reflection.
		if (obj == null)
			return null;

		final Class<?> cls = obj.getClass();
		// getMethods returns only public methods, inherited ones included, so only public getter
		// and setter pairs take part.
		final Method methods[] = cls.getMethods();
		final Class<?>[] strClass = new Class<?>[] { String.class };
		// The single-element array is reused for every setter call, and each call overwrites its
		// one slot.
		final Object[] args = new Object[1];

		for (final Method gmet : methods) {
			// Each getter is handled in its own try, so a failure on one property is printed and
			// the loop moves on to the next.
			try {
				final String gfname = gmet.getName();

				// A getter qualifies only if its name starts with "get" and has more letters after
				// it, it takes no parameters and it returns String; getClass matches the pattern
				// too but returns Class, so it is skipped.
				if (gfname.length() > 3 && gfname.indexOf("get") == 0
						&& gmet.getReturnType().equals(String.class)
						&& gmet.getParameterTypes().length == 0) {
					final String str = (String) gmet.invoke(obj);

					// Only values that contain a space or a tab anywhere reach the setter; "
					// Athens " is passed on as "Athens", while a value with neither character is
					// never rewritten.
					if (str != null && (str.contains(" ") || str.contains("\t"))) {
						// The setter name is built from the getter's suffix, so getName pairs with
						// setName(String); if there is no such method, getMethod throws and the
						// catch below handles it.
						final Method smet = cls.getMethod("set"
								+ gfname.substring(3), strClass);

						if (smet != null) {
							args[0] = str.trim();
							smet.invoke(obj, args);
						}
					}
				}
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}

		return obj;
	}

	// Returns false when the date falls on, or inside the range of, a stop-sell entry
	public static boolean isCellStopCell(String date, List<RoomAvailability> periods, Date date2) throws ParseException {
        String allot;
		// Entries are checked in list order, and the first stop-sell match ends the search.
		for (int i = 0, size = periods.size(); i < size; i++) {
			RoomAvailability per = periods.get(i);
			// SimpleDateFormat is not thread-safe; a new instance per entry keeps this method free
			// of shared formatter state.
			SimpleDateFormat stopSellFormat = new SimpleDateFormat(
					"yyyy-MM-dd");
			// String.valueOf lets the flag be compared as text, whether the getter returns a
			// number or a String.
			if (String.valueOf(per.getStopsell()).equals("1")) {
				// A single-day entry matches only when its date text equals the given string
				// exactly, including the yyyy-MM-dd layout.
				if (per.getDate() != null && per.getDate().equals(date)) {
					return false;
				}
                // The range ends are also compared as text, so a date on the from or to day
                // matches without being parsed.
                if((per.getFrom() != null && per.getFrom().equals(date)) || (per.getTo() != null && per.getTo().equals(date))){
                    return false;
                }
				if (per.getFrom() == null || per.getTo() == null)
					continue;
				// parse throws ParseException for text not in yyyy-MM-dd form, and the exception
				// leaves this method to the caller.
				Date d1 = stopSellFormat.parse(per.getFrom());
				Date d2 = stopSellFormat.parse(per.getTo());

				long start = d1.getTime();

				long end = d2.getTime();

				Date current;

				long temp;

				// The walk starts at midnight of the from day and steps one calendar day at a time.
				// date2 must equal one of those instants to the millisecond, so pass that day's
				// midnight with no time part. Entries missing from or to were already skipped
				// above, so they match only on exact strings.
				while (start <= end) {
					current = new Date(start);

					if (current.equals(date2)) {
                        // The allotment value is read only for the log line; it does not affect
                        // the result.
                        allot = String.valueOf(per.getAllot());
                        Log.e("range", date + " " + allot);
						return false;
					}
					// Stepping by calendar day instead of adding oneDayMilSec keeps each step on
					// local midnight when a day is 23 or 25 hours long across a clock change.
					Calendar stepCal = Calendar.getInstance();
					stepCal.setTimeInMillis(start);
					stepCal.add(Calendar.DAY_OF_YEAR, 1);
					temp = stepCal.getTimeInMillis();
					start = temp;
				}
			}
		}

		// No stop-sell entry matched, including when the list is empty.
		return true;
	}

	/********************************************************************************************************/

	public static String getVersion(Context context) {
		try {

			// The flags argument 0 asks for the plain package info, which is enough for
			// versionName.
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);

			return pinfo.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// An empty string is returned only when the app's own package cannot be found.
		return "";
	}

	/********************************************************************************************************/

	public static void setListViewHeightBasedOnChildren(ListView listView) {

		// The adapter must be set before this call; with no adapter the list keeps its current
		// height.
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter == null) {
			return;
		}

		int totalHeight = 0;

		for (int i = 0; i < listAdapter.getCount(); i++) {
			// Each row is inflated afresh with no recycled view, so the cost grows with the
			// adapter count.
			View listItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes an unspecified size in both directions, so each row reports its
			// natural height.
			listItem.measure(0, 0);
			// Each row adds 100 px beyond its measured height; three 50 px rows give 450 px before
			// dividers.
			totalHeight += (listItem.getMeasuredHeight() + 100);
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so there are count minus one of them; with a 2 px
		// divider the three rows above total 454 px.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));

		listView.setLayoutParams(params);

	}

	/********************************************************************************************************/

	public static String getRoomNameFromList(List<Room> rooms, String roomID) {
		// Returns the name of the first room whose code equals roomID, or an empty string when
		// none does.
		for (Room r : rooms) {
			if (r.getCode().equals(roomID)) {
				return r.getName();
			}
		}
		return "";
	}

	/********************************************************************************************************/

	public static boolean isInternetAvailable(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo returns null when no network is active, and that case reports no
		// internet.
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (null != activeNetwork) {
			// A network that is still connecting also counts as available.
			if (activeNetwork.isConnectedOrConnecting())
				return true;
		}
		return false;

	}

	/********************************************************************************************************/

	public static DateTime getDateTimeFromBooked(String date) {
		// Joda throws IllegalArgumentException when the text does not match this pattern.
		DateTimeFormatter fmt = org.joda.time.format.DateTimeFormat
				.forPattern("yyyy-MM-dd HH:mm:ss");
		DateTime dateTime = fmt.parseDateTime(date);
		return dateTime;
	}

	/********************************************************************************************************/

	public static DateTime getDateTimeFromString(String date) {
		// Day comes first here (dd-MM-yyyy), unlike the yyyy-MM-dd helpers further down.
		DateTimeFormatter fmt = org.joda.time.format.DateTimeFormat
				.forPattern("dd-MM-yyyy");
		DateTime dateTime = fmt.parseDateTime(date);
		return dateTime;
	}

	/********************************************************************************************************/

	public static String formatToYesterdayOrToday(String date, Context context) {
		DateTime dateTimeToCheckNewDay = getDateTimeFromString(date);
		DateTime dateTodayAtMidnight = new DateTime();
		DateTime dateYesterdayMidnight = dateTodayAtMidnight.minusDays(1);
		DateTimeFormat.forPattern("hh:mma");
		// Only the calendar dates are compared, in the default time zone, so the time of day of
		// now plays no part.
		if (dateTimeToCheckNewDay.toLocalDate().equals(
				dateTodayAtMidnight.toLocalDate())) {
			// same day.
			return context.getString(R.string.today);
		} else if (dateTimeToCheckNewDay.toLocalDate().equals(
				dateYesterdayMidnight.toLocalDate())) {
			// one day before.
			return context.getString(R.string.yesterday);
		} else {
			// Any date other than today or yesterday, future dates included, is returned exactly
			// as passed in.
			return date;
		}

	}

	/********************************************************************************************************/

	public static void removeFromParse() {
		// Clears the hotel list and sets both ids to -1 on the current installation.
		ParseInstallation parse = ParseInstallation.getCurrentInstallation();
		parse.put("Hotels", new ArrayList<String>());
		parse.put("User", -1);
		parse.put("Hotel", -1);
		// The save runs in the background, so the method returns before the change reaches the
		// server.
		parse.saveInBackground();
	}

	/********************************************************************************************************/

	public static void initGettingRequests(Activity activity, int hotelId,
			int currentUser, boolean showLoading) {
		// The banner is hidden or shown before the fetch, so the screen matches the connection
		// state at the time of the call.
		if (isInternetAvailable(activity)) {
			hideNoInternetMessage(activity);
			// The loading dialog is shown only when showLoading is false; it goes into the shared
			// dialog field for hideProgressDialog.
			if (!showLoading) {
				showProgressDialog(activity, activity.getString(R.string.loading_main_dialog  ));
			}
			RestHelper.fetchReservationsAndAllByDate(hotelId, 0, currentUser);
		} else {
			noInternetMessage(activity);
		}
	}

	/********************************************************************************************************/

	public static List<Reservation> findReservationSource(
			List<Reservation> reservations) {
		// The list is changed in place, and the same list is returned.
		for (Reservation r : reservations) {
			// A channel counts only when it is neither empty nor "n/a"; a null channel or referer
			// would throw here.
			if (!r.getChannel().equals("") && !r.getChannel().equals("n/a")) {
				// For a list of three, one with channel "x", one with referer "Walk in" and one
				// with neither, the sources are "channel", "offline" and the third fixed label.
				r.setSource("channel");
			} else if (r.getReferer().equals("By phone")
					|| r.getReferer().equals("Walk in")
					|| r.getReferer().equals("Group")
					|| r.getReferer().equals("Email")) {
				r.setSource("offline");
			} else {
				r.setSource("webhotelier");
			}
		}
		return reservations;
	}

	/********************************************************************************************************/

	public static List<gr.drarano.request.manager.models.Activity> findReservationSourceActivity(
			List<gr.drarano.request.manager.models.Activity> reservations) {
		for (gr.drarano.request.manager.models.Activity r : reservations) {
			if (!r.getChannel().equals("") && !r.getChannel().equals("n/a")) {
				// Unlike findReservationSource, the source becomes the channel name itself, not
				// the fixed word "channel".
				r.setSource(r.getChannel());
			} else if (r.getReferer().equals("By phone")
					|| r.getReferer().equals("Walk in")
					|| r.getReferer().equals("Group")
					|| r.getReferer().equals("Email")) {
				r.setSource("offline");
			} else {
				r.setSource("webhotelier");
			}
		}
		return reservations;

	}

	/********************************************************************************************************/

	public static void setupInternetMessage(Activity activity) {
		// Calls the same check as initGettingRequests, but only to update the banner.
		if (isInternetAvailable(activity)) {
			hideNoInternetMessage(activity);
		} else {
			noInternetMessage(activity);
		}
	}

	public static void noInternetMessage(Activity activity) {
		// The activity's layout must contain no_internet_tv, because the view is used without a
		// null check.
		TextView noInternetTV = (TextView) activity
				.findViewById(R.id.no_internet_tv);
		noInternetTV.setVisibility(View.VISIBLE);
	}

	public static void hideNoInternetMessage(Activity activity) {
		TextView noInternetTV = (TextView) activity
				.findViewById(R.id.no_internet_tv);
		// GONE rather than INVISIBLE, so the banner takes up no space while hidden.
		noInternetTV.setVisibility(View.GONE);
	}

	/********************************************************************************************************/

	public static void showMessageWithOkButton(Context context, String title,
			String message, final Runnable runnable) {
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		// The dialog cannot be cancelled, so the user has to press OK; only that press runs the
		// runnable, and a null runnable is skipped.
		build.setMessage(message)
				.setTitle(title)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (runnable != null) {
							runnable.run();
						}
					}
				});
		build.create().show();
	}

	public static void showMessageWithOkButton(final Context context,
			final String title, final String message) {
		// The same dialog as the version above, but OK only closes it.
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setMessage(message)
				.setTitle(title)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		build.create().show();
	}

	public static void showMessageWithOkButton(Context context, String message,
			final Runnable runnable) {
		// The same as the first version, with no title bar.
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		build.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (runnable != null) {
							runnable.run();
						}
					}
				});
		build.create().show();
	}

	public static void showMessageWithOkButton(final Context context,
			final String message) {
		AlertDialog.Builder build = new AlertDialog.Builder(context);
		// Message only, with no title and no action on OK.
		build.setMessage(message).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		build.create().show();
	}

	/********************************************************************************************************/

	public static String getFilterTextByPos(final int pos, Context context) {
		String text = "";
		// The index order 0 to 3 matches the day counts in getFilterDaysForRequests: 1, 2, 7 and
		// 30 days; any other index gives an empty label.
		switch (pos) {
			case 0:
				text = context.getString(R.string.filter_one_day);
				break;
			case 1:
				text = context.getString(R.string.filter_two_days);
				break;
			case 2:
				text = context.getString(R.string.filter_one_week);
				break;
			case 3:
				text = context.getString(R.string.filter_one_month);
				break;
			default:
				break;
		}
		return text;
	}

	/********************************************************************************************************/

	public static String getFilterFieldTextByPos(final Context context,
			final int pos, final boolean perRoom) {
		String text = "";
		// perRoom switches between two sets of labels; in both, 0 is the booking date, 1 is
		// check-in and 2 is check-out, and any other index gives an empty string.
		if (perRoom) {
			switch (pos) {
			case 0:
				text = context.getString(R.string.per_filter_book_date);
				break;
			case 1:
				text = context.getString(R.string.per_filter_checkin_date);
				break;
			case 2:
				text = context.getString(R.string.per_filter_checkout_date);
				break;
			default:
				break;
			}
		} else {
			switch (pos) {
			case 0:
				text = context.getString(R.string.filter_book_date);
				break;
			case 1:
				text = context.getString(R.string.filter_checkin_date);
				break;
			case 2:
				text = context.getString(R.string.filter_checkout_date);
				break;
			default:
				break;
			}
		}

		return text;
	}

	/********************************************************************************************************/

	public static JSONHotel getJsonHotel(List<JSONHotel> hotels, int id) {
		JSONHotel hotel = null;

		for (JSONHotel h : hotels) {
			// Comparing the string forms works whatever the code's type is; the loop never breaks,
			// so when codes repeat the last match wins, and null means no match.
			if (String.valueOf(h.getCode()).equals(String.valueOf(id))) {
				hotel = h;
			}
		}

		return hotel;
	}

	/********************************************************************************************************/

	public static String getPreviousDay(final String date, final int daysm) {
		// Adds daysm days to a yyyy-MM-dd date and returns the result in the same form; -1 gives
		// the day before.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		final Calendar c = Calendar.getInstance();
		try {
			// If parsing fails, the add is skipped and c keeps the current time, so today's date
			// is returned.
			c.setTime(sdf.parse(date));
			c.add(Calendar.DAY_OF_YEAR, daysm); // number of days to add
		} catch (final ParseException e) {
			e.printStackTrace();
		}

		final String tmpDate = sdf.format(c.getTime());
		return tmpDate;
	}

	/********************************************************************************************************/

	public static void putPref(final String key, final String value,
			final Context context) {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				context).edit();
		editor.putString(key, value);
		// commit writes to disk before returning, so a read straight after sees the value; its
		// boolean result is ignored.
		editor.commit();
	}

	/********************************************************************************************************/

	public static String getPref(final String key, final Context context,
			final String defValue) {
		// Returns defValue when the key is absent.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				key, defValue);
	}

	/********************************************************************************************************/

	public static void putPrefInt(final String key, final int value,
			final Context context) {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				context).edit();
		editor.putInt(key, value);
		// Written synchronously, as in putPref.
		editor.commit();
	}

	/********************************************************************************************************/

	public static int getPrefInt(final String key, final Context context,
			final int defValue) {
		// Storing one key with different types across these helpers would make this typed getter
		// throw ClassCastException.
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				key, defValue);
	}

	/********************************************************************************************************/

	public static void putPrefBool(final String key, final Boolean value,
			final Context context) {
		final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
				context).edit();
		// The Boolean is unboxed here.
		editor.putBoolean(key, value);
		editor.commit();
	}

	/********************************************************************************************************/

	public static Boolean getPrefBool(final String key,
			final Boolean defValue, final Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getBoolean(key, defValue);
	}

	/********************************************************************************************************/

	public static int getYear() {
		int year;

		Date d = new Date();

		// Uses the default time zone and locale, so near New Year the result can differ from the
		// UTC year.
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);

		year = cal.get(Calendar.YEAR);

		return year;
	}

	/********************************************************************************************************/

	public static void showProgressDialog(final Activity activity,
			final String message) {
		// Replaces the shared dialog; the new one can be cancelled with the back key, but not by
		// touching outside it.
		dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/********************************************************************************************************/

	public static void hideProgressDialog() {
		// The null check covers the case where no dialog was ever shown.
		if (Utils.dialog != null) {
			try {
				// dismiss can throw when the dialog's window is no longer attached, so the error
				// is printed and nothing is rethrown.
				Utils.dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/********************************************************************************************************/

	public static void showProgressDialog2(final Activity activity,
			final String message) {
		// Works like showProgressDialog, but stores the dialog in dialog2, so the two can be shown
		// and hidden independently.
		Utils.dialog2 = new ProgressDialog(activity);
		Utils.dialog2.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		Utils.dialog2.setMessage(message);
		Utils.dialog2.setIndeterminate(true);
		Utils.dialog2.setCanceledOnTouchOutside(false);
		Utils.dialog2.show();
	}

	/********************************************************************************************************/

	public static void hideProgressDialog2() {
		// Unlike hideProgressDialog, a failure in dismiss here reaches the caller.
		if (Utils.dialog2 != null)
			Utils.dialog2.dismiss();
	}

	/********************************************************************************************************/

	public static void showPersistProgressDialog(Context context,
			final String message) {
		// Takes any Context, not only an Activity, and keeps the result in persistDialog.
		persistDialog = new ProgressDialog(context);
		persistDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		persistDialog.setMessage(message);
		persistDialog.setIndeterminate(true);
		persistDialog.setCanceledOnTouchOutside(false);
		// setCancelable(false) also blocks the back key, so only hidePersistProgressDialog closes
		// it.
		persistDialog.setCancelable(false);
		persistDialog.show();
	}

	/********************************************************************************************************/

	public static void hidePersistProgressDialog() {
		if (persistDialog != null)
			persistDialog.dismiss();
	}

	/********************************************************************************************************/

	public static void PrintToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/********************************************************************************************************/

	public static String GetDayOfWeek(int day, Activity activity) {
		// The numbering runs from Monday = 1 to Sunday = 7, which is Joda's getDayOfWeek order
		// used by GetDateDayString; any other value gives an empty string.
		if (day == 1)
			return activity.getString(R.string.day_mon);
		else if (day == 2)
			return activity.getString(R.string.day_tue);
		else if (day == 3)
			return activity.getString(R.string.day_wed);
		else if (day == 4)
			return activity.getString(R.string.day_thu);
		else if (day == 5)
			return activity.getString(R.string.day_fri);
		else if (day == 6)
			return activity.getString(R.string.day_sat);
		else if (day == 7)
			return activity.getString(R.string.day_sun);
		else
			return "";
	}

	/********************************************************************************************************/

	public static String GetMonth(int month, Activity activity) {
		// Months are numbered 1 to 12, as in Joda's getMonthOfYear; any other value gives an empty
		// string.
		if (month == 1)
			return activity.getString(R.string.mon_jan);
		else if (month == 2)
			return activity.getString(R.string.mon_feb);
		else if (month == 3)
			return activity.getString(R.string.mon_mar);
		else if (month == 4)
			return activity.getString(R.string.mon_apr);
		else if (month == 5)
			return activity.getString(R.string.mon_may);
		else if (month == 6)
			return activity.getString(R.string.mon_jun);
		else if (month == 7)
			return activity.getString(R.string.mon_jul);
		else if (month == 8)
			return activity.getString(R.string.mon_aut);
		else if (month == 9)
			return activity.getString(R.string.mon_sep);
		else if (month == 10)
			return activity.getString(R.string.mon_oct);
		else if (month == 11)
			return activity.getString(R.string.mon_nov);
		else if (month == 12)
			return activity.getString(R.string.mon_dec);
		else
			return "";
	}

	/********************************************************************************************************/

	public static <T> void ParseJson(String json, T obj) {
		try {

			Gson gson = new Gson();

			T msg = gson.fromJson(json, new TypeToken<T>() {
			}.getType());

		} catch (Exception e) {
		}
	}

	/********************************************************************************************************/

	public static <T> void ParseArrayJson(String json, ArrayList<T> arr) {
		try {

			Gson gson = new Gson();

			ArrayList<T> msg = gson.fromJson(json,
					new TypeToken<ArrayList<T>>() {
					}.getType());

		} catch (Exception e) {
		}
	}

	/********************************************************************************************************/

	public static ArrayList<RequestByGuestJson> ParseGetRequestList(String json) {

		// Stays null when parsing throws, so callers must check for null.
		ArrayList<RequestByGuestJson> arr = null;

		try {

			Gson gson = new Gson();

			arr = gson.fromJson(json,
					new TypeToken<ArrayList<RequestByGuestJson>>() {
					}.getType());

		} catch (Exception e) {
		}

		return arr;
	}

	/********************************************************************************************************/

	public static String GetDateDayString(String date, Activity activity) {
		String ret = "";

		DateTimeFormatter fmt = org.joda.time.format.DateTimeFormat
				.forPattern("yyyy-MM-dd");

		try {
			// Text that is not in yyyy-MM-dd form throws here, and the method then returns an
			// empty string.
			DateTime date1 = fmt.parseDateTime(date);

			int day = date1.getDayOfWeek();
			int dayMonth = date1.getDayOfMonth();
			int curMonth = date1.getMonthOfYear();

			// A Monday that is the 5th of March gives the Monday label followed by " 5/3"; day and
			// month have no zero padding.
			ret = GetDayOfWeek(day, activity) + " " + String.valueOf(dayMonth)
					+ "/" + String.valueOf(curMonth);
		} catch (Exception e) {
		}

		return ret;
	}

	/********************************************************************************************************/

	public static void LockScreen(Activity activity) {
		// Fixes the screen in its current orientation; UnlockScreen hands control back to the
		// sensor.
		switch (activity.getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			// Below API level 8 the reverse orientations are not used, so only plain portrait or
			// landscape is requested.
			if (Build.VERSION.SDK_INT < 8) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				int rotation = activity.getWindowManager().getDefaultDisplay()
						.getRotation();
				// In portrait, rotation 90 or 180 chooses reverse portrait and any other rotation
				// chooses normal portrait.
				if (rotation == Surface.ROTATION_90
						|| rotation == Surface.ROTATION_180) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				} else {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			if (Build.VERSION.SDK_INT < 8) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				int rotation = activity.getWindowManager().getDefaultDisplay()
						.getRotation();
				// In landscape, rotation 0 or 90 chooses normal landscape and 180 or 270 chooses
				// the reverse.
				if (rotation == Surface.ROTATION_0
						|| rotation == Surface.ROTATION_90) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				}
			}
			break;
		}
	}

	public static void UnlockScreen(Activity activity) {
		// The sensor chooses the orientation again, ending the lock set by LockScreen.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

	public static String AdjustPastDate(String text) {
		DateTimeFormatter fmt = org.joda.time.format.DateTimeFormat
				.forPattern("yyyy-MM-dd");

		try {
			DateTime date = fmt.parseDateTime(text);
			// Formatting now and parsing it back gives today at midnight, so a date equal to today
			// is not treated as past.
			DateTime today = fmt.parseDateTime(DateTime.now().toString(fmt));

			// Only dates before today are replaced, by today's date; today and later dates, and
			// text that does not parse, are returned unchanged.
			if (date.getMillis() < today.getMillis()) {
				text = today.toString(fmt);
			}
		} catch (Exception e) {
		}

		return text;
	}

	public static String ConvertTone(String letter) {
		// toUpperCase uses the default locale; the seven single-character cases below then replace
		// that result with fixed characters.
		String cap = letter.toUpperCase();

		if (letter.equals("\u0386"))
			cap = "\u0391";
		else if (letter.equals("\u0388"))
			cap = "\u0395";
		else if (letter.equals("\u0389"))
			cap = "\u0397";
		else if (letter.equals("\u038a"))
			cap = "\u0399";
		else if (letter.equals("\u038c"))
			cap = "\u039f";
		else if (letter.equals("\u038e"))
			cap = "\u03a5";
		else if (letter.equals("\u038f"))
			cap = "\u03a9";

		return cap;
	}

	public static void ShowYesNoDialog(Context context, String title,
			String message, final Runnable yes, final Runnable no) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// A null title leaves the dialog with no title bar.
		if (title != null)
			builder.setTitle(title);

		builder.setMessage(message)
				.setPositiveButton(
						context.getString(R.string.dialog_yes),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								// The dialog can still be cancelled, so pressing back or touching
								// outside closes it without running either runnable.
								if (yes != null)
									yes.run();
							}
						})
				.setNegativeButton(
						context.getString(R.string.dialog_no),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (no != null)
									no.run();
							}
						});

		// The builder creates and shows the dialog in one call.
		AlertDialog alert = builder.show();
	}

	public static void ShowTriButtonDialog(Context context, String title,
			String message, String pos, String neg, String neut,
			final Runnable posRun, final Runnable negRun,
			final Runnable neutRun) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);

		if (title != null)
			builder.setTitle(title);

		// The caller supplies all three button labels; as in ShowYesNoDialog, cancelling runs none
		// of the runnables.
		builder.setMessage(message)
				.setPositiveButton(pos,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								if (posRun != null)
									posRun.run();
							}
						})
				.setNegativeButton(neg,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								if (negRun != null)
									negRun.run();
							}
						})
				.setNeutralButton(neut, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (neutRun != null)
							neutRun.run();
					}
				});

		AlertDialog alert = builder.show();
	}

	public static String GetDeviceID(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		// The device id and SIM serial need the phone-state permission; the order of preference is
		// device id, then SIM serial, then ANDROID_ID.
		String deviceID = telephonyManager.getDeviceId();
		String sim = telephonyManager.getSimSerialNumber();

		String android_id = Settings.Secure.getString(
				context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// An empty string is passed over in the same way as null, so the next source is tried.
		if (deviceID != null && !deviceID.isEmpty())
			return deviceID;
		else if (sim != null && !sim.isEmpty())
			return sim;
		else
			return android_id;
	}

	public static Integer getFilterDaysForRequests(final Context context) {
		if (context != null) {
			int curFilterValue = 0;
			try {
				// Reads the index saved under "filter_reqs", with 0 when it is absent.
				curFilterValue = Utils.getPrefInt("filter_reqs", context, 0);
				int currentFilter = 1;
				// 0, 1, 2 and 3 give 1, 2, 7 and 30 days; any other stored value keeps the default
				// of 1.
				switch (curFilterValue) {
				case 0:
					currentFilter = 1;
					break;
				case 1:
					currentFilter = 2;
					break;
				case 2:
					currentFilter = 7;
					break;
				case 3:
					currentFilter = 30;
					break;
				}

				return currentFilter;
			} catch (Exception e) {
				// A read failure, such as the key holding a non-int value, also gives 1 day.
				return 1;
			}
		} else {
			return 1;
		}
	}

	public static boolean PackageExists(Context context, final String uri) {
		if (context == null || uri == null)
			return false;

		// Scans every installed application and compares each package name with uri exactly, so
		// the cost grows with the number of installed apps.
		List<ApplicationInfo> packages = context.getPackageManager()
				.getInstalledApplications(0);
		for (ApplicationInfo packageInfo : packages) {
			if (packageInfo.packageName.equals(uri))
				return true;
		}

		return false;
	}

	public static void ShowNoPermission(Context context) {
		// Uses the overload with no title, so the dialog shows only the message and OK.
		showMessageWithOkButton(context,
				context.getString(R.string.no_permission));
	}

}
