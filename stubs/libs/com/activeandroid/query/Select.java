// Small working replacement of ActiveAndroid's Select query over Android SQLite: new Select().from(C)...execute().
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public Select() {
    }

    /**
     * Every column; the same as a plain Select.
     */
    public Select all() {
        return this;
    }

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
