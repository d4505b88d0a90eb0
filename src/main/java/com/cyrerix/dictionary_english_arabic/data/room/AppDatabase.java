/*
 * Keeps one database object per process, built lazily under the name database.db and filled from
 * the bundled asset; the concrete subclass supplies get, which returns the data access object.
 */
package com.cyrerix.dictionary_english_arabic.data.room;

import android.content.Context;

import unnamed.BaseDatabase;
import unnamed.DatabaseBuilder;
import unnamed.DatabaseFactory;

public abstract class AppDatabase extends BaseDatabase {
    private volatile static AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                // Checked again inside the lock so two threads that both passed the first test
                // still build only one database.
                if (instance == null) {
                    DatabaseBuilder builder = DatabaseFactory.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "database.db");
                    // Prepopulate the database from the bundled asset
                    builder.assetFilePath = "database/database.db";
                    instance = (AppDatabase) builder.build();
                }
            }
        }
        return instance;
    }

    public abstract DAO get();
}
