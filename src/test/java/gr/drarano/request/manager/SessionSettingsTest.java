/*
 * Drives the Settings screen opened from the main screen's settings icon and checks four things in
 * one sequence: the account, hotel and version labels, then picking a request filter, then sending
 * mail through the support dialog. Each step reuses the same Settings instance, so the filter
 * label checked later reflects the choice made just before.
 */
package gr.drarano.request.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import gr.drarano.request.manager.helpers.Utils;

/** Job 5: Settings shows the account, hotel and version, keeps the request filter and writes to support. */
public class SessionSettingsTest extends AppTestBase {

    @Test
    public void settingsShowAccountKeepFilterAndWriteToSupport() throws Exception {
        MainActivity main = openMain(0);
        main.findViewById(R.id.settings_icon).performClick();
        // nextStarted(main) hands over the intent the settings icon started, so Settings opens
        // with the extras MainActivity gave it.
        Settings settings = open(Settings.class, nextStarted(main));
        assertEquals(EMAIL, text(settings, R.id.user_mail));
        assertEquals("Seaview Hotel", text(settings, R.id.user_hotel));
        assertEquals(settings.getString(R.string.app_version, "1.0"), text(settings, R.id.version));
        assertEquals(settings.getString(R.string.filter_one_month), text(settings, R.id.filter_value));

        // Clearing earlier dialogs makes getLatestAlertDialog return the one the filters row
        // opens.
        ShadowAlertDialog.reset();
        settings.findViewById(R.id.filters_layout).performClick();
        AlertDialog filters = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 is expected to be stored as 1 under "filter" and to relabel the row as two days;
        // the 3 passed to getPrefInt is only the value read when nothing was stored.
        shadowOf(filters).clickOnItem(1);
        assertEquals(1, Utils.getPrefInt("filter", RuntimeEnvironment.getApplication(), 3));
        assertEquals(settings.getString(R.string.filter_two_days), text(settings, R.id.filter_value));

        settings.findViewById(R.id.support_layout).performClick();
        // Idling the main looper lets the pending fragment transaction run, so findFragmentByTag
        // can find the contact dialog.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment contact = (DialogFragment) settings.getFragmentManager().findFragmentByTag("dialog");
        contact.getDialog().findViewById(R.id.email_dialog_btn1).performClick();
        // The dialog's first button is expected to start a chooser wrapping an ACTION_SENDTO
        // intent with a mailto address.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());
    }

    /**
     * A view with this id that is not a TextView throws ClassCastException.
     */
    private static String text(Settings settings, int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }
}
