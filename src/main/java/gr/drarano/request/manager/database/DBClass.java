/*
 * Holds database name and version constants and a Context field.
 */
package gr.drarano.request.manager.database;

import android.content.Context;

public class DBClass {
	
	private static final String DATABASE_NAME = "ihotel.db";
	private static final int DATABASE_VERSION = 1;
	Context cxt;
}
