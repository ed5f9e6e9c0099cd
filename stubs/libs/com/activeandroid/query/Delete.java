// Small working replacement of ActiveAndroid's Delete query over Android SQLite: new Delete().from(C).where(...).execute().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {

    public Delete() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
