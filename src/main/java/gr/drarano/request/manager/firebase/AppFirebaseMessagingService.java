/*
 * Handles two push events: a refreshed token is sent to the server for the stored user, and data
 * messages become system notifications. onNewToken first restores AppSession.userClaims from saved
 * accounts when it is empty. Then, if a positive user id is stored in preferences, it posts the
 * token from a background thread with a bounded retry loop. onMessageReceived reads only the data
 * map and fills defaults for missing fields. It builds a NotifyModel that travels as the
 * notify_data extra to SplashActivity or MainActivity, depending on whether
 * AppSession.main_activity is set.
 */
package gr.drarano.request.manager.firebase;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.R;
import gr.drarano.request.manager.SplashActivity;
import gr.drarano.request.manager.app_session.AppSession;
import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.NotifyModel;
import gr.drarano.request.manager.models.mvc_json.FirebaseStatusJson;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;
import gr.drarano.request.manager.network.Services;
import gr.drarano.request.manager.other.SaveKeys;

import java.util.Map;
import java.util.Random;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(final String s) {
        super.onNewToken(s);

        Log.e("NEW_TOKEN", s);
        String refreshedToken = s;

        // A null token becomes the empty string, so the upload below never sends null.
        if (refreshedToken == null) {
            refreshedToken = "";
        }

        // Copied into a final local so the anonymous Runnable below can capture it.
        final String refreshedToken1 = refreshedToken;

        if(AppSession.userClaims != null ){
            int hid = Integer.parseInt(AppSession.userClaims.OldPropertyCode);
        } else {
            /*try to get user with hid*/
            SaveAccountsJson s1 = SaveAccountsJson.LoadAccounts(getApplicationContext());
            // Session claims are restored only from a valid saved set, taking the account at
            // SelectedIndex.
            if(s1!= null && s1.IsValid()){
                AppSession.userClaims = s1.Accounts.get(s1.SelectedIndex);
                int hid = Integer.parseInt(AppSession.userClaims.OldPropertyCode);
            }
        }

        final int userID = Utils.getPrefInt(SaveKeys.USER_ID, getApplicationContext(), 0);

        // Nothing is uploaded until a user id greater than zero has been saved; 0 is the fallback
        // when the preference is absent.
        if(userID > 0){
            final Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    int tries = 0;
                    boolean retry = true;

                    do {
                        tries += 1;

                        // The user id is read from preferences again on each attempt instead of
                        // reusing userID.
                        FirebaseStatusJson response = Services.POST_UpdateHotelManagerClientToken(
                                Utils.getPrefInt(SaveKeys.USER_ID, getApplicationContext(), 0), refreshedToken1);

                        // Attempts 1 to 5 stop early only on an OK status. The sixth attempt ends
                        // the loop whatever the response, so at most six requests are sent.
                        if(tries > 5){
                            retry = false;
                        }else{
                            if(response != null && response.Status.equals("OK")){
                                retry = false;
                            }
                        }

                        // Every pass, including the last one, waits five seconds before the loop
                        // condition is checked.
                        try {
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }while (retry);
                }
            });

            // The service call is made synchronously inside the loop, so the whole retry sequence
            // runs on this separate thread.
            th.start();
        }
    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        Map<String, String> data = remoteMessage.getData();
        String title, message, type_str;
        int notify_type = 0;

        int request_id = 0, message_id = 0, property_id = 0;
        String reservation_code = "", customer_name = "", service = "";

        // Only data-message fields are read; a message with an empty data map produces no
        // notification.
        if (data.size() > 0) {
            title = data.get("d_title");
            message = data.get("d_message");
            type_str = data.get("d_type");

            // parseInt throws on a missing or non-numeric value, which falls back to 0 here and
            // for the two ids below.
            try {
                request_id = Integer.parseInt(data.get("d_request_id"));
            } catch (Exception ex) {
                request_id = 0;
            }

            try {
                message_id = Integer.parseInt(data.get("d_message_id"));
            } catch (Exception ex) {
                message_id = 0;
            }

            try {
                property_id = Integer.parseInt(data.get("d_property_id"));
            } catch (Exception ex) {
                property_id = 0;
            }

            try {
                reservation_code = data.get("d_reservation_code");
            } catch (Exception ex) {
                reservation_code = "";
            }

            try {
                customer_name = data.get("d_customer_name");
            } catch (Exception ex) {
                customer_name = "";
            }

            try {
                service = data.get("d_service");
            } catch (Exception ex) {
                service = "";
            }


            // String fields missing from the map come back as null and become empty strings before
            // they are stored in the model.
            if (reservation_code == null) reservation_code = "";
            if (customer_name == null) customer_name = "";
            if (service == null) service = "";


            // Fixed fallbacks keep the notification's title and text non-null.
            if(title == null) {
                title = "iHotelManager";
            }
            if(message == null) {
                message = "No Message";
            }

            // An android.resource URI that points at the bundled raw notify_sound, built from the
            // package name and the resource id.
            Uri defaultSoundUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.notify_sound);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.logo_res) //icon
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri);

            // Without d_type nothing is posted. An unparseable type becomes 0, which posts nothing
            // either.
            if (type_str != null) {
                try {
                    notify_type = Integer.parseInt(type_str);
                } catch (Exception ex) {
                    notify_type = 0;
                }

                // Positive types other than 9 are shown only when SaveAccountsJson.GetHotelIndex
                // finds the property; an index of -1 drops the message without a notification.
                if (notify_type > 0 && notify_type != 9) {
                    //check if property exists
                    int property_index = SaveAccountsJson.GetHotelIndex(property_id, getApplicationContext());

                    if (property_index > -1) {
                        NotifyModel notify_data = new NotifyModel();
                        notify_data.title = title;
                        notify_data.message = message;
                        notify_data.notify_type = notify_type;
                        notify_data.property_id = property_id;
                        notify_data.reservation_code = reservation_code;
                        notify_data.customer = customer_name;
                        notify_data.service = service;
                        notify_data.message_id = message_id;
                        notify_data.request_id = request_id;

                        // With no live main activity, a tap opens the splash screen with
                        // notify_data; otherwise it goes straight to MainActivity.
                        if (AppSession.main_activity == null) {
                            Intent intent = new Intent(this, SplashActivity.class);
                            intent.putExtra("notify_data", notify_data);
                            // A distinct request code gives each tap its own PendingIntent.
                            // ONE_SHOT makes it usable only once.
                            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT));
                        } else {
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra("notify_data", notify_data);
                            // A distinct request code gives each tap its own PendingIntent, so
                            // every open notification to MainActivity carries its own
                            // notify_data.
                            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT));
                        }

                        Random rand = new Random();
                        // nextInt(20000) yields 0 to 19999, so ids run from 1 to 20000. Distinct
                        // ids let several notifications stay visible, while a repeated id replaces
                        // the earlier one.
                        int notificationId = rand.nextInt(20000) + 1;

                        NotificationManager notificationManager  = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.notify(notificationId, notificationBuilder.build());
                    }
                } else if (notify_type == 9) {
                    NotifyModel notify_data = new NotifyModel();
                    notify_data.title = title;
                    notify_data.message = message;
                    notify_data.notify_type = notify_type;
                    notify_data.property_id = property_id;
                    notify_data.reservation_code = reservation_code;
                    notify_data.customer = customer_name;
                    notify_data.service = service;
                    notify_data.message_id = message_id;
                    notify_data.request_id = request_id;

                    if (AppSession.main_activity == null) {
                        Intent intent = new Intent(this, SplashActivity.class);
                        intent.putExtra("notify_data", notify_data);
                        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT));
                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("notify_data", notify_data);
                        notificationBuilder.setContentIntent(PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT));

                        // When the app is already running and the message carries a notification
                        // click action, MainActivity.GoToOpportunuties is also called at once,
                        // before any tap.
                        if(remoteMessage.getNotification() != null && remoteMessage.getNotification().getClickAction() != null){
                            MainActivity.GoToOpportunuties();
                        }
                    }

                    Random rand = new Random();
                    int notificationId = rand.nextInt(20000) + 1;

                    NotificationManager notificationManager  = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.notify(notificationId, notificationBuilder.build());
                }

            }
        }
    }
}
