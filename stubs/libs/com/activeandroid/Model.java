// Small working replacement of ActiveAndroid's Model: a row of the class's @Table, saved, loaded and deleted by its Id.
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public abstract class Model {

    /**
     * The row id; transient so that Gson and Java serialization leave it out.
     */
    transient Long mId = null;

    public Long getId() {
        return mId;
    }

    /**
     * Inserts the row the first time, updates it afterwards. Returns the row id (-1 when SQLite
     * refused the insert).
     */
    public final Long save() {
        TableInfo table = TableInfo.get(getClass());
        SQLiteDatabase db = ActiveAndroid.openTable(table);
        if (mId != null) {
            int updated = db.update(table.getTableName(), table.toContentValues(this), TableInfo.ID_COLUMN + " = ?",
                    new String[]{String.valueOf(mId)});
            if (updated > 0)
                return mId;
        }
        ContentValues values = table.toContentValues(this);
        if (mId != null)
            values.put(TableInfo.ID_COLUMN, mId);
        long id = db.insert(table.getTableName(), null, values);
        if (id != -1)
            mId = id;
        return id;
    }

    public final void delete() {
        if (mId == null)
            return;
        TableInfo table = TableInfo.get(getClass());
        ActiveAndroid.openTable(table).delete(table.getTableName(), TableInfo.ID_COLUMN + " = ?", new String[]{String.valueOf(mId)});
        mId = null;
    }
}
