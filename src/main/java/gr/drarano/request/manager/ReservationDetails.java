/*
 * Shows one hotel reservation. The screen has a header with the guest's name, booking id and
 * cancel status, and buttons for phone, e-mail, in-app chat and Viber. It also has a favorite
 * toggle kept in the local ActiveAndroid database, an editable note, and three swipeable tabs for
 * guest details, requests and the guest's other reservations. The reservation arrives either as a
 * serialized intent extra or by a fetch by code in SearchReservationTask; either way BindBasicInfo
 * fills the header, and AfterBindOperations builds the tabs and requests the note. The note
 * callback, on success or error, then starts the task that loads requests and other reservations
 * into lists the tab adapters already wrap. The reservation, the other-reservations list and its
 * adapter are static fields shared with the static PlaceholderFragment, and the activity installs
 * itself as RestHelper's static listener for note and feedback responses.
 */
package gr.drarano.request.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.android.material.tabs.TabLayout;
import com.splunk.mint.Mint;

import gr.drarano.request.manager.adapters.AnswersDialogAdapter;
import gr.drarano.request.manager.adapters.GetReservationRequestsHotelManagerAdapter;
import gr.drarano.request.manager.adapters.GuestInfoAdapter;
import gr.drarano.request.manager.adapters.ReservationAdapter;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.AnswerQuestion;
import gr.drarano.request.manager.models.FeedBackAnswer;
import gr.drarano.request.manager.models.FeedbackQuestion;
import gr.drarano.request.manager.models.GuestInfoItem;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.OtherReservationJson;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.SuperObjectAll;
import gr.drarano.request.manager.models.mvc_json.NoteJson;
import gr.drarano.request.manager.models.mvc_json.new_notifications.BaseNotificationJson;
import gr.drarano.request.manager.models.mvc_json.new_notifications.NotificationItemJson;
import gr.drarano.request.manager.network.Services;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReservationDetails extends AppCompatActivity implements View.OnClickListener, RestHelper.AsyncFeedBackAnswersAndQuestions,RestHelper.AsyncGetNoteResponse,RestHelper.AsyncPostNoteResponse {
    /**
     * Static so the static PlaceholderFragment can read it. It holds the reservation on screen and
     * is replaced by BindBasicInfo, by a row tap in the reservations tab or by
     * SearchReservationTask. Being static, it is shared by every instance of this activity, so a
     * later instance overwrites it for an earlier one.
     */
    private static Reservation reservation;
    /**
     * Created by the reservations tab's onCreateView and notified by the request task and
     * RebindFragment; it stays null until that tab's view has been created.
     */
    private static ReservationAdapter reservationAdapter;
    /**
     * Read from the "superObjectAll" extra. Its hotel list is searched for the entry whose code
     * equals the reservation's hotel code, both for ActiveHotel and for the e-mail subject.
     */
    private static SuperObjectAll superObjectAll = null;

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;  @BindView(R.id.info_user_details)TextView info_user_details;
    /**
     * Backing list of the other-reservations tab. The request task fills it in place with clear
     * and addAll, so the adapter wrapping this very list object sees the rows. BindBasicInfo
     * assigns a fresh list before the tabs are built.
     */
    private static List<Reservation> reservationItems = new ArrayList<>(); @BindView(R.id.Dummy) LinearLayout dummy;
    PlaceholderFragment requestsFragment;    @BindView(R.id.info_user_booking_id)TextView info_user_booking_id;
    PlaceholderFragment guestInfoFragment;   @BindView(R.id.info_user_external_id)TextView info_user_external_id;
    PlaceholderFragment reservationsFragment;   @BindView(R.id.res_details_call)Button call_btn;
    /**
     * ActiveHotel is the hotel whose code matches the reservation. Its username getter supplies
     * the property code for note fetch and note post, and an empty string is sent when no hotel
     * matched.
     */
    @BindView(R.id.feedback_btn) Button feedback_btn; JSONHotel ActiveHotel; @BindView(R.id.messenger_btn) Button messenger_btn; @BindView(R.id.viber_btn) Button viber_btn;
    @BindView(R.id.favorites_details)ImageView favorites_img; @BindView(R.id.canceled_label) TextView canceled_label;
    /**
     * Snapshot of all Reservation rows saved as favorites, loaded once in onCreate; getFavorites
     * looks for the current reservation's code in it.
     */
    private static List<Reservation> favorites_from_db_list = new ArrayList<>();    @BindView(R.id.back) ImageView back;
    /**
     * LastDBNote holds the note text last taken from the server, set only when the fetched note is
     * displayed.
     */
    private String LastSentNote = "";  @BindView(R.id.ResDetailsNote) EditText note_txt; private String LastDBNote = "";
    /**
     * Read from the "position" extra. Bundle.getInt yields 0 when the key is absent, so the -1
     * checks in BindBasicInfo skip the header rebinding only when the sender explicitly passed -1.
     */
    private int position = -1;    private GetReservationRequestsHotelManagerAdapter requestAdapter = null;
    /**
     * Backing list of requestAdapter, refilled in place by the request task; the requests tab
     * shows it through the adapter handed over in AfterBindOperations.
     */
    private ArrayList<NotificationItemJson> reqData = null;


    // Supplies the fragments and titles of the tabs
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Maps pager positions to fragments: 0 is the guest info fragment (section 0), 2 the
         * other-reservations fragment (section 2), and any other position, here 1, the requests
         * fragment (section 3). AfterBindOperations creates all three before attaching this
         * adapter, so none of them is null when asked for.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f = requestsFragment;
            if (position == 0){
                f = guestInfoFragment;
            }else if(position == 2){
                f = reservationsFragment;
            }
            return f;
        }

        @SuppressWarnings("deprecation")
        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.guest_info_tab);
                case 1:
                    return getString(R.string.request_tab);
                case 2:
                    return getString(R.string.reservations_tab);
                case 3:
                    return getString(R.string.request_tab);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Mint.initAndStartSession(this.getApplication(), "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_reservation_details);
        // Binds the @BindView fields above. It must run after setContentView, since the views are
        // looked up in the inflated layout, and before any listener below touches them.
        ButterKnife.bind(this);

        //Register Interfaces To Response Callbacks
        RestHelper.asyncFeedBackAnswersAndQuestions = this;
        RestHelper.asyncGetNoteResponse =this;
        RestHelper.asyncPostNoteResponse = this;

        back.setOnClickListener(this);
        favorites_img.setOnClickListener(this);
        // Loaded before BindBasicInfo can run, because getFavorites iterates this list to set the
        // favorite icon.
        favorites_from_db_list = new Select().from(Reservation.class).execute();

        reqData = new  ArrayList<>();
        // The requests adapter exists before any tab, so AfterBindOperations can hand it to the
        // requests fragment and the request task can refill reqData underneath it.
        requestAdapter = new GetReservationRequestsHotelManagerAdapter(this,reqData);


        // Saving happens only on the keyboard's Done action. The note is posted as JSON with the
        // reservation password as ReservationID, the matched hotel's username or an empty string
        // as PropertyCode, and the field text as Note. The outcome arrives in GetNotePostSuccess
        // or GetNotePostError.
        note_txt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    JSONObject note = new JSONObject();
                    try {
                        String PropertyCode ="";
                        if(ActiveHotel !=null)
                            PropertyCode = ActiveHotel.getWebHotelierUsername();

                        note.put("ReservationID",reservation.getPassword());
                        note.put("PropertyCode",PropertyCode);
                        note.put("Note",String.valueOf(note_txt.getText()));
                        RestHelper.postUpdateNote(note);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Focus is dropped, the keyboard hidden and focus parked on the dummy layout,
                    // so the note field does not immediately take focus back.
                    note_txt.clearFocus();

                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(note_txt.getWindowToken(), 0);
                    dummy.requestFocus();
                    // Returning true consumes Done; other actions return false and keep their
                    // default handling.
                    return true;
                }

                return false;
            }
        });


        // Hidden until a bind finds the status "cancel".
        canceled_label.setVisibility(View.GONE);

        // There are two entry modes. A serialized reservation is bound right away. A reservation
        // code is fetched first, and binding and tab setup wait for SearchReservationTask. With
        // neither extra, nothing is bound and no tabs are built.
        if (getIntent().getExtras() != null){
            if(getIntent().hasExtra("reservation")){
                BindBasicInfo(null);
                AfterBindOperations();
            }else if(getIntent().hasExtra("reservation_code")){
                    new SearchReservationTask().execute(getIntent().getStringExtra("reservation_code"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each hook is cleared only if it still points here, so a newer instance that registered
        // itself afterwards keeps receiving responses.
        if (RestHelper.asyncFeedBackAnswersAndQuestions == this) RestHelper.asyncFeedBackAnswersAndQuestions = null;
        if (RestHelper.asyncGetNoteResponse == this) RestHelper.asyncGetNoteResponse = null;
        if (RestHelper.asyncPostNoteResponse == this) RestHelper.asyncPostNoteResponse = null;
        super.onDestroy();
    }

    /**
     * With a non-null argument it adopts that reservation and fills the header at once; with null
     * it reads the "reservation" extra and leaves the header to the block near the end. Both paths
     * read intent extras, which onCreate checks for null before either caller can reach here. It
     * then resolves ActiveHotel, reads position and sets the four button listeners, replacing any
     * set by an earlier call.
     */
    public void BindBasicInfo(Reservation param){
        if(param!=null){
            reservation = param;
            if (reservation.getStatus().equals("cancel")){
                canceled_label.setVisibility(View.VISIBLE);
            }
            info_user_details.setText(reservation.getGuestSurname()+ " " + reservation.getGuestName());
            info_user_booking_id.setText(getString(R.string.booking_id) + reservation.getPassword());

            // The external booking id line appears only when HasDifferentBookID reports a separate
            // id. It is hidden otherwise, so a previously shown reservation's value does not stay
            // visible.
            if (reservation.HasDifferentBookID()){
                info_user_external_id.setVisibility(View.VISIBLE);
                info_user_external_id.setText("Book ID : " + reservation.getExternalBookingID());
            }else{
                info_user_external_id.setVisibility(View.GONE);
            }
        }else {
            reservation = (Reservation) getIntent().getExtras().getSerializable("reservation");

        }

        superObjectAll = (SuperObjectAll) getIntent().getExtras().getSerializable("superObjectAll");

        if (superObjectAll != null) {
            if (superObjectAll.getJsonHotels() != null && superObjectAll.getJsonHotels().size() > 0) {
                // Takes the first hotel whose code equals the reservation's hotel code. With no
                // match ActiveHotel keeps its previous value, which is null on the first bind.
                for (JSONHotel item : superObjectAll.getJsonHotels()) {
                    if(item.getCode().equals(reservation.getHotelCode())){
                        ActiveHotel = item;
                        break;
                    }
                }
            }
        }
        position = getIntent().getExtras().getInt("position");


        call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is shown in a yes/no dialog first, and the call starts only from the
                // confirm runnable; a null or empty number gets a notice instead.
                if(reservation != null) {
                    String mobile =reservation.getMobileNumber();
                    if (mobile!=null&& !mobile.equals("")){
                        Utils.ShowYesNoDialog(ReservationDetails.this,getString(R.string.call_phone_title),getString(R.string.call_phone_message, mobile),new Runnable() {
                            @Override
                            public void run() {
                                // ACTION_CALL places the call directly instead of opening the
                                // dialer.
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                intent.setData(Uri.parse("tel:" + reservation.getMobileNumber()));
                                startActivity(intent);
                            }
                        },null);

                    }else{
                        Utils.showMessageWithOkButton(ReservationDetails.this,getString(R.string.call_phone_no_phone));
                    }
                }
            }
        });

        feedback_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subject text is appended only when a hotel matches. For example, address E,
                // hotel title Sea View and password 4711 give mailto:E?subject=Sea View | Guest
                // Reservation Id: 4711.
                String uri = "mailto:" + reservation.getEmail() + "?";
                uri += "subject=";

                boolean hotelfound = false;
                String HotelTitle = "";

                if (superObjectAll != null && superObjectAll.getJsonHotels() != null && superObjectAll.getJsonHotels().size() > 0) {
                    // The loop does not stop at a match, so when several hotels share the code the
                    // last one's title is used.
                    for (JSONHotel item : superObjectAll.getJsonHotels()) {
                        if(item.getCode().equals(reservation.getHotelCode())){
                            hotelfound = true;
                            HotelTitle = item.getTitle();
                        }
                    }
                    if (hotelfound ==true) {
                        uri += HotelTitle + " | Guest Reservation Id: " + reservation.getPassword();
                    }
                }

                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse(uri));
                // Without a matching hotel no mail app is opened at all, and the toast reports the
                // missing hotel instead.
                if (hotelfound ==true){
                    try {
                        startActivity(emailIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.PrintToast(ReservationDetails.this,getString(R.string.res_details_no_email_client));
                    }
                }else{
                    Utils.PrintToast(ReservationDetails.this,getString(R.string.res_details_no_hotel));
                }
            }
        });

        messenger_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chat screen is opened with search type 1, message id 0 and the reservation
                // code as a string, and only when that code is present.
                if (reservation != null && reservation.getCode() != null){
                    String resId = String.valueOf(reservation.getCode());

                    Intent i = new Intent(ReservationDetails.this, ChatPreviewActivity.class);
                    i.putExtra("SearchType",1);
                    i.putExtra("HotelCode",MainActivity.hotelcode);
                    i.putExtra("MessageID",0);
                    i.putExtra("Reservation",resId);
                    i.putExtra("Name",reservation.getGuestName());
                    startActivity(i);
                }
            }
        });


        viber_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String phone =  reservation.getMobileNumber();

                if(phone !=null && !phone.equals("")){
                    // Viber is detected by its package name; without it the user is told it is not
                    // installed instead of getting a failed launch.
                    if(Utils.PackageExists(ReservationDetails.this, "com.viber.voip")){
                        Utils.ShowYesNoDialog(ReservationDetails.this,getString(R.string.viber_phone_title),getString(R.string.viber_phone_message,phone),new Runnable() {
                            @Override
                            public void run() {
                                // Uri.encode percent-escapes characters such as plus signs and
                                // spaces, so the whole number survives inside the tel: URI.
                                Uri uri = Uri.parse("tel:" + Uri.encode(phone));
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                //Open the number directly in Viber's entry activity
                                intent.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity");
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        },null);
                    }else{
                        Utils.showMessageWithOkButton(ReservationDetails.this,getString(R.string.viber_not_installed));
                    }
                }else{
                    Utils.showMessageWithOkButton(ReservationDetails.this,getString(R.string.call_phone_no_phone));
                }
            }
        });


        // Header and favorite state are refilled here when a hotel list, a reservation and a
        // position are present; this is where the null-argument path from onCreate gets its
        // header. In onCreate this runs before AfterBindOperations creates the tabs, so the
        // reservations adapter later wraps this fresh list.
        if(superObjectAll !=null&&reservation !=null && position != -1){
            reservationItems = new ArrayList<>();
            getFavorites();
            if (reservation.getStatus().equals("cancel")){
                canceled_label.setVisibility(View.VISIBLE);
            }
            info_user_details.setText(reservation.getGuestSurname()+ " " + reservation.getGuestName());
            info_user_booking_id.setText(getString(R.string.booking_id) + reservation.getPassword());
            if (reservation.HasDifferentBookID()){
                info_user_external_id.setVisibility(View.VISIBLE);
                info_user_external_id.setText("Book ID : " + reservation.getExternalBookingID());
            }else{
                info_user_external_id.setVisibility(View.GONE);
            }
        }

        // A reservation passed as "reservationFromActivities" replaces whichever one was bound
        // above, along with its header and favorite state.
        Reservation tempreservation = (Reservation) getIntent().getExtras().getSerializable("reservationFromActivities");

        if(tempreservation !=null  && position != -1){
            reservationItems = new ArrayList<>();
            reservation =  tempreservation;
            getFavorites();
            if (reservation.getStatus().equals("cancel")){
                canceled_label.setVisibility(View.VISIBLE);
            }
            info_user_details.setText(reservation.getGuestSurname()+ " " + reservation.getGuestName());
            info_user_booking_id.setText(getString(R.string.booking_id) + reservation.getPassword());
            if (reservation.HasDifferentBookID()){
                info_user_external_id.setVisibility(View.VISIBLE);
                info_user_external_id.setText("Book ID : " + reservation.getExternalBookingID());
            }else{
                info_user_external_id.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates new fragments on every call, so a row tap in the reservations tab rebuilds the pager
     * around fresh ones. Section numbers 0, 2 and 3 select the guest info, other reservations and
     * requests layouts in onCreateView.
     */
    public void AfterBindOperations(){
        guestInfoFragment= PlaceholderFragment.newInstance(0,this);
        reservationsFragment = PlaceholderFragment.newInstance(2,this);
        requestsFragment = PlaceholderFragment.newInstance(3,this);

        // Must come before the fragment's view is created, because the requests fragment's
        // onCreateView sets this adapter on its list.
        requestsFragment.SetFragmentAdapter(requestAdapter);
        //Add Adapters to Tabs
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // A limit of 6 exceeds the page count of 3, so all three pages stay created while swiping,
        // and their views and adapters are kept alive.
        mViewPager.setOffscreenPageLimit(6);

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(mViewPager);

        if (reservation!=null){
            // This progress dialog is closed by GetNoteSuccess or GetNoteError, which then start
            // the request load, so the note fetch is the first link of that chain.
            Utils.showProgressDialog(ReservationDetails.this,getString(R.string.res_details_get_note));
            // Cleared first, so a previous reservation's note does not remain when the fetched one
            // is not displayed.
            note_txt.setText("");

            String username = "";
            if(ActiveHotel !=null)
                username = ActiveHotel.getWebHotelierUsername();

            //Fetch the note of this reservation for the active property
            RestHelper.getNote(String.valueOf(reservation.getPassword()),username);
        }
    }

    //Check If Our Reservation is favorite
    public void getFavorites(){
        // Resets the icon and flag, then marks both active if any saved favorite has the same
        // code. Codes are compared as text through String.valueOf, which works whatever type
        // getCode returns.
        int Total_Favorites = favorites_from_db_list.size();
        favorites_img.setImageResource(R.drawable.favorites_details);
        isFavorite = false;

        for (int i = 0;i<Total_Favorites;i++){
            if(String.valueOf((favorites_from_db_list.get(i)).getCode()).equals(String.valueOf(reservation.getCode()))) {
                favorites_img.setImageResource(R.drawable.favorite_details_active);
                isFavorite = true;
            }
        }
    }

    /**
     * Mirrors the icon state; getFavorites sets it from the database snapshot and the favorite
     * click flips it.
     */
    public boolean isFavorite = false;

    @Override
    public void onClick(View v) {
        // Handles clicks of the views registered with this activity as listener in onCreate, the
        // favorite icon and the back arrow.
        switch (v.getId()) {
            case R.id.favorites_details:
                //Toggle the favorite in the database
                if(isFavorite ==true){
                    // Removing deletes every saved row with this code, so duplicate rows go
                    // together; adding saves the reservation object itself as a row.
                    new Delete().from(Reservation.class).where("code = ?",reservation.getCode()).execute();
                    favorites_img.setImageResource(R.drawable.favorites_details);
                    isFavorite =false;
                }else{
                    if(reservation !=null){
                        reservation.save();
                        favorites_img.setImageResource(R.drawable.favorite_details_active);
                        isFavorite =true;
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.feedback_btn:
                RestHelper.getFeedBackAnswers(reservation.getCode(),reservation.getHotelCode());
                break;
        }
    }

    /**
     * One class serves all tabs, and the section number in its arguments selects layout and
     * content in onCreateView. It reads the activity's static reservation, reservationItems and
     * reservationAdapter directly.
     */
    public static class PlaceholderFragment extends Fragment {
        private static final String ARG_SECTION_NUMBER = "section_number";
        public TextView pass_text;  private TextView title; private TextView body;
        private int Tab;
        private List<GuestInfoItem> guestInfoItems; private ListView reservationList;
        private GuestInfoAdapter guestInfoAdapter;  private ReservationDetails callActivity;
        /**
         * Adapter of the requests tab, injected by SetFragmentAdapter rather than stored in the
         * arguments.
         */
        private GetReservationRequestsHotelManagerAdapter tempAdapter = null;

        public void SetFragmentAdapter(GetReservationRequestsHotelManagerAdapter param){tempAdapter =param;}

        /**
         * Makes the requests list redraw after the activity refilled reqData; without an adapter
         * it does nothing.
         */
        public void UpdateAdapter(){
            if(tempAdapter !=null)
                tempAdapter.notifyDataSetChanged();
        }
        public PlaceholderFragment(){
        }

        /**
         * The section number goes into the arguments bundle, which the framework keeps when it
         * re-creates the fragment.
         */
        public static PlaceholderFragment newInstance(int sectionNumber,ReservationDetails mycallActivity) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            // callActivity is not part of the arguments bundle, so a re-created fragment lacks it
            // until a reservation row tap takes it from getActivity().
            fragment.callActivity = mycallActivity;
            return fragment;
        }

        /**
         * Refreshes the content chosen by the Tab field without recreating views. For guest info
         * it empties and refills the same list object the GuestInfoAdapter wraps, in the same
         * fourteen-row order as onCreateView, and then notifies the adapter.
         */
        public void RebindFragment(){
            if(Tab == 0){
                if (reservation!=null){
                    // Null texts become empty strings, so fromHtml below always gets a string.
                    String notes = reservation.getNotes();
                    if(notes == null)
                        notes ="";

                    String payment_policy = reservation.getPaymentPolicy();
                    if(payment_policy == null)
                        payment_policy ="";

                    String cancel_policy = reservation.getCancelPolicy();
                    if(cancel_policy == null)
                        cancel_policy ="";

                    guestInfoItems.clear();
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.reservation_code), String.valueOf(reservation.getPassword())));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.details_page_name), reservation.getGuestSurname() + " " + reservation.getGuestName()));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.email_label_set), reservation.getEmail()));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.check_in_out_details_page), reservation.getCheckInDate() + " - " + reservation.getCheckOutDate()));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.rate), reservation.getReservationPrice()));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.guest_info_adults), String.valueOf(reservation.getAdults())));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.booked_on), reservation.getBooked()));
                    // Html.fromHtml turns stored markup into plain text for the row; for example,
                    // <b>Late</b> arrival becomes Late arrival.
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.notes), Html.fromHtml(notes).toString()));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.res_det_mob_phone), reservation.getMobileNumber()));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.channel), reservation.getChannel()));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.type_of_room), reservation.getRoomType()));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.status), reservation.getStatus()));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.payment_policy_label), Html.fromHtml(payment_policy).toString()));
                    guestInfoItems.add(new GuestInfoItem(getString(R.string.cancel_policy_label), Html.fromHtml(cancel_policy).toString()));

                    guestInfoAdapter.notifyDataSetChanged();
                }
            }else if(Tab==1){
                title.setText(getString(R.string.res_det_cred_card_tab));
                body.setVisibility(View.VISIBLE);
                body.setText(R.string.no_cred_card_message);
            }else if(Tab==2){
                // Only notifies, since the rows live in the static reservationItems that the
                // request task fills.
                reservationAdapter.notifyDataSetChanged();
            }else if(Tab==3){
                UpdateAdapter();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
            // Inflates the generic section layout first and takes its label and body. Sections 0,
            // 2 and 3 then replace rootView with their own layout, while section 1 keeps the
            // generic one for the card text. Any other number gets an empty label.
            View rootView = inflater.inflate(R.layout.fragment_reservation_details, container, false);
            int Tab = getArguments().getInt(ARG_SECTION_NUMBER);

            TextView textView = (TextView) rootView.findViewById(R.id.section_label);
            TextView body = (TextView) rootView.findViewById(R.id.section_body);
            // pass_text is the body view of the generic layout; SetCreditCart writes into it.
            pass_text = (TextView) rootView.findViewById(R.id.section_body);

            body.setVisibility(View.GONE);

            if(Tab == 0){
                rootView = inflater.inflate(R.layout.fragment_reservation_details_guest_info, container, false);
                textView = (TextView) rootView.findViewById(R.id.section_label);
                textView.setText(R.string.contact_info_title);


                ListView guestInfoList = (ListView)rootView.findViewById(R.id.guest_list_items);
                List<GuestInfoItem> items = new ArrayList<GuestInfoItem>();

                // Without a reservation the guest list starts empty. RebindFragment can fill it
                // later because the same list object is kept in guestInfoItems.
                if (reservation != null) {
                    String notes = reservation.getNotes();
                    if(notes == null)
                        notes ="";
                    String payment_policy = reservation.getPaymentPolicy();
                    if(payment_policy == null)
                        payment_policy ="";
                    String cancel_policy = reservation.getCancelPolicy();
                    if(cancel_policy == null)
                        cancel_policy ="";

                    items.add(new GuestInfoItem(getString(R.string.reservation_code), String.valueOf(reservation.getPassword())));
                    items.add(new GuestInfoItem(getString(R.string.details_page_name), reservation.getGuestSurname() + " " + reservation.getGuestName()));
                    items.add(new GuestInfoItem(getString(R.string.email_label_set), reservation.getEmail()));
                    items.add(new GuestInfoItem(getString(R.string.check_in_out_details_page), reservation.getCheckInDate() + " - " + reservation.getCheckOutDate()));
                    items.add(new GuestInfoItem(getString(R.string.rate), reservation.getReservationPrice()));
                    items.add(new GuestInfoItem(getString(R.string.guest_info_adults), String.valueOf(reservation.getAdults())));
                    items.add(new GuestInfoItem(getString(R.string.booked_on), reservation.getBooked()));
                    items.add(new GuestInfoItem(getString(R.string.notes), Html.fromHtml(notes).toString()));
                    items.add(new GuestInfoItem(getString(R.string.res_det_mob_phone),reservation.getMobileNumber()));
                    items.add(new GuestInfoItem(getString(R.string.channel),reservation.getChannel()));
                    items.add(new GuestInfoItem(getString(R.string.type_of_room),reservation.getRoomType()));
                    items.add(new GuestInfoItem(getString(R.string.status),reservation.getStatus()));
                    items.add(new GuestInfoItem(getString(R.string.payment_policy_label),Html.fromHtml(payment_policy).toString()));
                    items.add(new GuestInfoItem(getString(R.string.cancel_policy_label),Html.fromHtml(cancel_policy).toString()));
                }

                // The adapter wraps items itself, which is why RebindFragment edits guestInfoItems
                // in place instead of building a new list.
                guestInfoAdapter = new GuestInfoAdapter(getContext(), items);
                guestInfoList.setAdapter(guestInfoAdapter);

                //INITIALIZE TEXTVIEWS BODY AND TITLE BEFORE SWITCHING THE CREDIT CART
                this.title = textView;
                this.body = body;
                this.guestInfoItems = items;
            }else if(Tab==1){
                this.title = textView;
                this.body = body;

                textView.setText(getString(R.string.res_det_cred_card_tab));
                body.setVisibility(View.VISIBLE);
                body.setText(R.string.no_cred_card_message);
            }else if(Tab==2){
                rootView = inflater.inflate(R.layout.details_reservations, container, false);

                ListView reservationList = (ListView)rootView.findViewById(R.id.reservation_list_items_details);

                // The adapter is built over the current static list object, which the request task
                // later fills.
                if(reservationItems != null){
                    reservationAdapter = new ReservationAdapter(getActivity(),reservationItems);
                    reservationList.setAdapter(reservationAdapter);

                    reservationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // A tap makes the chosen reservation current and rebinds the whole
                            // activity; AfterBindOperations then rebuilds the tabs and fetches the
                            // note and requests for it. The activity comes from getActivity, so it
                            // is the one hosting this fragment now.
                            reservation = reservationItems.get(position);
                            callActivity = (ReservationDetails) getActivity();
                            callActivity.BindBasicInfo(reservation);
                            callActivity.AfterBindOperations();
                        }
                    });
                }
            }else if(Tab==3){
                rootView = inflater.inflate(R.layout.details_requests, container, false);
                ListView reservationList = (ListView)rootView.findViewById(R.id.requests_list_items_details);
                // tempAdapter must already be set by SetFragmentAdapter at this point.
                reservationList.setAdapter(tempAdapter);
                reservationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Rows are resolved through the adapter's own data list, the reqData the
                        // activity fills. Chat notifications open the chat screen by message id
                        // with search type 1; request, room and shop notifications open it by
                        // request id with search type 2; any other type does nothing.
                        NotificationItemJson tempdata = tempAdapter.GetData().get(position);

                        if(tempdata !=null){
                            if(tempdata.NotificationType == NotificationItemJson.CHAT_TYPE){
                                Intent i = new Intent(getActivity(), ChatPreviewActivity.class);
                                i.putExtra("SearchType",1);
                                i.putExtra("HotelCode",MainActivity.hotelcode);
                                i.putExtra("MessageID",tempdata.MessageID);
                                startActivity(i); // Started from the fragment, so the fragment's startActivity() is used
                            }else if(tempdata.NotificationType == NotificationItemJson.REQ_TYPE){
                                Intent i = new Intent(getActivity(), ChatPreviewActivity.class);
                                i.putExtra("SearchType",2);
                                i.putExtra("HotelCode",MainActivity.hotelcode);
                                i.putExtra("RequestID",tempdata.RequestID);
                                startActivity(i); // Started from the fragment, so the fragment's startActivity() is used
                            }
                            else if(tempdata.NotificationType == NotificationItemJson.ROOM_TYPE){
                                Intent i = new Intent(getActivity(), ChatPreviewActivity.class);
                                i.putExtra("SearchType",2);
                                i.putExtra("HotelCode",MainActivity.hotelcode);
                                i.putExtra("RequestID",tempdata.RequestID);
                                startActivity(i); // Started from the fragment, so the fragment's startActivity() is used
                            }
                            else if(tempdata.NotificationType == NotificationItemJson.SHOP_TYPE){
                                Intent i = new Intent(getActivity(), ChatPreviewActivity.class);
                                i.putExtra("SearchType",2);
                                i.putExtra("HotelCode",MainActivity.hotelcode);
                                i.putExtra("RequestID",tempdata.RequestID);
                                startActivity(i); // Started from the fragment, so the fragment's startActivity() is used
                            }
                        }
                    }
                });
            }else{
                textView.setText("");
            }
            return rootView;
        }

        public void SetCreditCart(final String Number, final String Card_Type, final String Name, final String Exp){
           // Four bold label lines; &nbsp; keeps each label on the same line as its value.
           pass_text.setText(Html.fromHtml("<b>"+ getString(R.string.res_det_cred_card) +"</b>&nbsp;"+Number+"<br /><b>"+
                   getString(R.string.res_det_cred_card_type) +"</b>&nbsp;"+Card_Type+"<br /><b>"
                   + getString(R.string.res_det_cred_card_name)+"</b>&nbsp;"+Name+"<br /><b>"
                   + getString(R.string.res_det_cred_card_exp)+"</b>&nbsp;"+Exp));
        }
    }

    @Override
    public void onAsnwersQuestionsSuccess(List<FeedbackQuestion> feedbackQuestions, List<FeedBackAnswer> feedBackAnswers) {
        List<AnswerQuestion> answerQuestions = new ArrayList<>();

        for (FeedbackQuestion feedbackQuestion : feedbackQuestions) {
            for (FeedBackAnswer feedBackAnswer : feedBackAnswers) {
                if (String.valueOf(feedBackAnswer.getQuestionCode()).equals(String.valueOf(feedbackQuestion.getCode()))) {
                    answerQuestions.add(new AnswerQuestion(feedBackAnswer.getAnswer(), feedbackQuestion.getQuestion()));
                    break;
                }
            }
        }

        ListView listView = new ListView(this);
        AnswersDialogAdapter answersDialogAdapter = new AnswersDialogAdapter(this,
                android.R.layout.simple_list_item_2, answerQuestions);
        listView.setAdapter(answersDialogAdapter);

        Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.feedback_button);
        dialog.setContentView(listView);
        dialog.show();
    }

    @Override
    public void onNoAnswers() {
        // Uses a literal English message, not a string resource.
        Utils.showMessageWithOkButton(this, "There are no answers from this guest");
    }

    @Override
    public void onAnswersQuestionsError() {
        Utils.showMessageWithOkButton(this, getString(R.string.error_generic));
    }

    @Override
    public void GetNoteSuccess(NoteJson myNoteObject) {
        // Closes the dialog opened in AfterBindOperations.
        Utils.hideProgressDialog();

        if(myNoteObject !=null){
            int NoteID = myNoteObject.getNoteId();
            int StatusID = myNoteObject.getStatusId();
            String Note = myNoteObject.getNote();

            // The stored note is shown only when its status id is 1; otherwise the field stays as
            // AfterBindOperations emptied it.
            if(StatusID ==1){
                note_txt.setText(Note);
                LastDBNote = Note;
            }
            if(myNoteObject.getCreditCard() !=null && !myNoteObject.getCreditCard().equals("")
                    && myNoteObject.getCreditCardType() !=null && !myNoteObject.getCreditCardType().equals("")){
                String CreditCard_Month = String.valueOf(myNoteObject.getCreditCardMonth());
                String CreditCard_Year = String.valueOf(myNoteObject.getCreditCardYear());

                if(CreditCard_Month !=null &&CreditCard_Month.length() ==1)
                    CreditCard_Month = "0"+CreditCard_Month;
                String Expiry = CreditCard_Month + "/" +CreditCard_Year;
            }
        }

        //To final make call for Tabs
        if(reservation !=null){
            // The request load starts only once the note call has finished, so the request task's
            // own progress dialog follows this one rather than overlapping it.
            GetRequestsTask(reservation.getPassword());
        }
    }

    @Override
    public void GetNoteError(String Error) {
        Utils.hideProgressDialog();
        // A failed note fetch still continues with the request load, so the tabs fill even without
        // a note.
        Utils.showMessageWithOkButton(this,getString(R.string.res_details_note_error));

        //To final make call for Tabs
        if(reservation !=null){
            GetRequestsTask(reservation.getPassword());
        }
    }

    @Override
    public void GetNotePostSuccess(JSONObject myNoteObject) {
        //Post Do Nothing
    }

    @Override
    public void GetNotePostError(String Error) {
        // Only a failed note post is reported; success stays silent.
        Utils.showMessageWithOkButton(this,getString(R.string.res_details_post_note_error));
    }

    /**
     * Called with the reservation password as id, the same value sent as ReservationID for notes.
     */
    public void GetRequestsTask(String reservation_id){
        new GetReservationRequestsHotelManagerTask().execute(reservation_id);
    }

    private class ActivityTasks{
        public BaseNotificationJson requests;
        public OtherReservationJson reservations;

        public ActivityTasks(BaseNotificationJson myreqs,OtherReservationJson myresser){
            requests= myreqs; reservations = myresser;
        }
    }

    /**
     * Loads the current reservation's requests and its other reservations in one call.
     * doInBackground runs the network request off the UI thread. onPostExecute runs on the UI
     * thread and copies each non-null part into the list its adapter already wraps.
     */
    private class GetReservationRequestsHotelManagerTask extends AsyncTask<String, Void, BaseNotificationJson> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(ReservationDetails.this,ReservationDetails.this.getString(R.string.loading_main_dialog));
        }

        @Override
        protected void onPostExecute(BaseNotificationJson result) {
            super.onPostExecute(result);
            Utils.hideProgressDialog();

            // A null result, or a null part of it, leaves the existing rows untouched, and each
            // part is applied independently of the other.
            if(result != null){
                if(result.Notifications != null){
                    reqData.clear();
                    reqData.addAll(result.Notifications);

                    // The adapter sees the new rows because reqData is its own list, refilled
                    // rather than replaced.
                    requestsFragment.UpdateAdapter();
                }

                if(result.Reservations != null){
                    reservationItems.clear();
                    reservationItems.addAll(result.Reservations);

                    reservationAdapter.notifyDataSetChanged();
                }
            }
        }

        protected BaseNotificationJson doInBackground(String... urls) {
            return Services.POST_GetReservationRequestsHotelManager(urls[0]);
        }
    }

    /**
     * Fetches a full reservation by the code from the "reservation_code" extra, then runs the same
     * bind and tab setup as the serialized-extra path. A null result only closes the dialog, so
     * the screen stays without header data or tabs.
     */
    private class SearchReservationTask extends AsyncTask<String, Void, Reservation> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.showProgressDialog(ReservationDetails.this,ReservationDetails.this.getString(R.string.loading_main_dialog));
        }

        @Override
        protected void onPostExecute(Reservation result) {
            super.onPostExecute(reservation);
            Utils.hideProgressDialog();

            if(result != null){
                reservation = result;
                // BindBasicInfo gets the fetched object, so the header is filled from it directly
                // rather than from an intent extra.
                BindBasicInfo(reservation);
                AfterBindOperations();
            }
        }

        protected Reservation doInBackground(String... urls) {
            // Runs off the UI thread and passes the code string straight to the service.
            return Services.POST_GetReservationDetails(urls[0]);
        }
    }
}
