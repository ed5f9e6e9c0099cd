/*
 * Shows a full-screen splash for two seconds. On Android 6 and later it then makes sure
 * READ_PHONE_STATE is granted, asking for it when needed, before deciding where to go. With a
 * valid saved account it restores the session and logs in again on a background task. Otherwise it
 * opens the login screen, passing the stored email and password when both are non-empty. The login
 * result leads to the main screen, a prompt about an existing login, or a reset of saved accounts
 * and credentials followed by the login screen. isActivityRunning, set in onCreate and cleared in
 * onDestroy, keeps the task from acting on a destroyed activity.
 */
package gr.drarano.request.manager;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.splunk.mint.Mint;

import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.LoginStatusModel;
import gr.drarano.request.manager.models.mvc_json.claims.ClaimsJson;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;
import gr.drarano.request.manager.network.Services;
import gr.drarano.request.manager.network.UpdateTokenTask;
import gr.drarano.request.manager.other.SaveKeys;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before the permission check runs.
     */
    private static int SPLASH_TIME_OUT = 2000;
    private boolean isDemo = false;
    /**
     * Read by LoginTask before it shows progress and again when the result arrives.
     */
    private boolean isActivityRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before content is set, which is why this comes ahead
        // of super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppSession.AppIsStarted = true;

        super.onCreate(savedInstanceState);

        Mint.initAndStartSession(getApplication(), "MINT_API_KEY");
        isActivityRunning = true;
        isDemo = Utils.getPrefBool("demo", isDemo, getApplicationContext());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            /*
             * Shows the splash screen for SPLASH_TIME_OUT before continuing.
             */
            @Override
            public void run() {

                // Below API 23, permissions are granted at install, so the runtime check is
                // skipped and the app starts directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int HasPhoneStateReadPermission = ContextCompat.checkSelfPermission(SplashActivity.this,
                            Manifest.permission.READ_PHONE_STATE
                    );

                    boolean HasPhoneStatePermission = HasPhoneStateReadPermission == PackageManager.PERMISSION_GRANTED;
                    // Without the permission, startup waits for the user's answer in
                    // onRequestPermissionsResult.
                    if (!HasPhoneStatePermission) {
                        CheckPermissions();
                    } else {
                        StartMainApp();
                    }
                } else {
                    StartMainApp();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    public void CheckPermissions() {
        String[] PermissionsForCall =
                {
                        Manifest.permission.READ_PHONE_STATE,
                };

        // The answer arrives in onRequestPermissionsResult, which looks only at the first grant
        // result.
        ActivityCompat.requestPermissions(this, PermissionsForCall, 5);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, which the platform returns when the request is interrupted, counts as a
        // denial: the splash closes without starting the app.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            StartMainApp();
        } else {
            finish();
        }
    }

    /**
     * Branches on the saved accounts. A valid set restores AllRoles and userClaims from
     * SelectedIndex and logs in again with that account's username and stored password. Otherwise
     * the login screen opens and this activity finishes.
     */
    private void StartMainApp() {
        SaveAccountsJson saj = SaveAccountsJson.LoadAccounts(SplashActivity.this);
        boolean HasValidUser = saj != null && saj.IsValid();
        if (HasValidUser) {
            AppSession.AllRoles = saj;
            // get throws if SelectedIndex lies outside Accounts.
            AppSession.userClaims = AppSession.AllRoles.Accounts.get(saj.SelectedIndex);

            ClaimsJson cj = saj.Accounts.get(saj.SelectedIndex);
            LoginTask loginTask = new LoginTask(cj.GetValidUsername(), cj.Role.Password, saj);
            loginTask.execute();
        } else {
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            String EmailPref = Utils.getPref(SaveKeys.EMAIL_KEY, SplashActivity.this, "");
            String PassPref = Utils.getPref(SaveKeys.PASSWORD_KEY, SplashActivity.this, "");
            // Both values must be non-null and non-empty to be forwarded; if only one is saved,
            // neither is passed.
            if (EmailPref != null && PassPref != null && !EmailPref.equals("") && !PassPref.equals("")) {
                intent.putExtra("_email", EmailPref);
                intent.putExtra("_password", PassPref);
            }
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActivityRunning = false;
    }

    /**
     * Posts the login in the background and routes on the response. The credentials and accounts
     * are fixed at construction and are reused unchanged by a forced retry.
     */
    private class LoginTask extends AsyncTask<Void, Void, LoginStatusModel> {
        private String email;
        private String password;
        private boolean ForceLogout = false;
        private SaveAccountsJson saj;

        public LoginTask(String _email, String _password, SaveAccountsJson _saj) {
            email = _email;
            password = _password;
            saj = _saj;
        }

        /**
         * An AsyncTask executes only once, so the retry builds a fresh task with ForceLogout set
         * instead of re-executing this one.
         */
        private void RerunWithForceLogout() {
            LoginTask lt = new LoginTask(email, password, saj);
            lt.ForceLogout = true;
            lt.execute();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (isActivityRunning) {
                // Progress is shown only while the activity lives; onPostExecute calls
                // hideProgressDialog either way.
                Utils.showProgressDialog(SplashActivity.this, getString(R.string.login_progress_dialog));
            }
        }

        @Override
        protected LoginStatusModel doInBackground(Void... params) {
            // ForceLogout goes into the server request and is true only for a task built by
            // RerunWithForceLogout.
            LoginStatusModel loginStatusModel = Services.POST_HotelManagerLogin(email, password, SplashActivity.this, ForceLogout);
            return loginStatusModel;
        }

        @Override
        protected void onPostExecute(final @Nullable LoginStatusModel loginStatusModel) {
            super.onPostExecute(loginStatusModel);
            Utils.hideProgressDialog();
            // The dialog is hidden first so it never lingers; if the activity was destroyed in the
            // meantime, the result is dropped.
            if (!isActivityRunning) {
                return;
            }

            // A null model counts as a failed login. After the error message is shown, saved
            // accounts and credentials are wiped, USER_ID is reset to 0, and the login screen
            // opens.
            if (loginStatusModel == null) {
                Utils.showMessageWithOkButton(SplashActivity.this, getString(R.string.error_login));

                AppSession.AllRoles = null;
                AppSession.userClaims = null;

                SaveAccountsJson.ResetAccounts(SplashActivity.this);
                Utils.putPref(SaveKeys.EMAIL_KEY, "", SplashActivity.this);
                Utils.putPref(SaveKeys.PASSWORD_KEY, "", SplashActivity.this);
                Utils.putPrefInt(SaveKeys.USER_ID, 0, SplashActivity.this);

                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else if (loginStatusModel.status != null && loginStatusModel.status.equals(LoginStatusModel.IS_LOGGED_IN)) {
                // When the server reports IS_LOGGED_IN, the user picks one of three actions: rerun
                // with ForceLogout, clear the saved account and go to login, or close the splash.
                Utils.ShowTriButtonDialog(SplashActivity.this, null, getString(R.string.error_used_credentials)
                        , getString(R.string.force_login_force_logout)
                        , getString(R.string.force_login_change_account)
                        , getString(R.string.force_login_close)
                        , new Runnable() {
                            @Override
                            public void run() {
                                RerunWithForceLogout();
                            }
                        }
                        , new Runnable() {
                            @Override
                            public void run() {
                                AppSession.AllRoles = null;
                                AppSession.userClaims = null;

                                SaveAccountsJson.ResetAccounts(SplashActivity.this);
                                Utils.putPref(SaveKeys.EMAIL_KEY, "", SplashActivity.this);
                                Utils.putPref(SaveKeys.PASSWORD_KEY, "", SplashActivity.this);
                                Utils.putPrefInt(SaveKeys.USER_ID, 0, SplashActivity.this);

                                Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                        , new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        });
            } else if (loginStatusModel.claimData != null && loginStatusModel.claimData.size() != 0) {
                // Login proceeds only if some returned claim has the same PropertyID as the
                // restored session claims; with no session claims it is never allowed. For
                // example, a session PropertyID of 7 with returned claims 3 and 7 is allowed at
                // the second entry.
                boolean allowToLogin = false;
                if (AppSession.userClaims != null) {
                    for (ClaimsJson cj : loginStatusModel.claimData) {
                        if (cj != null && cj.PropertyID == AppSession.userClaims.PropertyID) {
                            allowToLogin = true;
                            break;
                        }
                    }
                }

                if (allowToLogin) {
                    UpdateTokenTask.UpdateToken(SplashActivity.this);

                    // The splash's own intent is checked so that any notify_data extra it was
                    // started with is passed on to MainActivity.
                    Intent intentForMain = getIntent();

                    AppSession.AllRoles = saj;
                    AppSession.userClaims = AppSession.AllRoles.Accounts.get(saj.SelectedIndex);

                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    if (intentForMain.hasExtra("notify_data")) {
                        intent.putExtra("notify_data", intentForMain.getSerializableExtra("notify_data"));
                    }
                    startActivity(intent);
                    finish();
                } else {
                    // When no returned claim matches, the user confirms the message, then saved
                    // accounts and credentials are cleared and the login screen opens.
                    Utils.showMessageWithOkButton(SplashActivity.this
                            , getString(R.string.invalid_creds_change_title)
                            , getString(R.string.invalid_creds_change_message)
                            , new Runnable() {
                                @Override
                                public void run() {
                                    AppSession.AllRoles = null;
                                    AppSession.userClaims = null;

                                    SaveAccountsJson.ResetAccounts(SplashActivity.this);
                                    Utils.putPref(SaveKeys.EMAIL_KEY, "", SplashActivity.this);
                                    Utils.putPref(SaveKeys.PASSWORD_KEY, "", SplashActivity.this);
                                    Utils.putPrefInt(SaveKeys.USER_ID, 0, SplashActivity.this);

                                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            });
                }
            } else {
                // Any other response, such as an empty or null claim list, only shows the error
                // and leaves the splash open with no further navigation.
                Utils.showMessageWithOkButton(SplashActivity.this, getString(R.string.error_login));
            }
        }
    }
}
