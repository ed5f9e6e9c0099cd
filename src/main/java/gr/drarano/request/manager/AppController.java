/*
 * Sets up the app's libraries at launch and holds shared networking objects. onCreate stores the
 * singleton, initializes ActiveAndroid and connects Parse with ids and a server address taken from
 * string resources, then saves the device installation. The Volley request queue is created lazily
 * on first use and shared by the image loader and every queued request. StartCheckThread runs a
 * background poll that asks the server every ten seconds whether the saved user is still logged
 * in, and finishes the open activities when told otherwise.
 */
package gr.drarano.request.manager;

import android.app.Application;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.parse.Parse;
import com.parse.ParseInstallation;

import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.LruBitmapCache;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.mvc_json.ResponseJson;
import gr.drarano.request.manager.network.Services;
import gr.drarano.request.manager.other.SaveKeys;

public class AppController extends Application {

    public static final String TAG = "AppController";

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;
    /**
     * Set in onCreate; getInstance returns null before that has run.
     */
    private static AppController mInstance;


    /**
     * Holds only the most recent check thread, so IsThreadAlive reports on that one alone.
     */
    private Thread t = null;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        ActiveAndroid.initialize(this);

        String keyID = getString(R.string.parse_api_key);
        String key = getString(R.string.parse_client_key);
        String serverURL = getString(R.string.parse_server);

        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(keyID)
                .clientKey(key)
                .server(serverURL)
                .build());
        ParseInstallation.getCurrentInstallation().saveInBackground();
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {

        // Ensures mRequestQueue exists before the loader is built on it, so both share one queue.
        getRequestQueue();

        if (mImageLoader == null) {
            mImageLoader = new ImageLoader(this.mRequestQueue, new LruBitmapCache());
        }

        return this.mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to TAG, so cancelPendingRequests(TAG) also cancels those
        // requests.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Does nothing if no request was ever queued, since the queue is created lazily.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }


    public boolean IsThreadAlive() {
        if (t != null)
            return t.isAlive();

        return false;
    }

    /**
     * Each call starts a new thread and replaces t without stopping a previous one.
     */
    public void StartCheckThread() {

        t = new Thread(new Runnable() {
            public void run() {


                String deviceID = Utils.GetDeviceID(AppController.this);
                boolean shouldTerminate = false;

                while (true) {

                    // The user ID is reread on every pass, so a cleared ID is noticed; when it is
                    // 0 or less, the loop sleeps once more and then ends.
                    int userID = Utils.getPrefInt(SaveKeys.USER_ID, AppController.this, 0);

                    if (userID > 0) {

                        ResponseJson resp = Services.POST_CheckLogin(userID, deviceID);

                        if (resp != null && resp.Status != null) {
                            // Only these two statuses end the session; a null reply or any other
                            // status keeps polling.
                            if (resp.Status.equals("USER_NOT_FOUND") || resp.Status.equals("IS_LOGGED_OUT")) {
                                //stop app .. (log out)

                                shouldTerminate = true;
                                break;
                            }
                        }
                    }

                    try {
                        Thread.sleep(10000);
                    } catch (Exception e) {
                    }


                    if (userID <= 0)
                        break;

                }

                if (shouldTerminate == true) {

                    // acc_activity is tried first and main_activity only if it is null;
                    // finishAffinity closes that activity together with those below it in its
                    // task.
                    if (AppSession.acc_activity != null) {
                        AppSession.acc_activity.finishAffinity();
                        return;
                    }
                    if (AppSession.main_activity != null) {
                        AppSession.main_activity.finishAffinity();
                        return;
                    }
                }


                return;
            }
        });
        t.start();

    }
}
