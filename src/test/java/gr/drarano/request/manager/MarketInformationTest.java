/*
 * Opens the information and news items from the drawer and checks the URL each page loads and the
 * toolbar title it sets; back from a page must return to the information menu so that its second
 * button can be tapped.
 */
package gr.drarano.request.manager;

import static gr.drarano.request.manager.MarketWatchTest.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;

import gr.drarano.request.manager.fragments.InformationNewFragment;
import gr.drarano.request.manager.fragments.NewsFragment;
import gr.drarano.request.manager.fragments.OpenWebFragment;

public class MarketInformationTest extends AppTestBase {

    /**
     * Both kinds of page fragment keep their WebView under how_works_web, so one helper reads the
     * last URL loaded into either.
     */
    private static String loaded(View page) {
        return shadowOf((WebView) page.findViewById(R.id.how_works_web)).getLastLoadedUrl();
    }

    @Test
    public void informationAndNewsLoadTheirPages() throws Exception {
        MainActivity main = openMain(0);
        TextView title = main.findViewById(R.id.toolbar_title);

        tapDrawer(main, R.string.information);
        shown(InformationNewFragment.class).getView().findViewById(R.id.info_terms_btn).performClick();
        assertEquals("https://support-portal.example/en/terms-and-conditions", loaded(shown(OpenWebFragment.class).getView()));
        assertEquals(main.getString(R.string.info_terms), title.getText().toString());

        // Back from a page returns to the information menu.
        main.onBackPressed();
        shown(InformationNewFragment.class).getView().findViewById(R.id.info_how_works_btn).performClick();
        assertEquals("https://support-portal.example/en/manager-reservations-how-it-works", loaded(shown(OpenWebFragment.class).getView()));
        assertEquals(main.getString(R.string.info_how_works), title.getText().toString());

        tapDrawer(main, R.string.news);
        assertEquals("https://www.guestdesk.example/en/blog-news/", loaded(shown(NewsFragment.class).getView()));
        assertEquals(main.getString(R.string.news), title.getText().toString());
    }
}
