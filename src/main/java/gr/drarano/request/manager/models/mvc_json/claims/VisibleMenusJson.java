/*
 * Holds a menu's id and name with its add, edit and delete permissions.
 */
package gr.drarano.request.manager.models.mvc_json.claims;

import java.io.Serializable;

public class VisibleMenusJson implements Serializable {
    public int ID;
    public String MenuName;
    public boolean CanAdd;
    public boolean CanEdit;
    public boolean CanDelete;
}
