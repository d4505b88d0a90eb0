/*
 * Keeps one database object per process, built lazily under the name database.db and filled from
 * the bundled asset; the concrete subclass supplies get, which returns the data access object.
 */
package com.cyrerix.dictionary_english_arabic.data.room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    private volatile static AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Checked again inside the lock so two threads that both passed the first test
                // still build only one database.
                if (instance == null) {
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "database.db");
                    // Prepopulate the database from the bundled asset
                    builder.createFromAsset("database/database.db");
                    instance = builder.build();
                }
            }
        }
        return instance;
    }

    public abstract DAO get();
}
