// Small working replacement of ActiveAndroid's From clause: builds the SELECT or DELETE, binding every value as a SQL parameter.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class From {

    private final TableInfo mTable;
    private final boolean mDelete;
    private final List<String> mWhere = new ArrayList<>();
    private final List<Object> mArgs = new ArrayList<>();
    private String mOrderBy;
    private String mLimit;

    From(Class<? extends Model> table, boolean delete) {
        mTable = TableInfo.get(table);
        mDelete = delete;
    }

    /**
     * Adds a condition with '?' placeholders for args; several where calls are joined with AND.
     */
    public From where(String clause, Object... args) {
        mWhere.add("(" + clause + ")");
        if (args != null)
            mArgs.addAll(Arrays.asList(args));
        return this;
    }

    private String whereClause() {
        return mWhere.isEmpty() ? null : TextUtils.join(" AND ", mWhere);
    }

    /**
     * For a Select, the matching rows as model objects; for a Delete, removes them and returns
     * an empty list.
     */
    public <T extends Model> List<T> execute() {
        SQLiteDatabase db = ActiveAndroid.openTable(mTable);
        String[] args = TableInfo.toSqlArgs(mArgs);
        List<T> result = new ArrayList<>();
        if (mDelete) {
            db.delete(mTable.getTableName(), whereClause(), args);
            return result;
        }
        Cursor cursor = db.query(mTable.getTableName(), null, whereClause(), args, null, null, mOrderBy, mLimit);
        try {
            while (cursor.moveToNext()) {
                T model = mTable.load(cursor);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
