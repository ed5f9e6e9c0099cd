/*
 * Runs a screen that sends one availability change for one room: open or stop sales, plus optional
 * allotment and minimum and maximum stay, for today or for a date range. onCreate fills the dates,
 * switches and room from the intent extras. It also registers the activity as the static callback
 * of RestHelper and DatePickerFragment. Add checks the input, builds a JSON payload and asks for
 * confirmation; on yes it saves a local Availability row and posts through RestHelper. On success,
 * addAvailabilitySuccess starts a second background post to Services. That post's completion marks
 * the screen's result OK and shows a summary.
 */
package gr.drarano.request.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.activeandroid.query.Select;

import com.kyleduo.switchbutton.SwitchButton;
import com.splunk.mint.Mint;

import gr.drarano.request.manager.adapters.AvailabilityHistoryAdapter;
import gr.drarano.request.manager.adapters.RoomDialogAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.dialogs.AvailabilityHistoryDialog;
import gr.drarano.request.manager.fragments.DatePickerFragment;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.Availability;
import gr.drarano.request.manager.models.AvailabilityFilteredForList;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.mvc_json.ResponseJson;
import gr.drarano.request.manager.models.mvc_json.raw_post_json.PostAvailabilityJson;
import gr.drarano.request.manager.network.Services;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickAvailability extends AppCompatActivity implements View.OnClickListener, DatePickerFragment.OnDateSelected, RestHelper.AsyncAddAvailabilityResponse {

    @BindView(R.id.cancel)
    TextView cancel_txt;
    @BindView(R.id.add)
    TextView add_txt;
    @BindView(R.id.today_switch)
    SwitchButton today_switch;
    @BindView(R.id.dates_wrapper)
    RelativeLayout dates_wrapper;
    @BindView(R.id.start_date)
    RelativeLayout start_date;
    @BindView(R.id.start_date_value)
    TextView start_date_value;
    @BindView(R.id.end_date)
    RelativeLayout end_date;
    @BindView(R.id.end_date_value)
    TextView end_date_value;
    @BindView(R.id.select_room)
    RelativeLayout select_room;
    @BindView(R.id.select_room_txt)
    TextView select_room_txt;

    @BindView(R.id.open_sales_switch)
    SwitchButton open_sales_switch;
    @BindView(R.id.stop_sales_switch)
    SwitchButton stop_sales_switch;
    @BindView(R.id.allot_edit)
    EditText allot_edit;
    @BindView(R.id.min_edit)
    EditText min_edit;
    @BindView(R.id.max_edit)
    EditText max_edit;
    @BindView(R.id.availability_history_list)
    ListView availability_history_list;
    @BindView(R.id.btnHistory)
    Button btnHistory;

    /**
     * Becomes true only after AddAvail completes; onBackPressed then finishes with RESULT_OK
     * instead of the default back handling.
     */
    public boolean SetOk = false;

    /**
     * Comes from the "room" extra or from the room dialog; addAvailabilitySuccess and
     * GetAvailHistory read its code and name.
     */
    private Room room;

    /**
     * yyyy-MM-dd form of the shown start date, while the TextView shows dd-MM-yyyy; this value is
     * sent as "from" and passed to the picker.
     */
    private String start_date_value_original;
    /**
     * yyyy-MM-dd form of the shown end date, sent as "to" and passed to the picker.
     */
    private String end_date_value_original;

    /**
     * Every locally saved Availability row, reloaded on each call to setupAvailabilitiesHistory.
     */
    public List<Availability> availabilities;

    /**
     * The single room entry of the last confirmed request; kept so addAvailabilitySuccess can
     * convert it once the RestHelper post reports back.
     */
    JSONObject activeJson = null;
    /**
     * Index checked in the room dialog; -1 opens the dialog with nothing checked.
     */
    int selectedRoom = -1;

    private List<Room> roomList = new ArrayList<>();
    private String from_str, to_str;

    /**
     * Stays null until a room comes from the extras or the dialog, and addAvailability refuses to
     * build a payload while it is null.
     */
    String room_code = null;
    boolean stopsell_bundle = false;
    private boolean today;
    String today_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(this.getApplication(), "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_quick_availability);
        // Fills every @BindView field, so it must run before any view is touched below.
        ButterKnife.bind(this);

        Utils.setupInternetMessage(this);

        // RestHelper keeps a single static listener, so the post result reaches whichever instance
        // set it last; onDestroy clears it.
        RestHelper.asyncAddAvailabilityResponse = this;

        String format = "dd-MM-yyyy";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        // Shown as dd-MM-yyyy; sent and handed to the picker as yyyy-MM-dd.
        today_str = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // Both dates start at today, shown as dd-MM-yyyy with the yyyy-MM-dd copy stored
        // alongside; the extras below may replace them.
        start_date_value.setText(simpleDateFormat.format(new Date()));
        start_date_value_original=today_str;

        end_date_value.setText(simpleDateFormat.format(new Date()));
        end_date_value_original=today_str;


        // Static hook: every picker's dateSet call lands on this instance.
        DatePickerFragment.onDateSelected = this;
        cancel_txt.setOnClickListener(this);
        add_txt.setOnClickListener(this);
        select_room.setOnClickListener(this);
        start_date.setOnClickListener(this);
        end_date.setOnClickListener(this);


        // Only hides or shows the date rows; addAvailability and ExtractReviewText read the switch
        // itself to choose between a single date and a range.
        today_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    dates_wrapper.setVisibility(View.GONE);
                } else {
                    dates_wrapper.setVisibility(View.VISIBLE);
                }
            }
        });

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            today = extras.getBoolean("today");
            stopsell_bundle = extras.getBoolean("stopsell");

            //if stopsell_bundle is false the open will be selected and the stop will not be selected
            open_sales_switch.setChecked(!stopsell_bundle);
            stop_sales_switch.setChecked(stopsell_bundle);
            // Feeds the room dialog; stays an empty list when no extras arrive.
            roomList = (List<Room>) extras.getSerializable("roomList");

        }
        // Outside "today" mode the extras must carry from, to and room, which preset the range and
        // the room.
        if (today)
            today_switch.setChecked(true);
        else {
            from_str = extras.getString("from");
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat sdf2 = new SimpleDateFormat("dd-MM-yyyy");
            try {
                // Parse then format normalises the date to yyyy-MM-dd, for example padding a
                // one-digit month with a zero. On a parse failure the defaults from above stay,
                // both shown and stored.
                Date date1 = sdf1.parse(from_str);
                from_str = sdf1.format(date1);
                start_date_value.setText(sdf2.format(date1));
                start_date_value_original = from_str;
            } catch (ParseException pe) {
            }

            to_str = extras.getString("to");
            try {
                Date date2 = sdf1.parse(to_str);
                to_str = sdf1.format(date2);
                end_date_value.setText(sdf2.format(date2));
                end_date_value_original = to_str;

            } catch (ParseException pe) {
            }

            // Presetting the room and its code lets Add work without opening the room dialog.
            room = (Room) extras.getSerializable("room");
            select_room_txt.setText(room.getName());
            room_code=room.getCode();

        }
        // Checking one sales switch unchecks the other, so at most one is on; unchecking leaves
        // both off, which addAvailability rejects.
        open_sales_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    stop_sales_switch.setChecked(false);
            }
        });

        stop_sales_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    open_sales_switch.setChecked(false);
            }
        });

        btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server history is fetched on a background thread; see GetAvailHistory.
                new GetAvailHistory().execute();
            }
        });
        // The local history list is filled once here and again after each confirmed change.
        setupAvailabilitiesHistory();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel: {
                finish();
                break;

            }
            case R.id.add: {
                // A JSONException from building the payload is only printed, and nothing is sent.
                try {
                    addAvailability();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.select_room: {
                chooseRoomDialog();
                break;
            }

            case R.id.start_date: {
                // The picker gets the target ("from") and the current yyyy-MM-dd date; the picked
                // date comes back through dateSet.
                DialogFragment newFragment = new DatePickerFragment();
                Bundle args = new Bundle();
                args.putString("update", "from");
                args.putString("date", start_date_value_original);
                newFragment.setArguments(args);
                newFragment.show(getFragmentManager(), "datePicker");
                break;
            }

            case R.id.end_date: {
                // Same as the start date, with target "to".
                DialogFragment newFragment = new DatePickerFragment();
                Bundle args = new Bundle();
                args.putString("update", "to");
                args.putString("date", end_date_value_original);
                newFragment.setArguments(args);
                newFragment.show(getFragmentManager(), "datePicker");
                break;
            }
        }
    }

    @Override
    public void dateSet(String newDate, String updateTarget) {
        String input = "yyyy-MM-dd";
        String output = "dd-MM-yyyy";
        SimpleDateFormat sdf1 = new SimpleDateFormat(input);
        SimpleDateFormat sdf2 = new SimpleDateFormat(output);
        try {

            Date date1;
            if (updateTarget.equals("from")) {
                date1 = sdf1.parse(newDate);
                start_date_value.setText(sdf2.format(date1));
                start_date_value_original = newDate;

            } else {
                date1 = sdf1.parse(newDate);
                end_date_value.setText(sdf2.format(date1));
                end_date_value_original = newDate;

            }

        } catch (ParseException pe) {
        }
    }

    /**
     * Builds the summary shown after AddAvail completes, from the sales switch, the room label and
     * the two shown dates.
     */
    public void showInfoMessage() {
        String t = "";
        if (open_sales_switch.isChecked())
            t = getString(R.string.open_sales_avail);
        else
            t = getString(R.string.stop_sales);

        String room = "";
        // If the room label still shows the select prompt, the summary names all rooms instead.
        if (select_room_txt.getText().equals(getString(R.string.select_room)))
            room = getString(R.string.select_room_all);
        else
            room = select_room_txt.getText().toString();


        String msg = getString(R.string.availability_changed_message, t, room, start_date_value.getText(), end_date_value.getText());
        Utils.showMessageWithOkButton(this, getString(R.string.availability_changed_title), msg);

    }

    /**
     * Single-choice list over roomList; a pick dismisses the dialog and sets the index, room,
     * label and room_code together.
     */
    public void chooseRoomDialog() {
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_room);

        final RoomDialogAdapter arrayAdapter = new RoomDialogAdapter(this, android.R.layout.select_dialog_singlechoice, roomList, false);

        builder.setNegativeButton("cancel",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        // Passing selectedRoom re-checks the previous pick when the dialog is reopened.
        builder.setSingleChoiceItems(arrayAdapter, selectedRoom, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                selectedRoom = which;
                Room key = arrayAdapter.getItem(which);
                room = key;
                select_room_txt.setText(key.getName());
                room_code = key.getCode();

            }
        });
        builder.show();
    }

    public void addAvailability() throws JSONException {
        // Checks run in order (room first, then a sales choice), and each failure shows a message
        // and sends nothing.
        if (room_code == null) {
            Utils.showMessageWithOkButton(this, getString(R.string.quick_avail_select_room_alert));
            return;
        }
        if (!open_sales_switch.isChecked() && !stop_sales_switch.isChecked()) {
            Utils.showMessageWithOkButton(this, getString(R.string.quick_avail_select_stop_sale_alert));
            return;
        }

        // Payload shape is {roomCode: [entry]}. For example, room "DBL" with stop sales over a
        // range and allotment 3 gives {"DBL":[{"from":…,"to":…,"stopsell":1,"allot":3}]}.
        final JSONObject avail = new JSONObject();
        final JSONArray arr = new JSONArray();
        final JSONObject singleRoom = new JSONObject();


        // The today branch sends the yyyy-MM-dd string captured in onCreate, not a date read at
        // send time.
        if (today_switch.isChecked()) {
            singleRoom.put("date", this.today_str);
        } else {
            singleRoom.put("from", start_date_value_original);
            singleRoom.put("to", end_date_value_original);
        }
        //0=stopsell_bundle inactive , 1=stopsell_bundle active
        if (open_sales_switch.isChecked())
            singleRoom.put("stopsell", 0);
        // The switches exclude each other, so "stopsell" gets exactly one value, 0 or 1.
        if (stop_sales_switch.isChecked())
            singleRoom.put("stopsell", 1);
        // Empty fields are left out of the entry; filled ones are sent as integers.
        if (allot_edit.length() > 0) {
            singleRoom.put("allot", Integer.valueOf(allot_edit.getText().toString()));
        }
        if (min_edit.length() > 0) {
            singleRoom.put("minstay", Integer.valueOf(min_edit.getText().toString()));
        }
        if (max_edit.length() > 0) {
            singleRoom.put("maxstay", Integer.valueOf(max_edit.getText().toString()));
        }
        arr.put(singleRoom);
        avail.put(this.room_code, arr);

        // Nothing is saved or sent until the user confirms; the Runnable runs only on yes.
        Utils.ShowYesNoDialog(this, getString(R.string.dialog_title_avail_plan), ExtractReviewText(), new Runnable() {
            @Override
            public void run() {
                Log.e("avail", avail.toString());
                String leUsername = AppSession.userClaims.HotelInfo.getWebHotelierUsername();
                String lePassword = AppSession.userClaims.HotelInfo.getWebHotelierPassword();
                // Without stored credentials the confirm does nothing: no local row, no post and
                // no message.
                if (leUsername == null || lePassword == null) {
                    return;
                }
                Availability availability = new Availability();
                availability.setDate(new Date());
                availability.setJsonObject(avail.toString());
                // The local row is saved before the post, so it shows in the history even if the
                // post fails.
                availability.save();
                setupAvailabilitiesHistory();

                // Keeps the entry for addAvailabilitySuccess. The progress dialog opened next is
                // closed by addAvailabilityError or by AddAvail.
                QuickAvailability.this.activeJson = singleRoom;
                Utils.showProgressDialog(QuickAvailability.this, getString(R.string.loading_main_dialog));
                RestHelper.postAvailability(leUsername, lePassword, avail);
            }
        }, null);
    }

    @Override
    public void addAvailabilitySuccess(String response) {
        Log.i("response", response);

        PostAvail info = new PostAvail();
        info.HotelCode = AppSession.userClaims.OldPropertyCode;
        info.UserEmail = AppSession.userClaims.GetValidUsername();
        info.data = PostAvailabilityJson.ConvertFromJson(this.activeJson);
        info.data.RoomCode = this.room.getCode();
        info.data.room = this.room.getName();
        new AddAvail().execute(info);
    }

    @Override
    public void onBackPressed() {
        if (SetOk) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static listener only if it still points here, so a newer instance's
        // registration is left in place.
        if (RestHelper.asyncAddAvailabilityResponse == this) {
            RestHelper.asyncAddAvailabilityResponse = null;
        }
        super.onDestroy();
    }

    @Override
    public void addAvailabilityError(String err) {
        Log.i("error", err);
        Utils.hideProgressDialog();
        Utils.showMessageWithOkButton(this, getString(R.string.quick_avail_error));
    }

    /**
     * Builds the confirmation text from the current screen state. In today mode the date comes
     * from Calendar with the day and month zero-padded to yyyy-MM-dd, so the 7th of month 3
     * becomes "…-03-07". A range uses the shown dd-MM-yyyy texts, and only the checked sales
     * switch and the filled numeric fields get a line.
     */
    public String ExtractReviewText() {
        String txt = "";
        if (today_switch.isChecked()) {
            Calendar cal = Calendar.getInstance();
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int month = cal.get(Calendar.MONTH) + 1;
            int year = cal.get(Calendar.YEAR);
            String str_day;
            String str_month;
            String str_year = String.valueOf(year);

            if (day < 10) {
                str_day = "0" + String.valueOf(day);
            } else
                str_day = String.valueOf(day);
            if (month < 10) {
                str_month = "0" + String.valueOf(month);
            } else
                str_month = String.valueOf(month);
            txt = getString(R.string.dialog_date_label) + "  " + str_year + "-" + str_month + "-" + str_day + " (" + getString(R.string.today_avail) + ")" + "\n";
        } else {
            txt = txt + getString(R.string.dialog_from_label) + "  " + start_date_value.getText().toString() + "\n";
            txt = txt + getString(R.string.dialog_to_label) + "  " + end_date_value.getText().toString() + "\n";
        }

        txt = txt + getString(R.string.dialog_room_label) + "  " + select_room_txt.getText().toString() + "\n";

        if (open_sales_switch.isChecked()) {
            txt = txt + getString(R.string.dialog_open_sales_label) + "  " + getString(R.string.dialog_yes) + "\n";
        }
        if (stop_sales_switch.isChecked()) {
            txt = txt + getString(R.string.dialog_stop_sales_label) + "  " + getString(R.string.dialog_yes) + "\n";
        }
        if (allot_edit.length() > 0) {
            txt = txt + getString(R.string.dialog_allotment_label) + "  " + allot_edit.getText().toString() + "\n";
        }
        if (min_edit.length() > 0) {
            txt = txt + getString(R.string.dialog_min_stay_label) + "  " + min_edit.getText().toString() + "\n";
        }
        if (max_edit.length() > 0) {
            txt = txt + getString(R.string.dialog_max_stay_label) + "  " + max_edit.getText().toString() + "\n";
        }
        txt += "\n\n" + getString(R.string.dialog_message_are_you_sure);
        return txt;
    }

    /**
     * Lists the changes saved locally, one row per room entry of each saved request.
     */
    public void setupAvailabilitiesHistory() {
        // Loads every Availability row through an ActiveAndroid Select.
        availabilities = new Select().from(Availability.class).execute();
        List<AvailabilityFilteredForList> items = new ArrayList<>();
        for (Availability availability : availabilities) {
            try {
                JSONObject saved = new JSONObject(availability.getJsonObject());
                // Each key of a saved payload is a room code whose array holds that room's
                // entries. Each entry becomes one row, carrying the code and the whole saved JSON.
                Iterator<String> codes = saved.keys();
                while (codes.hasNext()) {
                    String code = codes.next();
                    JSONArray entries = saved.getJSONArray(code);
                    for (int i = 0; i < entries.length(); i++) {
                        items.add(new AvailabilityFilteredForList(entries.getJSONObject(i), code, saved.toString()));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        availability_history_list.setAdapter(new AvailabilityHistoryAdapter(this, items));
    }

    /**
     * Shows the progress dialog, fetches the remote history off the main thread, then shows a
     * message for a null or an empty result, or a dialog with the list and the current room.
     */
    private class GetAvailHistory extends AsyncTask<Void, Void, ArrayList<PostAvailabilityJson>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(QuickAvailability.this, QuickAvailability.this.getString(R.string.loading_main_dialog));
        }

        @Override
        protected void onPostExecute(ArrayList<PostAvailabilityJson> result) {
            super.onPostExecute(result);
            Utils.hideProgressDialog();
            // A null result is treated as a connection failure, and an empty list gets its own "no
            // data" message.
            if (result == null) {
                Utils.showMessageWithOkButton(QuickAvailability.this, "Υπήρξε πρόβλημα με τη σύνδεση στο διαδίκτυο!");
            } else {
                if (result.size() == 0) {
                    Utils.showMessageWithOkButton(QuickAvailability.this, "Δεν βρέθηκαν δεδομένα!");
                } else {
                    AvailabilityHistoryDialog leDialog = new AvailabilityHistoryDialog(QuickAvailability.this, QuickAvailability.this.room, result);
                    leDialog.ShowDialog();
                }
            }
        }

        @Override
        protected ArrayList<PostAvailabilityJson> doInBackground(Void... params) {
            // Uses the hotel code and the valid username from the app session.
            return Services.GET_AvailabilityHistory(String.valueOf(AppSession.userClaims.OldPropertyCode), AppSession.userClaims.GetValidUsername());
        }
    }

    /**
     * Posts the converted entry to Services in the background.
     */
    private class AddAvail extends AsyncTask<PostAvail, Void, ResponseJson> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ResponseJson responseJson) {
            super.onPostExecute(responseJson);
            Utils.hideProgressDialog();
            setResult(Activity.RESULT_OK);
            SetOk = true;
            showInfoMessage();
        }

        @Override
        protected ResponseJson doInBackground(PostAvail... params) {
            return Services.POST_NewAvailability(params[0].UserEmail, params[0].HotelCode, params[0].data);
        }
    }

    /**
     * Carries the three arguments of AddAvail's background call.
     */
    private class PostAvail {
        public String UserEmail;
        public String HotelCode;
        public PostAvailabilityJson data;
    }
}
