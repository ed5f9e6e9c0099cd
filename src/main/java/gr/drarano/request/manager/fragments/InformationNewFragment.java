/*
 * Menu of four buttons for the information section. Three of them open a web page inside the host
 * MainActivity by replacing its fragment container with an OpenWebFragment, and the fourth asks
 * the activity to start its settings screen. Each web button shows the toolbar and builds an
 * argument Bundle with the activity's superObjectAll, a url chosen by whether the default locale
 * is English, and a title string. It then commits the replacement and records the new fragment as
 * the activity's selectedFragment. The fragment assumes its host is a MainActivity; every cast
 * here fails otherwise.
 */
package gr.drarano.request.manager.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.R;

import java.util.Locale;

public class InformationNewFragment extends Fragment {

    @BindView(R.id.info_terms_btn)
    Button TermsBtn;
    @BindView(R.id.info_updates_btn)
    Button UpdatesBtn;
    @BindView(R.id.info_how_works_btn)
    Button HowWorksBtn;
    @BindView(R.id.info_settings_btn)
    Button SettingsBtn;

    private String termsURL = "http://product-info.example/terms-and-conditions";
    private String softwareURL = "http://product-info.example/software-update";


    public InformationNewFragment() {}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.info_new_fragment, container, false);
        ButterKnife.bind(this, view);


        // Sets the shared toolbar title in the activity layout, so the fragment must already be
        // attached when its view is created.
        TextView title = (TextView)getActivity().findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.information));



        TermsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity)getActivity()).showToolBar();


                // The Bundle keys url, title and superObjectAll form the arguments handed to
                // OpenWebFragment; all three web buttons use the same three keys.
                Fragment questionnairesFragment2 = new OpenWebFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("superObjectAll", ((MainActivity)getActivity()).superObjectAll);
                // Only an English default locale gets the English page; every other language takes
                // the else branch.
                if(Locale.getDefault().getDisplayLanguage().equals("English")){
                    bundle2.putString("url", "https://support-portal.example/en/terms-and-conditions");
                }else{
                    bundle2.putString("url", "https://support-portal.example/terms-and-conditions");
                }

                bundle2.putString("title", getString(R.string.info_terms));

                // Arguments must be set before the transaction commits, while the new fragment is
                // not yet added.
                questionnairesFragment2.setArguments(bundle2);
                // replace removes whatever fragment sits in fragment_container and adds this one
                // under the tag OpenWebFragment. The transaction is not put on the back stack, and
                // commit runs it asynchronously.
                getActivity().getSupportFragmentManager()
                        .beginTransaction().replace(R.id.fragment_container, questionnairesFragment2, "OpenWebFragment").commit();
                ((MainActivity)getActivity()).selectedFragment = questionnairesFragment2;

            }
        });

        UpdatesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity)getActivity()).showToolBar();


                // Same flow as the terms button, with the software update page and its title.
                Fragment questionnairesFragment2 = new OpenWebFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("superObjectAll", ((MainActivity)getActivity()).superObjectAll);
                if(Locale.getDefault().getDisplayLanguage().equals("English")){
                    bundle2.putString("url", "https://support-portal.example/en/software-update");
                }else{
                    bundle2.putString("url", "https://support-portal.example/software-update");
                }

                bundle2.putString("title", getString(R.string.info_updates));

                questionnairesFragment2.setArguments(bundle2);
                getActivity().getSupportFragmentManager()
                        .beginTransaction().replace(R.id.fragment_container, questionnairesFragment2, "OpenWebFragment").commit();
                ((MainActivity)getActivity()).selectedFragment = questionnairesFragment2;

            }
        });

        HowWorksBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity)getActivity()).showToolBar();


                // Same flow again, for the how-it-works page and its title.
                Fragment questionnairesFragment2 = new OpenWebFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("superObjectAll", ((MainActivity)getActivity()).superObjectAll);
                if(Locale.getDefault().getDisplayLanguage().equals("English")){
                    bundle2.putString("url", "https://support-portal.example/en/manager-reservations-how-it-works");
                }else{
                    bundle2.putString("url", "https://support-portal.example/manager-reservations-how-it-works");
                }

                bundle2.putString("title", getString(R.string.info_how_works));

                questionnairesFragment2.setArguments(bundle2);
                getActivity().getSupportFragmentManager()
                        .beginTransaction().replace(R.id.fragment_container, questionnairesFragment2, "OpenWebFragment").commit();
                ((MainActivity)getActivity()).selectedFragment = questionnairesFragment2;

            }
        });

        // Settings is not a fragment swap: starting the settings screen is left to MainActivity,
        // and the toolbar is not touched here.
        SettingsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((MainActivity)getActivity()).startSettingsActivity();

            }
        });


        return view;
    }

}
