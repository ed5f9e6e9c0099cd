/*
 * Shows stored pricing history rows from the last seven days in a list. onCreate loads every
 * HistoryRates row from the local database and keeps those whose reference date falls after a
 * cutoff one week back. It reverses the kept rows and hands them to PricingHistoryAdapter. The
 * close button finishes the activity, and a no-internet message is shown or hidden once at
 * startup.
 */
package gr.drarano.request.manager;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.splunk.mint.Mint;

import gr.drarano.request.manager.adapters.PricingHistoryAdapter;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.RatePrices.HistoryRates;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PricingHistoryActivity extends AppCompatActivity {

    @BindView(R.id.close_login)
    ImageView close_btn;
    @BindView(R.id.pricing_history_list)
    ListView pricing_history_list;

    private String TAG = "PricingHistoryActivity";

    private List<HistoryRates> historyRatesDB;
    private List<HistoryRates> historyRatesList =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mint.initAndStartSession(getApplication(), "YOUR_MINT_API_KEY");
        setContentView(R.layout.activity_history_pricing);

        ButterKnife.bind(this);

        Calendar onWeekBack = Calendar.getInstance();
        // Field 5 is Calendar.DATE, so this moves the cutoff back seven days from the current
        // moment, with the time of day kept.
        onWeekBack.add(5, -7);

        historyRatesDB = new Select().from(HistoryRates.class).execute();

        for (HistoryRates h : historyRatesDB) {

            Date refDate = h.getRefDate();

            // after() is strict, so a row dated exactly at the cutoff is left out.
            if (refDate.after(onWeekBack.getTime())){
                historyRatesList.add(h);
            }
        }
        Log.e(TAG,historyRatesList.toString());

        // The kept rows are shown in the opposite order to the one the query returned them in.
        Collections.reverse(historyRatesList);

        PricingHistoryAdapter pricingHistoryAdapter = new PricingHistoryAdapter(PricingHistoryActivity.this, historyRatesList);
        pricing_history_list.setAdapter(pricingHistoryAdapter);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });

        // Checked only at creation; the message is not updated if connectivity changes later.
        if (Utils.isInternetAvailable(PricingHistoryActivity.this)) {
            Utils.hideNoInternetMessage(PricingHistoryActivity.this);
        } else {
            Utils.noInternetMessage(PricingHistoryActivity.this);
        }
    }
}
