/*
 * Opens the opportunities slider from the drawer, finds the early-booking button among its pages,
 * and follows its link to the web page screen, checking the link against the test backend's
 * address at both steps.
 */
package gr.drarano.request.manager;

import static gr.drarano.request.manager.MarketWatchTest.shown;
import static gr.drarano.request.manager.MarketWatchTest.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;

import gr.drarano.request.manager.fragments.OpportunityFragment;
import gr.drarano.request.manager.fragments.WebViewActivity;

public class MarketOpportunitiesTest extends AppTestBase {

    @Test
    public void opportunityButtonOpensItsPage() throws Exception {
        MainActivity main = openMain(0);
        tapDrawer(main, R.string.opportunity);
        final ViewPager pager = shown(OpportunityFragment.class).getView().findViewById(R.id.ViewPager);
        waitFor("the slider's pages", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The pager can have its adapter before its pages are attached, so the wait also
                // needs both page views added as children.
                return pager.getAdapter() != null && pager.getChildCount() == 2;
            }
        });
        assertEquals(2, pager.getAdapter().getCount());
        List<Button> buttons = views(pager, Button.class);
        Button first = null;
        // Searches every button on both pages by its text; if several match, the last one found is
        // kept.
        for (Button b : buttons) if (b.getText().toString().equals("Boost early bookings")) first = b;
        assertNotNull("the early-booking button", first);
        first.performClick();

        // The page address travels in the intent's Link extra, and the web screen must load
        // exactly that address.
        Intent page = nextStarted(main);
        assertEquals(backend.url + "/pages/early-booking", page.getStringExtra("Link"));
        WebViewActivity web = open(WebViewActivity.class, page);
        // The web screen's content holds the WebView as its first child.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(backend.url + "/pages/early-booking", shadowOf(view).getLastLoadedUrl());
    }
}
