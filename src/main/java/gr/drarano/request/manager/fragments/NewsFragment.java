/*
 * Shows a news web page inside the fragment and puts the news title in the host activity's
 * toolbar. The page is picked by the device's display language. The web view client keeps every
 * followed link inside the same view. When a page finishes loading, the client shows the web view
 * and hides the progress bar. ButterKnife.bind has to run first, because the two annotated view
 * fields stay null until the binding fills them.
 */
package gr.drarano.request.manager.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.drarano.request.manager.R;

import java.util.Locale;

public class NewsFragment extends Fragment implements View.OnClickListener{

    @BindView(R.id.how_works_web)
    WebView webView;

    @BindView(R.id.progressBarWebView)
    ProgressBar progressBarWebView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.how_it_works,
                container, false);

        // This fills webView and progressBarWebView from rootView, so it must come before any use
        // of those fields below.
        ButterKnife.bind(this, rootView);

        // The toolbar title view is part of the host activity's layout, not this fragment's view,
        // so it is looked up through getActivity().
        TextView title=getActivity().findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.news));

        WebSettings ws=webView.getSettings();
        ws.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
            // Load the URL
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The client loads the URL into this same view and returns true, so links open
                // here instead of going to another app.
                view.loadUrl(url);
                return true;

            }
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Shows the WebView
                webView.setVisibility(View.VISIBLE);
                // This runs for every finished page, including pages reached through links, so the
                // progress bar stays hidden after the first load.
                progressBarWebView.setVisibility(View.GONE);

            }
        });

        // getDisplayLanguage names the language in the default locale's own language, so only an
        // English locale gives "English"; every other locale takes the else branch.
        if (Locale.getDefault().getDisplayLanguage().equals("English")) {


            webView.loadUrl("https://www.guestdesk.example/en/blog-news/");
        } else {
            webView.loadUrl("https://www.guestdesk.example/blog-news/");
        }
        return rootView;
    }


    @Override
    public void onClick(View view) {

        view.getId();

    }
}
