/*
 * Integer codes 1 to 8 for message types, plus a test that classifies a code as simple or not.
 */
package gr.drarano.request.manager.enums;

public class MessageType {
    public static final int NEW_INSTALLATION = 1;
    public static final int LOGIN = 2;
    public static final int RESERVATION = 3;
    public static final int CHAT = 4;
    public static final int NEW_REQUEST = 5;
    public static final int LINK = 6;
    public static final int NEW_REGISTRATION = 7;
    public static final int REQUEST_CHAT = 8;

    /**
     * True for 1, 2, 6, 7 and any value above 8; false for 3, 4, 5, 8, zero and negatives.
     */
    public static boolean IsSimpleMessage (int type) {
        return  type == NEW_INSTALLATION
                || type == LOGIN
                || type == LINK
                || type == NEW_REGISTRATION
                || type > REQUEST_CHAT;
    }
}
