// Small working replacement of ActiveAndroid's table mapping: reads a Model class's @Table / @Column fields and moves values between objects and SQLite rows.
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TableInfo {

    public static final String ID_COLUMN = "Id";

    private static final Map<Class<?>, TableInfo> sCache = new HashMap<>();

    private final Class<? extends Model> mType;
    private final String mTableName;
    private final LinkedHashMap<String, Field> mColumns = new LinkedHashMap<>();

    public static synchronized TableInfo get(Class<? extends Model> type) {
        TableInfo info = sCache.get(type);
        if (info == null) {
            info = new TableInfo(type);
            sCache.put(type, info);
        }
        return info;
    }

    private TableInfo(Class<? extends Model> type) {
        mType = type;
        Table table = type.getAnnotation(Table.class);
        mTableName = table != null && table.name().length() > 0 ? table.name() : type.getSimpleName();

        // Superclass columns first, then the class's own.
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass())
            hierarchy.add(0, c);
        for (Class<?> c : hierarchy) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column == null || Modifier.isStatic(field.getModifiers()))
                    continue;
                // The type is only checked here. A field whose type sqlType does not list, such as
                // a Model reference, byte[] or char, throws IllegalArgumentException when the
                // class's TableInfo is first built. ActiveAndroid instead stores a Model reference
                // as the referenced row's id and handles the other types through its type mapping
                // and serializers.
                sqlType(field.getType());
                field.setAccessible(true);
                mColumns.put(column.name().length() > 0 ? column.name() : field.getName(), field);
            }
        }
    }

    public String getTableName() {
        return mTableName;
    }

    public String getCreateSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(mTableName)
                .append(" (").append(ID_COLUMN).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> entry : mColumns.entrySet()) {
            sql.append(", ").append(entry.getKey()).append(' ').append(sqlType(entry.getValue().getType()));
            Column column = entry.getValue().getAnnotation(Column.class);
            if (column.unique())
                sql.append(" UNIQUE ON CONFLICT ").append(column.onUniqueConflict().name());
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == BigDecimal.class || type.isEnum())
            return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class
                || type == Date.class)
            return "INTEGER";
        if (type == double.class || type == Double.class || type == float.class || type == Float.class)
            return "REAL";
        throw new IllegalArgumentException("Column type not supported: " + type.getName());
    }

    ContentValues toContentValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, Field> entry : mColumns.entrySet()) {
                String name = entry.getKey();
                Object value = entry.getValue().get(model);
                if (value == null)
                    values.putNull(name);
                else if (value instanceof String)
                    values.put(name, (String) value);
                else if (value instanceof Integer || value instanceof Short)
                    values.put(name, ((Number) value).intValue());
                else if (value instanceof Long)
                    values.put(name, (Long) value);
                else if (value instanceof Double || value instanceof Float)
                    values.put(name, ((Number) value).doubleValue());
                else if (value instanceof Boolean)
                    values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Date)
                    values.put(name, ((Date) value).getTime());
                else if (value instanceof BigDecimal)
                    values.put(name, ((BigDecimal) value).toPlainString());
                else
                    values.put(name, ((Enum<?>) value).name());
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * Builds one model object from the cursor's current row.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T extends Model> T load(Cursor cursor) {
        try {
            Constructor<? extends Model> constructor = mType.getDeclaredConstructor();
            constructor.setAccessible(true);
            Model model = constructor.newInstance();
            int idIndex = cursor.getColumnIndex(ID_COLUMN);
            if (idIndex >= 0 && !cursor.isNull(idIndex))
                model.mId = cursor.getLong(idIndex);

            for (Map.Entry<String, Field> entry : mColumns.entrySet()) {
                int index = cursor.getColumnIndex(entry.getKey());
                if (index < 0)
                    continue;
                Field field = entry.getValue();
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive())
                        field.set(model, null);
                    continue;
                }
                Object value;
                if (type == String.class)
                    value = cursor.getString(index);
                else if (type == int.class || type == Integer.class)
                    value = cursor.getInt(index);
                else if (type == long.class || type == Long.class)
                    value = cursor.getLong(index);
                else if (type == short.class || type == Short.class)
                    value = cursor.getShort(index);
                else if (type == double.class || type == Double.class)
                    value = cursor.getDouble(index);
                else if (type == float.class || type == Float.class)
                    value = cursor.getFloat(index);
                else if (type == boolean.class || type == Boolean.class)
                    value = cursor.getInt(index) != 0;
                else if (type == Date.class)
                    value = new Date(cursor.getLong(index));
                else if (type == BigDecimal.class)
                    value = new BigDecimal(cursor.getString(index));
                else
                    value = Enum.valueOf((Class<Enum>) type, cursor.getString(index));
                field.set(model, value);
            }
            return (T) model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + mType.getName() + " (it needs a no-argument constructor)", e);
        }
    }

    /**
     * Turns query arguments into SQLite parameter strings the way the columns store them.
     */
    public static String[] toSqlArgs(List<Object> args) {
        String[] out = new String[args.size()];
        for (int i = 0; i < out.length; i++) {
            Object arg = args.get(i);
            if (arg == null)
                throw new IllegalArgumentException("A null argument cannot be bound; use IS NULL in the clause");
            else if (arg instanceof Boolean)
                out[i] = (Boolean) arg ? "1" : "0";
            else if (arg instanceof Date)
                out[i] = String.valueOf(((Date) arg).getTime());
            else if (arg instanceof BigDecimal)
                out[i] = ((BigDecimal) arg).toPlainString();
            else if (arg instanceof Enum)
                out[i] = ((Enum<?>) arg).name();
            else
                out[i] = String.valueOf(arg);
        }
        return out;
    }
}
