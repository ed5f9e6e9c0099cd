/*
 * Shows a week-by-week price grid for all of a hotel's rooms and collects price edits for
 * submission. Picking a month in spinnerInterval rebuilds the week spinner and starts
 * GetAvailabilitesBulkTask, which loads rooms, rates and per-day prices for that month in the
 * background. The result is kept in ActiveData, and ShowWeekData filters it to one 7-day block and
 * puts a PriceTableLayoutBk in frmContainer. Edits reach priceChanges through AppendPriceChange
 * and RemovePriceChange, the update button hands that list to MultipleChangePriceDialog, and
 * SubmitChanges turns it into JSON that UpdatePrices posts. Showing any week discards pending
 * edits, and a successful post reloads the current month and week.
 */
package gr.drarano.request.manager;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;

import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.MultiPriceChangeContainer;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.PeopleClass;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.PriceChangeContainer;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.PriceDataClass;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.PriceTableLayoutBk;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.RatePeopleClass;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table_price.RatePriceClass;
import gr.drarano.request.manager.dialogs.MultipleChangePriceDialog;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.ActiveDateClass;
import gr.drarano.request.manager.models.RateListing.Data;
import gr.drarano.request.manager.models.RateListing.Rate;
import gr.drarano.request.manager.models.RateListing.RateData;
import gr.drarano.request.manager.models.RatePrices.Price;
import gr.drarano.request.manager.models.RatePrices.Pricing;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.RoomAvailability;
import gr.drarano.request.manager.models.c_price_models.PriceDateClass;
import gr.drarano.request.manager.models.custom_jsons.DayRateJson;
import gr.drarano.request.manager.models.mvc_json.ResponseJson;
import gr.drarano.request.manager.models.mvc_json.pricing_json.PostPricingDataJson;
import gr.drarano.request.manager.models.mvc_json.raw_post_json.PostAvailabilityJson;
import gr.drarano.request.manager.network.Services;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.json.JSONObject;

/**
 * The fields below are shared between the UI thread and the background tasks, which assign
 * visibleRooms and roomPrices inside doInBackground.
 */
public class AllRoomPriceActivity extends Activity
{
	/**
	 * Request code checked in onActivityResult; a result with this code and RESULT_OK reloads the
	 * shown month and week.
	 */
	public final int REQUEST_MULTIPLE_AVAILABILITIES = 10;

	FrameLayout frmContainer;
	Spinner spinnerInterval;
	Spinner spinnerWeek;
	Button btnUpdateTable;

	/**
	 * Week, month and year currently displayed; null before the first successful load or after a
	 * failed one. The week spinner reads its month and year, so changing weeks stays within the
	 * loaded month.
	 */
	public ActiveDateClass activeRange = null;
	/**
	 * Full month of data from the last successful load, the same list object the load task returns
	 * as roomPrices.
	 */
	ArrayList<PriceDataClass> ActiveData = null;
	Map<Room, ArrayList<RoomAvailability>> availChanges = null;
	/**
	 * Rooms of the hotel; the load task fetches them only while this list is null or empty, then
	 * reuses them for later months.
	 */
	ArrayList<Room> visibleRooms;
	/**
	 * Per-room rate structure reused across loads: rooms are added once, rates are fetched only
	 * for rooms whose rate list is still empty, and only the occupancy rows and prices are rebuilt
	 * on each load.
	 */
	ArrayList<PriceDataClass> roomPrices = null;


	/**
	 * Pending edits, one container per rate, room and adults/children combination; when filled
	 * through AppendPriceChange each holds at most one change per calendar day. Null until the
	 * first append and set back to null whenever a week is shown.
	 */
	private ArrayList<MultiPriceChangeContainer> priceChanges = null;
	/**
	 * Records a new price for one day of one rate, room and occupancy. The scan picks the matching
	 * container that already has this day, or else the last matching container; then it creates a
	 * container, appends a day change, or overwrites only finalPrice of the existing day change. A
	 * null room, rate, price, finalPrice or date makes the call do nothing.
	 */
	public void AppendPriceChange(int HotelID, String Rate, String Room, String RateName, int Adults, int Children, DateTime date, BigDecimal price, BigDecimal finalPrice)
	{
		int ActiveDay = -1;
		int ActiveMonth = -1;
		int ActiveYear = -1;

		if (Room == null || Rate == null || price == null || finalPrice == null  || date == null)
		{
			return;
		}

		// Days are compared by day, month and year only, so two DateTimes on the same day with
		// different times count as the same change.
		ActiveDay = date.getDayOfMonth();
		ActiveMonth = date.getMonthOfYear();
		ActiveYear = date.getYear();

		if (priceChanges == null)
			priceChanges = new ArrayList<MultiPriceChangeContainer>();

		MultiPriceChangeContainer foundMultiPriceChange = null;
		PriceChangeContainer foundMaxPriceChange = null;
		for (MultiPriceChangeContainer multiChange : priceChanges)
		{
			if (multiChange == null)
				continue;

			if (multiChange.Rate == null || multiChange.Room == null)
				continue;

			if (!multiChange.Rate.equals(Rate))
				continue;

			if (!multiChange.Room.equals(Room))
				continue;

			if (multiChange.Adults != Adults || multiChange.Children != Children)
				continue;


			if (multiChange.changes != null && multiChange.changes.size() > 0)
			{
				for (PriceChangeContainer maxChange : multiChange.changes)
				{
					if (maxChange == null || maxChange.date == null)
						continue;

					int maxDay = maxChange.date.getDayOfMonth();
					int maxMonth = maxChange.date.getMonthOfYear();
					int maxYear = maxChange.date.getYear();

					if (maxDay == ActiveDay && maxMonth == ActiveMonth && maxYear == ActiveYear)
					{
						foundMaxPriceChange = maxChange;
						break;
					}
				}

				// Stop at the first container holding this day; otherwise keep scanning, leaving
				// the last matching container as the one to append to.
				if (foundMaxPriceChange != null)
				{
					foundMultiPriceChange = multiChange;
					break;
				}
				else
				{
					foundMultiPriceChange = multiChange;
				}
			}
			else
			{
				foundMultiPriceChange = multiChange;
			}
		}

		if (foundMultiPriceChange == null) //create it and add it
		{
			// HotelID and RateName are used only here, when a new container is made; later edits
			// for the same key do not update them.
			foundMultiPriceChange = new MultiPriceChangeContainer(HotelID, Room, Rate, Adults, Children, RateName);
			PriceChangeContainer maxChange = new PriceChangeContainer(date,price, finalPrice);

			foundMultiPriceChange.changes.add(maxChange);
			priceChanges.add(foundMultiPriceChange);
		}
		else
		{
			if (foundMultiPriceChange != null && foundMaxPriceChange == null) //just create and add it
			{
				PriceChangeContainer maxChange = new PriceChangeContainer(date,price, finalPrice);
				foundMultiPriceChange.changes.add(maxChange);
			}
			else
			{
				if (foundMultiPriceChange != null && foundMaxPriceChange != null)
				{
					// The price from the first edit is kept. For example, a first call with price
					// 100 and finalPrice 120 followed by a call with price 120 and finalPrice 130
					// leaves the first call's price with finalPrice 130.
					foundMaxPriceChange.finalPrice = finalPrice;
				}
			}
		}
	}
	/**
	 * Undoes the pending change for one day using the same matching as AppendPriceChange. price
	 * and finalPrice only need to be non-null and do not affect which change is removed. Nothing
	 * happens when no container or no change for that day exists.
	 */
	public void RemovePriceChange(int HotelID, String Rate, String Room, String RateName, int Adults, int Children,

										  DateTime date, BigDecimal price ,  BigDecimal finalPrice)
	{
		int ActiveDay = -1;
		int ActiveMonth = -1;
		int ActiveYear = -1;

		if (Room == null || Rate == null || price == null || finalPrice == null  || date == null)
		{
			return;
		}

		ActiveDay = date.getDayOfMonth();
		ActiveMonth = date.getMonthOfYear();
		ActiveYear = date.getYear();

		if (priceChanges == null)
			priceChanges = new ArrayList<MultiPriceChangeContainer>();

		MultiPriceChangeContainer foundMultiPriceChange = null;
		PriceChangeContainer foundMaxPriceChange = null;
		for (MultiPriceChangeContainer multiChange : priceChanges)
		{
			if (multiChange == null)
				continue;

			if (multiChange.Rate == null || multiChange.Room == null)
				continue;

			if (!multiChange.Rate.equals(Rate))
				continue;

			if (!multiChange.Room.equals(Room))
				continue;

			if (multiChange.Adults != Adults || multiChange.Children != Children)
				continue;


			if (multiChange.changes != null && multiChange.changes.size() > 0)
			{
				for (PriceChangeContainer maxChange : multiChange.changes)
				{
					if (maxChange == null || maxChange.date == null)
						continue;

					int maxDay = maxChange.date.getDayOfMonth();
					int maxMonth = maxChange.date.getMonthOfYear();
					int maxYear = maxChange.date.getYear();

					if (maxDay == ActiveDay && maxMonth == ActiveMonth && maxYear == ActiveYear)
					{
						foundMaxPriceChange = maxChange;
						break;
					}
				}

				if (foundMaxPriceChange != null)
				{
					foundMultiPriceChange = multiChange;
					break;
				}
				else
				{
					foundMultiPriceChange = multiChange;
				}
			}
			else
			{
				foundMultiPriceChange = multiChange;
			}
		}

		if (foundMultiPriceChange == null) //noop
		{
			return;
		}
		else
		{
			if (foundMultiPriceChange != null && foundMaxPriceChange == null) //noop
			{
				return;
			}
			else
			{
				if (foundMultiPriceChange != null && foundMaxPriceChange != null)
				{
					foundMultiPriceChange.changes.remove(foundMaxPriceChange);
					// A container left with no day changes is dropped, so the update button's
					// emptiness check does not count it.
					if (foundMultiPriceChange.changes == null || foundMultiPriceChange.changes.size() == 0)
					{
						priceChanges.remove(foundMultiPriceChange);
					}

				}

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_price_all_rooms);

		GrabControls();
		ConfigureControls();

		// visibleRooms starts empty, so the first load fetches the hotel's rooms.
		visibleRooms = new ArrayList<Room>();
	}

	public void GrabControls()
	{
		frmContainer = (FrameLayout)this.findViewById(R.id.frmContainer);
		spinnerInterval = (Spinner)this.findViewById(R.id.spinnerInterval);
		spinnerWeek = (Spinner)this.findViewById(R.id.spinnerWeek);
		btnUpdateTable = (Button)this.findViewById(R.id.btnUpdateTable);
	}
	/**
	 * Fills the month spinner with 13 labels for offsets 0 through 12 from the current month. A
	 * spinner position is therefore also the month offset passed to SetupWeekSpinner and
	 * GetAvailabilitesBulkTask.
	 */
	public void ConfigureControls()
	{
		ArrayList<String> months = new ArrayList<String>();

		for (int i = 0; i <= 12; i++)
		{
			months.add(getMonthByOffset(i));
		}

		String[] monthsToBind = months.toArray(new String[months.size()]);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, monthsToBind);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerInterval.setAdapter(adapter);

		spinnerInterval.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id)
			{
                SetupWeekSpinner(position);
                // Created with the default constructor, so a newly chosen month always opens on
                // week 1.
                new GetAvailabilitesBulkTask().execute(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapterView)
			{

			}
		});

		btnUpdateTable.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Editing rights are checked first; without them the pending changes are left
				// untouched.
				if (!AppSession.userClaims.CanEdit())
				{
					Utils.ShowNoPermission(AllRoomPriceActivity.this);
				}
				else
				{
					if (priceChanges != null && priceChanges.size() > 0)
					{
						MultipleChangePriceDialog multipleChangePriceDialog= new MultipleChangePriceDialog(AllRoomPriceActivity.this, priceChanges);
						multipleChangePriceDialog.ShowDialog();
					}
					else
					{
						// A null or empty priceChanges shows the no_selected_interval message
						// instead.
						Utils.showMessageWithOkButton(AllRoomPriceActivity.this, getString(R.string.no_selected_interval));
					}
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_MULTIPLE_AVAILABILITIES && resultCode == RESULT_OK)
		{
			RebindData();
		}
	}

	/**
	 * Builds a label from the first day of the current month moved forward mOffset months. For
	 * example, offset 2 from month 11 lands on month 1 of the next year, giving the month_jan
	 * string, a space and that year. Offset 0 keeps the current month.
	 */
	public String getMonthByOffset(int mOffset)
	{
		DateTime now = DateTime.now();
		now = now.withDayOfMonth(1);
		if (mOffset == 0)
		{
		}
		else
		{
			now = now.plusMonths(mOffset);
		}
		int resultMonth = now.getMonthOfYear();
		int resultYear = now.getYear();

		String month = "";
		if (resultMonth == 1)
		{
			month = getString(R.string.month_jan);
		}
		else if (resultMonth == 2)
		{
			month = getString(R.string.month_feb);
		}
		else if (resultMonth == 3)
		{
			month = getString(R.string.month_mar);
		}
		else if (resultMonth == 4)
		{
			month = getString(R.string.month_apr);
		}
		else if (resultMonth == 5)
		{
			month = getString(R.string.month_may);
		}
		else if (resultMonth == 6)
		{
			month = getString(R.string.month_jun);
		}
		else if (resultMonth == 7)
		{
			month = getString(R.string.month_jul);
		}
		else if (resultMonth == 8)
		{
			month = getString(R.string.month_aug);
		}
		else if (resultMonth == 9)
		{
			month = getString(R.string.month_sep);
		}
		else if (resultMonth == 10)
		{
			month = getString(R.string.month_oct);
		}
		else if (resultMonth == 11)
		{
			month = getString(R.string.month_nov);
		}
		else if (resultMonth == 12)
		{
			month = getString(R.string.month_dec);
		}
		else
		{
			month = "";
		}

		return month + " " + String.valueOf(resultYear);
	}

	/**
	 * Reloads the chosen month and then reopens the chosen week. The week spinner position is
	 * 0-based, hence the +1 to match week numbers 1 to 5. The week field is set before execute
	 * because onPostExecute shows that week.
	 */
	private void RebindData()
	{
		int mOffset = spinnerInterval.getSelectedItemPosition();
		int weekSpinnerVal = spinnerWeek.getSelectedItemPosition();
		weekSpinnerVal += 1;

		GetAvailabilitesBulkTask getAvails = new GetAvailabilitesBulkTask();
		getAvails.week = weekSpinnerVal;
		getAvails.execute(mOffset);
	}

	/**
	 * Turns priceChanges into two forms. The per-date grouping is sent as one JSON object per
	 * change, so each change is posted on its own. The range grouping, built with true from the
	 * same changes, is used only for the history records sent after all posts succeed.
	 */
	public void SubmitChanges()
	{
		DateTimeFormatter dateFormat = DateTimeFormat.forPattern("yyyy-MM-dd");

		HashMap<String, ArrayList<PriceDateClass>> submitPricesAsDate = PriceDateClass.OptimizeSubmitClass(priceChanges,false);

		ArrayList<HashMap<String, ArrayList<PriceDateClass>>> map_dates = new ArrayList<HashMap<String, ArrayList<PriceDateClass>>>();
		for (Map.Entry<String, ArrayList<PriceDateClass>> entryOuter : submitPricesAsDate.entrySet())
		{
			String rateCode = entryOuter.getKey();
			ArrayList<PriceDateClass> vals = entryOuter.getValue();

			if (rateCode == null || vals == null || vals.size() <= 0)
			{
				continue;
			}

			for (PriceDateClass change : vals)
			{
				// Each change gets its own single-entry map. For example, {R1:[a,b]} becomes
				// [{R1:[a]},{R1:[b]}], which yields two JSON objects and two requests.
				HashMap<String, ArrayList<PriceDateClass>> map_entry = new HashMap<String, ArrayList<PriceDateClass>>();
				ArrayList<PriceDateClass> list_inner = new ArrayList<PriceDateClass>();
				list_inner.add(change);
				map_entry.put(rateCode, list_inner);
				map_dates.add(map_entry);
			}
		}

		ArrayList<JSONObject> objectsToSend = new ArrayList<JSONObject>();
		for (HashMap<String, ArrayList<PriceDateClass>> change: map_dates)
		{
			JSONObject obj = PriceDateClass.HashmapToJSON(change);
			// Changes that HashmapToJSON returns null for are left out and never posted.
			if (obj != null)
			{
				objectsToSend.add(obj);
			}
		}

		HashMap<String, ArrayList<PriceDateClass>> submitPricesAsRange = PriceDateClass.OptimizeSubmitClass(priceChanges,true);
		ArrayList<HashMap<String, ArrayList<PriceDateClass>>> map_ranges = new ArrayList<HashMap<String, ArrayList<PriceDateClass>>>();
		for (Map.Entry<String, ArrayList<PriceDateClass>> entryOuter : submitPricesAsRange.entrySet())
		{
			String rateCode = entryOuter.getKey();
			ArrayList<PriceDateClass> vals = entryOuter.getValue();

			if (rateCode == null || vals == null || vals.size() <= 0)
			{
				continue;
			}

			for (PriceDateClass change : vals)
			{
				HashMap<String, ArrayList<PriceDateClass>> map_entry = new HashMap<String, ArrayList<PriceDateClass>>();
				ArrayList<PriceDateClass> list_inner = new ArrayList<PriceDateClass>();
				list_inner.add(change);
				map_entry.put(rateCode, list_inner);
				map_ranges.add(map_entry);
			}
		}

		ArrayList<PostPricingDataJson> postHist = new ArrayList<PostPricingDataJson>();
		// map_ranges serves only as the emptiness test; the history loop walks submitPricesAsRange
		// directly.
		if (map_ranges.size() > 0)
		{
			for (Map.Entry<String, ArrayList<PriceDateClass>> entryOuter : submitPricesAsRange.entrySet())
			{
				if (entryOuter == null)
					continue;

				String rateCode = entryOuter.getKey();
				ArrayList<PriceDateClass> vals = entryOuter.getValue();

				if (rateCode == null || vals == null || vals.size() <= 0)
				{
					continue;
				}

				for (PriceDateClass change : vals)
				{
					if (change == null)
						continue;

					PostPricingDataJson pricing = new PostPricingDataJson();
					pricing.price = change.price;
					pricing.oldPrice = change.oldPrice;

					if (change.pricing != null && change.pricing.size() > 0)
					{
						// Occupancy, rate name and room come from the change's first pricing
						// entry; without one those fields stay unset.
						pricing.adults = change.pricing.get(0).adults;
						pricing.children = change.pricing.get(0).children;
						pricing.name = change.pricing.get(0).RateName;
						pricing.room = change.pricing.get(0).RoomName;
						pricing.roomCode = change.pricing.get(0).RoomCode;
					}

					pricing.email = AppSession.userClaims.GetValidUsername();
					// A change can carry a single date, a from/to pair, or both, and each form
					// that is present is written as yyyy-MM-dd.
					if (change.date != null)
					{
						pricing.date = change.date.toString(dateFormat);
					}

					if (change.from != null && change.to != null)
					{
						pricing.from = change.from.toString(dateFormat);
						pricing.to = change.to.toString(dateFormat);
					}
					postHist.add(pricing);
				}
			}
		}

		String Email = AppSession.userClaims.GetValidUsername();
		String PropertyCode = String.valueOf(AppSession.userClaims.PropertyID);


		// Email and property code are read here on the UI thread and passed in, while the hotel
		// credentials are read inside the task.
		new UpdatePrices(objectsToSend, Email, PropertyCode, postHist).execute();
	}

	/**
	 * Weeks are fixed blocks of calendar days, not weekdays: 1 is days 1–7, 2 is 8–14, 3 is 15–21,
	 * 4 is 22–28, and 5 runs from 29 to the month's last day. Only the day of month is returned;
	 * for example, week 3 gives 15.
	 */
	public int GetStartDay(int WeekNumber, int Month, int Year)
	{
		DateTime start = null;
		DateTime end = null;

		if (WeekNumber == 1) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(1);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(7);
		} else if (WeekNumber == 2) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(8);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(14);
		} else if (WeekNumber == 3) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(15);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(21);
		} else if (WeekNumber == 4) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(22);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(28);
		} else if (WeekNumber == 5) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(29);
			end = start.withDayOfMonth(start.dayOfMonth().getMaximumValue());
		} else {

		}

		return start.getDayOfMonth();
	}

	/**
	 * Uses the same blocks as GetStartDay and returns the last day; week 5 gives 30 in a 30-day
	 * month and 31 in a 31-day month.
	 */
	public int GetEndDay(int WeekNumber, int Month, int Year)
	{
		DateTime start = null;
		DateTime end = null;

		if (WeekNumber == 1) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(1);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(7);
		} else if (WeekNumber == 2) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(8);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(14);
		} else if (WeekNumber == 3) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(15);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(21);
		} else if (WeekNumber == 4) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(22);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(28);
		} else if (WeekNumber == 5) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(29);
			end = start.withDayOfMonth(start.dayOfMonth().getMaximumValue());
		} else {

		}

		return end.getDayOfMonth();
	}

	/**
	 * Rebuilds the week spinner for the month mOffset months ahead, with one entry per 7-day
	 * block; a null or 0 offset uses the current month.
	 */
	public void SetupWeekSpinner(Integer mOffset)
    {
        int numDays = 31;

        DateTime dtStart = DateTime.now().withDayOfMonth(1);

        if (mOffset != null && mOffset != 0)
        {
            DateTime temp = dtStart.plusMonths(mOffset);
            // Week count is ceil(days in month / 7). A 29-day month gives ceil(29/7) = 5
            // weeks, and a 28-day month gives ceil(28/7) = 4.
            numDays = temp.dayOfMonth().getMaximumValue();
        }
        else
        {
            numDays = DateTime.now().dayOfMonth().getMaximumValue();
        }

        ArrayList<String> items = new ArrayList<String>();
        String root = this.getString(R.string.week_name);
        double d = (double) numDays / 7.0d;
        double ceiled = Math.ceil(d);

        int intCeiled = (int)ceiled;

        int weekCount = 0;
        for (int i = 0; i < intCeiled; i++)
        {
            weekCount +=1;
            items.add(root + " " + String.valueOf(weekCount));
        }

        String[] itemsStr = items.toArray(new String[items.size()]);
        ArrayAdapter<String> adapter =  new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, itemsStr);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerWeek.setAdapter(adapter);

        spinnerWeek.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Acts only after a successful load has set activeRange and ActiveData. The month
                // and year come from activeRange, so picking a week filters the already loaded
                // month without a new request.
                if (activeRange != null && ActiveData != null)
                {
                    ShowWeekData(i + 1, activeRange.ActiveMonth, activeRange.ActiveYear, ActiveData);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

	/**
	 * Returns the list from CopyListBig with every price outside the week's days removed, using
	 * the same week blocks as GetStartDay and GetEndDay.
	 */
	public ArrayList<PriceDataClass> FilterDataByWeek(int WeekNumber, int Month, int Year, ArrayList<PriceDataClass> src)
	{
		DateTime start = null;
		DateTime end = null;

		if (WeekNumber == 1) {
			// Both bounds are set to midnight, matching the midnight times produced by parsing a
			// yyyy-MM-dd price date, so the check is inclusive by whole day. For week 2, prices
			// dated day 8 through day 14 stay.
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(1).withMillisOfDay(0);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(7).withMillisOfDay(0);
		} else if (WeekNumber == 2) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(8).withMillisOfDay(0);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(14).withMillisOfDay(0);
		} else if (WeekNumber == 3) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(15).withMillisOfDay(0);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(21).withMillisOfDay(0);
		} else if (WeekNumber == 4) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(22).withMillisOfDay(0);
			end = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(28).withMillisOfDay(0);
		} else if (WeekNumber == 5) {
			start = new DateTime().withYear(Year).withMonthOfYear(Month).withDayOfMonth(29).withMillisOfDay(0);
			end = start.withDayOfMonth(start.dayOfMonth().getMaximumValue()).withMillisOfDay(0);
		} else {

		}

		long startL = start.getMillis();
		long endL = end.getMillis();

		ArrayList<PriceDataClass> result = PriceDataClass.CopyListBig(src);

		DateTimeFormatter format = DateTimeFormat.forPattern("yyyy-MM-dd");
		for (PriceDataClass pdc: result) {
			for (RatePriceClass rp: pdc.rates) {
				for (RatePeopleClass rpc : rp.rate_types)
				{
					// The iterator's remove lets prices be dropped while the list is being walked.
					for (Iterator<Price> iter = rpc.prices.listIterator(); iter.hasNext(); ) {
						Price p = iter.next();
						DateTime date = format.parseDateTime(p.getDate());
						long dateL = date.getMillis();
						if (dateL < startL || dateL > endL) {
							iter.remove();
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Rebuilds the table for one week. On an empty result it only shows a message, leaving the
	 * current table, activeRange and pending edits as they are. Otherwise priceChanges is set to
	 * null, so edits made in the replaced table are dropped.
	 */
	public void ShowWeekData(int WeekNumber, int Month, int Year, ArrayList<PriceDataClass> src)
	{
		ArrayList<PriceDataClass> filtered = FilterDataByWeek(WeekNumber,Month,Year,src);

		if (filtered == null || filtered.size() == 0)
		{
			Utils.showMessageWithOkButton(this, getString(R.string.price_no_data));
			return;
		}

		activeRange = new ActiveDateClass(WeekNumber,Month,Year);
		priceChanges = null;

		// startDay and endDay come from the same week blocks used for filtering, so the days
		// handed to the table match the prices left in filtered.
		int startDay = GetStartDay(WeekNumber,Month,Year);
		int endDay = GetEndDay(WeekNumber,Month,Year);

		PriceTableLayoutBk tableLayout = new PriceTableLayoutBk(this, filtered, 16.5f, startDay, endDay,Month,Year);
		frmContainer.removeAllViews();
		frmContainer.addView(tableLayout);
	}


	private class PostChangesTask extends AsyncTask<ArrayList<MultiPriceChangeContainer>, Void, Boolean>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			Utils.showPersistProgressDialog(AllRoomPriceActivity.this, getString(R.string.loading_main_dialog));
		}

		@Override
		protected Boolean doInBackground(ArrayList<MultiPriceChangeContainer>... params)
		{
			// Missing or empty input makes the task return null.
			if (params == null || params.length == 0 || params[0] == null)
				return null;

			ArrayList<MultiPriceChangeContainer> srcChanges = params[0];
			if (srcChanges == null || srcChanges.size() == 0)
				return null;

			//MAP: <KEY = RATE ID , VALUE = ARRAYLIST OF DAYRATEJSON, ONE FOR EACH DAY CHANGE>
			HashMap<String, ArrayList<DayRateJson>> mapRateToJson = new HashMap<String, ArrayList<DayRateJson>>();

			for (MultiPriceChangeContainer container : srcChanges)
			{
				if (container == null ||
						container.changes == null ||
						container.changes.size() <= 0)
					continue;

				// Containers are grouped by RateID as a string, so all containers of one rate
				// share one list.
				String theRate = String.valueOf(container.RateID);
				if (mapRateToJson.get(theRate) == null)
				{
					mapRateToJson.put(theRate, new ArrayList<DayRateJson>());
				}

				for (PriceChangeContainer theChange : container.changes)
				{
					if (theChange == null)
						continue;

					String theDate = theChange.getDateAsStr();
					if (theDate == null)
						continue;

					ArrayList<DayRateJson> jsonList = mapRateToJson.get(theRate);
					if (jsonList == null)
						jsonList = new ArrayList<DayRateJson>();

					boolean dateExists = false;
					for (DayRateJson jsonDay : jsonList)
					{
						if (jsonDay == null || jsonDay.date == null)
							continue;

						if (jsonDay.date.equals(theDate))
						{
							dateExists = true;
							break;
						}
					}
				}
			}


			ArrayList<PostAvailabilityJson> jsonPost = new ArrayList<PostAvailabilityJson>();
			if (jsonPost.size() > 0 )
			{
				ResponseJson postResponse = Services.POST_NewMultiAvailability(AppSession.userClaims.GetValidUsername(), String.valueOf(AppSession.userClaims.PropertyID), jsonPost);

				if (postResponse != null && postResponse.Status != null)
				{
					if (postResponse.Status.equals("OK"))
					{
						return true;
					}
				}
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean aBoolean)
		{
			super.onPostExecute(aBoolean);
			Utils.hidePersistProgressDialog();

			aBoolean.booleanValue();
		}
	}

	/**
	 * Loads one month of prices for every room off the UI thread. Month and Year are written in
	 * doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the UI thread.
	 * week picks which block is shown once loading ends.
	 */
	private class GetAvailabilitesBulkTask extends AsyncTask<Integer, Void, ArrayList<PriceDataClass>>
	{
		private int numDays = -1;
		private int Month = -1;
		private int Year = -1;
		private int week = 1;

		public GetAvailabilitesBulkTask()
		{
			week = 1;
		}
		public GetAvailabilitesBulkTask(int week)
		{
			this.week = week;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			Utils.showProgressDialog(AllRoomPriceActivity.this, getString(R.string.loading_main_dialog));
		}

		@Override
		protected ArrayList<PriceDataClass> doInBackground(Integer... params)
		{
			if (params == null || params.length < 1)
			{
				return null;
			}

			if (params[0] == null)
				return null;

			Integer monthInterval = params[0];

			if (visibleRooms == null || visibleRooms.size() == 0)
			{
				visibleRooms = Services.GET_RoomsForHotel(AppSession.userClaims.HotelInfo.getWebHotelierUsername(),
						AppSession.userClaims.HotelInfo.getWebHotelierPassword());
				if (visibleRooms == null || visibleRooms.size() == 0)
					return null;
			}

			String startStr = null;
			String endStr = null;

			DateTime startDate = DateTime.now().withDayOfMonth(1);

			DateTime endDate = null;

			// Offset 0 covers the first to the last day of the current month; any other offset
			// covers the first to the last day of the month that many months ahead.
			if (monthInterval == null || monthInterval == 0)
			{
				endDate = DateTime.now();
				endDate = endDate.withDayOfMonth(endDate.dayOfMonth().getMaximumValue());
			}
			else
			{
				startDate = startDate.plusMonths(monthInterval);
				endDate = startDate.withDayOfMonth(startDate.dayOfMonth().getMaximumValue());
			}


			// numDays, Month and Year are taken from endDate, the month's last day, so Month and
			// Year always name the loaded month.
			numDays = endDate.getDayOfMonth();
			Month = endDate.getMonthOfYear();
			Year = endDate.getYear();



			// Month and day are zero-padded by hand to match the yyyy-MM-dd strings compared
			// against price dates below; for example, month 3 and day 5 become 03 and 05.
			String xM = String.valueOf(endDate.getMonthOfYear());
			String xD = String.valueOf(endDate.getDayOfMonth());
			if (xM.length() == 1)
				xM = "0" + xM;
			if (xD.length() == 1)
				xD = "0" + xD;

			String xM1 = String.valueOf(startDate.getMonthOfYear());
			String xD1 = String.valueOf(startDate.getDayOfMonth());
			if (xM1.length() == 1)
				xM1 = "0" + xM1;
			if (xD1.length() == 1)
				xD1 = "0" + xD1;

			startStr = String.valueOf(startDate.getYear()) + "-" + xM1 + "-" + xD1;
			endStr = String.valueOf(endDate.getYear()) + "-" + xM + "-" + xD;

			// dateRange ends up with one string per day of the month, start and end included. For
			// a 31-day month the loop adds 30 days and stops on endStr with protect at 29, before
			// its guard is reached.
			ArrayList<String> dateRange = new ArrayList<String>();
			dateRange.add(startStr);
			DateTime workStartDate = startDate;
			int protect = 0;
			// Adds each day after the start until the end date; protect stops it after 31 days.
			while (true)
			{
				workStartDate = workStartDate.plusDays(1);
				String M = String.valueOf(workStartDate.getMonthOfYear());
				String D = String.valueOf(workStartDate.getDayOfMonth());
				if (M.length() == 1)
					M = "0" + M;
				if (D.length() == 1)
					D = "0" + D;

				String dateFinal = String.valueOf(workStartDate.getYear()) + "-" + M + "-" + D;
				dateRange.add(dateFinal);
				if (dateFinal.equals(endStr))
				{
					break;
				}

				protect++;

				if (protect >= 31)
					break;
			}

			if (visibleRooms != null && visibleRooms.size() > 0)
			{
				// The room list in roomPrices is built only once; later loads reuse it.
				if (roomPrices == null || roomPrices.size() == 0)
				{
					roomPrices = new ArrayList<PriceDataClass>();
					for (Room r : visibleRooms)
					{
						PriceDataClass pdc = new PriceDataClass(r, new ArrayList<RatePriceClass>());
						roomPrices.add(pdc);
					}
				}
			}

			if (roomPrices != null && roomPrices.size() > 0)
			{
				for (PriceDataClass pdc : roomPrices)
				{
					// Rooms that already have rates skip the rate request. Rooms with none,
					// including those whose request failed, ask again on the next load.
					if (pdc.rates != null && pdc.rates.size() != 0)
						continue;

					RateData rd = Services.GET_RoomRates(pdc.room.getCode(),
							AppSession.userClaims.HotelInfo.getWebHotelierUsername(),
							AppSession.userClaims.HotelInfo.getWebHotelierPassword());

					if (rd == null)
						continue;

					Data data = rd.getData();

					if (data == null)
						continue;

					List<Rate> listRates = data.getRates();
					if (listRates == null || listRates.size() <= 0)
					{
						continue;
					}


					for (Rate rate : listRates)
					{
						if (rate == null)
							continue;

						pdc.rates.add(new RatePriceClass(rate, new ArrayList<RatePeopleClass>()));
					}
				}

				// One request returns prices for the whole interval, keyed by rate id string. When
				// it is null or empty, both passes are skipped and roomPrices is returned with
				// whatever occupancy rows and prices it already holds.
				HashMap<String, ArrayList<Price>> mapRateToPrices = Services.GET_RateDataInInterval(startStr, endStr,
						AppSession.userClaims.HotelInfo.getWebHotelierUsername(),
						AppSession.userClaims.HotelInfo.getWebHotelierPassword());

				if (mapRateToPrices != null && mapRateToPrices.size() > 0)
				{

					//FIRST PASS: FIND THE DISTINCT PEOPLE FOR EACH RATEPRICE
					for (PriceDataClass pdc : roomPrices)
					{
						if (pdc == null)
							continue;

						if (pdc.rates == null || pdc.rates.size() <= 0)
							continue;

						for (RatePriceClass rpc : pdc.rates)
						{
							// Occupancy rows are rebuilt from scratch on every load that returns
							// prices.
							rpc.rate_types = new ArrayList<RatePeopleClass>();
							if (rpc == null ||
									rpc.rate == null ||
									rpc.rate.getId() == null)
							{
								continue;
							}

							ArrayList<Price> prices = mapRateToPrices.get(rpc.rate.getId().toString());
							if (prices == null || prices.size() <= 0)
								continue;

							// The occupancy rows come only from the rate's first price entry;
							// adults/children combinations that appear solely in later entries get
							// no row.
							Price sample = prices.get(0);
							if (sample == null)
								continue;

							List<Pricing> pricing = sample.getPricing();
							if (pricing == null || pricing.size() <= 0)
								continue;

							for (Pricing pro : pricing)
							{
								if (pro == null || pro.getChildren() == null || pro.getAdults() == null)
									continue;

								RatePeopleClass rrr = new RatePeopleClass(new PeopleClass(pro.getAdults(), pro.getChildren()),new ArrayList<Price>());
								rpc.rate_types.add(rrr);
							}
						}
					}


					//SECOND PASS: PUT PRICES

					DateTimeFormatter dtFormat = DateTimeFormat.forPattern("yyyy-MM-dd");

					for (PriceDataClass pdc : roomPrices)
					{
						if (pdc == null)
							continue;

						if (pdc.rates == null || pdc.rates.size() <= 0)
							continue;

						for (RatePriceClass rpc : pdc.rates)
						{
							if (rpc == null ||
									rpc.rate == null ||
									rpc.rate.getId() == null ||
									rpc.rate_types == null ||
									rpc.rate_types.size() <=0)
							{
								continue;
							}

							ArrayList<Price> prices = mapRateToPrices.get(rpc.rate.getId().toString());
							if (prices == null || prices.size() <= 0)
								continue;

							for (RatePeopleClass rpcInner : rpc.rate_types)
							{
								if (rpcInner == null)
									continue;

								if (rpcInner.rate_type == null)
									continue;

								rpcInner.prices = new ArrayList<Price>();
								// Every occupancy row gets exactly one Price per day in dateRange,
								// in the same order, whether or not a price was found. Days
								// without one carry a null tempPrice.
								for (String date : dateRange)
								{
									boolean match = false;
									Price matchPrice = null;
									for (Price pItem : prices)
									{
										if (pItem != null)
										{
											Boolean sinlge = null;
											// A price entry counts as a range when both from and
											// to are non-empty, otherwise as a single day when
											// date is non-empty. The range form wins when both are
											// set, and an entry with neither never matches.
											if (pItem.getFrom() != null && pItem.getTo() != null && !pItem.getFrom().equals("") && !pItem.getTo().equals(""))
											{
												sinlge = false;
											}
											else if (pItem.getDate() != null && !pItem.getDate().equals(""))
											{
												sinlge = true;
											}

											if (Boolean.TRUE.equals(sinlge))
											{
												if (pItem.getDate().equals(date))
												{
													match = true;
													matchPrice = Price.CloneObj(pItem);
												}
											}
											else
											{
												if (Boolean.FALSE.equals(sinlge))
												{
													String from = pItem.getFrom();
													String to = pItem.getTo();

													// Range ends are matched by string first. Other days
													// are compared after parsing, inclusive at both
													// ends, and a parse failure counts as no match.
													if (from.equals(date) || to.equals(date))
													{
														matchPrice = Price.CloneObj(pItem);
														match = true;
													}
													else
													{
														try
														{
															DateTime parsedDateFrom = dtFormat.parseDateTime(from);
															DateTime parsedDateTo = dtFormat.parseDateTime(to);
															DateTime parsedDateToday = dtFormat.parseDateTime(date);

															long parsedDateFromL = parsedDateFrom.getMillis();
															long parsedDateToL = parsedDateTo.getMillis();
															long parsedDateTodayL = parsedDateToday.getMillis();

															if (parsedDateTodayL <= parsedDateToL && parsedDateTodayL >= parsedDateFromL)
															{
																match = true;
																matchPrice = Price.CloneObj(pItem);
																match = true;
															}
														}
														catch (Exception e)
														{
														}
													}
												}
											}
										}

										// The first entry covering the day wins; later overlapping
										// entries are ignored.
										if (match)
											break;
									}

									if (match && matchPrice != null)
									{
										matchPrice.setDate(date);
										List<Pricing> subPrice = matchPrice.getPricing();

										if (subPrice != null && subPrice.size() > 0)
										{
											Pricing finalPrice = null;
											// The row's price is the pricing entry with the same
											// adults and children; if none matches, the day gets a
											// null tempPrice.
											for (Pricing pSub : subPrice)
											{
												if (pSub != null && pSub.getAdults() != null && pSub.getChildren() != null)
												{
													Integer adult = pSub.getAdults();
													Integer child = pSub.getChildren();

													if (adult.equals(rpcInner.rate_type.adults) && child.equals(rpcInner.rate_type.children))
													{
														finalPrice = pSub;
														break;
													}
												}
											}

											if (finalPrice != null)
											{
												Price pp = new Price();
												pp.tempPrice = finalPrice.getPrice();
												pp.setDate(date);
												rpcInner.prices.add(pp);
											}
											else
											{
												Price pp = new Price();
												pp.setDate(date);
												pp.tempPrice = null;
												rpcInner.prices.add(pp);
											}
										}
										else
										{
											Price pp = new Price();
											pp.setDate(date);
											pp.tempPrice = null;
											rpcInner.prices.add(pp);
										}
									}
									else
									{
										Price pp = new Price();
										pp.setDate(date);
										pp.tempPrice = null;
										rpcInner.prices.add(pp);
									}
								}
							}
						}
					}
				}

				// The same roomPrices list is returned on every load, so ActiveData and roomPrices
				// refer to one object.
				return roomPrices;
			}

			return null;
		}

		@Override
		protected void onPostExecute(ArrayList<PriceDataClass> pricesMap)
		{
			super.onPostExecute(pricesMap);
			Utils.hideProgressDialog();

			// On failure activeRange is cleared, so week picks do nothing until a load succeeds.
			// On success activeRange and ActiveData are set first, and ShowWeekData then sets
			// activeRange to the same values and clears pending edits.
			if (pricesMap == null)
			{
				activeRange = null;
				Utils.showMessageWithOkButton(AllRoomPriceActivity.this, getString(R.string.error_generic));
			}
			else
			{
				activeRange = new ActiveDateClass(week, Month, Year);
				ActiveData = pricesMap;
				ShowWeekData(week, Month, Year, pricesMap);
			}
		}
	}

	/**
	 * Posts the per-change JSON objects one at a time and posts the history records only if all of
	 * them succeed.
	 */
	private class UpdatePrices extends AsyncTask<Void, Void, Boolean>
	{
		ArrayList<PostPricingDataJson> histData;
		ArrayList<JSONObject> jsonObjects;
		String Email;
		String PropertyCode;

		public UpdatePrices(ArrayList<JSONObject> jsonObjects, String Email, String PropertyCode, ArrayList<PostPricingDataJson> histData)
		{
			this.jsonObjects = jsonObjects;
			this.Email = Email;
			this.PropertyCode = PropertyCode;
			this.histData = histData;
		}

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			Utils.showPersistProgressDialog(AllRoomPriceActivity.this, getString(R.string.loading_main_dialog));
		}

		@Override
		protected void onPostExecute(Boolean aBoolean)
		{
			super.onPostExecute(aBoolean);
			Utils.hidePersistProgressDialog();

			// On failure priceChanges is left as it is. On success the OK handler reloads the
			// month and week through RebindData, which ends in ShowWeekData clearing priceChanges.
			if (aBoolean == null || aBoolean == false)
			{
				Utils.showMessageWithOkButton(AllRoomPriceActivity.this, getString(R.string.price_change_error));
			}
			else
			{
				Utils.showMessageWithOkButton(AllRoomPriceActivity.this, getString(R.string.price_change_ok), new Runnable() {
					@Override
					public void run() {
						RebindData();
					}
				});
			}
		}

		@Override
		protected Boolean doInBackground(Void... params)
		{
			Boolean postSuccess = true;
			// Requests run in order and stop at the first null or false result; earlier requests
			// have already been sent and are not undone. With no objects, postSuccess stays true.
			for (JSONObject jsonObject : jsonObjects)
			{
				postSuccess = Services.POST_ChangePricing(AppSession.userClaims.HotelInfo.getWebHotelierUsername(),
						AppSession.userClaims.HotelInfo.getWebHotelierPassword(), jsonObject);
				if (postSuccess == null || postSuccess == false)
					break;
			}

			// History is sent only after every pricing post succeeded, and its own result does not
			// change what this method returns.
			if (Boolean.TRUE.equals(postSuccess))
				Services.POST_NewPricing(Email,PropertyCode,histData);

			return postSuccess;
		}
	}
}
