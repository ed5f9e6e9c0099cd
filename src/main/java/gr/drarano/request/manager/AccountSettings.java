/*
 * Shows one on/off switch per hotel from the "jsonhotels" extra and returns the chosen hotel code
 * to the caller. The static hotelcode starts from the saved "selected_hotel" value and is then
 * updated by the nested fragment's preference listener as switches change. The done button sends
 * it back as the "hotelcode" extra with result code 1, and refuses while it is -1. Sign-out
 * removes the previous user through LoginActivity and opens the login screen in a fresh task.
 */
package gr.drarano.request.manager;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.splunk.mint.Mint;

import gr.drarano.request.manager.helpers.Constants;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.JSONHotel;

import java.util.List;

public class AccountSettings extends PreferenceActivity implements View.OnClickListener

{
    @BindView(R.id.end_account_btn)
    Button end_account_btn;
    @BindView(R.id.signout)
    Button signout;
    /**
     * Shared by the activity and its nested fragment, so the listener's updates are what the done
     * button returns; -1 means no hotel.
     */
    public static int hotelcode = -1;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession (AccountSettings.this.getApplication(), "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_acount);
        ButterKnife.bind(this);
        end_account_btn.setOnClickListener(this);
        signout.setOnClickListener(this);
        // Read again on every create, so the starting choice is whatever was last stored under
        // "selected_hotel", or -1.
        hotelcode = Utils.getPrefInt("selected_hotel", getApplicationContext(), -1);
        // The fragment replaces the contents of R.id.fragment_accounts, so the layout has to
        // contain that container.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_accounts, new AccountSettingsFragment()).commit();


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.end_account_btn:
                // Only -1 counts as nothing chosen: none saved, or every switch turned off again.
                if (hotelcode == -1) {
                    Utils.showMessageWithOkButton(AccountSettings.this, "You have to select at least one hotel");
                    return;
                }

                Intent returnIntent = new Intent();
                returnIntent.putExtra("hotelcode", hotelcode);
                // The result code is 1 rather than RESULT_OK (which is -1), so a caller has to
                // check for 1.
                setResult(1, returnIntent);
                finish();
                break;
            case R.id.signout:
                LoginActivity.deletePreviousUser();
                Intent intent = new Intent(AccountSettings.this, LoginActivity.class);
                // These flags clear the task, so back cannot return here after signing out.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;

        }
    }
    public static class AccountSettingsFragment extends PreferenceFragment {

        /**
         * Hotels from the activity's "jsonhotels" extra, read in createPreferenceHierarchy; the
         * listener walks this list when the chosen hotel is switched off.
         */
        List<JSONHotel> jsonHotels;
        /**
         * Preference keys are hotel codes, so any key that turns true is parsed as a code and the
         * most recent one wins. When the chosen hotel turns false, a hotel still switched on takes
         * its place, or -1 when none is.
         */
        SharedPreferences.OnSharedPreferenceChangeListener myPrefListner = new SharedPreferences.OnSharedPreferenceChangeListener() {

            @Override
            public void onSharedPreferenceChanged(SharedPreferences
                                                          prefs, String key) {
                // Switching a hotel on makes it the choice even while other switches stay on, so
                // several switches can be on at once while only one code is kept.
                if (prefs.getBoolean(key, false)) {
                    Log.e("changed", key);
                    hotelcode = Integer.valueOf(key);
                } else if (key.equals(String.valueOf(hotelcode))) {
                    hotelcode = -1;
                    // The loop keeps the last hotel in list order that is still on. For example,
                    // with hotels 5, 9 and 12 in that order, 9 chosen and 5 and 12 on, switching 9
                    // off gives 12.
                    for (JSONHotel h : jsonHotels) {
                        if (prefs.getBoolean(String.valueOf(h.getCode()), false)) {
                            hotelcode = h.getCode();
                        }
                    }
                }
            }
        };


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setPreferenceScreen(createPreferenceHierarchy());

        }

        /**
         * Because the listener is registered here and removed in onPause, preference changes made
         * while the fragment is not resumed do not update hotelcode.
         */
        @Override
        public void onResume() {
            super.onResume();

            // Set up a listener whenever a key changes
            getPreferenceScreen().getSharedPreferences()
                    .registerOnSharedPreferenceChangeListener(myPrefListner);

        }

        @Override
        public void onPause() {
            super.onPause();

            // Unregister the listener
            getPreferenceScreen().getSharedPreferences().
                    unregisterOnSharedPreferenceChangeListener(myPrefListner);

        }

        /**
         * Builds one category with a switch per hotel. It needs the "jsonhotels" extra, because
         * jsonHotels.size() is read without a null check. Each switch's key is the hotel code as
         * text, which lets the listener parse a changed key back into a code.
         */
        @SuppressWarnings("deprecation")
        public PreferenceScreen createPreferenceHierarchy() {
            // Root
            PreferenceScreen rootPrefScreen = getPreferenceManager().createPreferenceScreen(getActivity());

            // Universal Image Loader init
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getActivity()).build();
            final ImageLoader imageLoader = ImageLoader.getInstance();
            // Configures the shared ImageLoader with default settings before any icon is
            // requested.
            imageLoader.init(config);


            Bundle bun = getActivity().getIntent().getExtras();
            if (bun != null) {
                jsonHotels = (List<JSONHotel>) bun.getSerializable("jsonhotels");
            }

            PreferenceCategory category = new PreferenceCategory(getActivity());
            rootPrefScreen.addPreference(category);

            final int mCount = jsonHotels.size();

            for (int i = 0; i < mCount; i++) {

                Preference pref = null;
                SwitchPreference switchPreference = new SwitchPreference(getActivity());
                JSONHotel h = jsonHotels.get(i);
                // Icons are requested at 30x30 and set on the switch when each load completes,
                // after the screen may already be shown or closed.
                ImageSize targetSizecms = new ImageSize(30, 30);
                // The URL is the base image address followed by the hotel's icon path.
                imageLoader.loadImage(Constants.baseImageURL + h.getIconAppPlayStore(), targetSizecms, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // An icon that arrives after the screen has closed is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        Drawable d = new BitmapDrawable(getResources(), loadedImage);
                        switchPreference.setIcon(d);
                    }
                });


                switchPreference.setTitle(h.getTitle());
                switchPreference.setSummary(h.getAddress());
                switchPreference.setKey(String.valueOf(h.getCode()));
                // When no hotel is saved yet, every switch is first stored as off, so all of them
                // start unchecked; otherwise each switch keeps its stored state.
                if (Utils.getPrefInt("selected_hotel", getActivity(), -1) == -1) { // no pref inserted yet, set default to false
                    Utils.putPrefBool(String.valueOf(h.getCode()), false, getActivity());
                }
                boolean flag = Utils.getPrefBool(String.valueOf(h.getCode()), false, getActivity());
                switchPreference.setChecked(flag);
                pref = switchPreference;
                category.addPreference(pref);
            }


            return rootPrefScreen;
        }
    }

}
