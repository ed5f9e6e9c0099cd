/*
 * Shows any web page inside the fragment, taking the page address and the toolbar title from the
 * fragment's arguments. The caller must supply an arguments bundle with "url" and "title" keys
 * before the view is created. Otherwise the fragment works like the news fragment: links stay
 * inside the web view, and the progress bar is hidden once a page finishes loading.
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

public class OpenWebFragment extends Fragment implements View.OnClickListener{

    @BindView(R.id.how_works_web)
    WebView webView;

    @BindView(R.id.progressBarWebView)
    ProgressBar progressBarWebView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.how_it_works,
                container, false);

        // This fills webView and progressBarWebView, which the settings and client setup below
        // depend on.
        ButterKnife.bind(this, rootView);

        Bundle bundle =this.getArguments();

        // Both values come from the arguments bundle; a missing key gives null.
        String url=bundle.getString("url");
        String title=bundle.getString("title");

        // The title view belongs to the host activity's layout, so it is looked up through
        // getActivity().
        TextView textViewTitle=getActivity().findViewById(R.id.toolbar_title);
        textViewTitle.setText(title);

        WebSettings ws=webView.getSettings();
        ws.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }
            // Load the URL
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The client loads the URL into this view and returns true, which keeps navigation
                // inside the fragment.
                view.loadUrl(url);
                return true;

            }
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Shows the WebView
                webView.setVisibility(View.VISIBLE);
                // Every finished page, including ones reached by links, shows the web view and
                // hides the progress bar.
                progressBarWebView.setVisibility(View.GONE);

            }
        });

        webView.loadUrl(url);
        return rootView;
    }


    @Override
    public void onClick(View view) {

        view.getId();

    }
}
