/*
 * Activity that applies one set of availability changes (open or stop sales, allotment, minimum
 * and maximum stay) to every dated availability of every room in the list passed in the launching
 * intent under "data", with the starting switch state taken from "stopsell". After a yes/no
 * confirmation, ChangeAvailMultiTask posts one change request per room-date in the background and
 * stops at the first one that fails. It then sends the entries built from the successful posts as
 * a single batch through POST_NewMultiAvailability, and the result of that batch is ignored. In
 * onCreate the activity puts itself in the static callback fields
 * RestHelper.asyncAddAvailabilityResponse and DatePickerFragment.onDateSelected, and onDestroy
 * clears them only if they still point at it. A history button loads past availability posts for
 * the property code and user into a dialog.
 */
package gr.drarano.request.manager;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.splunk.mint.Mint;

import gr.drarano.request.manager.adapters.MultiAvailDialogAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.dialogs.AvailabilityHistoryDialog;
import gr.drarano.request.manager.fragments.DatePickerFragment;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.Availability;
import gr.drarano.request.manager.models.ChangeAvailModel;
import gr.drarano.request.manager.models.RoomAvailContainer;
import gr.drarano.request.manager.models.RoomAvailability;
import gr.drarano.request.manager.models.mvc_json.ResponseJson;
import gr.drarano.request.manager.models.mvc_json.raw_post_json.PostAvailabilityJson;
import gr.drarano.request.manager.network.Services;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for cancel and add, plus the date-picker and RestHelper add-availability
 * callbacks; the last two reach this instance through the static fields set in onCreate.
 */
public class QuickMultipleAvailability extends AppCompatActivity implements View.OnClickListener
        , DatePickerFragment.OnDateSelected, RestHelper.AsyncAddAvailabilityResponse {

    @BindView(R.id.cancel)
    TextView cancel_txt;
    @BindView(R.id.add)
    TextView add_txt;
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
    @BindView(R.id.btnHistory)
    Button btnHistory;
    @BindView(R.id.changesListView)
    ExpandableListView changeList;

    public List<Availability> availabilities;
    /**
     * Room containers read from the intent; each pairs a room with its dated availabilities, and
     * ChangeAvailMultiTask walks them in list order.
     */
    public ArrayList<RoomAvailContainer> changedList = null;

    /**
     * Set when AddAvail completes; it makes Back finish with RESULT_OK instead of using the
     * default back handling.
     */
    public boolean SetOk = false;

    private MultiAvailDialogAdapter adap = null;

    /**
     * Converted into the post body by addAvailabilitySuccess when RestHelper reports success.
     */
    JSONObject activeJson = null;

    /**
     * The "stopsell" extra; true starts with stop sales on and open sales off.
     */
    boolean stopsell_bundle = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(QuickMultipleAvailability.this.getApplication(), "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_quick_availability_multiple);
        ButterKnife.bind(this);

        Utils.setupInternetMessage(this);
        // RestHelper keeps one static listener, so this screen replaces any earlier one until
        // onDestroy releases it.
        RestHelper.asyncAddAvailabilityResponse = this;

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        DatePickerFragment.onDateSelected = this;
        cancel_txt.setOnClickListener(this);
        add_txt.setOnClickListener(this);

        // Without extras, changedList stays null and no adapter is set; a later add then makes
        // doInBackground return null, which ends in the error message.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            try {
                // Unchecked cast of the serialized extra; if it throws, the activity is finished.
                changedList = (ArrayList<RoomAvailContainer>) data.getSerializable("data");
            } catch (Exception e) {
                this.finish();
            }
            if (changedList == null || changedList.size() == 0)
                this.finish();

            adap = new MultiAvailDialogAdapter(this, changedList);
            changeList.setAdapter(adap);
            // getBoolean returns false when the key is absent, so open sales then starts checked.
            stopsell_bundle = data.getBoolean("stopsell");
            open_sales_switch.setChecked(!stopsell_bundle);
            stop_sales_switch.setChecked(stopsell_bundle);
        }

        // The two switches exclude each other: turning one on turns the other off. Turning one off
        // leaves both off, and addAvailability rejects that state with an alert.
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
                new GetAvailHistory().execute();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                this.finish();
                break;

            case R.id.add:
                // Edit permission is checked on every press; without it the no-permission message
                // is shown and nothing is sent.
                if (AppSession.userClaims.CanEdit()) {
                    try {
                        addAvailability();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else
                    Utils.ShowNoPermission(this);
                break;
        }
    }

    @Override
    public void dateSet(String date, String mode) {
        mode.equals("from");
    }

    /**
     * Builds a ChangeAvailModel from the form and, once the user confirms, passes it with
     * changedList to ApplyChanges. An empty allot, min or max field leaves that value unset on the
     * model, so it is left out of the JSON later. Non-empty fields must parse as an int.
     */
    public void addAvailability() throws JSONException {
        if (!open_sales_switch.isChecked() && !stop_sales_switch.isChecked()) {
            Utils.showMessageWithOkButton(this,
                    getString(R.string.quick_avail_select_stop_sale_alert));
            return;
        }
        final ChangeAvailModel cam = new ChangeAvailModel();

        // The check above and the exclusive listeners leave exactly one switch on. Stop sales is
        // applied last, so it would decide OpenSales if both were ever on.
        if (open_sales_switch.isChecked())
            cam.OpenSales = true;
        if (stop_sales_switch.isChecked())
            cam.OpenSales = false;
        if (allot_edit.length() > 0)
            cam.allot = Integer.parseInt(allot_edit.getText().toString());
        if (min_edit.length() > 0)
            cam.min = Integer.parseInt(min_edit.getText().toString());
        if (max_edit.length() > 0)
            cam.max = Integer.parseInt(max_edit.getText().toString());

        // ApplyChanges runs only from the Yes action of the confirmation dialog.
        Utils.ShowYesNoDialog(this, getString(R.string.change_avail_title),
                getString(R.string.dialog_message_are_you_sure), new Runnable() {
                    @Override
                    public void run() {
                        ApplyChanges(changedList, cam);
                    }
                }, null);
    }

    /**
     * RestHelper success callback: it converts activeJson to PostAvailabilityJson and posts it
     * through AddAvail, using the old property code and the user's valid username.
     */
    @Override
    public void addAvailabilitySuccess(String response) {
        Log.i("response", response);
        PostAvail pa = new PostAvail();
        pa.HotelCode = AppSession.userClaims.OldPropertyCode;
        pa.UserEmail = AppSession.userClaims.GetValidUsername();
        pa.data = PostAvailabilityJson.ConvertFromJson(activeJson);
        new AddAvail().execute(pa);
    }

    @Override
    public void onBackPressed() {
        if (SetOk) {
            this.setResult(RESULT_OK);
            this.finish();
        } else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Each static listener is cleared only if it still points at this instance, so a newer
        // screen's registration survives and these fields stop holding this activity.
        if (RestHelper.asyncAddAvailabilityResponse == this)
            RestHelper.asyncAddAvailabilityResponse = null;
        if (DatePickerFragment.onDateSelected == this)
            DatePickerFragment.onDateSelected = null;
        super.onDestroy();
    }

    @Override
    public void addAvailabilityError(String error) {
        Log.i("error", error);
        Utils.hideProgressDialog();
        Utils.showMessageWithOkButton(this, getString(R.string.quick_avail_error));
    }

    /**
     * Posts one availability record in the background. On completion it hides the progress dialog
     * and sets RESULT_OK and SetOk whatever the response contains.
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
            QuickMultipleAvailability.this.setResult(RESULT_OK);
            SetOk = true;
        }

        @Override
        protected ResponseJson doInBackground(PostAvail... params) {
            return Services.POST_NewAvailability(params[0].UserEmail, params[0].HotelCode, params[0].data);
        }
    }


    /**
     * Carries AddAvail's three values, because AsyncTask accepts a single parameter type.
     */
    private class PostAvail {
        public String HotelCode;
        public String UserEmail;
        public PostAvailabilityJson data;
    }

    // region MULTIPOST
    public void ApplyChanges(ArrayList<RoomAvailContainer> availData, ChangeAvailModel cam) {
        // Runs on the UI thread and starts the background batch; both values are wrapped in one
        // object for the same single-parameter reason.
        new ChangeAvailMultiTask().execute(new ChangeAvailParams(availData, cam));
    }

    /**
     * doInBackground returns null for missing input, false when any single post fails and true
     * otherwise; onPostExecute treats null and false alike.
     */
    private class ChangeAvailMultiTask extends AsyncTask<ChangeAvailParams, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showPersistProgressDialog(QuickMultipleAvailability.this,
                    getString(R.string.loading_main_dialog));
        }

        @Override
        protected Boolean doInBackground(ChangeAvailParams... params) {
            // Guards against an empty call, a missing model or an empty room list, which the
            // no-extras case in onCreate can produce.
            if (params == null || params.length == 0 || params[0] == null)
                return null;
            ChangeAvailParams cparam = params[0];

            if (cparam.cam == null || cparam.availData == null || cparam.availData.size() == 0)
                return null;

            ArrayList<PostAvailabilityJson> pajList = new ArrayList<>();
            for (RoomAvailContainer container : cparam.availData) {
                // Null containers, null entries and containers without dates are skipped silently,
                // so they produce neither a post nor a batch entry.
                if (container == null || container.availData == null || container.availData.size() <= 0)
                    continue;
                for (RoomAvailability avail : container.availData) {
                    if (avail == null)
                        continue;
                    // Each room-date gets a new ChangeAvailModel built from the form model before
                    // its own date and room code are set. For example, 2 rooms with 3 dates each
                    // give 6 posts and up to 6 batch entries.
                    ChangeAvailModel cam = new ChangeAvailModel(cparam.cam);
                    cam.date = avail.getDate();
                    cam.room_code = container.room.getCode();
                    // Credentials come from the session's hotel info. A false result ends the task
                    // at once: earlier room-dates stay posted and no batch is sent.
                    if (!Services.POST_ChangeAvailability(
                            AppSession.userClaims.HotelInfo.getWebHotelierUsername(),
                            AppSession.userClaims.HotelInfo.getWebHotelierPassword(), cam))
                        return false;
                    // Builds {room_code: [child]}, where stopsell is 1 for stop sales and 0 for
                    // open sales, and allot, minstay and maxstay are added only when set. Only
                    // child is converted below; json just signals a JSONException, which drops the
                    // entry from the batch.
                    JSONObject json = new JSONObject();
                    JSONArray childList = new JSONArray();
                    JSONObject child = new JSONObject();
                    try {
                        child.put("date", cam.date);
                        if (cam.OpenSales) {
                            child.put("stopsell", 0);
                        } else {
                            child.put("stopsell", 1);
                        }
                        if (cam.allot != null) {
                            child.put("allot", cam.allot);
                        }
                        if (cam.min != null) {
                            child.put("minstay", cam.min);
                        }
                        if (cam.max != null) {
                            child.put("maxstay", cam.max);
                        }

                        childList.put(child);
                        json.put(cam.room_code, childList);
                    } catch (JSONException e) {
                        json = null;
                    }
                    if (json != null) {
                        PostAvailabilityJson paj = PostAvailabilityJson.ConvertFromJson(child);
                        // RoomCode is set separately because the child object holds no room code.
                        paj.RoomCode = container.room.getCode();
                        pajList.add(paj);
                    }
                }
            }

            // The batch is filed under OldPropertyCode and the valid username, the same keys the
            // history lookup uses.
            if (pajList.size() > 0) {
                ResponseJson response = Services.POST_NewMultiAvailability(
                        AppSession.userClaims.GetValidUsername(),
                        String.valueOf(AppSession.userClaims.OldPropertyCode), pajList);

                // the result of the multi post does not change the outcome
                if (response == null || response.Status == null ||
                        !response.Status.equals("OK")) {

                }
            }
            // Reaching this line means every individual post succeeded, including the case where
            // pajList is empty because no container had usable dates.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            // Hides the persistent dialog shown in onPreExecute before reporting the outcome.
            Utils.hidePersistProgressDialog();
            if (success == null || !success) {
                FinishOperation(false);
            } else {
                FinishOperation(true);
            }
        }
    }

    private class ChangeAvailParams {
        public ArrayList<RoomAvailContainer> availData;
        public ChangeAvailModel cam;

        public ChangeAvailParams(ArrayList<RoomAvailContainer> availData, ChangeAvailModel cam) {
            this.availData = availData;
            this.cam = cam;
        }
    }

    /**
     * On success the activity finishes with RESULT_OK only after the user dismisses the message.
     * On failure it stays open, so the form can be sent again.
     */
    public void FinishOperation(boolean success) {
        if (success) {
            Utils.showMessageWithOkButton(this, getString(R.string.change_avail_success),
                    new Runnable() {
                        @Override
                        public void run() {
                            QuickMultipleAvailability.this.setResult(RESULT_OK);
                            QuickMultipleAvailability.this.finish();
                        }
                    });
        } else
            Utils.showMessageWithOkButton(this, getString(R.string.change_avail_error));
    }
    // endregion

    private class GetAvailHistory extends AsyncTask<Void, Void, ArrayList<PostAvailabilityJson>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(QuickMultipleAvailability.this, getString(R.string.loading_main_dialog));
        }

        @Override
        protected void onPostExecute(ArrayList<PostAvailabilityJson> list) {
            super.onPostExecute(list);
            Utils.hideProgressDialog();
            // A null list and an empty list get different messages: null reports a connection
            // problem and empty reports that no data was found.
            if (list == null)
                Utils.showMessageWithOkButton(QuickMultipleAvailability.this,
                        "Υπήρξε πρόβλημα με τη σύνδεση στο διαδίκτυο!");
            else if (list.size() == 0)
                Utils.showMessageWithOkButton(QuickMultipleAvailability.this,
                        "Δεν βρέθηκαν δεδομένα!");
            else {
                AvailabilityHistoryDialog dialog = new AvailabilityHistoryDialog(QuickMultipleAvailability.this,
                        null, list);
                dialog.ShowDialog();
            }

        }

        @Override
        protected ArrayList<PostAvailabilityJson> doInBackground(Void... voids) {
            // History is queried by OldPropertyCode, the code the posts are stored under.
            return Services.GET_AvailabilityHistory(
                    String.valueOf(AppSession.userClaims.OldPropertyCode),
                    AppSession.userClaims.GetValidUsername());
        }
    }


}
