/*
 * Holds session state in public static fields that any class can read or write directly. This
 * covers a started flag, a pending notification and code, references to the account and main
 * activities, role and claim data, notifications, and today's availability and minimum price.
 * SetNotification and ResetPendingMessage set and clear the pending notification, and ClearSession
 * resets only part of the state.
 */
package gr.drarano.request.manager.app_session;

import gr.drarano.request.manager.AccountActivity;
import gr.drarano.request.manager.MainActivity;
import gr.drarano.request.manager.models.NotifyModel;
import gr.drarano.request.manager.models.mvc_json.TodayAvailabilityJson;
import gr.drarano.request.manager.models.mvc_json.TodayMinPriceJson;
import gr.drarano.request.manager.models.mvc_json.claims.ClaimsJson;
import gr.drarano.request.manager.models.mvc_json.claims.SaveAccountsJson;
import gr.drarano.request.manager.models.mvc_json.new_notifications.NotificationItemJson;

import java.util.ArrayList;

public class AppSession {
    public static Boolean AppIsStarted = false;
    public static NotifyModel pendingNotification = null;
    public static String pendingResCode = null;
    public static AccountActivity acc_activity = null;
    public static MainActivity main_activity = null;
    public static SaveAccountsJson  AllRoles= null;
    public static ClaimsJson userClaims = null;
    public static ArrayList<NotificationItemJson> notifications = null;
    public static TodayAvailabilityJson TodayAvailability = null;
    public static TodayMinPriceJson TodayMinPrice = null;
    
    public static void SetNotification(NotifyModel value){
        pendingNotification = value;
    }
    
    public static void ResetPendingMessage(){
       pendingNotification = null; 
    }
    
    /**
     * Resets only the pending notification, claims and notification list. Roles, the pending code,
     * today's figures, the activity references and the started flag keep their values.
     */
    public static void ClearSession(){
        pendingNotification = null;
        userClaims = null;
        notifications = null;
    }
}
