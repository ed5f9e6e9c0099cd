/*
 * Sends the device's current Firebase instance ID token to the backend for the stored user. The
 * work runs on a background thread that retries until the server answers with Status "OK" or the
 * attempt limit is reached.
 */
package gr.drarano.request.manager.network;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import gr.drarano.request.manager.helpers.Utils;
import gr.drarano.request.manager.models.mvc_json.FirebaseStatusJson;
import gr.drarano.request.manager.other.SaveKeys;

public class UpdateTokenTask {

    public static void UpdateToken(final Context cxt){

        if(FirebaseInstanceId.getInstance()==null)
            return;

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // A missing token is posted as an empty string.
        if(refreshedToken==null)
            refreshedToken="";

        int USRID =  Utils.getPrefInt(SaveKeys.USER_ID, cxt.getApplicationContext(), 0);
        // Nothing is posted unless the stored user id is positive; an absent preference reads as
        // 0.
        if(USRID>0) {
            final String token = refreshedToken;

            // retry up to a few times in the background until the server accepts the token
            new Thread( new Runnable(){
                @Override
                public void run() {
                    int tries = 0;
                    boolean newRun = false;
                    do {
                        FirebaseStatusJson ret = Services.POST_UpdateHotelManagerClientToken(Utils.getPrefInt(SaveKeys.USER_ID, cxt.getApplicationContext(), 0), token);
                        tries++;

                        newRun = true;

                        // At most six posts happen: a null or non-OK reply on attempts one to five
                        // repeats, and the sixth ends the loop whatever it returns.
                        if(tries>5){
                            newRun = false;
                        }else {
                            if (ret != null) {
                                if (ret.Status.equals("OK"))
                                    newRun = false;
                            }
                        }

                        try {
                            // The 5-second pause follows every attempt, the last included, and an
                            // interrupt is only printed, so it does not stop the retries.
                            Thread.sleep(5000);
                        }catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    } while (newRun);


                }
            }).start();
        }
    }

}
