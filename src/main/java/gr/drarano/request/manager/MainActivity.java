/*
 * Hosts the app's main screen: a navigation drawer with a menu list and an account grid, and one
 * fragment container whose page is swapped as menu items, back presses and push notifications
 * arrive. At startup it restores the saved account into AppSession and registers itself as
 * RestHelper's callback. It then asks for the property's requests and for today's arrivals and
 * departures. AllRequestsSuccess starts a chain of AsyncTasks that fill the menu counters for
 * availability, minimum price, notifications and pricing schemes through the static
 * onMenuCounterSet listener. Much state is static and shared with other screens (superObjectAll,
 * hotelcode, selectedFragment, fm, appBarLayout), and a pending notification waits in AppSession
 * until data has loaded, then HandleSpecialNotification routes it.
 */
package gr.drarano.request.manager;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.parse.ParseInstallation;
import com.splunk.mint.Mint;

import gr.drarano.request.manager.adapters.HotelsMenuAdapter;
import gr.drarano.request.manager.adapters.MenuItemsAdapter;
import gr.drarano.request.manager.adapters.UpdatedHotelsMenuAdapter;
import gr.drarano.request.manager.adapters.ViewModeAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.enums.MessageType;
import gr.drarano.request.manager.fragments.ArrivalsFragment;
import gr.drarano.request.manager.fragments.CompetitiveHotelsFragment;
import gr.drarano.request.manager.fragments.FavoritesFragment;
import gr.drarano.request.manager.fragments.HomeFragment;
import gr.drarano.request.manager.fragments.HowItWorksFragment;
import gr.drarano.request.manager.fragments.InformationNewFragment;
import gr.drarano.request.manager.fragments.MarketWatchFragment;
import gr.drarano.request.manager.fragments.NewsFragment;
import gr.drarano.request.manager.fragments.OpportunityFragment;
import gr.drarano.request.manager.fragments.RequestsFragment;
import gr.drarano.request.manager.fragments.ReservationFragment;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.MenuItem;
import gr.drarano.request.manager.models.NotifyModel;
import gr.drarano.request.manager.models.Reservation;
import gr.drarano.request.manager.models.SuperObjectAll;
import gr.drarano.request.manager.models.User;
import gr.drarano.request.manager.models.cust_parse.BaseSchemeRequest;
import gr.drarano.request.manager.models.mvc_json.FirebaseStatusJson;
import gr.drarano.request.manager.models.mvc_json.claims.ClaimsJson;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;
import gr.drarano.request.manager.models.mvc_json.new_notifications.BaseNotificationJson;
import gr.drarano.request.manager.network.Services;
import gr.drarano.request.manager.other.SaveKeys;
import gr.drarano.request.manager.enums.UserType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.joda.time.LocalDate;

/**
 * Implements the click listeners for the drawer buttons and the menu list, plus two RestHelper
 * response interfaces. RestHelper reaches this instance through its delegate and
 * asyncArrivalsResponse fields, which onCreate and RequestsAfterNotification set before any
 * request starts.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RestHelper.AsyncRestResponseFetchALl, RestHelper.AsyncArrivalsResponse {

    /**
     * Request code for AccountActivity; onActivityResult reloads data for the newly chosen account
     * only when this code returns with RESULT_OK. The other code used here, 1, belongs to
     * AccountSettings.
     */
    public static final int REQUEST_CHANGE_ACCOUNT = 2;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.menu_list_items)
    ListView listViewMenu;

    @BindView(R.id.gridview_hotels)
    GridView gridViewMenu;

    @BindView(R.id.main_menu_ll)
    LinearLayout linearLayout_mainMenu;

    @BindView(R.id.hotels_menu_rl)
    RelativeLayout linearLayout_hotels;

    @BindView(R.id.image_drawer)
    ImageView image_drawer;

    @BindView(R.id.name_drawer)
    TextView name_drawer;

    @BindView(R.id.email_drawer)
    TextView email_drawer;

    @BindView(R.id.arrow_up)
    ImageButton arrow_up_btn;

    @BindView(R.id.arrow_down)
    ImageButton arrow_down_btn;

    @BindView(R.id.settings_icon)
    ImageButton settings_icon;

    @BindView(R.id.account_settings)
    Button account_settings;

    @BindView(R.id.fragment_container)
    FrameLayout fragment_container;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.nav_view)
    NavigationView navigationView;

    /**
     * Target size for the hotel icon loaded into the drawer header, fixed at 80 by 40 in onCreate.
     */
    private ImageSize drawer_image_size;


    private boolean default_hotel = true;

    /**
     * Static user passed to Settings and read by setUpParse for its code; nothing in this class
     * assigns it.
     */
    public static User user;

    /**
     * Pricing scheme state for the menu: 0 while unknown (set by ResetAfterLoadCounters), 1 when
     * the scheme lookup returned nothing, 2 when at least one scheme exists. The menu adapter is
     * refreshed after each change so it can read the new value.
     */
    public int SchemesStatus = 0;

    /**
     * Cleared to false in onActivityResult when a new account is confirmed.
     */
    public boolean RunRequests = false;
    /**
     * Fragment most recently put in the container by this class; AllRequestsSuccess checks its
     * type to decide how to refresh the screen, so a navigation that should be refreshed has to
     * update it.
     */
    public static Fragment selectedFragment;
    /**
     * Becomes true on the first arrivals or departures response, success or error; until then the
     * arrivals menu item does nothing.
     */
    public boolean arrivalsFinished = false;

    /**
     * Request filter read from the "filter" preference (default 0) and passed to every
     * Utils.initGettingRequests call here.
     */
    int filter;

    public List<User> userList;

    /**
     * Latest data bundle from AllRequestsSuccess, shared statically with other screens; most menu
     * actions are skipped while it is null, that is before the first load has finished.
     */
    public static SuperObjectAll superObjectAll;
    /**
     * When true, setUpMenuCounters clears the launcher badge instead of showing the
     * new-reservation count.
     */
    public static boolean activities_seen = false;
    /**
     * Numeric property code of the current account, parsed from OldPropertyCode; used by
     * initPostClaims, the availability and minimum-price lookups and the chat screens. In onCreate
     * a zero or negative code is stored as -1.
     */
    public static int hotelcode = 1;
    /**
     * Read from the "demo" preference in onCreate; in demo mode setUpParse registers nothing.
     */
    public static boolean isDemo = false;

    private HotelsMenuAdapter hotelsMenuAdapter;
    /**
     * Singleton image loader configured in onCreate; setUpAccounts uses it to fetch the drawer
     * hotel icon.
     */
    private ImageLoader imageLoader;

    /**
     * Adapter for the drawer menu; the counter tasks write its fields and call
     * notifyDataSetChanged. ResetAfterLoadCounters and CheckSchemesTask check it for null because
     * it is only created when the layout has a fragment container.
     */
    public MenuItemsAdapter menuItemsAdapter;

    /**
     * Listener for the menu counters; each method receives one value computed here: new
     * reservations, non-cancelled arrivals or departures, new activities, today's availability,
     * today's minimum price, and the number of notifications.
     */
    public static interface onMenuCounterSet {
        public void onNewReservationsCountSet(int i);

        public void onNewArrivalsCountSet(int i);

        public void onNewDeparturesCountSet(int i);

        public void onNewActivitiesCountSet(int i);

        public void onNewTodayAvailability(int i);

        public void onNewTodayMinPrice(float f);

        public void onNewRequestsCountSet(int i);
    }

    /**
     * Today's arrivals and departures from the latest ArrivalsSuccess calls; both start empty and
     * are replaced, not merged, on each response. Only the arrivals list is handed to
     * ArrivalsFragment.
     */
    public List<Reservation> arrivalsList = new ArrayList<Reservation>();
    public List<Reservation> departuresList = new ArrayList<Reservation>();

    /**
     * The fragment manager
     */
    public static FragmentManager fm;

    /**
     * The fragment to return to on back press instead of the default handling
     */
    public static String OverrideBackFragment;
    /**
     * Static listener that receives all counter updates; nothing in this class assigns it, and the
     * counter methods call it without a null check, so it has to be set before any data load
     * finishes.
     */
    public static onMenuCounterSet onMenuCounterSet;

    /**
     * Toolbar container found in onCreate; the static show and hide methods assume it is already
     * set.
     */
    public static View appBarLayout;

    /**
     * Builds the screen and starts the first load. Claims are restored before the drawer header
     * and hotelcode are filled, RestHelper's callbacks are set before any request starts, and fm
     * is assigned before showInitialNotification may call GoToOpportunuties, which does nothing
     * while fm is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means the fragment manager restores no earlier
        // fragments, so each creation starts from the HomeFragment shown below.
        super.onCreate(null);
        // Starts the Mint crash reporting session for the application before any other setup.
        Mint.initAndStartSession(getApplication(), "YOUR_MINT_API_KEY");

        // Restores the account chosen last time: one is taken only when the account list exists
        // and IsValid passes, and any exception leaves AppSession.userClaims as it was.
        try {
            SaveAccountsJson accountsJson = SaveAccountsJson.LoadAccounts(this);
            if (accountsJson != null && accountsJson.Accounts != null &&
                    accountsJson.IsValid()) {
                AppSession.userClaims = accountsJson.Accounts.get(accountsJson.SelectedIndex);
            }
        } catch (Exception ex) {

        }

        // Starts the application's check thread only when it is not already running, so recreating
        // this activity does not start a second one.
        if (!((AppController) getApplication()).IsThreadAlive()) {
            ((AppController) getApplication()).StartCheckThread();
        }

        Intent intent = getIntent();
        // A "reservation" extra wins over "notify_data"; a notification extra that cannot be read
        // as a NotifyModel clears any pending message instead of failing startup.
        if (intent.hasExtra("reservation")) {
            AppSession.pendingResCode = intent.getStringExtra("reservation");
        } else if (intent.hasExtra("notify_data")) {
            try {
                NotifyModel notifyModel = (NotifyModel) intent.getSerializableExtra("notify_data");
                AppSession.SetNotification(notifyModel);
            } catch (Exception ex) {
                AppSession.ResetPendingMessage();
            }
        }
        // Registers this instance with AppSession for other code to reach; onDestroy clears it.
        AppSession.main_activity = this;

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);


        appBarLayout = findViewById(R.id.appBarLayout);

        isDemo = Utils.getPrefBool("demo", false, MainActivity.this);
        Log.i("isDemo", String.valueOf(isDemo));

        // Create default options which will be used for every
        // displayImage(...) call if no options will be passed to this method
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        // The options set as default here, memory and disk caching, apply to every displayImage
        // call that passes no options, such as the drawer icon in setUpAccounts.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        // Initialize ImageLoader with configuration.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);

        drawer_image_size = new ImageSize(80, 40);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Ties the drawer to the toolbar's navigation button; syncState draws the button for the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar , R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();


        arrow_down_btn.setOnClickListener(this);
        arrow_up_btn.setOnClickListener(this);
        account_settings.setOnClickListener(this);
        settings_icon.setOnClickListener(this);

        filter = Utils.getPrefInt("filter", getApplicationContext(), 0);

        listViewMenu.setOnItemClickListener(this);

        // Choosing an account in the grid switches hotel, closes the drawer and clicks arrow_up so
        // the drawer shows the main menu the next time it opens.
        gridViewMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                changeHotel(position);
                drawer.closeDrawer(GravityCompat.START);
                arrow_up_btn.performClick();
            }
        });

        // The menu and the first load are set up only when the layout has a fragment container.
        if (findViewById(R.id.fragment_container) != null) {

            menuItemsAdapter = new MenuItemsAdapter(MainActivity.this);
            listViewMenu.setAdapter(menuItemsAdapter);

            if (AppSession.userClaims != null) {
                email_drawer.setText(AppSession.userClaims.GetValidUsername());
                name_drawer.setText(AppSession.userClaims.Role.Name + " " +
                        AppSession.userClaims.Role.Surname);

                // The code comes from OldPropertyCode and a zero or negative value becomes -1,
                // e.g. "125" gives 125 and "0" gives -1; Integer.parseInt throws on a non-numeric
                // code.
                hotelcode = Integer.parseInt(AppSession.userClaims.OldPropertyCode);
                if (hotelcode <= 0) {
                    hotelcode = -1;
                }
                Log.i("hotelcode", String.valueOf(hotelcode));
            }

            // Home is shown before any data arrives; AllRequestsSuccess later hands it the data
            // through HomeFragment.superObjectAll.
            showHomeFragment();


            fm = getSupportFragmentManager();
            // Both branches first make this activity RestHelper's callback. With a pending
            // notification, showInitialNotification (with AskData true) decides whether and when
            // to load; otherwise the load starts at once through initPostClaims.
            if (AppSession.pendingNotification != null) {
                RestHelper.delegate = this;
                RestHelper.asyncArrivalsResponse = this;
                showInitialNotification(this, AppSession.pendingNotification, true);
            } else {
                RestHelper.delegate = this;
                RestHelper.asyncArrivalsResponse = this;
                initPostClaims.run();
            }
            try {
                // An optional "show_message" extra is shown in a simple OK dialog; any failure
                // while reading it is ignored.
                Bundle intendBundle = getIntent().getExtras();
                if (intendBundle != null) {
                    String show_message = intendBundle.getString("show_message");

                    if (show_message != null) {
                        Utils.showMessageWithOkButton(MainActivity.this, "No Tittle", show_message);
                    }
                }
            } catch (Exception e) {

            }
        }
        // Opportunities are requested on every creation, independent of the fragment container
        // check.
        RestHelper.GetOpportunities();

        // Assigned again so fm is set even when the layout has no fragment container and the block
        // above was skipped.
        fm = getSupportFragmentManager();
    }

    /**
     * Builds the action for an AccountSettings result: reads "hotelcode" from the returned intent
     * (-1 if absent), reloads requests for that code and sends the push token again.
     */
    private Runnable GetChangeHotelRunnable(final Intent refIntent) {
        return new Runnable() {

            public void run() {
                hotelcode = refIntent.getIntExtra("hotelcode", -1);
                Utils.initGettingRequests(MainActivity.this, hotelcode, filter, false);

                UpdateToken();
            }
        };
    }

    /**
     * Rebuilds the drawer account grid and header on return to this screen, but only after a load
     * has filled superObjectAll.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (superObjectAll != null) {
            setUpAccounts();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from startAccountSettings; a result without data leaves everything
        // unchanged.
        if (requestCode == 1) {
            if (data == null) {
                return;
            }
            GetChangeHotelRunnable(data).run();
        } else if (requestCode == REQUEST_CHANGE_ACCOUNT) {
            // After AccountActivity confirms a new account, takes its hotel code and reloads requests
            // and today's arrivals and departures for its PropertyID, with dates sent as yyyy-MM-dd.
            if (resultCode == RESULT_OK) {

                // hotelcode is refreshed before the reload so UpdateAvail and UpdateMinPrice
                // target the newly chosen property.
                RunRequests = false;
                hotelcode = Integer.parseInt(AppSession.userClaims.OldPropertyCode);
                Utils.initGettingRequests(this, AppSession.userClaims.PropertyID, filter, false);
                RestHelper.getArrivalsOrDepartures(AppSession.userClaims.PropertyID, LocalDate.now().toString("yyyy-MM-dd"), getString(R.string.arrivals), MainActivity.this);
                RestHelper.getArrivalsOrDepartures(AppSession.userClaims.PropertyID, LocalDate.now().toString("yyyy-MM-dd"), getString(R.string.departures), MainActivity.this);
            }
        }
    }

    /**
     * Back handling checks in a fixed order: an open drawer, a pending MarketWatch return, then
     * the tag of the page in the container. Pages added without a tag, such as HomeFragment,
     * NewsFragment or HowItWorksFragment, fall through to the exit dialog.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (OverrideBackFragment != null && OverrideBackFragment.equals("MarketWatch") &&
                MainActivity.superObjectAll != null && MainActivity.superObjectAll.getJsonHotels().size() > 0) {
            // When OverrideBackFragment names MarketWatch and hotels are loaded, back rebuilds
            // MarketWatchFragment for the current PropertyID instead of going home.
            showToolBar();
            MarketWatchFragment marketWatchFragment = new MarketWatchFragment();
            Bundle b2 = new Bundle();
            b2.putSerializable("jsonHotel", Utils.getJsonHotel(MainActivity.superObjectAll.getJsonHotels(), AppSession.userClaims.PropertyID));
            marketWatchFragment.setArguments(b2);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, marketWatchFragment, "MarketWatchFragment").commit();
            selectedFragment = marketWatchFragment;
            // Cleared so the next back press takes the normal path, which sends a
            // MarketWatchFragment home.
            OverrideBackFragment = null;
        } else if (getSupportFragmentManager().findFragmentByTag("ReservationFragment") != null) {
            // Every tagged page except OpenWebFragment goes back to home; OpenWebFragment goes
            // back to the information page.
            replaceHomeFragment();
        } else if (getSupportFragmentManager().findFragmentByTag("ArrivalsFragment") != null) {
            replaceHomeFragment();
        } else if (getSupportFragmentManager().findFragmentByTag("RequestsFragment") != null) {
            replaceHomeFragment();
        } else if (getSupportFragmentManager().findFragmentByTag("InformationFragment") != null) {
            replaceHomeFragment();
        } else if (getSupportFragmentManager().findFragmentByTag("OpportunityFragment") != null) {
            replaceHomeFragment();
        } else if (getSupportFragmentManager().findFragmentByTag("MarketWatchFragment") != null) {
            replaceHomeFragment();
        } else if (getSupportFragmentManager().findFragmentByTag("CompetitiveHotelsFragment") != null) {
            replaceHomeFragment();
        } else if (getSupportFragmentManager().findFragmentByTag("OpenWebFragment") != null) {
            replaceInfoFragment();
        } else {
            // Leaving needs confirmation; only the positive button calls the default back
            // handling, which finishes the activity.
            new AlertDialog.Builder(MainActivity.this)
                    .setMessage(getString(R.string.dialog_exit))
                    .setNegativeButton(android.R.string.no, null)
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            MainActivity.super.onBackPressed();
                        }
                    }).create().show();


        }
    }

    @Override
    public void onClick(View v) {
        // The two arrow buttons swap the drawer between the main menu and the account grid, each
        // time showing the arrow that swaps back.
        switch (v.getId()) {
            case R.id.arrow_up:
                linearLayout_mainMenu.setVisibility(View.VISIBLE);
                linearLayout_hotels.setVisibility(View.GONE);
                arrow_up_btn.setVisibility(View.GONE);
                arrow_down_btn.setVisibility(View.VISIBLE);
                break;
            case R.id.arrow_down:
                linearLayout_mainMenu.setVisibility(View.GONE);
                linearLayout_hotels.setVisibility(View.VISIBLE);
                arrow_down_btn.setVisibility(View.GONE);
                arrow_up_btn.setVisibility(View.VISIBLE);
                break;
            case R.id.account_settings:
                // Opens AccountActivity for a result that onActivityResult handles under
                // REQUEST_CHANGE_ACCOUNT.
                SetNewAccount();
                break;
            case R.id.settings_icon:
                startSettingsActivity();
                drawer.closeDrawer(Gravity.START);
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row's label is read from the second child of its RelativeLayout, and actions are
        // chosen by comparing that text with string resources, so a relabelled item or a reordered
        // row layout changes which action runs.
        TextView item = (TextView) ((RelativeLayout) view).getChildAt(1);

        String text_item = item.getText().toString();

        MenuItem menuItem = (MenuItem) parent.getItemAtPosition(position);

        // Section title rows do nothing and leave the drawer open.
        if (menuItem.getState() != null && menuItem.getState().equals("title"))
            return;


        // Home is checked in its own if, so the else-if chain below still runs; none of its labels
        // equal the home label, so only home is shown.
        if (text_item.equals(getResources().getString(R.string.home))) {
            showHomeFragment();
        }
        if (text_item.equals(getResources().getString(R.string.login))) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));

        } else if (text_item.equals(getResources().getString(R.string.reservations))) {
            // Each protected page below needs loaded data and its key accepted by
            // superObjectAll.IsMenuContained; with no data the click does nothing, without the key
            // the no-permission message appears. Keys must match exactly what IsMenuContained
            // expects.
            if (superObjectAll != null) {
                if (superObjectAll.IsMenuContained("menu reservations")) {
                    showToolBar();
                    ReservationFragment reservationFragment = new ReservationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("superObjectAll", superObjectAll);
                    reservationFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, reservationFragment, "ReservationFragment").commit();
                    selectedFragment = reservationFragment;
                } else {
                    ShowNoPermission();
                }
            }
        } else if (text_item.equals(getResources().getString(R.string.notifications))) {
            if (superObjectAll != null) {
                if (superObjectAll.IsMenuContained("menu_notifications")) {
                    showToolBar();
                    // The current page is removed in its own transaction before RequestsFragment
                    // replaces it in a second one.
                    getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commit();
                    Bundle b2 = new Bundle();
                    b2.putSerializable("superObjectAll", superObjectAll);
                    RequestsFragment fragmentRequests = new RequestsFragment();
                    fragmentRequests.setArguments(b2);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragmentRequests, "RequestsFragment").commit();
                    selectedFragment = fragmentRequests;
                } else {
                    ShowNoPermission();
                }
            }
        } else if (text_item.equals(getResources().getString(R.string.activities))) {
            if (superObjectAll != null) {
                if (superObjectAll.IsMenuContained("menu_activities")) {
                    startActivity(new Intent(MainActivity.this, ActivitiesActivity.class));
                } else {
                    ShowNoPermission();
                }
            }
        } else if (text_item.equals(getResources().getString(R.string.arrivals_departures))) {
            // Arrivals need a user type other than PLAIN_USER (0 when the preference is unset) and
            // a finished arrivals load; before arrivalsFinished is set the click does nothing at
            // all.
            if (Utils.getPrefInt(UserType.KEY, MainActivity.this, 0) != UserType.PLAIN_USER) {
                if (arrivalsFinished) {
                    if (superObjectAll != null) {
                        if (superObjectAll.IsMenuContained("menu_arrivals_departures")) {
                            showToolBar();
                            ArrivalsFragment arrivalsFragment = new ArrivalsFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("superObjectAll", superObjectAll);
                            // Only arrivalsList goes into the bundle; departuresList stays in this
                            // activity.
                            bundle.putSerializable("arrivals", (Serializable) arrivalsList);
                            arrivalsFragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, arrivalsFragment, "ArrivalsFragment").commit();
                            selectedFragment = arrivalsFragment;
                        } else {
                            ShowNoPermission();
                        }
                    }
                }
            } else {
                ShowNoPermission();
            }
        } else if (text_item.equals(getResources().getString(R.string.favorites))) {
            // Favorites opens without a permission check and even while superObjectAll is null, in
            // which case the bundle carries null.
            showToolBar();
            getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commit();
            Bundle b2 = new Bundle();
            b2.putSerializable("superObjectAll", superObjectAll);
            FavoritesFragment favoritesFragment = new FavoritesFragment();
            favoritesFragment.setArguments(b2);
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, favoritesFragment).commit();

        } else if (text_item.equals(getResources().getString(R.string.plan))) {
            // Availability and pricing need at least one loaded hotel; both open the same
            // two-choice dialog, with the IsPricing flag choosing which pair of screens it leads
            // to.
            if (superObjectAll != null && superObjectAll.getJsonHotels().size() > 0) {
                if (superObjectAll != null) {
                    if (superObjectAll.IsMenuContained("menu_availability")) {
                        ShowViewModeDialog(false);
                    } else {
                        ShowNoPermission();
                    }
                }
            }
        } else if (text_item.equals(getResources().getString(R.string.pricing_plan))) {
            if (superObjectAll != null && superObjectAll.getJsonHotels().size() > 0) {

                if (superObjectAll != null) {
                    if (superObjectAll.IsMenuContained("menu_price_plan")) {
                        ShowViewModeDialog(true);
                    } else {
                        ShowNoPermission();
                    }
                }
            }
        } else if (text_item.equals(getResources().getString(R.string.pricing_schemes))) {
            if (superObjectAll != null && superObjectAll.getJsonHotels().size() > 0) {

                if (superObjectAll != null) {
                    if (superObjectAll.IsMenuContained("menu_price_schemes")) {
                        Bundle b2 = new Bundle();
                        // The hotel for the current PropertyID is found with Utils.getJsonHotel;
                        // after AllRequestsSuccess the list holds only the current account's
                        // hotel.
                        b2.putSerializable("jsonHotel", Utils.getJsonHotel(superObjectAll.getJsonHotels(), AppSession.userClaims.PropertyID));
                        Intent pricingSchemesActivityIntent = new Intent(MainActivity.this, PricingSchemesActivity.class);
                        pricingSchemesActivityIntent.putExtras(b2);
                        startActivity(pricingSchemesActivityIntent);
                    } else {
                        ShowNoPermission();
                    }
                }
            }


        } else if (text_item.equals(getResources().getString(R.string.settings))) {
            startSettingsActivity();
        } else if (text_item.equals(getResources().getString(R.string.contact))) {
            // The contact dialog is shown with the framework fragment manager from
            // getFragmentManager, not the support manager used for the pages.
            Settings.ContactDialogFragment fragment = new Settings.ContactDialogFragment();
            fragment.show(getFragmentManager(), "dialog");
        } else if (text_item.equals(getResources().getString(R.string.how_it_works))) {
            showToolBar();
            HowItWorksFragment howItWorksFragment = new HowItWorksFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, howItWorksFragment).commit();
            selectedFragment = howItWorksFragment;
        } else if (text_item.equals(getResources().getString(R.string.information))) {
            showToolBar();
            InformationNewFragment informationFragment = new InformationNewFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, informationFragment, "InformationFragment").commit();
            selectedFragment = informationFragment;
        } else if (text_item.equals(getResources().getString(R.string.opportunity))) {
            showToolBar();
            OpportunityFragment opportunityFragment = new OpportunityFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, opportunityFragment, "OpportunityFragment").commit();
            selectedFragment = opportunityFragment;
        } else if (text_item.equals(getResources().getString(R.string.news))) {
            showToolBar();
            NewsFragment newsFragment = new NewsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, newsFragment).commit();
            selectedFragment = newsFragment;
        } else if (text_item.equals(getResources().getString(R.string.market_watch))) {
            // Market watch, like competitors below, is closed to PLAIN_USER accounts before any
            // data check, so those users get the no-permission message even before the first load.
            if (Utils.getPrefInt(UserType.KEY, getApplicationContext(), 0) != UserType.PLAIN_USER) {
                if (MainActivity.superObjectAll != null && MainActivity.superObjectAll.getJsonHotels().size() > 0) {
                    if (superObjectAll != null) {
                        if (superObjectAll.IsMenuContained("menu_market_watch")) {
                            showToolBar();
                            MarketWatchFragment marketWatchFragment = new MarketWatchFragment();
                            Bundle b2 = new Bundle();
                            b2.putSerializable("jsonHotel", Utils.getJsonHotel(MainActivity.superObjectAll.getJsonHotels(), AppSession.userClaims.PropertyID));
                            marketWatchFragment.setArguments(b2);
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, marketWatchFragment, "MarketWatchFragment").commit();
                            selectedFragment = marketWatchFragment;
                        } else {
                            ShowNoPermission();
                        }
                    }
                }
            } else {
                ShowNoPermission();
            }
        } else if (text_item.equals(getResources().getString(R.string.contacts))) {
            // Contacts opens without a data check and passes the static hotelcode along with the
            // data bundle, which may still be null.
            Intent intent = new Intent(MainActivity.this, ContactListActivity.class);
            intent.putExtra("superObjectAll", superObjectAll);
            intent.putExtra("hotelCode", hotelcode);
            startActivity(intent);
        } else if (text_item.equals(getResources().getString(R.string.competitors))) {
            if (Utils.getPrefInt(UserType.KEY, getApplicationContext(), 0) != UserType.PLAIN_USER) {
                if (superObjectAll != null && superObjectAll.getJsonHotels().size() > 0) {

                    if (superObjectAll != null) {
                        if (superObjectAll.IsMenuContained("menu_competition")) {
                            showToolBar();
                            CompetitiveHotelsFragment competitiveHotelsFragment = new CompetitiveHotelsFragment();
                            Bundle b2 = new Bundle();
                            b2.putSerializable("jsonHotel", Utils.getJsonHotel(superObjectAll.getJsonHotels(), AppSession.userClaims.PropertyID));
                            competitiveHotelsFragment.setArguments(b2);
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, competitiveHotelsFragment, "CompetitiveHotelsFragment").commit();
                            selectedFragment = competitiveHotelsFragment;
                        } else {
                            ShowNoPermission();
                        }

                    }
                }
            } else {
                ShowNoPermission();
            }
        } else if (text_item.equals(getResources().getString(R.string.price_recommendation))) {
            Utils.showMessageWithOkButton(this, getString(R.string.not_implemented_title), getString(R.string.not_implemented));
        }

        // Closes the drawer after any label that got past the title check, including ones that did
        // nothing because data had not loaded.
        drawer.closeDrawer(Gravity.START);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears AppSession's reference so this destroyed instance is no longer reached through
        // it.
        AppSession.main_activity = null;
    }


    /**
     * Fills the drawer's account grid from AppSession.AllRoles and the header from the current
     * account's hotel; each part is skipped when its session data is missing.
     */
    public void setUpAccounts() {
        if (AppSession.AllRoles != null &&
                AppSession.AllRoles.Accounts != null) {
            UpdatedHotelsMenuAdapter hotelsMenuAdapter = new UpdatedHotelsMenuAdapter(MainActivity.this,
                    AppSession.AllRoles.Accounts);

            gridViewMenu.setAdapter(hotelsMenuAdapter);

        }
        if (AppSession.userClaims != null &&
                AppSession.userClaims.HotelInfo != null) {
            name_drawer.setText(AppSession.userClaims.HotelInfo.getTitle());
            // The old image is cleared first so the previous hotel's icon does not stay visible
            // while the new one loads asynchronously.
            image_drawer.setImageResource(0);
            // The icon path from HotelInfo is appended to a fixed base address and loaded at
            // drawer_image_size.
            String str_image_to_load = "https://server.example/" + AppSession.userClaims.HotelInfo.getIconAppPlayStore();
            imageLoader.displayImage(str_image_to_load, image_drawer, drawer_image_size);
        }
    }

    /**
     * Counts reservations whose status text is exactly "new", case-sensitive: statuses new, New
     * and null give 1. That count drives the launcher badge unless activities_seen is true, then
     * it and the new-activity count go to onMenuCounterSet.
     */
    public void setUpMenuCounters(List<Reservation> reservations,
                                  SuperObjectAll superObject) {
        int newreservations = 0;

        for (Reservation reservation : reservations) {
            if (reservation.getStatus() != null) {
                if (reservation.getStatus().toString().equals("new")) {
                    newreservations++;
                }
            }
        }

        if (!activities_seen) {
            ShortcutBadger.applyCount(MainActivity.this, newreservations);
        } else {
            ShortcutBadger.removeCount(this);
        }

        onMenuCounterSet.onNewReservationsCountSet(newreservations);
        onMenuCounterSet.onNewActivitiesCountSet(superObject.getNewActivities());
    }

    /**
     * Static so other screens can hide or show the toolbar; both need appBarLayout from onCreate.
     */
    public static void hideToolBar() {
        appBarLayout.setVisibility(View.GONE);
    }

    public static void showToolBar() {
        appBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Home has no toolbar and is added without a tag, so a back press from it reaches the exit
     * dialog.
     */
    public void showHomeFragment() {
        hideToolBar();
        HomeFragment homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, homeFragment).commit();
        selectedFragment = homeFragment;
    }

    /**
     * Same steps as showHomeFragment; back handling uses it to return home.
     */
    public void replaceHomeFragment() {
        hideToolBar();
        HomeFragment homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, homeFragment).commit();
        selectedFragment = homeFragment;
    }

    /**
     * Restores the information page with its tag, so the next back press from it goes home.
     */
    public void replaceInfoFragment() {
        showToolBar();
        InformationNewFragment informationFragment = new InformationNewFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, informationFragment, "InformationFragment").commit();
        selectedFragment = informationFragment;
    }

    /**
     * Opens Settings only after data has loaded, passing the static user and the current
     * property's hotel; otherwise nothing happens.
     */
    public void startSettingsActivity() {
        if (superObjectAll != null) {
            if (superObjectAll.getJsonHotels() != null) {
                Bundle b = new Bundle();
                b.putSerializable("user", user);
                b.putSerializable("jsonHotel", Utils.getJsonHotel(superObjectAll.getJsonHotels(), AppSession.userClaims.PropertyID));
                Intent i = new Intent(MainActivity.this, Settings.class);
                i.putExtras(b);
                startActivity(i);
            }
        }
    }

    public void SetNewAccount() {
        // AllRoles must be loaded, since its account list is put in the bundle for the picker.
        Bundle b2 = new Bundle();
        b2.putSerializable("jsonhotels", AppSession.AllRoles.Accounts);
        Intent i = new Intent(MainActivity.this, AccountActivity.class);
        i.putExtras(b2);
        startActivityForResult(i, REQUEST_CHANGE_ACCOUNT);
    }

    /**
     * Opens the same account picker without asking for a result, so onActivityResult reloads
     * nothing when it closes.
     */
    public void SetNewAccountNoResult() {
        Bundle b2 = new Bundle();
        b2.putSerializable("jsonhotels", AppSession.AllRoles.Accounts);
        Intent i = new Intent(MainActivity.this, AccountActivity.class);
        i.putExtras(b2);
        startActivity(i);
    }

    /**
     * Switches only for a position inside the account list: with 3 accounts, position 2 switches
     * and 3 does nothing. accountsJson is the same object as AppSession.AllRoles, so
     * SelectedPropertyID and SelectedIndex change in memory before the save result is known; the
     * claims, hotelcode and data reload follow only a successful save.
     */
    public void changeHotel(int position) {
        if (AppSession.AllRoles != null &&
                AppSession.AllRoles.Accounts != null &&
                AppSession.AllRoles.Accounts.size() > 0 &&
                AppSession.AllRoles.Accounts.size() - 1 >= position) {
            SaveAccountsJson accountsJson = AppSession.AllRoles;

            accountsJson.SelectedPropertyID = Integer.parseInt(AppSession.AllRoles.Accounts.get(position).OldPropertyCode);
            accountsJson.SelectedIndex = position;
            boolean resultAccount = SaveAccountsJson.SaveAccounts(MainActivity.this, accountsJson);
            if (resultAccount) {
                AppSession.AllRoles = accountsJson;
                AppSession.userClaims = AppSession.AllRoles.Accounts.get(position);
                hotelcode = Integer.parseInt(AppSession.userClaims.OldPropertyCode);
                Utils.initGettingRequests(MainActivity.this, AppSession.userClaims.PropertyID, filter, false);

                RestHelper.getArrivalsOrDepartures(AppSession.userClaims.PropertyID, LocalDate.now().toString("yyyy-MM-dd"), getString(R.string.arrivals), MainActivity.this);
                RestHelper.getArrivalsOrDepartures(AppSession.userClaims.PropertyID, LocalDate.now().toString("yyyy-MM-dd"), getString(R.string.departures), MainActivity.this);
            } else {
                Utils.showMessageWithOkButton(MainActivity.this, "Error saving role!");
            }
        }
    }

    /**
     * Outside demo mode, and only when the preference named after the hotel code is true, records
     * the user in the Parse installation, sets Hotel to -1 and adds the code to the Hotels list
     * unless it is already there; the save runs in the background.
     */
    private void setUpParse(int hotelCode) {
        if (!isDemo) {
            ParseInstallation installation = ParseInstallation.getCurrentInstallation();
            if (Utils.getPrefBool(String.valueOf(hotelCode), false, MainActivity.this)) {
                installation.put("User", user.getCode());
                installation.put("Hotel", -1);
                List<Integer> hotels = (List<Integer>) installation.get("Hotels");
                if (hotels == null) {
                    installation.put("Hotels", Arrays.asList(hotelCode));
                } else {

                    if (!hotels.contains(hotelCode)) {
                        hotels.add(hotelCode);
                        installation.put("Hotels", hotels);
                    }
                }
                installation.saveInBackground();
                Log.i("Parse installationid", installation.getInstallationId());
            }
        }
    }

    /**
     * Receives either list, with Arrive telling which. The list replaces the stored one, and the
     * count sent to the menu skips null entries, null statuses and any status containing "cancel"
     * in any case: Confirmed, CANCELLED and null give 1.
     */
    public void ArrivalsSuccess(List<Reservation> Arrivals, boolean Arrive) {
        // Set on the first response of either kind, so the arrivals page may open before the other
        // list has arrived.
        arrivalsFinished = true;
        int counter = 0;
        if (Arrive) {
            arrivalsList = Arrivals;
            if (arrivalsList != null && arrivalsList.size() > 0) {
                for (Reservation res : arrivalsList) {
                    if (res != null && res.getStatus() != null &&
                            !res.getStatus().toLowerCase().contains("cancel")) {
                        counter++;
                    }
                }
            }

            onMenuCounterSet.onNewArrivalsCountSet(counter);
        } else {
            departuresList = Arrivals;
            if (departuresList != null && departuresList.size() > 0) {
                for (Reservation res : departuresList) {
                    if (res != null && res.getStatus() != null &&
                            !res.getStatus().toLowerCase().contains("cancel")) {
                        counter++;
                    }
                }
            }

            onMenuCounterSet.onNewDeparturesCountSet(counter);
        }
    }

    /**
     * Also marks loading finished so the arrivals item is not blocked after a failure; the pending
     * notification is dropped.
     */
    public void ArrivalsError() {
        Utils.hideProgressDialog();
        AppSession.ResetPendingMessage();
        Utils.showMessageWithOkButton(MainActivity.this, getString(R.string.error_generic));
        arrivalsFinished = true;
    }

    /**
     * Central step after a data load: stores the result, ties it to the current claims and
     * replaces its hotel list with only the current account's HotelInfo, so later get(0) and
     * getJsonHotel calls see that hotel. It then starts the counter chain, routes a pending
     * notification, rebuilds the drawer and counters, and refreshes the visible page.
     */
    public void AllRequestsSuccess(SuperObjectAll objectAll) {
        superObjectAll = objectAll;
        superObjectAll.UserHotelClaims = AppSession.userClaims;
        ArrayList<JSONHotel> lstHotels = new ArrayList<JSONHotel>();
        lstHotels.add(AppSession.userClaims.HotelInfo);
        superObjectAll.setJsonHotels(lstHotels);


        List<Reservation> lstRes = objectAll.getReservations();

        Utils.hideProgressDialog();


        Integer propCode = Integer.parseInt(AppSession.userClaims.OldPropertyCode);

        // GetRequests clears the menu counters and then starts the availability, minimum price,
        // notification and scheme lookups for this property code.
        new GetRequests().execute(propCode);


        // A notification stored before the load, at startup or before a hotel switch, is handled
        // now that superObjectAll exists.
        if (AppSession.pendingNotification != null) {
            HandleSpecialNotification(AppSession.pendingNotification);
        }

        setUpAccounts();
        setUpMenuCounters(lstRes, objectAll);


        // A negative property code sends the user to AccountSettings, under request code 1,
        // instead of refreshing the page.
        if (Integer.parseInt(AppSession.userClaims.OldPropertyCode) < 0) {
            startAccountSettings(true);
        } else {
            // Refreshes the visible fragment with the new data. RequestsFragment is rebuilt,
            // HomeFragment receives the data through its static field, the opportunities page,
            // which shows none of it, stays, and any other fragment is replaced by a
            // ReservationFragment.
            if (selectedFragment instanceof RequestsFragment) {
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(R.id.fragment_container)).commit();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("superObjectAll", objectAll);
                RequestsFragment reservationFragment = new RequestsFragment();
                reservationFragment.setArguments(bundle2);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, reservationFragment).commit();
            } else if (selectedFragment instanceof HomeFragment || selectedFragment instanceof OpportunityFragment) {
                HomeFragment.superObjectAll = objectAll;
            } else {
                ReservationFragment reservationFragment = new ReservationFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("superObjectAll", objectAll);
                reservationFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, reservationFragment).commit();

            }
        }
    }

    /**
     * A failure drops the pending notification and shows a message; data already in superObjectAll
     * is kept.
     */
    public void AllRequestsError(String message) {
        Utils.hideProgressDialog();
        AppSession.ResetPendingMessage();
        Utils.showMessageWithOkButton(MainActivity.this, getString(R.string.error_getting_reservations));
    }

    public void ShowNoPermission() {
        Utils.showMessageWithOkButton(MainActivity.this, getString(R.string.no_permission));
    }

    /**
     * Sends the Firebase token to the server for the current user, with a missing token sent as an
     * empty string. The upload starts only when the property code, from the session or the saved
     * accounts, is positive and an "email" preference is stored.
     */
    public void UpdateToken() {
        if (FirebaseInstanceId.getInstance() != null) {
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            FirebaseInstanceId.getInstance().getToken();
            if (refreshedToken == null) {
                refreshedToken = "";
            }
            int user_id = -1;
            if (AppSession.userClaims != null) {
                user_id = Integer.parseInt(AppSession.userClaims.OldPropertyCode);
            } else {
                SaveAccountsJson saveAccounts = SaveAccountsJson.LoadAccounts(this);
                if (saveAccounts != null && saveAccounts.IsValid()) {
                    AppSession.userClaims = saveAccounts.Accounts.get(saveAccounts.SelectedIndex);
                    user_id = Integer.parseInt(AppSession.userClaims.OldPropertyCode);
                }
            }
            String myemail = Utils.getPref("email", getApplicationContext(), "");
            if (user_id > 0 && myemail != null && !myemail.equals("")) {
                String final_token = refreshedToken;
                // Runs on its own thread because it blocks. Each try reads the user id from the
                // USER_ID preference; the loop stops after a response with Status "OK", after the
                // sixth attempt (retries reaches 6), or when that id is not positive, and sleeps 5
                // seconds after every attempt, the last included.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int retries = 0;
                        boolean bContinue = true;
                        int user_id;
                        // Retry the token upload every 5 seconds until it succeeds or the attempts run out
                        do {
                            user_id = Utils.getPrefInt(SaveKeys.USER_ID, MainActivity.this, 0);
                            FirebaseStatusJson responseStatus = Services.POST_UpdateHotelManagerClientToken(user_id, final_token);
                            retries++;
                            if (retries > 5 || (responseStatus != null &&
                                    responseStatus.Status.equals("OK"))) {
                                bContinue = false;
                            }
                            try {
                                Thread.sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } while (bContinue && user_id > 0);
                    }
                }).start();
            }

        }
    }

    /**
     * Makes this activity RestHelper's callback again and reloads requests, arrivals and
     * departures for hotelcode; a stored notification is then handled in AllRequestsSuccess.
     */
    public void RequestsAfterNotification() {
        RestHelper.delegate = this;
        RestHelper.asyncArrivalsResponse = this;
        initPostClaims.run();
    }

    /**
     * Routes by notify_type: 3 opens reservations when permitted, 5 the reservation details for
     * its code, 4 a message chat (SearchType 1) and 8 a request chat (SearchType 2). Each needs
     * loaded data and other types do nothing; the pending message is reset in every case so the
     * stored notification is not handled again.
     */
    public void HandleSpecialNotification(NotifyModel pendingNotification) {
        if (pendingNotification == null) {

        } else if (pendingNotification.notify_type == 3) { //reservation
            if (superObjectAll != null) {
                if (superObjectAll.IsMenuContained("menu reservations")) {
                    showToolBar();
                    ReservationFragment reservationFragment = new ReservationFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("superObjectAll", superObjectAll);
                    reservationFragment.setArguments(bundle);
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, reservationFragment).commit();
                    selectedFragment = reservationFragment;
                } else {
                    ShowNoPermission();
                }
            }
        } else if (pendingNotification.notify_type == 5) { //reservation details
            if (superObjectAll != null) {
                String reservation_code = pendingNotification.reservation_code;
                Bundle b = new Bundle();
                b.putSerializable("superObjectAll", superObjectAll);
                b.putSerializable("reservation_code", reservation_code);
                Intent i = new Intent(MainActivity.this, ReservationDetails.class);
                i.putExtras(b);
                startActivity(i);
            }
        } else if (pendingNotification.notify_type == 4) { //new message
            if (superObjectAll != null) {
                Intent i = new Intent(MainActivity.this, ChatPreviewActivity.class);
                i.putExtra("SearchType", 1);
                i.putExtra("HotelCode", hotelcode);
                i.putExtra("MessageID", pendingNotification.message_id);
                i.putExtra("Reservation", pendingNotification.reservation_code);
                i.putExtra("Name", pendingNotification.customer);
                startActivity(i);
            }
        } else if (pendingNotification.notify_type == 8) { //new request
            if (superObjectAll != null) {
                Intent i = new Intent(MainActivity.this, ChatPreviewActivity.class);
                i.putExtra("SearchType", 2);
                i.putExtra("HotelCode", hotelcode);
                i.putExtra("RequestID", pendingNotification.request_id);
                i.putExtra("Reservation", pendingNotification.reservation_code);
                String name = pendingNotification.customer;
                String srv = pendingNotification.service;
                i.putExtra("Name", name);
                i.putExtra("Service", srv);
                startActivity(i);
            }
        }

        AppSession.ResetPendingMessage();
    }

    /**
     * Decides what to do with an incoming notification. AskData true (startup) means data still
     * has to be loaded, so each path that does not wait on a dialog or a hotel switch ends in
     * RequestsAfterNotification; with AskData false (onNewIntent) data is already loaded and a
     * matching notification is handled at once.
     */
    public void showInitialNotification(Context context,
                                        final NotifyModel notifyModel,
                                        final boolean AskData) {
        // Type 9 opens the opportunities page before the validity check.
        if (notifyModel != null && notifyModel.notify_type == 9) {
            GoToOpportunuties();
        }

        if (notifyModel == null || !notifyModel.IsValidNotification()) {

            AppSession.ResetPendingMessage();
            if (AskData) {
                RequestsAfterNotification();
            }
            return;
        }
        // Without an active saved property nothing is shown and only the load, when asked for,
        // continues.
        int activePropertyCode = SaveAccountsJson.GetActivePropertyID(MainActivity.this);
        if (activePropertyCode > 0) {

            if (notifyModel.notify_type == 9) {
                // Already opened at the top; a second replace left the first page's reply to a detached fragment.
                AppSession.ResetPendingMessage();
                if (AskData) {
                    RequestsAfterNotification();
                }
            } else {
                // Simple messages appear in a non-cancelable dialog, and loading waits until OK is
                // pressed.
                if (MessageType.IsSimpleMessage(notifyModel.notify_type)) {
                    android.app.AlertDialog.Builder builder =
                            new android.app.AlertDialog.Builder(context);

                    builder.setMessage(notifyModel.message)
                            .setTitle(notifyModel.title)
                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            AppSession.ResetPendingMessage();
                                            if (AskData) {
                                                RequestsAfterNotification();
                                            }
                                        }
                                    });
                    builder.create().show();
                } else {
                    // For the active property with AskData, the notification is stored and
                    // AllRequestsSuccess handles it after the reload.
                    if (notifyModel.property_id == activePropertyCode) {
                        if (AskData) {
                            AppSession.SetNotification(notifyModel);
                            RequestsAfterNotification();
                        } else {
                            HandleSpecialNotification(notifyModel);
                        }
                    } else {
                        //user has to change account
                        final int newHotelIndex = SaveAccountsJson.GetHotelIndex(notifyModel.property_id, MainActivity.this);
                        // A notification for another saved property asks to switch: on yes it is
                        // stored and changeHotel reloads, after which AllRequestsSuccess handles
                        // it; on no, or when the property is not among the saved accounts (index
                        // -1), it is dropped.
                        if (newHotelIndex > -1) {
                            String expected_hotel_name = SaveAccountsJson.GetHotelName(notifyModel.property_id, MainActivity.this);
                            String str_mes = getString(R.string.change_hotel_message, expected_hotel_name);
                            Utils.ShowYesNoDialog(MainActivity.this, getString(R.string.change_hotel_title), str_mes, new Runnable() {
                                @Override
                                public void run() {

                                    AppSession.SetNotification(notifyModel);
                                    changeHotel(newHotelIndex);
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    AppSession.ResetPendingMessage();
                                    if (AskData) {
                                        RequestsAfterNotification();
                                    }
                                }
                            });
                        } else { //has no access to hotel
                            AppSession.ResetPendingMessage();
                            if (AskData) {
                                RequestsAfterNotification();
                            }
                        }
                    }
                }
            }
        } else {
            AppSession.ResetPendingMessage();
            if (AskData) {
                RequestsAfterNotification();
            }
        }
    }

    /**
     * Notifications that arrive while this activity exists take the AskData false path because
     * data is already loaded; read errors are printed and ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent.hasExtra("notify_data")) {
                NotifyModel notifyModel = (NotifyModel) intent.getSerializableExtra("notify_data");
                showInitialNotification(this, notifyModel, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches claims for the given email and hotel code in the background, stores them in
     * AppSession and the "user_claims" preference, then narrows loaded reservations to the visible
     * room types. The runnable given to the constructor runs on the main thread afterwards,
     * whether or not the fetch succeeded.
     */
    private class ClaimsFirstTask extends AsyncTask<String, Void, ClaimsJson> {

        String email;
        int hotelcode;
        Runnable postRun;

        public ClaimsFirstTask(Runnable runnable, String email, int hotelcode) {
            postRun = runnable;
            this.email = email;
            this.hotelcode = hotelcode;
        }

        @Override
        protected void onPreExecute() {
            // This task does not hide the progress dialog it shows here; later steps have to.
            Utils.showProgressDialog(MainActivity.this, getString(R.string.loading_main_dialog));
        }

        @Override
        protected ClaimsJson doInBackground(String... params) {
            ClaimsJson mClaims = Services.GET_UserClaims(email, hotelcode);
            if (mClaims != null) {
                AppSession.userClaims = mClaims;
                Utils.putPref("user_claims", mClaims.toJsonString(), getBaseContext());
            }
            if (MainActivity.superObjectAll != null && AppSession.userClaims != null) {
                superObjectAll.UserHotelClaims = mClaims;
                // Filtering happens only when the claims list rooms and at least one is visible:
                // with visible rooms DBL and SGL, reservations of types DBL, TRP and none keep
                // only the DBL one. An empty visible list leaves all reservations.
                if (AppSession.userClaims.Rooms != null &&
                        AppSession.userClaims.Rooms.size() > 0) {
                    ArrayList<String> visibleRooms = AppSession.userClaims.GetVisibleRooms();
                    if (visibleRooms.size() > 0) {
                        List<Reservation> lstRes = superObjectAll.getReservations();
                        if (lstRes != null) {
                            ArrayList<Reservation> lstHotelRes = new ArrayList<Reservation>();
                            for (Reservation mRes : lstRes) {
                                if (mRes.getRoomType() != null &&
                                        visibleRooms.contains(mRes.getRoomType())) {
                                    lstHotelRes.add(mRes);
                                }
                            }
                            superObjectAll.setReservations(lstHotelRes);
                        }
                    }
                }
            }
            return mClaims;
        }

        protected void onPostExecute(ClaimsJson result) {
            if (postRun != null) {
                postRun.run();
            }
        }
    }

    /**
     * Same room filtering as ClaimsFirstTask, but with a new ClaimsJson instead of a fetched one,
     * which replaces AppSession.userClaims and the stored preference; the progress dialog is
     * hidden when done.
     */
    private class GetClaims extends AsyncTask<String, Void, ClaimsJson> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected ClaimsJson doInBackground(String... params) {
            ClaimsJson mClaims = new ClaimsJson();
            AppSession.userClaims = mClaims;
            Utils.putPref("user_claims", mClaims.toJsonString(), getBaseContext());
            if (MainActivity.superObjectAll != null && AppSession.userClaims != null) {
                superObjectAll.UserHotelClaims = mClaims;
                if (AppSession.userClaims.Rooms != null &&
                        AppSession.userClaims.Rooms.size() > 0) {
                    ArrayList<String> visibleRooms = AppSession.userClaims.GetVisibleRooms();
                    if (visibleRooms.size() > 0) {
                        List<Reservation> lstRes = superObjectAll.getReservations();
                        if (lstRes != null) {
                            ArrayList<Reservation> lstHotelRes = new ArrayList<Reservation>();
                            for (Reservation mRes : lstRes) {
                                if (mRes.getRoomType() != null &&
                                        visibleRooms.contains(mRes.getRoomType())) {
                                    lstHotelRes.add(mRes);
                                }
                            }
                            superObjectAll.setReservations(lstHotelRes);
                        }
                    }
                }
            }
            return mClaims;
        }

        protected void onPostExecute(ClaimsJson result) {
            Utils.hideProgressDialog();
        }
    }

    /**
     * Public entry points used with a progress dialog: both refresh tasks get hasLoader true so
     * they hide the dialog when done, and CheckSchemes hands the credentials to CheckSchemesTask.
     */
    public void UpdateAvail() {
        new UpdateTodayAvail(true).execute(hotelcode);
    }

    public void CheckSchemes(String webusername, String webpassword) {
        new CheckSchemesTask(webusername, webpassword).execute();
    }

    public void UpdateMinPrice() {
        new UpdateTodayMinPrice(true).execute(hotelcode);
    }

    /**
     * Initial load for the static hotelcode, unlike the other reload paths which use PropertyID:
     * requests plus today's arrivals and departures, dated in yyyy-MM-dd format.
     */
    private Runnable initPostClaims = new Runnable() {
        @Override
        public void run() {
            Utils.initGettingRequests(MainActivity.this, hotelcode, filter, false);
            RestHelper.getArrivalsOrDepartures(hotelcode, LocalDate.now().toString("yyyy-MM-dd"), getString(R.string.arrivals), MainActivity.this);
            RestHelper.getArrivalsOrDepartures(hotelcode, LocalDate.now().toString("yyyy-MM-dd"), getString(R.string.departures), MainActivity.this);
        }
    };

    /**
     * Looks up the property's pricing schemes with the given web credentials, null turned into
     * empty, sets SchemesStatus from the result and refreshes the menu.
     */
    private class CheckSchemesTask extends AsyncTask<Void, Void, BaseSchemeRequest> {

        private String user = "";
        private String pass = "";

        public CheckSchemesTask(String webuser, String webpass) {
            user = webuser == null ? "" : webuser;
            pass = webpass == null ? "" : webpass;
        }

        @Override
        protected BaseSchemeRequest doInBackground(Void... params) {
            return Services.GET_SchemesForHotel(user, pass);
        }

        @Override
        protected void onPostExecute(BaseSchemeRequest result) {

            super.onPostExecute(result);
            // A null result, missing data or an empty list all count as no schemes.
            if (result == null || result.data == null ||
                    result.data.schemes == null ||
                    result.data.schemes.size() <= 0) {
                SchemesStatus = 1; //not exist
            } else {
                SchemesStatus = 2; //exists
            }
            if (menuItemsAdapter != null) {
                menuItemsAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Does no background work: doInBackground returns its argument so that onPreExecute clears the
     * counters and onPostExecute, both on the main thread, then starts the refresh tasks in that
     * order.
     */
    private class GetRequests extends AsyncTask<Integer, Void, Integer> {

        @Override
        protected void onPreExecute() {
            ResetAfterLoadCounters();
        }

        @Override
        protected Integer doInBackground(Integer... params) {
            return params[0];
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The availability and minimum-price tasks here have no loader to hide. Scheme
            // credentials come from the first hotel, which after AllRequestsSuccess is the current
            // one; if they cannot be read, empty strings are sent.
            new UpdateTodayAvail().execute(result);
            new UpdateTodayMinPrice(false).execute(result);
            new UpdateNotificationsTask().execute();
            String username = "";
            String password = "";
            try {
                username = superObjectAll.getJsonHotels().get(0).getWebHotelierUsername();
                password = superObjectAll.getJsonHotels().get(0).getWebHotelierPassword();
            } catch (Exception ex) {

            }
            CheckSchemes(username, password);

        }
    }

    /**
     * Reruns the counter refresh for the current account; OldPropertyCode must parse as an
     * integer.
     */
    public void CheckCounters() {
        new GetRequests().execute(Integer.parseInt(AppSession.userClaims.OldPropertyCode));
    }

    /**
     * Same reload as after an account change, but with true as the last initGettingRequests
     * argument.
     */
    public void GetRequestsMethod() {
        Utils.initGettingRequests(MainActivity.this, AppSession.userClaims.PropertyID, filter, true);
        RestHelper.getArrivalsOrDepartures(AppSession.userClaims.PropertyID, LocalDate.now().toString("yyyy-MM-dd"), getString(R.string.arrivals), MainActivity.this);
        RestHelper.getArrivalsOrDepartures(AppSession.userClaims.PropertyID, LocalDate.now().toString("yyyy-MM-dd"), getString(R.string.departures), MainActivity.this);
    }


    /**
     * Fetches today's availability for a property code into AppSession.TodayAvailability and
     * passes its Availability to the menu. The username comes from the claims only when a Role is
     * present, otherwise it stays empty.
     */
    private class UpdateTodayAvail extends AsyncTask<Integer, Void, Void> {

        boolean HasLoader = false;
        String email = "";

        public UpdateTodayAvail() {
            HasLoader = false;
            if (AppSession.userClaims != null && AppSession.userClaims.Role != null) {
                email = AppSession.userClaims.GetValidUsername();
            }
        }

        /**
         * Chains to the plain constructor so the username is read the same way.
         */
        public UpdateTodayAvail(boolean hasLoader) {
            this();
            HasLoader = hasLoader;
        }

        @Override
        protected void onPreExecute() {
        }


        @Override
        protected Void doInBackground(Integer... params) {
            AppSession.TodayAvailability = Services.GET_TodayAvailability(String.valueOf(params[0]), email);
            return null;
        }

        protected void onPostExecute(Void result) {
            // With a loader, both progress dialogs are hidden, whichever one was shown.
            if (HasLoader) {
                Utils.hideProgressDialog();
                Utils.hideProgressDialog2();
            }
            // A failed fetch leaves null in the session and the shown count unchanged.
            if (AppSession.TodayAvailability != null) {
                onMenuCounterSet.onNewTodayAvailability(AppSession.TodayAvailability.Availability);
            }
        }
    }

    /**
     * Zeroes the adapter counters and SchemesStatus before a refresh; nothing is reset while the
     * adapter does not exist.
     */
    public void ResetAfterLoadCounters() {
        if (menuItemsAdapter != null) {
            menuItemsAdapter.newNotif = 0;
            menuItemsAdapter.newMinTodayPrice = 0f;
            menuItemsAdapter.newAvail = 0;
            SchemesStatus = 0;
            menuItemsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fetches today's minimum price into AppSession.TodayMinPrice, limited to the account's
     * visible rooms (empty without claims), and passes MinPrice to the menu. The username stays
     * null when claims or Role are missing.
     */
    private class UpdateTodayMinPrice extends AsyncTask<Integer, Void, Void> {

        private boolean HasLoader = false;
        private String email;

        public UpdateTodayMinPrice(boolean hasLoader) {
            HasLoader = hasLoader;
            if (AppSession.userClaims != null && AppSession.userClaims.Role != null) {
                email = AppSession.userClaims.GetValidUsername();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected Void doInBackground(Integer... params) {
            String visible_rooms = "";
            if (AppSession.userClaims != null) {
                visible_rooms = AppSession.userClaims.GetVisibleRoomsString();
            }
            AppSession.TodayMinPrice = Services.GET_TodayMinPrice(String.valueOf(params[0]), email, visible_rooms);
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (HasLoader) {
                Utils.hideProgressDialog();
            }
            if (AppSession.TodayMinPrice != null) {
                onMenuCounterSet.onNewTodayMinPrice(AppSession.TodayMinPrice.MinPrice);
            }
        }
    }


    /**
     * Asks which view to open: position 0 opens the per-hotel screen for the current property with
     * the data bundle (PricingPlanActivity or CalendarActivity), position 1 the all-rooms screen
     * with no extras. IsPricing picks the pricing pair instead of the availability pair.
     */
    public void ShowViewModeDialog(final boolean IsPricing) {
        ArrayList<String> options = new ArrayList<>();
        options.add(getString(R.string.view_mode_a));
        options.add(getString(R.string.view_mode_b));

        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_view_mode_dialog_title));
        ViewModeAdapter viewModeAdapter =
                new ViewModeAdapter(this, android.R.layout.select_dialog_singlechoice, options);

        builder.setNegativeButton(getString(R.string.dialog_cancel_button), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
            }
        });

        // -1 leaves no choice preselected, so each tap is a real choice; the dialog closes before
        // the chosen screen opens.
        builder.setSingleChoiceItems(viewModeAdapter, -1, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int pos) {
                dialog.dismiss();
                if (IsPricing) {
                    if (pos == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("superObj", superObjectAll);
                        bundle.putSerializable("jsonHotel",
                                Utils.getJsonHotel(superObjectAll.getJsonHotels(),
                                        AppSession.userClaims.PropertyID));
                        Intent intent = new Intent(MainActivity.this, PricingPlanActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (pos == 1) {
                        Intent intent = new Intent(MainActivity.this, AllRoomPriceActivity.class);
                        startActivity(intent);
                    }
                } else {
                    if (pos == 0) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("jsonHotel", Utils.getJsonHotel(superObjectAll.getJsonHotels(), AppSession.userClaims.PropertyID));
                        bundle.putSerializable("superObj", superObjectAll);
                        Intent intent = new Intent(MainActivity.this, CalendarActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else if (pos == 1) {
                        Intent intent = new Intent(MainActivity.this, AllRoomAvailabilityPreviewActivity.class);
                        startActivity(intent);
                    }
                }

            }
        });
        builder.show();
    }

    /**
     * Static so it can be reached without an instance; it uses the static fm and does nothing
     * before onCreate has assigned it.
     */
    public static void GoToOpportunuties() {
        if (fm == null) {
            return;
        }
        OpportunityFragment opportunityFragment = new OpportunityFragment();
        fm.beginTransaction().replace(R.id.fragment_container, opportunityFragment, "OpportunityFragment").commit();
        selectedFragment = opportunityFragment;
    }

    /**
     * Opens AccountSettings with a copy of the loaded hotel list as an ArrayList, since the Bundle
     * needs a Serializable; the result returns under request code 1. superObjectAll must be
     * loaded.
     */
    public void startAccountSettings(final boolean requireSettings) {
        Bundle b2 = new Bundle();
        b2.putSerializable("jsonhotels", new ArrayList<>(superObjectAll.getJsonHotels()));
        Intent i = new Intent(MainActivity.this, AccountSettings.class);
        i.putExtras(b2);
        startActivityForResult(i, 1);
    }

    public void UpdateItems() {
    }

    /**
     * Fetches new notifications for the current account over the day range from
     * Utils.getFilterDaysForRequests, stores them in AppSession.notifications and sends their
     * count to the menu. It needs userClaims and its Role; a null email is sent as empty.
     */
    private class UpdateNotificationsTask extends AsyncTask<Void, Void, BaseNotificationJson> {

        private String email = null;
        private int hotelCode = 0;

        public UpdateNotificationsTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected BaseNotificationJson doInBackground(Void... params) {

            String myHotelCode = AppSession.userClaims.OldPropertyCode;
            String myemail = AppSession.userClaims.Role.Email;
            if (myemail == null) {
                myemail = "";
            }
            BaseNotificationJson new_notifications = Services.GET_UpdateNotifications(myHotelCode, myemail, Utils.getFilterDaysForRequests(MainActivity.this));
            if (new_notifications != null) {
                AppSession.notifications = new_notifications.Notifications;
            }

            return new_notifications;
        }

        protected void onPostExecute(BaseNotificationJson notfications) {
            super.onPostExecute(notfications);
            if (notfications != null && notfications.Notifications != null) {
                onMenuCounterSet.onNewRequestsCountSet(notfications.Notifications.size());
            }
        }
    }
}
