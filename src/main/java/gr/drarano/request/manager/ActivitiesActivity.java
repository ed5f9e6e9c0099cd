/*
 * Shows the current property's recent activities in a list split into one section per day, newest
 * day first, and opens reservation details for a tapped entry. onCreate marks activities as seen
 * and clears the launcher badge. It then makes sure AppSession has active claims, loading saved
 * accounts if needed and closing otherwise, and starts RestHelper.getActivities. The answer
 * arrives through ActivitiesSuccess or ActivitiesError, because this activity registers itself as
 * RestHelper's static callback. createMap sorts the items and groups them by modified date into
 * activitiesMap, and setupList turns each group into a section of a SeparatedListAdapter. Both the
 * back key and the back icon return to MainActivity.
 */
package gr.drarano.request.manager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.splunk.mint.Mint;

import gr.drarano.request.manager.adapters.ActivitiesAdapterList;
import gr.drarano.request.manager.adapters.SeparatedListAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.Activity;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public class ActivitiesActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener, RestHelper.AsyncActivitiesResponse {
    public static String TAG = "ActivitiesActivity";
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.activities_list_view)
    ListView activities_list_view;
    @BindView(R.id.empty_view)
    TextView empty_view;

    /**
     * Parses modified dates written as year-month-day hours:minutes:seconds; both sorting and
     * grouping use it.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    List<Activity> activities = new ArrayList<Activity>();
    /**
     * Maps day text in dd-MM-yyyy form to that day's activities. LinkedHashMap keeps insertion
     * order, which after the descending sort puts the newest day first.
     */
    LinkedHashMap<String, List<Activity>> activitiesMap = new LinkedHashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Opening this screen counts as seeing the activities, and the launcher icon badge is
        // cleared.
        MainActivity.activities_seen = true;
        ShortcutBadger.removeCount(ActivitiesActivity.this);

        Mint.initAndStartSession(this.getApplication(), "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_activities);
        ButterKnife.bind(this);
        // Registers this instance as the static target for the activities response; this has to
        // happen before getActivities is called.
        RestHelper.asyncActivitiesResponse = this;

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startMainActivity();
            }
        });

        Utils.showProgressDialog(ActivitiesActivity.this, getString(R.string.loading_main_dialog));
        if (Utils.isInternetAvailable(ActivitiesActivity.this)) {
            Utils.hideNoInternetMessage(ActivitiesActivity.this);
        } else {
            Utils.noInternetMessage(ActivitiesActivity.this);
        }
        activities_list_view.setOnItemClickListener(this);
        activities_list_view.setEmptyView(empty_view);

        //get the selected hotel

        int hotel_code=-1;
        // Active claims come from the session or, failing that, from saved accounts. Invalid saved
        // data, or a SelectedIndex outside the list, closes the screen before any request is made.
        if (AppSession.userClaims!=null )
            hotel_code=Integer.parseInt( AppSession.userClaims.OldPropertyCode);
        else
        {
            //we try to get user from shared prefs
            SaveAccountsJson obj=SaveAccountsJson.LoadAccounts(this);
            if (obj!=null && obj.IsValid()) {
                try {
                    AppSession.AllRoles=obj;
                    AppSession.userClaims=AppSession.AllRoles.Accounts.get(obj.SelectedIndex);
                }
                catch (Exception e)
                {finish(); return; }
            }
            else {
                finish();
                return;
            }
        }

        RestHelper.getActivities();

    }

    @Override
    public void ActivitiesSuccess(List<Activity> _activities) {
        // Items are appended rather than replaced, so entries from an earlier response stay in the
        // list.
        for (Activity activity : _activities) {
            activities.add(activity);
            Log.d(">>FROm JSON: ", "Room Name"+ activity.getRoomName() + " Avalia: " + activity.getRoomAvaliability());
        }

        setupList();
        activities = Utils.findReservationSourceActivity(activities);
        Log.e(TAG,activities.toString());

        Utils.hideProgressDialog();
    }

    @Override
    public void ActivitiesError() {
        // On failure the progress dialog is hidden and the list gets no adapter, so the empty view
        // is what shows.
        Utils.showMessageWithOkButton(ActivitiesActivity.this, getString(R.string.error_generic));
        Utils.hideProgressDialog();
    }

    private void setupList() {
        createMap();
        SeparatedListAdapter adapter = new SeparatedListAdapter(this);


        for (String key : activitiesMap.keySet()) {
            List<Activity> valuesMap = activitiesMap.get(key);
            Log.d(">>>KeyHashMap", ""+key);
            for (int i = 0; i<valuesMap.size(); i++) {
                Log.d(">>>BooleanPart", " " + activitiesMap.get(key).get(i).getRoomAvaliability());
            }
            // The third argument is true only for the section whose label equals the today string;
            // the same label also becomes the section header.
            ActivitiesAdapterList adapterList = new ActivitiesAdapterList(this,
                    valuesMap, Utils.formatToYesterdayOrToday(key,this).equals(getString(R.string.today)) ? true:false);
            adapter.addSection(Utils.formatToYesterdayOrToday(key,this), adapterList);
        }

        activities_list_view.setAdapter(adapter);
    }

    private void createMap() {
        Collections.sort(activities, new Comparator<Activity>() {
            public int compare(Activity a1, Activity a2) {
                Date date = parseModifiedDate(a1);
                Date date2 = parseModifiedDate(a2);
                // Equal times compare as equal; items without a readable date are placed last.
                if (date == null || date2 == null) {
                    // Worked cases: both null gives 0; only a1 null gives 1, placing a1 after a2;
                    // only a2 null gives -1. Otherwise date2.compareTo(date) puts later times
                    // first.
                    return date == null ? (date2 == null ? 0 : 1) : -1;
                }
                return date2.compareTo(date);     //descending
            }
        });

        for (Activity activity : activities) {
            if (activity.getModifiedDate() != null) {
                // Stores the whole hours between the modified time and now; for example, 90
                // minutes ago gives 1.
                activity.setHoursFromNow(new Duration(Utils.getDateTimeFromBooked(activity.getModifiedDate()), new DateTime()).getStandardHours());
            }
            List<Activity> values = null;
            // The grouping key is the day alone, in day-month-year form, so all times on the same
            // date go into one list. An entry whose date cannot be parsed is left out of every
            // section.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            String dateText;
            try {
                dateText = sdf.format(df.parse(activity.getModifiedDate()));
                if (!activitiesMap.containsKey(dateText)) {
                    values = new ArrayList<>();
                    values.add(activity);
                    activitiesMap.put(dateText, values);
                } else {
                    values = activitiesMap.get(dateText);
                    values.add(activity);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        Log.e("map", activitiesMap.toString());
    }

    private Date parseModifiedDate(Activity activity) {
        // Null or unparseable dates return null, and the comparator sorts those last.
        if (activity.getModifiedDate() == null) return null;
        try {
            return df.parse(activity.getModifiedDate());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Click on Reservation on list to open reservation details
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Activity activity = (Activity) parent.getItemAtPosition(position);
        Reservation reservation = new Reservation();
        reservation.setCode(activity.getCode());
        reservation.setBooked(activity.getBooked());
        reservation.setGuestSurname(activity.getGuestSurname());
        reservation.setGuestName(activity.getGuestName());
        reservation.setBooked(activity.getBooked());
        reservation.setRoomName(activity.getRoomName());
        reservation.setCheckOutDate(activity.getCheckOutDate());
        reservation.setCheckInDate(activity.getCheckInDate());
        reservation.setAdults(activity.getAdults());
        reservation.setAge((String) activity.getAge());
        reservation.setReservationPrice(activity.getReservationPrice());
        reservation.setStatus(activity.getStatus());
        reservation.setEmail(activity.getEmail());
        reservation.setNotes(activity.getNotes());
        reservation.setChannel(activity.getChannel());
        reservation.setRoomType(activity.getRoomType());
        reservation.setRoomNumber((String) activity.getRoomNumber());
        reservation.setHotelCode(activity.getHotelCode());
        reservation.setPassword(activity.getPassword());

        // Only the reservation's code reaches ReservationDetails, as the "reservation_code" string
        // extra.
        Bundle bundle = new Bundle();
        bundle.putString("reservation_code", String.valueOf(reservation.getCode()));
        Intent intent = new Intent(ActivitiesActivity.this, ReservationDetails.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void startMainActivity() {
        // CLEAR_TOP returns to an existing MainActivity in the task and removes the screens above
        // it; this screen finishes either way.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the back icon and always goes to MainActivity.
        startMainActivity();
    }

}
