/*
 * Holds one notification's fields; IsValidNotification fills nulls with defaults, then accepts
 * only notify_type 1 to 9 with a positive property_id.
 */
package gr.drarano.request.manager.models;

import java.io.Serializable;

public class NotifyModel implements Serializable
{
    public String title, message, service, reservation_code, customer;
    public Integer notify_type, property_id, request_id, message_id;

    /**
     * Mutates fields while checking; service, customer and message_id stay as given. Example:
     * property_id null becomes 0 and the result is false.
     */
    public boolean IsValidNotification()
    {
        title = (title != null ? title : "");
        message = (message != null ? message : "");
        notify_type = (notify_type != null ? notify_type : 0);
        property_id = (property_id != null ? property_id : 0);
        reservation_code = (reservation_code != null ? reservation_code : "-");
        request_id = (request_id != null ? request_id : 0);

        if(notify_type < 1 || notify_type > 9)
            return false;

        if(property_id <= 0)
            return false;

        return true;
    }
}
