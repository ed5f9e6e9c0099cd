/*
 * Shows a bottom-sheet screen listing the schemes passed in through the launching intent, for a
 * from/to date range, and returns the one the user picks. onCreate reads the extras and wires the
 * list and OK button; onItemClick records the pick in selectedIndex; OK either posts it through
 * addSchemes or warns through alertError. RestHelper reports the post outcome through its static
 * listener field, which this activity sets in onCreate and clears in onDestroy. On success the
 * chosen row's values go back to the caller as the activity result.
 */
package gr.drarano.request.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.splunk.mint.Mint;

import gr.drarano.request.manager.adapters.SchemesAdapter;
import gr.drarano.request.manager.helpers.RestHelper;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.SchemeList.Scheme;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BottomSheetSchemes extends Activity implements AdapterView.OnItemClickListener, RestHelper.AsyncPostWithAuthResponse {
    @BindView(R.id.outside_view)
    View outside;
    @BindView(R.id.schemes_bottom_sheet_date_tv)
    TextView date_tv;
    @BindView(R.id.schemes_list)
    ListView schemes_list;
    @BindView(R.id.ok_schemes_bottom_sheet)
    Button ok_btn;
    String TAG = "BottomSheetSchemes";

    SchemesAdapter schemesAdapter;
    List<Scheme> schemeList = new ArrayList<>();
    private String from_str = "";
    private String to_str = "";
    /**
     * -1 means no row picked yet; only onItemClick changes it, and the OK button checks for -1
     * before posting.
     */
    int selectedIndex = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //init crash tracking
        Mint.initAndStartSession(getApplication(), "YOUR_MINT_API_KEY");

        setContentView(R.layout.activity_bottom_sheet_schemes);

        ButterKnife.bind(this);

        //receive the results of the schemes post
        RestHelper.asyncPostWithAuthResponse = this;

        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_in_from_top);

        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without extras, the adapter, row clicks and OK button are never set up and
        // schemesAdapter stays null, so only the outside tap does anything.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            from_str = b.getString("from");
            to_str = b.getString("to");
            date_tv.setText(getString(R.string.schemes_dates_bottom_sheet, from_str, to_str));
            schemeList = ((List) b.getSerializable("schemeList"));
            schemesAdapter = new SchemesAdapter(this, R.layout.schemes_list_row, schemeList);
            schemes_list.setAdapter(schemesAdapter);
            schemes_list.setOnItemClickListener(this);

            ok_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting with -1 would ask the adapter for a row that does not exist, so the
                    // user is warned instead.
                    if (selectedIndex != -1) {
                        try {
                            addSchemes();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        alertError();
                    }
                }
            });
        }
    }


    /**
     * The negative button closes the whole screen without setting a result, while the positive one
     * only dismisses the dialog.
     */
    public void alertError() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.error));
        alert.setMessage(R.string.alert_error_choose_scheme);
        alert.setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        });
        alert.setPositiveButton(R.string.edit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // only dismiss the dialog so a scheme can be chosen
            }
        });
        alert.create().show();
    }

    /**
     * Builds a one-element array such as [{"scheme": <selected scheme>, "to": to_str, "from":
     * from_str}] and posts it with the credentials stored in preferences, which default to null.
     * The outcome arrives later through postWithAuthSuccess or postWithAuthError.
     */
    private void addSchemes() throws JSONException {
        JSONArray schemes = new JSONArray();
        JSONObject json = new JSONObject();
        json.put("scheme", schemesAdapter.getScheme(selectedIndex));
        schemesAdapter.getScheme(selectedIndex);
        json.put("to", to_str);
        json.put("from", from_str);
        schemes.put(json);
        RestHelper.postSchemes(Utils.getPref("webHotelierUsername", this, null), Utils.getPref("webHotelierPassword", this, null), schemes);
        Log.e(TAG, schemes.toString());
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
        selectedIndex = i;
        // The adapter keeps its own copy of the selection, and notifyDataSetChanged redraws the
        // rows so the pick is shown.
        schemesAdapter.setSelectedIndex(i);
        schemesAdapter.notifyDataSetChanged();
    }

    @Override
    public void postWithAuthSuccess(String response) {
        Log.e(TAG, response);
        Intent returnIntent = new Intent();
        // The values are read at selectedIndex when the response arrives, so they come from
        // whichever row is selected at that moment.
        returnIntent.putExtra("scheme", schemesAdapter.getScheme(selectedIndex));
        returnIntent.putExtra("bar", schemesAdapter.getBar(selectedIndex));
        returnIntent.putExtra("color", schemesAdapter.getColor(selectedIndex));
        // The caller receives RESULT_OK with the scheme, bar and color extras.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void postWithAuthError() {
        // The screen stays open, so the user can press OK again to retry.
        Utils.showMessageWithOkButton(this, getString(R.string.error_generic));
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only if it still points here, so a listener registered later by
        // another screen is kept.
        if (RestHelper.asyncPostWithAuthResponse == this) {
            RestHelper.asyncPostWithAuthResponse = null;
        }
        super.onDestroy();
    }
}
