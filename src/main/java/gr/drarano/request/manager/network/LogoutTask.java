/*
 * Performs a hotel-manager logout off the UI thread. A persistent progress dialog appears first,
 * then the constructor's email and password are posted in the background. When the request
 * finishes, the dialog is hidden before one of two callbacks runs.
 */
package gr.drarano.request.manager.network;

import android.content.Context;
import android.os.AsyncTask;

import gr.drarano.request.manager.R;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.mvc_json.ResponseJson;

public class LogoutTask extends AsyncTask<String, Void, ResponseJson> {
    private Runnable okRunnable = null;
    private Runnable errorRunnable = null;

    private String email = null;
    private String password = null;
    private Context cxt = null;


    public LogoutTask(Context cxt, String email, String password, Runnable okRunnable, Runnable errorRunnable){
        this.cxt = cxt;
        this.email = email;
        this.password = password;
        this.okRunnable = okRunnable;
        this.errorRunnable = errorRunnable;
    }

// SET PROGRESS DIALOG TO SHOW
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Utils.showPersistProgressDialog(cxt, cxt.getString(R.string.loading_main_dialog));
    }

    @Override
    protected void onPostExecute(ResponseJson obj) {
        super.onPostExecute(obj);

        Utils.hidePersistProgressDialog();

        // Success needs a non-null response whose Status equals "OK"; a null response or any other
        // status runs errorRunnable instead. A null callback is simply skipped.
        if (obj != null && obj.Status.equals("OK")) {
            if (okRunnable != null)
                okRunnable.run();
        } else {
            if(errorRunnable != null)
                errorRunnable.run();
        }
    }

    @Override
    protected ResponseJson doInBackground(String... strings) {
        // The execute arguments are ignored.
        return Services.POST_HotelManagerLogout(email, password);
    }
}
