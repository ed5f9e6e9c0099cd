/*
 * When a Parse push is opened, records the app open with Parse analytics and starts
 * ActivitiesActivity carrying the push's extras.
 */
package gr.drarano.request.manager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.parse.ParseAnalytics;
import com.parse.ParsePushBroadcastReceiver;

public class ParseReceiver extends ParsePushBroadcastReceiver {
    @Override
    public void onPushOpen(Context context, Intent intent) {
        ParseAnalytics.trackAppOpenedInBackground(intent);

        Log.i("PArse open",intent.getExtras().getString("com.parse.Data"));

        // The new-task flag is required when an activity is started from a non-activity context
        // such as this receiver's.
        intent=new Intent(context,ActivitiesActivity.class).putExtras(intent.getExtras()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );

        context.startActivity(intent);
    }

}
