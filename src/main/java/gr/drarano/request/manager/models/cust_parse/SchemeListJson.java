/*
 * One element of the schemes array, read by Gson into its scheme and bar string fields.
 */
package gr.drarano.request.manager.models.cust_parse;

public class SchemeListJson {
    public String scheme;
    public String bar;
}
