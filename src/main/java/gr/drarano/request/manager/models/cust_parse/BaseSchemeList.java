/*
 * Gson target for the data object, holding the list of scheme entries.
 */
package gr.drarano.request.manager.models.cust_parse;

import java.util.ArrayList;

public class BaseSchemeList {

    public ArrayList<SchemeListJson> schemes;

}
