/*
 * Maps beans to and from SQLite through reflection over their non-static declared fields.
 * queryForList creates one bean per row with the no-argument constructor and copies each matching
 * column in, while replace turns each field into a string column value for an insert-or-replace.
 * The database comes in through the package-private constructor, which SQLiteClientFactory uses.
 */
package com.fenlanix.android.core.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps beans to rows: each instance field stands for the column of the same name.
 */
public class SQLiteClient {

    private final SQLiteDatabase db;

    SQLiteClient(SQLiteDatabase db) {
        this.db = db;
    }

    public <T> List<T> queryForList(String sql, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            while (cursor.moveToNext()) {
                T bean = clazz.newInstance();
                for (Field field : fields(clazz)) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A missing column or SQL null leaves the field at its default, such as 0 for
                    // an int.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    // Only int fields are read as ints; every other field gets the column's text.
                    field.set(bean, field.getType() == int.class ? (Object) cursor.getInt(index) : cursor.getString(index));
                }
                list.add(bean);
            }
        } catch (ReflectiveOperationException e) {
            // Covers, for example, a bean class without a usable no-argument constructor.
            throw new IllegalArgumentException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Writes the bean as a row; a row with the same unique key is replaced. */
    public void replace(String table, Object bean) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(bean.getClass())) {
                Object value = field.get(bean);
                // Values go in as text, so isUpload 1 is written as "1"; the column's integer
                // affinity then stores a number.
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        // replaceOrThrow first removes a row clashing on a unique column; record has none, so each
        // call adds a row.
        db.replaceOrThrow(table, null, values);
    }

    public void delete(String table, String where) {
        db.delete(table, where, null);
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        for (Field field : clazz.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
