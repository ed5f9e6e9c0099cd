/*
 * Runs the settings screen. It shows the signed-in username, the hotel title and icon passed in
 * the launching intent, the app version, and a stored list filter the user can change. onCreate
 * binds the views, configures the shared image loader, fills in these values and wires the clicks.
 * The activity itself handles back, sign-out and three checkboxes that behave as one exclusive
 * group. The filter position lives in preferences under "filter" and is re-read before each dialog
 * opens. A nested dialog fragment offers three buttons that all open an email chooser.
 */
package gr.drarano.request.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.splunk.mint.Mint;

import gr.drarano.request.manager.adapters.FilterDialogAdapter;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONHotel;
import gr.drarano.request.manager.models.User;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;

import java.util.ArrayList;
import java.util.List;

public class Settings extends AppCompatActivity implements OnClickListener {
    @BindView(R.id.filters_layout)
    RelativeLayout filters_layout;
    @BindView(R.id.support_layout)
    RelativeLayout support_layout;
    @BindView(R.id.filter_value)
    TextView filter_value;
    @BindView(R.id.all_checkbox)
    CheckBox all_checkbox;
    @BindView(R.id.requests_checkbox)
    CheckBox requests_checkbox;
    @BindView(R.id.reservations_checkbox)
    CheckBox reservations_checkbox;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.signout)
    Button signout;
    @BindView(R.id.user_mail)
    TextView user_mail;
    @BindView(R.id.user_hotel)
    TextView user_hotel;
    @BindView(R.id.user_icon)
    ImageView user_icon;
    @BindView(R.id.version)
    TextView version;
    /**
     * Current filter position, 0 to 3 as offered by chooseFilterDialog; it is also the preselected
     * row of that dialog.
     */
    int selectFilter = 0;
    public User user;
    private ImageLoader imageLoader;
    private ImageSize drawer_image_size;
    private JSONHotel jsonHotel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(getApplication(), "MINT_API_KEY");
        setContentView(R.layout.settings_activity);
        ButterKnife.bind(this);

        // These cache options become the default for the loader singleton, which displays the
        // hotel icon below.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(options).build();
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
        // Target size handed to displayImage: 80 wide and 40 high.
        drawer_image_size = new ImageSize(80, 40);

        Bundle extras = getIntent().getExtras();
        // Without any extras, the username, hotel title and icon keep whatever the layout shows.
        if (extras != null) {
            String username = "";
            // The username falls back to an empty string when there are no session claims or they
            // yield null, so setText never receives null.
            if (AppSession.userClaims != null) {
                username = AppSession.userClaims.GetValidUsername();
                if (username == null) {
                    username = "";
                }
            }

            user_mail.setText(username);
            jsonHotel = (JSONHotel) extras.getSerializable("jsonHotel");
            if (jsonHotel != null) {
                user_hotel.setText(jsonHotel.getTitle());
                imageLoader.displayImage("https://chatsrv.example/" + jsonHotel.getIconAppPlayStore(), user_icon, drawer_image_size);
            }
        }

        String version_string = getString(R.string.app_version, Utils.getVersion(this));
        version.setText(version_string);

        support_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogFragment dialog = new ContactDialogFragment();
                dialog.show(getFragmentManager(), "dialog");
            }
        });

        // The default of 3 applies when no filter was ever stored, so a first run starts on the
        // last of the four positions.
        selectFilter = Utils.getPrefInt("filter", getApplicationContext(), 3);

        filters_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloaded from preferences before each dialog, so the preselected row reflects
                // the stored value rather than only this field.
                selectFilter = Utils.getPrefInt("filter", getApplicationContext(), 3);
                chooseFilterDialog();
            }
        });

        filter_value.setText(Utils.getFilterTextByPos(selectFilter, getApplication()));


        all_checkbox.setOnClickListener(this);
        requests_checkbox.setOnClickListener(this);
        reservations_checkbox.setOnClickListener(this);

        // All starts checked; the checkbox state is set only here and in onClick.
        all_checkbox.setChecked(true);
        back.setOnClickListener(this);
        signout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The three checkbox cases act like radio buttons. The tapped box is forced checked,
            // so tapping an already checked box leaves it checked, and the other two are cleared.
            case R.id.all_checkbox:
                requests_checkbox.setChecked(false);
                reservations_checkbox.setChecked(false);
                all_checkbox.setChecked(true);
                break;
            case R.id.requests_checkbox:
                all_checkbox.setChecked(false);
                reservations_checkbox.setChecked(false);
                requests_checkbox.setChecked(true);
                break;
            case R.id.reservations_checkbox:
                all_checkbox.setChecked(false);
                requests_checkbox.setChecked(false);
                reservations_checkbox.setChecked(true);
                break;
            case R.id.signout:
                // Sign-out resets the saved accounts and drops the session claims before opening
                // the login screen.
                SaveAccountsJson.ResetAccounts(Settings.this);
                AppSession.userClaims = null;
                Intent intent = new Intent(Settings.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes the existing
                // activities, so back cannot return here; finish also ends this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Builds a single-choice list of positions 0 to 3, rendered by FilterDialogAdapter, with
     * selectFilter checked. Picking a row dismisses the dialog, stores the position under "filter"
     * and updates the label. Cancel only dismisses and leaves the stored value unchanged. For
     * example, choosing the second row stores 1 and shows getFilterTextByPos(1).
     */
    public void chooseFilterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Settings.this);
        builder.setTitle(R.string.select_filter_dialog_settings);

        List<Integer> NewList = new ArrayList<Integer>();
        NewList.add(0);
        NewList.add(1);
        NewList.add(2);
        NewList.add(3);

        ListAdapter adapter = new FilterDialogAdapter(Settings.this, android.R.layout.select_dialog_singlechoice, NewList);
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setSingleChoiceItems(adapter, selectFilter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // which is the tapped row index; it equals the filter position because the list
                // holds 0 to 3 in order.
                selectFilter = which;
                Utils.putPrefInt("filter", selectFilter, getApplicationContext());
                filter_value.setText(Utils.getFilterTextByPos(selectFilter, getApplication()));
            }

        });
        builder.show();
    }

    /**
     * Inflates the contact layout, binds its three buttons and sends every tap to one handler, so
     * all three open the same email chooser. onCreateDialog removes the window title.
     */
    public static class ContactDialogFragment extends DialogFragment implements OnClickListener {
        @BindView(R.id.email_dialog_btn1)
        Button email_dialog_btn1;
        @BindView(R.id.email_dialog_btn2)
        Button email_dialog_btn2;
        @BindView(R.id.email_dialog_btn3)
        Button email_dialog_btn3;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.contact_dialog, container, false);
            // Binding against the inflated view must come before the listeners are set, because
            // the fields stay null until then.
            ButterKnife.bind(this, view);
            email_dialog_btn1.setOnClickListener(this);
            email_dialog_btn2.setOnClickListener(this);
            email_dialog_btn3.setOnClickListener(this);
            return view;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // request a window without the title
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Override
        public void onClick(View v) {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle that scheme;
            // which button was tapped is not consulted.
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setData(Uri.parse("mailto: support@helpdesk.example"));

            // The chooser title is read through the hosting activity's resources.
            startActivity(Intent.createChooser(email, getActivity().getString(R.string.send_email_chooser)));
        }
    }

}
