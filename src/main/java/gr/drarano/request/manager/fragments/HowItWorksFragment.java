/*
 * Displays the help guide in a WebView, with a progress bar shown until the first page finishes
 * loading. onCreateView sets the toolbar title, enables JavaScript, installs the clients and
 * starts the load. The WebViewClient keeps link navigation inside this WebView and swaps the
 * progress bar for the page when loading ends.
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

import gr.drarano.request.manager.R;

import java.util.Locale;

public class HowItWorksFragment extends Fragment implements View.OnClickListener {

  @BindView(R.id.how_works_web)
  WebView webView;
  @BindView(R.id.progressBarWebView)
  ProgressBar progressBarWebView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.how_it_works, container, false);
    ButterKnife.bind(this, view);
    TextView toolbar_title = (TextView) getActivity().findViewById(R.id.toolbar_title);
    toolbar_title.setText(getResources().getString(R.string.how_it_works));

    webView.getSettings().setJavaScriptEnabled(true);

    webView.setWebChromeClient(new WebChromeClient());

    webView.setWebViewClient(new WebViewClient() {

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);

      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading the url here keeps links inside this WebView instead of
        // handing them to another app.
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Runs after every finished page; setting the same visibility again has no further effect.
        webView.setVisibility(View.VISIBLE);
        progressBarWebView.setVisibility(View.GONE);
      }

    });

    // The language name is localized, so it equals "English" only for an English default locale.
    // Both branches load the same guide page either way.
    String language = Locale.getDefault().getDisplayLanguage();
    if (language.equals("English")) {
      webView.loadUrl("http://help.app-support.example/manager-guide/");
    } else {
      webView.loadUrl("http://help.app-support.example/manager-guide/");
    }

    return view;
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.filter_list:
        break;

    }
  }
}
