/*
 * Login screen. It checks that the email and password fields are not empty, then runs LoginTask,
 * which calls the hotel-manager login service off the main thread. If the server reports the
 * account as already logged in, the user may retry with force logout. On success with at least one
 * claim, it saves the credentials and the first user ID, starts a token update and opens
 * AccountActivity for a result. When that returns RESULT_OK, MainActivity starts and this screen
 * closes. Intent extras can show a sign-out button or start an automatic login with the supplied
 * credentials.
 */
package gr.drarano.request.manager;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.splunk.mint.Mint;

import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.LoginStatusModel;
import gr.drarano.request.manager.models.User;
import gr.drarano.request.manager.network.Services;
import gr.drarano.request.manager.network.UpdateTokenTask;
import gr.drarano.request.manager.other.SaveKeys;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * A login screen that offers login via email/password.
 */
public class LoginActivity extends AppCompatActivity {

	@BindView(R.id.email) EditText mEmailView;
	@BindView(R.id.password) EditText mPasswordView;
    @BindView(R.id.ShowHidePassBtn) ToggleButton show_hide_pass_btn;
	@BindView(R.id.email_sign_in_button) Button mEmailSignInButton;
    @BindView(R.id.remember_me) CheckedTextView remember_me;
    @BindView(R.id.close_login) ImageView close_btn;
    @BindView(R.id.forgot_pass) TextView forgot_pass_btn;
    @BindView(R.id.signout) Button signout_btn;
    public boolean shouldRemember;
    /**
     * Request code that onActivityResult uses to recognise the result from AccountActivity.
     */
    public final static int REQUEST_NEW_ROLE = 1;

    /**
     * Application context stored in onCreate and read by the static deletePreviousUser to clear
     * the badge count; it is null until a LoginActivity has been created.
     */
    public static Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        Mint.initAndStartSession(this.getApplication(), "YOUR_MINT_API_KEY");

		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
        this.context = getApplicationContext();
		// Set up the login form.

		mEmailSignInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				attemptLogin();
			}
		});
        show_hide_pass_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // The cursor position is saved before switching the transformation so it can be
                // put back afterwards; -1 means no position was read.
                int pos=-1;
                try {
                    pos = mPasswordView.getSelectionEnd();
                } catch (Exception e) {}

                if (isChecked) {
                    // A null transformation shows the password as plain text;
                    // PasswordTransformationMethod masks it again.
                    mPasswordView.setTransformationMethod(null);
                } else {
                    mPasswordView.setTransformationMethod(new PasswordTransformationMethod());

                }

                if (pos > -1)
                    mPasswordView.setSelection(pos);
            }
        });

        if(getIntent().getExtras()!= null){

                        // The "logout" extra is read as a Serializable Boolean; a missing value, a
                        // null or a value of another type all count as false.
                        Boolean logout = false;
                        try {
                            logout = (Boolean)getIntent().getSerializableExtra("logout");
                            if (logout == null) {
                                logout = false;
                            }
                        } catch (Exception ex) {
                            logout = false;
                        }
                        if (logout) {
                            signout_btn.setVisibility(View.VISIBLE);
                            signout_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Acts only when AppSession holds a main activity: it deletes
                                    // the stored users, finishes that activity, drops the
                                    // reference and hides the button. Any exception is swallowed.
                                    if(AppSession.main_activity!=null)
                                    {
                                        try{
                                            deletePreviousUser();
                                            AppSession.main_activity.finish();
                                            AppSession.main_activity=null;
                                            signout_btn.setVisibility(View.GONE);
                                        }catch(Exception e){}
                                    }
                                }
                            });
                        }

        }
        // Both extras must be present and non-empty; the fields are then filled in and login
        // starts without any tap.
        if(getIntent().hasExtra("_email") && getIntent().hasExtra("_password")) {
            String email = getIntent().getStringExtra("_email");
            String password = getIntent().getStringExtra("_password");
            if(email!=null && password!=null && !email.equals("") && !password.equals("")){
                mEmailView.setText(email);
                mPasswordView.setText(password);
                attemptLogin();
            }
        }

        remember_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRememberMe();
            }
        });

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        forgot_pass_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPassAlert();
            }
        });
        // The connectivity check only shows or hides a notice; nothing is blocked.
        if(Utils.isInternetAvailable(LoginActivity.this))
        {
            Utils.hideNoInternetMessage(LoginActivity.this);
        }else
        {
            Utils.noInternetMessage(LoginActivity.this);
        }
	}
    /**
     * Builds a dialog with a description and an email field. OK with text that contains '@' shows
     * that email in a toast; otherwise an invalid-email message is shown and the dialog is
     * cancelled.
     */
    private void forgotPassAlert()
    {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tv = new TextView(this);
        tv.setText(R.string.alert_forgot_desc);
        final EditText ed = new EditText(this);
        layout.addView(tv);
        layout.addView(ed);
        alert.setView(layout);
        alert.setTitle(R.string.forgot_pass_alert_title);
        alert.setPositiveButton(R.string.ok_forgot_pass,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String email =ed.getText().toString().trim();
                if(!TextUtils.isEmpty(email) && isEmailValid(email)) {

                    Toast.makeText(getApplicationContext(), email, Toast.LENGTH_SHORT).show();
                }else
                {
                    Utils.showMessageWithOkButton(LoginActivity.this,getString(R.string.error_invalid_email));
                    dialog.cancel();
                }
            }
        });
        alert.setNegativeButton(R.string.cancel_forgot_pass, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alert.show();

    }
    /**
     * Flips the checked state by hand, because CheckedTextView does not toggle itself on click.
     */
    public void toggleRememberMe()
    {
        if(remember_me.isChecked())
        {
            remember_me.setChecked(false);
        }else
        {
            remember_me.setChecked(true);
        }
    }
    private void attemptLogin() {
        // As in onCreate, a missing connection only shows a notice; validation and the request
        // still go ahead.
        if(Utils.isInternetAvailable(LoginActivity.this))
        {
            Utils.hideNoInternetMessage(LoginActivity.this);
        }else
        {
            Utils.noInternetMessage(LoginActivity.this);
        }
		mEmailView.setError(null);
		mPasswordView.setError(null);
		String email = mEmailView.getText().toString();
		String password = mPasswordView.getText().toString();

		// The password is checked before the email, so when both are empty focusView ends up as
		// the email field, the later assignment.
		boolean cancel = false;
		View focusView = null;
		// Check that a password was entered.
		if (TextUtils.isEmpty(password)) {
			mPasswordView.setError(getString(R.string.error_invalid_password));
			focusView = mPasswordView;
			cancel = true;
		}

		// Check that an email address was entered.
		if (TextUtils.isEmpty(email)) {
			mEmailView.setError(getString(R.string.error_field_required));
			focusView = mEmailView;
			cancel = true;
        }
		if (cancel) {
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {

            // The remember-me flag and the email are saved before the request, whatever its
            // outcome.
            Utils.putPrefBool("rememberMe",remember_me.isChecked(), LoginActivity.this);
            Utils.putPref("email",email, LoginActivity.this);
			login(email, password,false);
		}

	}

    public void login(String email,String password,boolean ForceLogout)
    {
        (new LoginTask(email, password, ForceLogout)).execute();
    }

	/**
	 * One login request. ForceLogout is passed to the service. RerunWithForceLogout creates a new
	 * task because an AsyncTask instance can execute only once.
	 */
	private class LoginTask extends AsyncTask<Void, Void, LoginStatusModel> {
		private String email;
		private String password;
        private boolean ForceLogout;

        private void RerunWithForceLogout(){
            (new LoginTask(email,password,true)).execute();
        }

		public LoginTask(String email, String password,boolean ForceLogout) {
			this.email = email;
			this.password = password;
            this.ForceLogout =ForceLogout;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Utils.showProgressDialog(LoginActivity.this, getString(R.string.login_progress_dialog));
		}

		@Override
		protected LoginStatusModel doInBackground(Void... args) {

            // The activity is handed to the service as its context.
            return Services.POST_HotelManagerLogin(email, password, LoginActivity.this,ForceLogout);
		}

		@Override
		protected void onPostExecute(LoginStatusModel loginStatusModel) {

			super.onPostExecute(loginStatusModel);
			Utils.hideProgressDialog();
			// A null model means the request failed and gets the generic login error.
			if (loginStatusModel == null) {
				Utils.showMessageWithOkButton(LoginActivity.this, getString(R.string.error_login));
            } else {
                 // When the account is already logged in, a yes/no dialog follows: yes reruns the
                 // login with ForceLogout true, and no closes this screen.
                 if (loginStatusModel.status != null && loginStatusModel.status.equals(LoginStatusModel.IS_LOGGED_IN)) {

                    Utils.ShowYesNoDialog(
                            LoginActivity.this, null,
                            getString(R.string.error_used_credentials_force_logout),
                            new Runnable() {
                                @Override
                                public void run() {
                                    RerunWithForceLogout();
                                }
                            }, new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            });


                } else {
                     // A null or empty claim list counts as a failed login, even though the call
                     // returned.
                     if(loginStatusModel.claimData==null || loginStatusModel.claimData.size()==0)
                     {
                         Utils.showMessageWithOkButton(LoginActivity.this, getString(R.string.error_login));
                     }else
                     {
                         // AccountActivity receives NewLogin true and the whole claim list as
                         // serializable extras.
                         Bundle bundle = new Bundle();
                         bundle.putSerializable("NewLogin",true);
                         bundle.putSerializable("jsonhotels", loginStatusModel.claimData);
                         Intent Activity = new Intent(LoginActivity.this, AccountActivity.class);
                         Activity.putExtras(bundle);

                         Utils.putPref(SaveKeys.EMAIL_KEY, email, LoginActivity.this);
                         Utils.putPref(SaveKeys.PASSWORD_KEY, password, LoginActivity.this);
                         // The stored user ID comes from the Role of the first claim only.
                         Utils.putPrefInt(SaveKeys.USER_ID, loginStatusModel.claimData.get(0).Role.UserID, LoginActivity.this);
                         startActivityForResult(Activity, REQUEST_NEW_ROLE);
                         UpdateTokenTask.UpdateToken(LoginActivity.this);
                     }

                }
			}
		}
	}


    /**
     * Static sign-out cleanup. It calls Utils.removeFromParse, clears the launcher badge through
     * the stored context, then deletes the User rows, one query per user that matches its code
     * column.
     */
    public static void deletePreviousUser()
    {
        Utils.removeFromParse();
        ShortcutBadger.removeCount(LoginActivity.context);
        int hotelCode = 0;
        String id;
        List< User > users = new Select().from( User.class).execute();
        int size = users.size();
        if( users != null && size > 0 ) {
            for(User user:users){
                hotelCode = user.getHotelCode() == null? 0 : user.getHotelCode();
                id = String.valueOf( hotelCode );

            }
        }
        for( int i=0; i< size; ++i){

            new Delete().from( User.class).where( "code = ?", users.get( i ).getCode()).execute();

        }


    }
	/**
	 * Accepts any text that contains '@': "a@" passes and "abc" fails.
	 */
	private boolean isEmailValid(String email) {
		return email.contains("@");
	}



    /**
     * Only REQUEST_NEW_ROLE with RESULT_OK moves on to MainActivity; any other result leaves the
     * login screen open.
     */
    protected void onActivityResult (int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEW_ROLE) {
            if (resultCode == RESULT_OK) {
                Intent Activity = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(Activity);
                finish();
            }
        }

    }

}
