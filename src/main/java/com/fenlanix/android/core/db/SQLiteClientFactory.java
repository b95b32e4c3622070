/*
 * Opens app.db once and wraps it in a shared SQLiteClient; the helper creates the setting and
 * record tables when the file is first made.
 */
package com.fenlanix.android.core.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteClientFactory {

    private static SQLiteClient client;
    private static Context owner;

    /** The app's one database, with the tables that the code uses. */
    public static synchronized SQLiteClient getClient(Context context) {
        // A different application context gets a new client on its own database handle.
        if (client == null || owner != context.getApplicationContext()) {
            owner = context.getApplicationContext();
            client = new SQLiteClient(new SQLiteOpenHelper(owner, "app.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // The unique name makes replace overwrite a setting rather than add a row.
                    db.execSQL("create table setting (name text unique, value text)");
                    db.execSQL("create table record (recordId text, itemName text, filePath text, add_time text, isUpload integer)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase());
        }
        return client;
    }
}
