/*
 * Screen for viewing and editing one room's prices per rate for one chosen day, then sending the
 * edits. The room, rate list and start date come from the intent extras. Picking a day in the week
 * calendar requests prices through RestHelper, and the success callback builds an expandable list
 * grouped by rate. The adapter reports edits back through onPriceEditTextChange, which keeps the
 * edited map and shows a badge counting the changed rows. Confirming posts one JSON body per rate,
 * saves a local history record per changed row and registers the changes in a background task. A
 * success reply re-initialises the calendar.
 */
package gr.drarano.request.manager;

import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.splunk.mint.Mint;
import com.wefika.calendar.CollapseCalendarView;
import com.wefika.calendar.manager.CalendarManager;

import gr.drarano.request.manager.adapters.ExpandableListAdapterPricing;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.dialogs.PricingHistoryDialog;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.RateListing.Rate;
import gr.drarano.request.manager.models.RatePrices.HistoryRates;
import gr.drarano.request.manager.models.RatePrices.Price;
import gr.drarano.request.manager.models.RatePrices.Pricing;
import gr.drarano.request.manager.models.Room;
import gr.drarano.request.manager.models.mvc_json.ResponseJson;
import gr.drarano.request.manager.models.mvc_json.pricing_json.PostPricingDataJson;
import gr.drarano.request.manager.network.Services;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPricing extends AppCompatActivity implements RestHelper.AsyncPricingRatesJSONResponse, ExpandableListAdapterPricing.EditTextChange, RestHelper.AsyncPostWithAuthResponse {


    @BindView(R.id.pricing_progress)
    ProgressBar pricing_progress;
    @BindView(R.id.collapse_calendar)
    CollapseCalendarView mCalendarView;
    @BindView(R.id.history_btn)
    Button history_btn;
    /**
     * Rebuilt on each initCalendar call, with a selectable range from one year before today to two
     * years after.
     */
    CalendarManager manager;
    @BindView(R.id.expandable_list_view)
    ExpandableListView expandable_list_view;
    @BindView(R.id.room_tv)
    TextView room_tv;
    @BindView(R.id.date_tv)
    TextView date_tv;
    @BindView(R.id.send_pricing_wrapper)
    RelativeLayout send_pricing_wrapper;
    @BindView(R.id.send_price_badge_tv)
    TextView send_price_badge_tv;
    @BindView(R.id.send_pricing_btn)
    Button send_pricing_btn;
    @BindView(R.id.send_price_num_changes)
    TextView changes_tv;
    @BindView(R.id.dummy)
    LinearLayout dummy;

    ExpandableListAdapterPricing expandableListAdapterPricing;
    /**
     * Maps a rate to its price rows for the selected day; only rates whose id appears in the
     * response get an entry.
     */
    HashMap<Rate, List<Pricing>> listDataChild;

    /**
     * Starts as the date from the extras and is replaced on each calendar selection.
     */
    LocalDate dateSelected;
    Room room;
    private String TAG = "AddPricing";
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Replaced wholesale by the map the adapter passes on every edit. It starts empty, so without
     * an edit postPricing builds no rate bodies.
     */
    HashMap<Rate, List<Pricing>> pricingMapToPost = new HashMap<>();

    /**
     * Empty until the first calendar selection; used with the yyyy-MM-dd pattern as the date in
     * post bodies, history records and dialogs.
     */
    String dateSelectedString = "";

    /**
     * Its order sets the group order in the list, and it is passed whole to the adapter even for
     * rates that have no prices.
     */
    List<Rate> rateList = new ArrayList<>();
    List<String> listDataHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the Mint crash-reporting session before any layout or binding work.
        Mint.initAndStartSession(this.getApplication(), "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_add_pricing);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        // These three static fields route callbacks to whichever instance set them last, which is
        // why onDestroy clears them only while they still point here.
        RestHelper.asyncPricingRatesJSONResponse = this;
        RestHelper.asyncPostWithAuthResponse = this;
        ExpandableListAdapterPricing.editTextChange = this;
        // Lets the EditText fields inside list rows take focus so prices can be typed.
        expandable_list_view.setItemsCanFocus(true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            rateList = (List<Rate>) extras.getSerializable("rateList");
            room = (Room) extras.getSerializable("room");
            dateSelected = (LocalDate) extras.get("date");

            // If any of the three extras is missing, the room name, calendar and both button
            // listeners are never set up.
            if (rateList != null && room != null && dateSelected != null) {
                Log.i(TAG, rateList.toString());
                Log.i(TAG, room.toString());
                Log.i(TAG, String.valueOf(dateSelected.getDayOfMonth()));

                room_tv.setText(room.getName());
                initCalendar();

                send_pricing_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Edit permission is checked at click time; without it a no-permission
                        // message is shown and nothing is posted.
                        if (AppSession.userClaims.CanEdit()){
                            // Both buttons share sendPricingDialog, which acts only on the
                            // positive one.
                            new AlertDialog.Builder(AddPricing.this)
                                    .setMessage(getString(R.string.are_you_sure_dialog_prices))
                                    .setPositiveButton(android.R.string.yes, sendPricingDialog)
                                    .setNegativeButton(android.R.string.no, sendPricingDialog)
                                    .show();
                        }else {
                            Utils.ShowNoPermission(AddPricing.this);
                        }
                    }
                });
                history_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String email = AppSession.userClaims.GetValidUsername();
                        // The history lookup runs in the background, keyed by user name, old
                        // property code and room code.
                        new GetHistoricRates(email, String.valueOf(AppSession.userClaims.OldPropertyCode), room.getCode()).execute();
                    }
                });
            }

        }


    }

    @Override
    protected void onDestroy() {
        // Clears each static callback only if it still points to this instance, so a newer screen
        // that has re-registered keeps its callback.
        if (RestHelper.asyncPricingRatesJSONResponse == this) {
            RestHelper.asyncPricingRatesJSONResponse = null;
        }
        if (RestHelper.asyncPostWithAuthResponse == this) {
            RestHelper.asyncPostWithAuthResponse = null;
        }
        if (ExpandableListAdapterPricing.editTextChange == this) {
            ExpandableListAdapterPricing.editTextChange = null;
        }
        super.onDestroy();
    }

    DialogInterface.OnClickListener sendPricingDialog = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                postPricing();
            }

        }
    };

    /**
     * Creates the week-mode calendar centred on dateSelected. Each selection resets the screen for
     * the new day and starts the pricing fetch with the hotel's credentials.
     */
    private void initCalendar() {
        manager = new CalendarManager(dateSelected, CalendarManager.State.WEEK,
                LocalDate.now().minusYears(1), LocalDate.now().plusYears(2));
        mCalendarView.setListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                // Hides the send bar because edits made for the previous day no longer apply.
                send_pricing_wrapper.setVisibility(View.GONE);
                dateSelectedString = date.toString("yyyy-MM-dd");
                Log.e("Selected", dateSelectedString);

                dateSelected = date;
                date_tv.setText(dateSelectedString);

                String webApiKey = AppSession.userClaims.HotelInfo.getWebHotelierUsername();
                String webApiSecret = AppSession.userClaims.HotelInfo.getWebHotelierPassword();

                pricing_progress.setVisibility(View.VISIBLE);
                // The result comes back through PricingRatesJSONSuccess or PricingRatesJSONError.
                RestHelper.getPricingForRoomWithALLRates(webApiKey, webApiSecret, dateSelectedString);
                // An empty adapter clears the previous day's rows until the response replaces it.
                expandableListAdapterPricing = new ExpandableListAdapterPricing(AddPricing.this, new ArrayList<>(), new HashMap<>());
                expandable_list_view.setAdapter(expandableListAdapterPricing);
            }
        });

        mCalendarView.init(manager);
    }

    /**
     * The response is an object keyed by rate id as a string, so a rate with id 12 is read from
     * key "12". The value is parsed as a Price array, and the first element's pricing rows become
     * that rate's children, each given the element's closeout flag.
     */
    private void setupExpandableListData(JSONObject responseJSONArray) {

        listDataChild = new HashMap<Rate, List<Pricing>>();
        pricing_progress.setVisibility(View.GONE);
        for (int i = 0; i < rateList.size(); i++) {
            Rate rate = rateList.get(i);
            try {
                Gson gson = new Gson();
                if (responseJSONArray.has(String.valueOf(rate.getId()))) {
                    // Only the first Price element is used; any further elements are ignored.
                    Price[] priceArray = gson.fromJson(responseJSONArray.get(String.valueOf(rate.getId())).toString(), Price[].class);
                    List<Price> priceList = Arrays.asList(priceArray);

                    List<Pricing> pricingList = priceList.get(0).getPricing();
                    for (Pricing pricing : pricingList) {
                        pricing.setCloseout(priceList.get(0).getCloseout());
                    }
                    Log.e("pricingList", pricingList.toString());
                    listDataChild.put(rateList.get(i), pricingList); // Header, Child data

                }
            } catch (JSONException e) {
                // A JSONException for any rate aborts the whole build: a message is shown and the
                // adapter is not replaced, so the list stays empty.
                e.printStackTrace();
                Utils.showMessageWithOkButton(this, getString(R.string.no_pricing_error));

                return;
            }

        }


        expandableListAdapterPricing = new ExpandableListAdapterPricing(this, rateList, listDataChild);
        expandable_list_view.setAdapter(expandableListAdapterPricing);
        // Keeps at most one rate open: expanding a different group collapses the one opened
        // before. A new listener, and so a fresh previousItem of -1, is created on each load.
        expandable_list_view.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            int previousItem = -1;

            @Override
            public void onGroupExpand(int groupPosition) {
                if (groupPosition != previousItem) {
                    // if tab is newly expanded, then close previous tab
                    expandable_list_view.collapseGroup(previousItem);
                }
                previousItem = groupPosition;
            }
        });
        // Opens the first rate group once the data is shown.
        expandable_list_view.expandGroup(0);
    }

    @Override
    public void PricingRatesJSONSuccess(JSONObject response) {
        Log.e(TAG, response.toString());
        setupExpandableListData(response);
    }

    @Override
    public void PricingRatesJSONError() {
        Utils.showMessageWithOkButton(this, getString(R.string.error_generic));
    }

    /**
     * The adapter calls this after a price edit. It hides the keyboard and moves focus to the
     * dummy layout so the edited field stops taking input. It then keeps the adapter's map and
     * shows the send bar with the changed-row count.
     */
    @Override
    public void onPriceEditTextChange(HashMap<Rate, List<Pricing>> pricingMapToPost, EditText et) {
        try {
            et.clearFocus();
            InputMethodManager imm2 = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm2.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }catch (Exception e){}
        dummy.requestFocus();

        this.pricingMapToPost = pricingMapToPost;
        send_pricing_wrapper.setVisibility(View.VISIBLE);

        int changedCount = getChangedCount(pricingMapToPost);

        send_price_badge_tv.setText(String.valueOf(changedCount));
        Log.e(TAG, changedCount + ", " + pricingMapToPost.toString());

    }

    /**
     * Counts rows with the changed flag across all rates. For example, rate A with two of three
     * rows changed and rate B with one changed gives 3.
     */
    private int getChangedCount(HashMap<Rate, List<Pricing>> pricingMapToPost) {
        int counter = 0;
        Set<Rate> keys = pricingMapToPost.keySet();
        for (Rate rate : keys) {
            List<Pricing> pricings = pricingMapToPost.get(rate);
            for (Pricing pricing : pricings) {
                if (pricing.getHasChanged())
                    counter++;
            }
        }
        return counter;
    }

    /**
     * For each rate, posts a body shaped as
     * {"rateId":[{"date":...,"pricing":[{adults,children,price},...]}]} that contains every row,
     * changed or not. Each rate is sent as its own request, and every changed row is also saved
     * locally as a HistoryRates entry stamped with the current time.
     */
    private void postPricing() {

        for (Rate rate : pricingMapToPost.keySet()) {
            List<Pricing> list = pricingMapToPost.get(rate);
            Log.e("list", list.toString());

            try {
                JSONObject mainObject = new JSONObject();
                JSONArray priceObjectArray = new JSONArray();
                JSONObject priceObject = new JSONObject();
                priceObject.put("date", dateSelectedString);

                JSONArray guestObjectArray = new JSONArray();
                for (Pricing pricing : list) {

                    JSONObject guestObject = new JSONObject();
                    guestObject.put("adults", pricing.getAdults());
                    guestObject.put("children", pricing.getChildren());
                    guestObject.put("price", pricing.getPrice());

                    guestObjectArray.put(guestObject);


                    if (pricing.getHasChanged()) {
                        HistoryRates iH = new HistoryRates(pricing.getAdults(),
                                pricing.getChildren(),
                                pricing.getPrice(),
                                pricing.getOldPrice(),
                                rate.getName(),
                                room.getName(),
                                dateSelectedString,
                                new Date());
                        // Saved before the post's outcome is known, so a local record exists even
                        // if the request later fails.
                        iH.save();
                    }


                }
                priceObject.put("pricing", guestObjectArray);
                priceObjectArray.put(priceObject);
                mainObject.put(String.valueOf(rate.getId()), priceObjectArray);
                RestHelper.postRates(AppSession.userClaims.HotelInfo.getWebHotelierUsername(),
                        AppSession.userClaims.HotelInfo.getWebHotelierPassword(),
                        mainObject);

                Log.e(TAG, mainObject.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ArrayList<PostPricingDataJson> ExtractedRates= ExtractChangedRates();

        String email = AppSession.userClaims.GetValidUsername();

        // Sends only the changed rows to the history service; the task ignores the result.
        new RegisterHistoricRates(email,String.valueOf(AppSession.userClaims.OldPropertyCode),ExtractedRates).execute();

    }

    /**
     * Builds one record per changed row. The room comes from the rate and the roomCode from this
     * screen's room.
     */
    private ArrayList<PostPricingDataJson> ExtractChangedRates() {
        ArrayList<PostPricingDataJson> dataJsonArrayList=new ArrayList<>();
        for (Rate rate : pricingMapToPost.keySet()) {
            List<Pricing> list = pricingMapToPost.get(rate);
            for (Pricing pricing : list) {
                    if (pricing.getHasChanged()) {
                        PostPricingDataJson postPricingDataJson=new PostPricingDataJson();
                        postPricingDataJson.adults=pricing.getAdults();
                        postPricingDataJson.children=pricing.getChildren();
                        postPricingDataJson.price=pricing.getPrice();
                        postPricingDataJson.oldPrice=pricing.getOldPrice();
                        postPricingDataJson.date=dateSelectedString;
                        postPricingDataJson.name=rate.getName();
                        postPricingDataJson.room=rate.getRoom();
                        postPricingDataJson.roomCode=room.getCode();
                        dataJsonArrayList.add(postPricingDataJson);
                    }
            }
        }
        return dataJsonArrayList;


    }

    /**
     * Confirms with the room name and date, then rebuilds the calendar through initCalendar.
     */
    @Override
    public void postWithAuthSuccess(String response) {
        Log.e("success", response);

        Utils.showMessageWithOkButton(this, getString(R.string.dialog_price_changed, room.getName(), dateSelectedString));

        initCalendar();
    }

    @Override
    public void postWithAuthError() {
        Utils.showMessageWithOkButton(this, getString(R.string.error_generic));
    }


    /**
     * Hides the badge, button and label together but leaves their wrapper's visibility unchanged;
     * ShowChanges reverses exactly these three.
     */
    public void HideChanges() {
        send_price_badge_tv.setVisibility(View.GONE);
        send_pricing_btn.setVisibility(View.GONE);
        changes_tv.setVisibility(View.GONE);
    }

    public void ShowChanges() {
        send_price_badge_tv.setVisibility(View.VISIBLE);
        send_pricing_btn.setVisibility(View.VISIBLE);
        changes_tv.setVisibility(View.VISIBLE);

    }



    /**
     * Shows a progress dialog, fetches the stored price changes for the room in the background and
     * hides the dialog when done.
     */
    private class GetHistoricRates extends AsyncTask<Void, Void, HashMap<String, ArrayList<PostPricingDataJson>>> {
        private String email, hotelcode, roomCode;

        public GetHistoricRates(String myEmail, String myHotelcode, String myRoomCode) {
            email = myEmail;
            hotelcode = myHotelcode;
            roomCode = myRoomCode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(AddPricing.this, getString(R.string.loading_main_dialog));
        }

        @Override
        protected void onPostExecute(HashMap<String, ArrayList<PostPricingDataJson>> response) {
            super.onPostExecute(response);
            Utils.hideProgressDialog();
            // A null result is treated as a connection failure and an empty map as no data. Only a
            // non-empty map opens the history dialog.
            if (response == null) {
                Utils.showMessageWithOkButton(AddPricing.this, "Υπήρξε πρόβλημα με τη σύνδεση στο διαδίκτυο!");
            }else if(response .size()==0){
                Utils.showMessageWithOkButton(AddPricing.this, "Δεν βρέθηκαν δεδομένα!");
            }  else {
                PricingHistoryDialog dialog=new PricingHistoryDialog(AddPricing.this,room,response);
                dialog.ShowDialog();
            }
        }

        @Override
        protected HashMap<String, ArrayList<PostPricingDataJson>> doInBackground(Void... voids) {
            return Services.GET_PricingHistory(hotelcode, email, roomCode);
        }
    }

    /**
     * Sends the changed rows to the history service without showing any progress or result.
     */
    private class RegisterHistoricRates extends AsyncTask<Void, Void, ResponseJson> {
        private String UserEmail, propertyCode;
        private ArrayList<PostPricingDataJson> data;


        public RegisterHistoricRates(String myUserEmail, String myPropertyCode, ArrayList<PostPricingDataJson> myData) {
            UserEmail = myUserEmail;
            propertyCode = myPropertyCode;
            data = myData;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ResponseJson response) {
            super.onPostExecute(response);
        }

        @Override
        protected ResponseJson doInBackground(Void... voids) {
            return Services.POST_NewPricing(UserEmail,propertyCode,data);

        }
    }

}
