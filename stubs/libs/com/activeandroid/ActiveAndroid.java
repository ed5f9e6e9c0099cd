// Small working replacement of ActiveAndroid's entry point: opens the app's SQLite database and creates model tables on first use.
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

    private static final String TAG = "ActiveAndroid";
    private static final String DEFAULT_DB_NAME = "Application.db";
    private static final int DEFAULT_DB_VERSION = 1;

    private static SQLiteOpenHelper sOpenHelper;
    private static final Set<String> sCreatedTables = new HashSet<>();

    private ActiveAndroid() {
    }

    /**
     * Opens the database named by the manifest's AA_DB_NAME / AA_DB_VERSION meta-data of the
     * application, or a default one. Calling it again (a new Application) starts over.
     */
    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String name = DEFAULT_DB_NAME;
        int version = DEFAULT_DB_VERSION;
        try {
            ApplicationInfo info = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                if (meta.get("AA_DB_NAME") != null)
                    name = String.valueOf(meta.get("AA_DB_NAME"));
                Object v = meta.get("AA_DB_VERSION");
                if (v instanceof Integer)
                    version = (Integer) v;
                else if (v != null)
                    version = Integer.parseInt(String.valueOf(v).trim());
            }
        } catch (PackageManager.NameNotFoundException | NumberFormatException e) {
            Log.w(TAG, "Database meta-data not read, using defaults", e);
        }

        if (sOpenHelper != null)
            sOpenHelper.close();
        sCreatedTables.clear();
        sOpenHelper = new SQLiteOpenHelper(appContext, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created when a model first uses them.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Existing tables are kept as they are.
            }
        };
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (sOpenHelper == null)
            throw new IllegalStateException("ActiveAndroid.initialize(Context) was not called");
        return sOpenHelper.getWritableDatabase();
    }

    /**
     * The database, with the table of the given model created if it did not exist yet.
     */
    public static synchronized SQLiteDatabase openTable(TableInfo table) {
        SQLiteDatabase db = getDatabase();
        if (!sCreatedTables.contains(table.getTableName())) {
            db.execSQL(table.getCreateSql());
            sCreatedTables.add(table.getTableName());
        }
        return db;
    }
}
