/*
 * Shows a month of availability for the hotel's rooms in a scrollable two-dimensional table and
 * collects the days a user selects for a bulk update. Choosing one of the thirteen spinner months
 * (the current month plus the next twelve) starts GetAvailabilitesBulkTask. That task fetches the
 * room list when none is loaded, asks the service for each room's availability over that month and
 * expands the reply into one entry per day before handing the map to TableMainLayout. Selections
 * live in availChanges, keyed by Room but matched by room code, and each new table load clears
 * them. The update button passes them to QuickMultipleAvailability, and its OK result reloads the
 * same month.
 */
package gr.drarano.request.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.custom_view_classes.two_d_scroll_table.TableMainLayout;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.RoomAvailContainer;
import gr.drarano.request.manager.models.RoomAvailability;
import gr.drarano.request.manager.network.Services;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Loads the room availabilities of the selected month.
 * Presents the Room availabilities in a 2 Dimensional Table.
 */

public class AllRoomAvailabilityPreviewActivity extends Activity {

    FrameLayout frmContainer;
    Spinner spinnerInterval;
    Button btnUpdateTable;

    /**
     * Room list fetched by the first load task and reused by later loads; AppendAvailability only
     * accepts room codes found here. It starts empty in onCreate and is replaced from the
     * background thread.
     */
    ArrayList<Room> visibleRooms;

    /**
     * Request code that ties the QuickMultipleAvailability result back to onActivityResult.
     */
    public final int REQUEST_MULTIPLE_AVAILABILITIES = 10;

    //selected availability changes per room, kept even if they are off-screen (not visible)
    Map<Room, ArrayList<RoomAvailability>> availChanges = null;

    /**
     * Records one selected day for the room with the given code and returns whether it was stored.
     * If the map already holds that room, found by scanning the keys for a matching code, the day
     * is appended to its list. Otherwise the room must be in visibleRooms, and a new one-element
     * list is added for it. Two calls for the same date leave two entries, and RemoveAvailability
     * then takes out one per call. A code matching no visible room, or a null argument, returns
     * false.
     */
    public boolean AppendAvailability(String _roomCode, RoomAvailability _new_Avail) {

        boolean success = false;

        if (_roomCode != null && _new_Avail != null) {

            // The map is created lazily on the first append, and onPostExecute sets it back to
            // null for each new table.
            availChanges = (availChanges == null) ? new HashMap<Room, ArrayList<RoomAvailability>>() : availChanges;

            if (availChanges.size() != 0) {

                for (Map.Entry<Room, ArrayList<RoomAvailability>> entry : availChanges.entrySet()) {

                    Room theRoom = entry.getKey();

                    if (theRoom != null && theRoom.getCode() != null && theRoom.getCode().equals(_roomCode)) {

                        ArrayList<RoomAvailability> avail = entry.getValue();

                        // A null list left under a room key is replaced here rather than failing.
                        if (avail == null)
                            avail = new ArrayList<>();

                        avail.add(_new_Avail);

                        entry.setValue(avail);
                        success = true;
                        break;
                    }
                }

                // No existing entry matched, so the room is looked up among the loaded rooms,
                // exactly as in the empty-map branch below.
                if (!success) {
                    //check if the wanted Room has been initialized and we have it ..
                    if (visibleRooms != null && visibleRooms.size() > 0) {

                        for (Room temp : visibleRooms) {

                            if (temp != null && temp.getCode() != null && _roomCode != null && _roomCode.equals(temp.getCode())) {
                                ArrayList<RoomAvailability> roomData = new ArrayList<>();
                                roomData.add(_new_Avail);
                                availChanges.put(temp, roomData);

                                success = true;
                                break;
                            }
                        }
                    }

                }

            } else {

                //check if the wanted Room has been initialized and we have it ..
                if (visibleRooms != null && visibleRooms.size() > 0) {

                    for (Room temp : visibleRooms) {

                        if (temp != null && temp.getCode() != null && _roomCode != null && _roomCode.equals(temp.getCode())) {
                            ArrayList<RoomAvailability> roomData = new ArrayList<>();
                            roomData.add(_new_Avail);
                            availChanges.put(temp, roomData);

                            success = true;
                            break;
                        }
                    }
                }
            }
        }

        return success;
    }

    /**
     * Drops the first selected entry of the given room whose date equals the date of _new_Avail;
     * other fields are not compared. It returns true as soon as the room has an entry, even if no
     * date matched, and false when nothing is selected or the room has no entry. An emptied list
     * stays in the map and is skipped later by HasSelectedData.
     */
    public boolean RemoveAvailability(String _roomCode, RoomAvailability _new_Avail) {

        boolean success = false;

        if (_roomCode != null && _new_Avail != null && availChanges != null && availChanges.size() != 0) {

            for (Map.Entry<Room, ArrayList<RoomAvailability>> entry : availChanges.entrySet()) {

                Room theRoom = entry.getKey();

                if (theRoom != null && theRoom.getCode() != null && theRoom.getCode().equals(_roomCode)) {

                    ArrayList<RoomAvailability> avail = entry.getValue();

                    if (avail != null && avail.size() > 0) {

                        for (RoomAvailability temp : avail) {
                            if (temp != null && temp.getDate() != null && _new_Avail.getDate() != null && temp.getDate().equals(_new_Avail.getDate())) {
                                // The break right after removal matters: continuing the for-each
                                // over a modified ArrayList would throw
                                // ConcurrentModificationException.
                                avail.remove(temp);
                                entry.setValue(avail);
                                break;
                            }
                        }
                    }

                    success = true;
                    break;
                }
            }
        }

        return success;
    }

    /**
     * Tells whether a day with the same date as _new_Avail is already selected for the room with
     * that code. Entries without a date never match, so a null date on _new_Avail always gives
     * false.
     */
    public boolean CheckAvailability(String _roomCode, RoomAvailability _new_Avail) {

        boolean success = false;

        if (_roomCode != null && _new_Avail != null && availChanges != null && availChanges.size() != 0) {

            for (Map.Entry<Room, ArrayList<RoomAvailability>> entry : availChanges.entrySet()) {

                Room theRoom = entry.getKey();

                if (theRoom != null && theRoom.getCode() != null && theRoom.getCode().equals(_roomCode)) {

                    ArrayList<RoomAvailability> avail = entry.getValue();

                    if (avail != null && avail.size() > 0) {

                        for (RoomAvailability temp : avail) {
                            if (temp != null && temp.getDate() != null && _new_Avail.getDate() != null && temp.getDate().equals(_new_Avail.getDate())) {
                                success = true;
                                break;
                            }
                        }
                    }

                    if (success)
                        break;
                }
            }
        }

        return success;
    }


    //Returns the selected availabilities grouped per room, or null if nothing is selected
    public ArrayList<RoomAvailContainer> HasSelectedData() {

        // When the map exists but every list has been emptied by removals, the result is an empty
        // list, not null, which is why the update button also checks the size.
        if (availChanges == null || availChanges.size() == 0)
            return null;

        ArrayList<RoomAvailContainer> tmp = new ArrayList<>();

        for (Map.Entry<Room, ArrayList<RoomAvailability>> entry : availChanges.entrySet()) {

            if (entry == null)
                continue;

            ArrayList<RoomAvailability> avail = entry.getValue();

            if (avail == null || avail.size() <= 0)
                continue;

            RoomAvailContainer tempObj = new RoomAvailContainer(entry.getKey(), avail);
            tmp.add(tempObj);
        }

        return tmp;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_availability_all_rooms);

        GrabControls();
        ConfigureControls();

        // Set after ConfigureControls has attached the spinner listener; the empty list makes the
        // first load task fetch the rooms from the service.
        visibleRooms = new ArrayList<>();
    }


    public void GrabControls() {
        frmContainer = (FrameLayout) findViewById(R.id.frmContainer);
        spinnerInterval = (Spinner) findViewById(R.id.spinnerInterval);
        btnUpdateTable = (Button) findViewById(R.id.btnUpdateTable);
    }


    public void ConfigureControls() {

        String[] arrayStr = null;

        //Configure month-spinner values
        ArrayList<String> tmpList = new ArrayList<>();
        // Offsets 0 to 12 give thirteen labels, so a spinner position is the same number as the
        // month offset passed to the load task.
        for (int offset = 0; offset <= 12; offset++) {

            tmpList.add(getMonthByOffset(offset));
        }

        arrayStr = tmpList.toArray(new String[tmpList.size()]);

        final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, arrayStr);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerInterval.setAdapter(spinnerArrayAdapter);

        // Every selection starts a fresh load for that month; a new task object is created each
        // time because an AsyncTask instance can be executed only once.
        spinnerInterval.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                //position is the offset from today's month

                //Call the webservice with the intervals given ...
                new GetAvailabilitesBulkTask().execute(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //send the selected availabilities for update
        btnUpdateTable.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {


                //start the activity for updating the selected availabilities ...
                if (AppSession.userClaims.CanEdit()) {

                    // Only users whose claims allow editing get here; the selected days, grouped
                    // per room, go to QuickMultipleAvailability under the "data" extra.
                    ArrayList<RoomAvailContainer> x = HasSelectedData();

                    if (x != null && x.size() > 0) {

                        Intent requestsIntent = new Intent(AllRoomAvailabilityPreviewActivity.this, QuickMultipleAvailability.class);
                        requestsIntent.putExtra("data", x);
                        startActivityForResult(requestsIntent, REQUEST_MULTIPLE_AVAILABILITIES);

                    }
                    else
                        Utils.showMessageWithOkButton(AllRoomAvailabilityPreviewActivity.this, getString(R.string.no_selected_interval));
                }
                else
                    Utils.ShowNoPermission(AllRoomAvailabilityPreviewActivity.this);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // A cancelled or failed update keeps the current table and its selections.
        if (requestCode == REQUEST_MULTIPLE_AVAILABILITIES && resultCode == RESULT_OK) {

            //rebind the data !! (and lose the selected data as you will need to reselect them ...)
            RebindData();
        }

    }


    //helper to get the month name and the year at the given offset from the current month
    public String getMonthByOffset(int offset) {

        // Moves to the first of the current month, then forward by offset months. For example, in
        // month 11 an offset of 3 lands on month 2 of the next year, giving that month's localized
        // name followed by the new year.
        DateTime current = DateTime.now().withDayOfMonth(1);

        if (offset != 0)
            current = current.plusMonths(offset);

        int currentMonth = current.getMonthOfYear();
        String month = "";

        if (currentMonth == 1)
            month = getString(R.string.month_jan);
        else if (currentMonth == 2)
            month = getString(R.string.month_feb);
        else if (currentMonth == 3)
            month = getString(R.string.month_mar);
        else if (currentMonth == 4)
            month = getString(R.string.month_apr);
        else if (currentMonth == 5)
            month = getString(R.string.month_may);
        else if (currentMonth == 6)
            month = getString(R.string.month_jun);
        else if (currentMonth == 7)
            month = getString(R.string.month_jul);
        else if (currentMonth == 8)
            month = getString(R.string.month_aug);
        else if (currentMonth == 9)
            month = getString(R.string.month_sep);
        else if (currentMonth == 10)
            month = getString(R.string.month_oct);
        else if (currentMonth == 11)
            month = getString(R.string.month_nov);
        else if (currentMonth == 12)
            month = getString(R.string.month_dec);

        final String theYear = String.valueOf(current.getYear());

        month = month + " " + theYear;

        return month;
    }


    //helper to show some sample data
    public Map<String, ArrayList<RoomAvailability>> sampleData() {


        // Builds five fixed room labels with 30 entries each, whose allot values run on from one
        // room to the next: the first room holds 1 to 30, the fifth 121 to 150. No dates are set
        // on these entries.
        Map<String, ArrayList<RoomAvailability>> data = new HashMap<>();

        int counter = 1;

        for (int i = 0; i < 5; i++) {

            String key = "";

            if (i == 0)
                key = "Όνομα δωματίου 1";
            else if (i == 1)
                key = "Όνομα δωματίου 2";
            else if (i == 2)
                key = "Όνομα δωματίου 3";
            else if (i == 3)
                key = "Όνομα δωματίου 4";
            else if (i == 4)
                key = "Όνομα δωματίου 5";


            ArrayList<RoomAvailability> avails = new ArrayList<>();

            for (int j = 0; j < 30; j++) {

                RoomAvailability tmp = new RoomAvailability();
                tmp.setAllot(counter);
                avails.add(tmp);
                counter++;
            }

            data.put(key, avails);
        }

        return data;
    }


    //Iterate and set the text and the bkg-color of the cells.
    public void ApplyAvail(ArrayList<TextView> items, String setText) {

        // A null or empty list does nothing. Each cell is styled separately, and any exception
        // from one cell is swallowed so the remaining cells are still updated.
        if (items == null || items.size() <= 0)
            return;

        for (TextView item : items) {

            try {

                ApplyChangeStyle(item, setText);

            } catch (Exception e) {
            }
        }
    }


    public void ApplyChangeStyle(TextView cellInTable, String text) {

        //set text to the txt-view
        cellInTable.setText(text);


        // The cell's parent must be a FrameLayout; any other parent type makes this cast throw,
        // which ApplyAvail catches.
        FrameLayout f = (FrameLayout) cellInTable.getParent();

        //set background color

        f.setBackgroundColor(Color.RED);
    }


    /**
     * Loads one month of availability for the rooms: the Integer input is the month offset, the
     * result maps each room to one entry per day, and null means nothing could be shown.
     */
    private class GetAvailabilitesBulkTask extends AsyncTask<Integer, Void, Map<Room, ArrayList<RoomAvailability>>> {

        /**
         * Filled in doInBackground from the last day of the month and read by onPostExecute to
         * build the table. They stay -1 only on the early null returns, and onPostExecute stops
         * before using them in that case.
         */
        private int numDays = -1;
        private int Month = -1, Year = -1;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Utils.showProgressDialog(AllRoomAvailabilityPreviewActivity.this, getString(R.string.loading_main_dialog));
        }

        @Override
        protected Map<Room, ArrayList<RoomAvailability>> doInBackground(Integer... inputs) {

            // Without an offset, or when no rooms can be fetched, the task returns null and
            // onPostExecute shows the generic error.
            if (inputs == null || inputs.length < 1 || inputs[0] == null)
                return null;

            Integer offset = inputs[0];

            if (visibleRooms == null || visibleRooms.size() == 0) {
                // Rooms are fetched only when none are loaded yet, so later months reuse this
                // list; a null reply leaves it null and the next load tries again.
                visibleRooms = Services.GET_RoomsForHotel(AppSession.userClaims.HotelInfo.getWebHotelierUsername(), AppSession.userClaims.HotelInfo.getWebHotelierPassword());
            }

            if (visibleRooms == null || visibleRooms.size() == 0)
                return null;

            DateTime startInterval = DateTime.now().withDayOfMonth(1);
            DateTime finalInterval = null;

            // Both branches end on the last day of the target month, and the start is always day
            // 1. Offset 0 keeps the current month, and offset 12 gives the same month next year.
            if (offset == null || offset == 0) {
                DateTime current = DateTime.now();
                finalInterval = current.withDayOfMonth(current.dayOfMonth().getMaximumValue());
            } else {

                startInterval = startInterval.plusMonths(offset);
                finalInterval = startInterval.withDayOfMonth(startInterval.dayOfMonth().getMaximumValue());
            }

            // For a 30-day month numDays is 30, taken from the end date's day of month.
            numDays = finalInterval.getDayOfMonth();
            Month = finalInterval.getMonthOfYear();
            Year = finalInterval.getYear();


            String startDate;
            String endDate;

            String sStart__month = String.valueOf(startInterval.getMonthOfYear());
            String sStart__day = String.valueOf(startInterval.getDayOfMonth());
            String sEnd__month = String.valueOf(finalInterval.getMonthOfYear());
            String sEnd__day = String.valueOf(finalInterval.getDayOfMonth());


            // Zero-padding turns month 5 and day 9 into "05" and "09", so the strings follow the
            // yyyy-MM-dd pattern used for the request and for the comparisons below.
            if (sStart__month.length() == 1)
                sStart__month = "0" + sStart__month;

            if (sStart__day.length() == 1)
                sStart__day = "0" + sStart__day;

            if (sEnd__month.length() == 1)
                sEnd__month = "0" + sEnd__month;

            if (sEnd__day.length() == 1)
                sEnd__day = "0" + sEnd__day;


            String startMonth = String.valueOf(startInterval.getYear()) + "-" + sStart__month + "-" + sStart__day;
            String finalMonth = String.valueOf(finalInterval.getYear()) + "-" + sEnd__month + "-" + sEnd__day;

            startDate = startMonth;
            endDate = finalMonth;

            // history lists every day from start to end as yyyy-MM-dd; lastList later gets exactly
            // one entry per string here.
            ArrayList<String> history = new ArrayList<String>();
            history.add(startMonth);

            boolean finished = false;
            int counter_iters = 0;

            // Each pass adds the next day and stops on reaching the end date, so a 30-day month
            // gives day 1 plus 29 passes, which is 30 strings. The 31-pass cap bounds the loop at
            // 32 strings if the end date is never matched.
            while (!finished) {

                startInterval = startInterval.plusDays(1);

                String sStart__month2 = String.valueOf(startInterval.getMonthOfYear());
                String sStart__day2 = String.valueOf(startInterval.getDayOfMonth());

                if (sStart__month2.length() == 1)
                    sStart__month2 = "0" + sStart__month2;

                if (sStart__day2.length() == 1)
                    sStart__day2 = "0" + sStart__day2;

                String startMonth2 = String.valueOf(startInterval.getYear()) + "-" + sStart__month2 + "-" + sStart__day2;
                history.add(startMonth2);
                counter_iters++;

                if (startMonth2.equals(finalMonth) || counter_iters >= 31)
                    finished = true;

            }

            Map<Room, ArrayList<RoomAvailability>> finalResult = new HashMap<>();

            for (Room r : visibleRooms) {

                if (r != null) {

                    String room_name = r.getName();
                    // One request per room covers the whole month; its reply may mix single-date
                    // entries and from/to ranges.
                    ArrayList<RoomAvailability> tempas = Services.GET_RoomAvailability(r.getCode(), startDate, endDate, AppSession.userClaims.HotelInfo.getWebHotelierUsername(), AppSession.userClaims.HotelInfo.getWebHotelierPassword());


                    // Rooms without a name, or without any returned entries, are left out of the
                    // result.
                    if (room_name != null && tempas != null && tempas.size() > 0) {


                        DateTimeFormatter style = DateTimeFormat.forPattern("yyyy-MM-dd");

                        //unwrap the info - ranges and put them into the lastList
                        ArrayList<RoomAvailability> lastList = new ArrayList<RoomAvailability>();

                        for (String requestDate : history) {

                            // With entries [range 1 to 10, single day 5], day 5 resolves to the
                            // range at index 0 at once. With [single day 5, range 1 to 10], the
                            // single date sets index 0 and the later range overrides it with index
                            // 1. A day covered by nothing keeps -1.
                            int index = -1;
                            int tempIndex = 0;

                            //a matching range is taken at once, otherwise the last matching single date is used
                            for (RoomAvailability temp : tempas) {

                                // Null entries still advance tempIndex so that index keeps
                                // pointing at the right slot of tempas.
                                if (temp == null) {
                                    tempIndex++;
                                    continue;
                                } else if(temp.getDate() != null && !temp.getDate().equals("")) {

                                    if (temp.getDate().equals(requestDate)) {
                                        index = tempIndex;
                                    }
                                } else if (temp.getFrom() != null && temp.getTo() != null && !temp.getFrom().equals("") && !temp.getTo().equals("")) {

                                    String startRange = temp.getFrom();
                                    String endRange = temp.getTo();

                                    // Endpoints are compared as strings before any parsing, so a
                                    // range whose ends cannot be parsed still matches its first
                                    // and last day.
                                    if (startRange.equals(requestDate) || endRange.equals(requestDate)) {
                                        index = tempIndex;
                                        break;
                                    }

                                    try {

                                        DateTime startr = style.parseDateTime(startRange);
                                        DateTime endr = style.parseDateTime(endRange);
                                        DateTime request = style.parseDateTime(requestDate);

                                        long startMillis = startr.getMillis();
                                        long endMillis = endr.getMillis();
                                        long requestMillis = request.getMillis();

                                        // The comparison is inclusive at both ends; an unparsable
                                        // range is skipped by the empty catch and the scan moves
                                        // on.
                                        if (requestMillis <= endMillis && requestMillis >= startMillis) {
                                            index = tempIndex;
                                            break;
                                        }
                                    } catch (Exception e) {
                                        //ignore
                                    }
                                }

                                tempIndex++;
                            }

                            if (index <= -1) {
                                RoomAvailability avail = new RoomAvailability();
                                avail.setAllot(-1);
                                //minus one signifies that no availability was found for this date
                                lastList.add(avail);
                            } else {
                                // Only allot and stopsell are copied, and the entry is dated with
                                // the requested day, so a range reply becomes one dated entry per
                                // covered day.
                                RoomAvailability ra = new RoomAvailability();
                                ra.setAllot(tempas.get(index).getAllot());
                                ra.setStopsell(tempas.get(index).getStopsell());
                                ra.setDate(requestDate);
                                lastList.add(ra);
                            }
                        }

                        finalResult.put(r, lastList);
                    }
                }


        }

            // An empty map, meaning no room returned data, is reported as null like the other
            // failures.
            if (finalResult.size() == 0)
                return null;

            return finalResult;
        }

        @Override
        protected void onPostExecute(Map<Room, ArrayList<RoomAvailability>> inputData) {
            super.onPostExecute(inputData);
            Utils.hideProgressDialog();

            if(inputData == null) {
                Utils.showMessageWithOkButton(AllRoomAvailabilityPreviewActivity.this, getString(R.string.error_generic));
                return;
            }

            // Able to run the selection
            availChanges = null;
            // The activity is handed to the table along with the per-day map, numDays, Month and
            // Year. The selections were cleared just above, so none from the previous month
            // survive.
            TableMainLayout mainTable = new TableMainLayout(AllRoomAvailabilityPreviewActivity.this, inputData, 16.5f, numDays, AllRoomAvailabilityPreviewActivity.this, Month, Year);

            //Clean the frame
            frmContainer.removeAllViews();
            // Only one table is shown at a time: the old one is removed before the new one is
            // added.
            frmContainer.addView(mainTable);
        }

    }

    /**
     * Reloads the month currently chosen in the spinner, since its position is the month offset.
     */
    private void RebindData() {

        int position = spinnerInterval.getSelectedItemPosition();
        new GetAvailabilitesBulkTask().execute(position);
    }
}
