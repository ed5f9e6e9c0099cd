/*
 * Preference key names for the stored login email, password and user id.
 */
package gr.drarano.request.manager.other;

public class SaveKeys{

    public static String PASSWORD_KEY = "__password";
    public static String EMAIL_KEY = "__email";
    public static String USER_ID = "__user_id";
}
