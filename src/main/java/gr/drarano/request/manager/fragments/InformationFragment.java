/*
 * Shows two web pages in one WebView, switched by a two-tab bar, and sets the host activity's
 * toolbar title. onCreateView binds the views and picks the English page addresses for an English
 * default locale. It then adds the tabs, sets up the WebView and loads the first page. Each tab
 * selection hides the WebView and shows the spinner, and the WebViewClient swaps them back when a
 * page finishes, so the spinner shows while a page loads.
 */
package gr.drarano.request.manager.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import gr.drarano.request.manager.R;

import java.util.Locale;

public class InformationFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.how_works_web)
    WebView webView;
    @BindView(R.id.progressBarWebView)
    ProgressBar progressBarWebView;
    @BindView(R.id.tabs)
    TabLayout tabs;

    /**
     * Default addresses, replaced in onCreateView for English, so they should be read only after
     * that has run.
     */
    private String termsURL = "http://product-info.example/terms-and-conditions";
    private String softwareURL = "http://product-info.example/software-update";


    public InformationFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.info_fragment, container, false);
        ButterKnife.bind(this, view);

        // getDisplayLanguage names the language in the default locale itself, so this matches only
        // an English default locale; any other language keeps the field defaults.
        if(Locale.getDefault().getDisplayLanguage().equals("English")){
            termsURL = "http://product-info.example/en/terms-and-conditions";
            softwareURL = "http://product-info.example/en/software-update/";
        }


        tabs.addTab(tabs.newTab().setText(R.string.terms));
        tabs.addTab(tabs.newTab().setText(R.string.software_update));

        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                webView.setVisibility(View.GONE);
                progressBarWebView.setVisibility(View.VISIBLE);
                // Position 0 is the terms tab and 1 the software tab, following the order of the
                // addTab calls; any other position loads nothing and leaves the spinner showing.
                switch (tab.getPosition()) {
                    case 0:
                        webView.loadUrl(termsURL);

                        break;
                    case 1:
                        webView.loadUrl(softwareURL);

                        break;
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The title view lives in the host activity's layout, so the fragment must be attached to
        // an activity containing it.
        TextView title = (TextView)getActivity().findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.information));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient(){


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                webView.setVisibility(View.VISIBLE);
                progressBarWebView.setVisibility(View.GONE);
            }
        });

        // The tab listener was attached after the tabs were added, so no selection callback loads
        // the first tab's page; this call does.
        webView.loadUrl(termsURL);


        return view;
    }


    @Override
    public void onClick(View v) {

        v.getId();
    }
}
