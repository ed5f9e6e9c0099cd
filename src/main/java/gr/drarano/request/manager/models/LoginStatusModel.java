/*
 * Pairs a login status string with a list of ClaimsJson records, both assigned by the constructor
 * as passed.
 */
package gr.drarano.request.manager.models;

import gr.drarano.request.manager.models.mvc_json.claims.ClaimsJson;

import java.util.ArrayList;

public class LoginStatusModel
{
    /**
     * Each constant's value equals its own name.
     */
    public static String IS_LOGGED_IN = "IS_LOGGED_IN";
    public static String OK = "OK";
    public static String ERROR = "ERROR";
    public String status;
    public ArrayList<ClaimsJson> claimData;

    public LoginStatusModel(String status, ArrayList<ClaimsJson> claimData)
    {
        this.status = status;
        this.claimData = claimData;
    }
}
