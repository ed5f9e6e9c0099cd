/*
 * Stores a set of ClaimsJson accounts and the chosen one as a single JSON string under the
 * ACCOUNTS key through Utils, and reads it back. Every lookup goes through LoadAccounts, which
 * parses with Gson and rejects anything failing IsValid. When nothing valid is stored,
 * GetHotelIndex, GetHotelName and GetActivePropertyID fall back to -1, an empty string and 0.
 * SaveAccounts refuses to write an invalid value. ResetAccounts writes an empty string, which
 * LoadAccounts treats as nothing saved.
 */
package gr.drarano.request.manager.models.mvc_json.claims;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gr.drarano.request.manager.helpers.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SaveAccountsJson {
    /**
     * Key under which the whole object is stored as one JSON string.
     */
    public static final String SAVE_KEY = "ACCOUNTS";
    /**
     * SelectedIndex points into Accounts, while SelectedPropertyID must be above 0 for IsValid to
     * pass.
     */
    public int SelectedIndex;
    public int SelectedPropertyID;
    public ArrayList<ClaimsJson> Accounts;

    public String toJSONString() {
        Gson gson = new Gson();
        String result = gson.toJson(this);
        return result;
    }

    /**
     * Valid only with at least one account and SelectedPropertyID above 0. SelectedIndex is not
     * part of this check; GetActivePropertyID copes with an out-of-range index.
     */
    public boolean IsValid() {
        boolean result = false;

        if (Accounts != null) {
            if (Accounts.size() > 0 && SelectedPropertyID > 0) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns null for null, empty or malformed text, and also for a parsed value that fails
     * IsValid. Callers therefore get either null or a valid instance.
     */
    public static SaveAccountsJson ParseJsonString(String content) {
        SaveAccountsJson result = null;
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<SaveAccountsJson>() {
            }.getType();
            result = gson.fromJson(content, type);

            if (result != null) {
                if (!result.IsValid()) {
                    result = null;
                }
            }
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Returns true only when value is valid, context is non-null and Utils.putPref returns without
     * throwing; otherwise it returns false.
     */
    public static boolean SaveAccounts(Context context, SaveAccountsJson value) {
        boolean result = false;
        if (value != null && value.IsValid()) {

            if (context != null) {
                try {
                    Utils.putPref(SAVE_KEY, value.toJSONString(), context);
                    result = true;
                } catch (Exception ex) {
                }
            }
        }
        return result;
    }

    /**
     * Overwrites the key with an empty string instead of removing it, so a later LoadAccounts
     * returns null. Returns false only if Utils.putPref throws.
     */
    public static boolean ResetAccounts(Context context) {
        boolean result = false;

        try {
            Utils.putPref(SAVE_KEY, "", context);
            result = true;
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * Returns null for a null context, an empty stored string, or content that fails parsing or
     * IsValid. Any exception while reading also ends in null.
     */
    public static SaveAccountsJson LoadAccounts(Context context) {
        SaveAccountsJson result = null;
        if (context != null) {

            try {
                String content = Utils.getPref(SAVE_KEY, context, "");
                if (content != null && !content.equals("")) {
                    result = ParseJsonString(content);
                    if (result != null) {
                        if (!result.IsValid()) {
                            result = null;
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /**
     * Returns the zero-based position of the first account whose PropertyID matches, or -1. Null
     * entries still advance the index, so for accounts [A(5), null, B(7)], asking for 7 gives 2.
     */
    public static int GetHotelIndex(int propertyID, Context context) {
        int result = -1;

        if (context != null) {
            SaveAccountsJson saveAccountsJson = LoadAccounts(context);

            if (saveAccountsJson != null) {
                if (saveAccountsJson.Accounts != null && saveAccountsJson.Accounts.size() > 0) {
                    int index = 0;
                    for (ClaimsJson item : saveAccountsJson.Accounts) {

                        if (item != null) {

                            if (item.PropertyID == propertyID) {
                                result = index;
                                break;
                            }
                        }
                        index++;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the HotelInfo title of the first matching account. A missing HotelInfo throws inside
     * the try and gives "", as do a null title and no match.
     */
    public static String GetHotelName(int propertyID, Context context) {
        String result = "";

        if (context != null) {
            SaveAccountsJson saveAccountsJson = LoadAccounts(context);

            if (saveAccountsJson != null) {
                if (saveAccountsJson.Accounts != null && saveAccountsJson.Accounts.size() > 0) {
                    for (ClaimsJson item : saveAccountsJson.Accounts) {

                        if (item != null) {

                            if (item.PropertyID == propertyID) {
                                String titleCompare = "";
                                try {
                                    titleCompare = item.HotelInfo.getTitle();
                                } catch (Exception ex) {
                                }
                                if (titleCompare == null) {
                                    titleCompare = "";
                                }
                                result = titleCompare;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Picks the account by SelectedIndex, not by SelectedPropertyID. An out-of-range index or a
     * null entry throws inside the try and leaves the result at 0.
     */
    public static int GetActivePropertyID(Context context) {
        int result = 0;

        if (context != null) {
            SaveAccountsJson saveAccounts = LoadAccounts(context);

            if (saveAccounts != null) {
                if (saveAccounts.Accounts != null && saveAccounts.Accounts.size() > 0) {
                    try {
                        ClaimsJson account = saveAccounts.Accounts.get(saveAccounts.SelectedIndex);
                        result = account.PropertyID;
                    } catch (Exception ex) {
                    }
                }
            }
        }
        return result;
    }
}
