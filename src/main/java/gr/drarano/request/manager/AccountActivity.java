/*
 * Lets a signed-in user choose one of the roles passed in the "jsonhotels" extra and keeps that
 * choice for the rest of the app. onCreate fills the list and preselects the role when there is
 * only one. The confirm button in onClick saves the roles with SaveAccountsJson, points
 * AppSession.userClaims at the chosen entry and finishes with RESULT_OK, or with RESULT_CANCELED
 * when the property already in use is chosen again. The static hotelcode and selected_index carry
 * the choice, and AppSession.acc_activity holds this instance from onCreate until onDestroy. Both
 * the back key after a new login and the sign-out button log out through LogoutTask and clear the
 * saved credentials.
 */
package gr.drarano.request.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.splunk.mint.Mint;

import gr.drarano.request.manager.adapters.RoleAdapterList;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.mvc_json.claims.ClaimsJson;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;
import gr.drarano.request.manager.network.LogoutTask;
import gr.drarano.request.manager.other.SaveKeys;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class AccountActivity extends AppCompatActivity implements View.OnClickListener

{
    @BindView(R.id.end_account_btn)
    Button end_account_btn;
    @BindView(R.id.signout)
    Button signout;
    /**
     * -1 means no hotel is chosen, and onClick refuses to continue while this or selected_index is
     * negative. Being static, it keeps its value across instances of this activity while the class
     * stays loaded, until a new login resets it.
     */
    public static int hotelcode = -1;

    List<JSONHotel> jsonHotels;
    /**
     * Role list read from the "jsonhotels" extra; it stays null when the activity starts without
     * extras, and then the list view gets no adapter.
     */
    ArrayList<ClaimsJson> jsonRoles;
    @BindView(R.id.list_accounts)
    ListView list_accounts;

    /**
     * Position of the chosen role in jsonRoles, saved as SaveAccountsJson.SelectedIndex; -1 means
     * none. In this class it is set only when the list has one role, so otherwise onClick goes on
     * only if something else has set it to a non-negative value.
     */
    public static int selected_index=-1;
    /**
     * True only when the start intent carried a true "NewLogin" extra; it makes the back key offer
     * a logout instead of simply closing the screen.
     */
    public  boolean IsNewLogin=false;

    @Override
    public void onBackPressed() {
        // With a new login, back does not close the screen directly: it asks for confirmation and,
        // on yes, logs out with the stored email and password.
        if (IsNewLogin)
        {
            Utils.ShowYesNoDialog(this, getString(R.string.disconnect_title), getString(R.string.disconnect_message), new Runnable() {
                @Override
                public void run() {
                    //Logging out
                    new LogoutTask(AccountActivity.this,
                            Utils.getPref(SaveKeys.EMAIL_KEY, AccountActivity.this, ""),
                            Utils.getPref(SaveKeys.PASSWORD_KEY, AccountActivity.this, ""),
                            new Runnable() {
                                @Override
                                public void run() {
                                    // Runs when logout succeeds: the saved roles, the session
                                    // claims and the stored email, password and user id (reset to
                                    // 0) are cleared before the screen closes.
                                    SaveAccountsJson.ResetAccounts(AccountActivity.this);
                                    AppSession.userClaims = null;
                                    //null loging related Shared preferences
                                    Utils.putPref(SaveKeys.EMAIL_KEY, "", AccountActivity.this);
                                    Utils.putPref(SaveKeys.PASSWORD_KEY, "", AccountActivity.this);
                                    Utils.putPrefInt(SaveKeys.USER_ID, 0, AccountActivity.this);
                                    finish();
                                }
                            },
                            new Runnable() {
                                @Override
                                public void run() {
                                    // When logout fails, nothing is cleared and the screen stays
                                    // open, showing the error.
                                    Utils.showMessageWithOkButton(AccountActivity.this,
                                            getString(R.string.disconnect_title),
                                            getString(R.string.disconnect_error));
                                }
                            }).execute();
                }
            }, null);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so AppSession does not keep a destroyed activity reachable.
        AppSession.acc_activity=null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(AccountActivity.this.getApplication(), "YOUR_MINT_API_KEY");
        // Published to other code while this instance lives; onDestroy clears it.
        AppSession.acc_activity=this;
        setContentView(R.layout.activity_account);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);
        end_account_btn.setOnClickListener(this);
        signout.setOnClickListener(this);

       // Any intent carrying a "NewLogin" extra starts the application's check thread; the extra's
       // boolean value alone decides IsNewLogin.
       if (getIntent().hasExtra("NewLogin"))
       {
           IsNewLogin=getIntent().getBooleanExtra("NewLogin",false);
           ((AppController)getApplication()).StartCheckThread();
           // A new login brings its own role list, so a choice left from an earlier list is dropped.
           if (savedInstanceState == null) {
               hotelcode = -1;
               selected_index = -1;
           }
       }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // The stored "selected_hotel" is the current session's OldPropertyCode parsed as an
            // int, so that code has to be numeric; without a session role, -1 is stored.
            if (AppSession.userClaims!=null && AppSession.userClaims.Role != null) {
                Utils.putPrefInt("selected_hotel", Integer.parseInt(AppSession.userClaims.OldPropertyCode), AccountActivity.this);
            } else {
                Utils.putPrefInt("selected_hotel", -1, AccountActivity.this);
            }

            // The cast expects the extra to hold an ArrayList of ClaimsJson; a missing extra gives
            // null here.
            jsonRoles = (ArrayList<ClaimsJson>) bundle.getSerializable("jsonhotels");
            RoleAdapterList adapter = new RoleAdapterList(AccountActivity.this, jsonRoles);
            list_accounts.setAdapter(adapter);

            // With exactly one role, it is chosen at once. For example, a single role whose hotel
            // code is 7 gives hotelcode 7, selected_index 0 and "selected_hotel" 7, so confirming
            // needs no tap on the list.
            if (jsonRoles!=null && jsonRoles.size()==1)
            {
                //Onlly one role
                hotelcode=jsonRoles.get(0).HotelInfo.getCode();
                selected_index=0;
                Utils.putPrefInt("selected_hotel", hotelcode, AccountActivity.this);
            }

        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.end_account_btn:
                // Both values must be set. If either is still -1, the method stops here with a
                // warning and nothing is saved.
                if (hotelcode<0 || selected_index<0)
                {
                    Utils.showMessageWithOkButton(AccountActivity.this,getString(R.string.select_hotel_warning));
                    return;
                }

                SaveAccountsJson accountsJson = new SaveAccountsJson();
                accountsJson.Accounts = jsonRoles;
                accountsJson.SelectedPropertyID = hotelcode;
                accountsJson.SelectedIndex = selected_index;

                // Compares as text: OldPropertyCode "7" matches hotelcode 7. Choosing the role
                // already in use finishes with RESULT_CANCELED and skips saving.
                final boolean selected_same_account = AppSession.userClaims != null && AppSession.userClaims.OldPropertyCode.equals(String.valueOf(hotelcode));

                if (selected_same_account) {
                    AccountActivity.this.setResult(RESULT_CANCELED);
                    finish();
                    break;
                }

                // The session is switched only after the roles are saved; a failed save leaves
                // AppSession untouched and the screen open.
                boolean isOK = SaveAccountsJson.SaveAccounts(AccountActivity.this, accountsJson);

                if (isOK) {
                    //Set singletone
                    AppSession.AllRoles = accountsJson;
                    // The entry at SelectedIndex becomes the active claims, so selected_index must
                    // be a valid position in jsonRoles.
                    AppSession.userClaims = AppSession.AllRoles.Accounts.get(accountsJson.SelectedIndex);

                    AccountActivity.this.setResult(RESULT_OK);
                    finish();
                    break;
                } else {
                    Utils.showMessageWithOkButton(AccountActivity.this, "Error saving role!");
                }
                break;

            case R.id.signout:
                // Same logout flow as the back key, except that success also opens LoginActivity.
                Utils.ShowYesNoDialog(this, getString(R.string.disconnect_title), getString(R.string.disconnect_message), new Runnable() {
                    @Override
                    public void run() {
                        //Logging out
                        new LogoutTask(AccountActivity.this,
                                Utils.getPref(SaveKeys.EMAIL_KEY, AccountActivity.this, ""),
                                Utils.getPref(SaveKeys.PASSWORD_KEY, AccountActivity.this, ""),
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        SaveAccountsJson.ResetAccounts(AccountActivity.this);
                                        AppSession.userClaims = null;
                                        //null loging related Shared preferences
                                        Utils.putPref(SaveKeys.EMAIL_KEY, "", AccountActivity.this);
                                        Utils.putPref(SaveKeys.PASSWORD_KEY, "", AccountActivity.this);
                                        Utils.putPrefInt(SaveKeys.USER_ID, 0, AccountActivity.this);
                                        //Moving to Login Activity
                                        Intent intent1 = new Intent(AccountActivity.this, LoginActivity.class);
                                        // Together these flags start login in a new task and clear
                                        // the existing one, so back from login cannot return to
                                        // this screen or the screens below it.
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent1);
                                        finish();
                                    }
                                },
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.showMessageWithOkButton(AccountActivity.this,
                                                getString(R.string.disconnect_title),
                                                getString(R.string.disconnect_error));
                                    }
                                }).execute();
                    }
                }, null);
                break;

        }
    }

    /**
     * Needs AppSession.userClaims to be set, because its PropertyID is read without a null check.
     * Shows a persistent progress dialog and starts fetching requests with the saved "filter"
     * value (0 if none). It then requests arrivals and departures for today's date, written as
     * four-digit year, month and day.
     */
    public void GetRequestsMethod() {
        Utils.showPersistProgressDialog(this, getString(R.string.loading_main_dialog));
        Integer code = AppSession.userClaims.PropertyID;
        int filter_value = Utils.getPrefInt("filter", getApplicationContext(), 0);

        Utils.initGettingRequests(this, code, filter_value, true);

        RestHelper.getArrivalsOrDepartures(
                code,
                LocalDate.now().toString("yyyy-MM-dd"),
                getString(R.string.arrivals),
                this);

        RestHelper.getArrivalsOrDepartures(
                code,
                LocalDate.now().toString("yyyy-MM-dd"),
                getString(R.string.departures),
                this);
    }

}
