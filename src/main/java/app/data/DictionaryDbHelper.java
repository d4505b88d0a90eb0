/*
 * Manages an SQLCipher database file named p9.png that ships in the app's assets. The constructor
 * loads the SQLCipher libraries and stores the context in a static field. copyDatabaseFromAssets
 * and getDbPath both need that field, so an instance must exist before either is used.
 * copyDatabaseIfMissing copies the asset on first run, onUpgrade copies it again over the old
 * file, and queryVerbDescriptions opens the database with the caller's passphrase.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.database.DatabaseHelper;
import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

public class DictionaryDbHelper extends SQLiteOpenHelper {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public DictionaryDbHelper(Context context) {
        super(context, "p9.png", null, 1);
        // SQLCipher's native libraries must be loaded before any database is opened.
        SQLiteDatabase.loadLibs(context);
        appContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    public final void copyDatabaseFromAssets() throws IOException {
        InputStream mInput = appContext.getAssets().open("phrasebook/phrases/p9.png");
        String outFileName = getDbPath();
        File databaseDir = new File(appContext.getApplicationInfo().dataDir + "/databases/");
        if (!databaseDir.exists()) {
            // mkdir creates only the last directory, which is enough because the app data
            // directory already exists.
            databaseDir.mkdir();
        }

        // Both streams are closed whether the copy succeeds or throws.
        try (mInput; OutputStream mOutput = new FileOutputStream(outFileName)) {
            // Copies in 1 KB chunks; FileOutputStream replaces any existing file at the target
            // path.
            byte[] mBuffer = new byte[1024];
            int mLength;
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutput.write(mBuffer, 0, mLength);
            }
            mOutput.flush();
        }
    }

    public static String getDbPath() {
        // Reads the static context, so it throws NullPointerException if no helper has been
        // constructed yet.
        return appContext.getApplicationInfo().dataDir + "/databases/p9.png";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        try {
            copyDatabaseFromAssets();
        } catch (IOException e) {
            // Thrown on, so the open fails and the version is not advanced; the next open retries.
            throw new RuntimeException("Error upgrading database", e);
        }
        Log.w(DatabaseHelper.class.getName(), "Data base is upgraded  ");
    }


    public Cursor queryVerbDescriptions(String passphrase, String verb) {
        // The cursor comes back open and ordered by descending id, so the newest row comes first;
        // the caller must close it.
        SQLiteDatabase db = getWritableDatabase(passphrase);
        db.execSQL("PRAGMA cipher_memory_security = OFF;");
        return db.rawQuery("SELECT * FROM verbsDesc WHERE verb = ? ORDER BY id Desc", new String[]{verb});
    }

    public void copyDatabaseIfMissing() {
        // An existing file is never replaced here; only onUpgrade copies over it.
        if (!appContext.getDatabasePath("p9.png").exists()) {
            try {
                copyDatabaseFromAssets();
                System.out.println("Copying sucess from Assets folder");
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
    }

}
