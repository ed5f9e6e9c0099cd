/*
 * Carries a user's identity, role name, and add, edit and delete flags. ClaimsJson reads it for
 * the username and rights.
 */
package gr.drarano.request.manager.models.mvc_json.claims;

import java.io.Serializable;

public class RoleJson implements Serializable {

    public String Username;
    public String Password;
    public String Name;
    public String Surname;
    public String Email;
    public String RoleName;
    public boolean CanAdd;
    public boolean CanEdit;
    public boolean CanDelete;
    public int ID;
    public int UserID;
}
