/*
 * Gives the app access to a prepackaged SQLite database that ships as an asset and is copied into
 * the app's databases directory. Its methods read vocabulary, verbs, idioms, categories,
 * notifications, OCR history and translation history into model objects. They also write OCR
 * entries, translations, notifications and favorite flags. The static context set by the
 * constructor is shared by getDbPath and both copy methods, so an instance must be constructed
 * before they run. onCreate builds no tables, so the asset copy has to exist before queries run;
 * some methods close the database after use, and the next getWritableDatabase call reopens it.
 */
package app.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.model.ConjugationRecord;
import app.model.ExtendedEntry;
import app.model.NumericEntry;
import app.model.PhraseEntry;
import app.model.VerbEntry;
import app.model.VerbInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Used both as the asset file name and as the name of the file in the databases directory, so
     * the two must match.
     */
    public static final String DATABASE_NAME = "data_v3.db";
    /**
     * Passed to SQLiteOpenHelper; when this is higher than the version stored in an existing file,
     * opening it calls onUpgrade, which overwrites the file with the asset copy.
     */
    public static final int DATABASE_VERSION = 1;

    @SuppressLint("StaticFieldLeak")
    public static Context context;

	public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
		DatabaseHelper.context=context;
	}

    /**
     * Builds the target path from the app data directory: a dataDir of "/data/user/0/x" gives
     * "/data/user/0/x/databases/data_v3.db".
     */
    public static String getDbPath() {
        return context.getApplicationInfo().dataDir + "/databases/"+DATABASE_NAME;
    }

    /**
     * Creates nothing: if no file exists when the database is first opened, the helper produces an
     * empty database with no tables, and every query here then fails.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Replaces the whole file with the asset copy instead of migrating. An IOException is only
     * printed, so the upgrade is still logged as finished.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(DatabaseHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
        try {
            this.copyDatabaseFromAssets();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.w(DatabaseHelper.class.getName(), "Data base is upgraded  ");
    }

    /**
     * Casting id to REAL sorts text ids by number, so "10" comes after "9" instead of between "1"
     * and "2".
     */
    public List<ExtendedEntry> getVocabularies(){
        List<ExtendedEntry> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT ar,en FROM vocabulary ORDER BY cast(id as REAL) asc", null);
        try {
            while (cursor.moveToNext()) {
                ExtendedEntry entry = new ExtendedEntry();
                entry.setSourceText(cursor.getString(0));
                entry.setTargetText(cursor.getString(1));
                list.add(entry);
            }
        } finally { cursor.close(); }
        return list;

    }

    /**
     * SELECT * is read by position, so columns 0 to 3 must be id, title, message and url in that
     * order; rows with status '0' come back newest first.
     */
    public  List<VerbInfo> getUnreadNotifications(){
        List<VerbInfo> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM notification WHERE  status = '0'  ORDER BY cast(id as REAL) DESC", null);
        try {
            while (cursor.moveToNext()) {
                VerbInfo notification = new VerbInfo ();
                notification.setId(cursor.getInt(0));
                notification.setTitle(cursor.getString(1));
                notification.setMessage(cursor.getString(2));
                notification.setUrl(cursor.getString(3));
                list.add(notification);
            }
        } finally { cursor.close(); }
        return list;

    }
    /**
     * Same mapping as getUnreadNotifications, but filtered on the toolbar flag, so a notification
     * can leave one list while staying in the other.
     */
    public  List<VerbInfo> getToolbarNotifications() {
        List<VerbInfo> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM notification WHERE  toolbar = '0'  ORDER BY cast(id as REAL) DESC", null);
        try {
            while (cursor.moveToNext()) {
                VerbInfo notification = new VerbInfo();
                notification.setId(cursor.getInt(0));
                notification.setTitle(cursor.getString(1));
                notification.setMessage(cursor.getString(2));
                notification.setUrl(cursor.getString(3));
                list.add(notification);


            }
        } finally { cursor.close(); }
        return list;
    }


    /**
     * With setClause "SET status = '1'" and whereClause " WHERE id = 5", the statement becomes
     * "UPDATE notification SET status = '1' WHERE id = 5"; nothing is bound, so callers supply
     * finished SQL text.
     */
    public void updateNotification(String setClause,String whereClause) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Both arguments are inserted as raw SQL right after the table name, so setClause must
        // hold the SET clause, and whereClause any WHERE clause with its own leading space.
        db.execSQL("UPDATE notification "+setClause+ whereClause);
    }

    /**
     * Newest rows first by id. The columns text, img and date map to target text, phonetic and
     * example; the database connection is closed before returning.
     */
    public ArrayList<VerbEntry> getOcrHistory() {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<VerbEntry> list = new ArrayList<VerbEntry>();
        Cursor cursor = db.rawQuery("SELECT text,img,date,id FROM ocr ORDER BY id DESC", null);
        try {
            while (cursor.moveToNext()) {
                VerbEntry entry = new VerbEntry();
                entry.setTargetText(cursor.getString(0));
                entry.setPhonetic(cursor.getString(1));
                entry.setExample(cursor.getString(2));
                // The row id travels as the source text, which deleteOcr matches.
                entry.setSourceText(cursor.getString(3));
                list.add(entry);


            }
        } finally { cursor.close(); }
        db.close(); // Closing database connection
        return list;
    }

    /**
     * Uses the same field-to-column mapping as getOcrHistory and leaves id to the database.
     * Returns false only when insert reports -1.
     */
    public boolean insertOcr(VerbEntry entry) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("text", entry.getTargetText());
        contentValues.put("img", entry.getPhonetic());
        contentValues.put("date",entry.getExample());
        long result = db.insert("ocr", null, contentValues);
        db.close();

        return result != -1;
    }
    /**
     * A new notification starts with status and toolbar both '0', so it shows in both the unread
     * and the toolbar lists until updateNotification changes those flags.
     */
    public boolean insertNotification(String title,String msg,String url) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("title", title);
        contentValues.put("msg",msg);
        contentValues.put("url",url);
        contentValues.put("status","0");
        contentValues.put("toolbar","0");

        long result = db.insert("notification", null, contentValues);
        db.close();

        return result != -1;
    }
    /**
     * Expects an entry from getOcrHistory, whose source text holds the row id; a null source text
     * becomes the string "null" through the concatenation.
     */
    public void deleteOcr(VerbEntry entry) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("ocr", "id" + " =?", new String[]{"" + entry.getSourceText()});

        db.close(); // Closing database connection
    }

    /**
     * A null where clause deletes every row in ocr.
     */
    public void clearOcr() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("ocr", null, null);
        database.close();
    }

    /**
     * A null where clause deletes every row in translation.
     */
    public void clearTranslations() {
        SQLiteDatabase database = this.getWritableDatabase();
        database.delete("translation", null, null);
        database.close();
    }
    /**
     * Picks up to limit random verbs whose verb column starts with startCharacter. With "b" the
     * bound pattern is "b%"; a % or _ inside startCharacter also acts as a wildcard. All 25
     * columns are read by position, so the setters depend on the table's column order, and this
     * method leaves the database open.
     */
    public List<ConjugationRecord> getRandomVerbs(String startCharacter,int limit) {

        SQLiteDatabase db = this.getWritableDatabase();

        List<ConjugationRecord> list = new ArrayList<ConjugationRecord>();
        // limit is an int, so it is concatenated into the SQL; in SQLite a negative LIMIT returns
        // every matching row.
        String query = "SELECT * FROM verbs WHERE verb LIKE ? ORDER BY RANDOM() Limit " + limit;
        Cursor cursor = db.rawQuery(query, new String[]{startCharacter + "%"});
        try {
            while (cursor.moveToNext()) {
                ConjugationRecord item = new ConjugationRecord();
                item.setId(cursor.getInt(0));
                item.setRoot(cursor.getString(1));
                item.setPresent(cursor.getString(2));
                item.setMeaning(cursor.getString(3));
                item.setPastSimple(cursor.getString(4));
                item.setPastParticiple(cursor.getString(5));
                item.setThirdPerson(cursor.getString(6));
                item.setGerund(cursor.getString(7));
                item.setImperative(cursor.getString(8));
                item.setPlural(cursor.getString(9));
                item.setSingular(cursor.getString(10));
                item.setPerfect(cursor.getString(11));
                item.setDefinition(cursor.getString(12));
                item.setExample(cursor.getString(13));
                item.setSynonym(cursor.getString(14));
                item.setAntonym(cursor.getString(15));
                item.setUsage(cursor.getString(16));
                item.setPronunciation(cursor.getString(17));
                item.setCategory(cursor.getString(18));
                item.setNote(cursor.getString(19));
                item.setOrigin(cursor.getString(20));
                item.setTense(cursor.getString(21));
                item.setForm(cursor.getString(22));
                item.setRegister(cursor.getString(23));
                item.setReference(cursor.getString(24));
                list.add(item);
            }
        } finally { cursor.close(); }
        return list;
    }
    /**
     * Same random prefix selection as getRandomVerbs, over idioms. Columns 0 to 3 map to source
     * text, target text, phonetic and example.
     */
    public List<VerbEntry> getRandomIdioms(String startCharacter,int limit) {

        List<VerbEntry> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM idioms WHERE idiom LIKE ? ORDER BY RANDOM() LIMIT "+ limit, new String[]{startCharacter + "%"});
        try {
            while (cursor.moveToNext()) {
                VerbEntry entry = new VerbEntry();
                entry.setSourceText(cursor.getString(0));
                entry.setTargetText(cursor.getString(1));
                entry.setPhonetic(cursor.getString(2));
                entry.setExample(cursor.getString(3));
                list.add(entry);
            }
        } finally { cursor.close(); }
        db.close(); // Closing database connection
        return list;
    }
    /**
     * tableName and order go into the SQL unbound, and only categoryId is bound. Because a space
     * is already written before it, order must hold the whole clause, such as "ORDER BY id", or be
     * empty. Column 1 is skipped; columns 0, 2 and 3 fill word, source and target.
     */
    public List<ExtendedEntry> getVocabulariesByCategory(String tableName,String categoryId,String order) {
        List<ExtendedEntry> list = new ArrayList<ExtendedEntry>();
        String query = "SELECT * FROM "+tableName+" WHERE  id_cat = ? "+order;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{categoryId});
        try {
            while (cursor.moveToNext()) {
                ExtendedEntry item = new  ExtendedEntry();
                item.setWord(cursor.getString(0));
                item.setSourceText(cursor.getString(2));
                item.setTargetText(cursor.getString(3));
                list.add(item);
            }
        } finally { cursor.close(); }

        db.close(); // Closing database connection
        return list;
    }
    /**
     * The pattern "%" + word + "%" matches word anywhere in ar. No space is written before order,
     * so it must start with one, as in " ORDER BY id", or the SQL runs the pattern placeholder
     * into the keyword.
     */
    public List<ExtendedEntry> searchVocabulariesByCategory(String tableName,String categoryId,String word,String order) {
        List<ExtendedEntry> list = new ArrayList<>();

        String query = "SELECT * FROM " + tableName + " WHERE  id_cat = ? AND ar LIKE ?" + order;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{categoryId, "%" + word + "%"});
        try {
            while (cursor.moveToNext()) {
                ExtendedEntry item = new ExtendedEntry();
                item.setWord(cursor.getString(0));
                item.setSourceText(cursor.getString(2));
                item.setTargetText(cursor.getString(3));
                list.add(item);
            }
        } finally {
            cursor.close();
        }

        db.close(); // Closing database connection
        return list;
    }
    /**
     * Each category row maps id to word, ar to source text, en to target text, img to phonetic and
     * type to description; the count comes back as a string in example. Only type is bound.
     */
    public  List<ExtendedEntry> getCategoriesWithCount(String tableName,String type, String order) {

        List<ExtendedEntry> list = new ArrayList<>();
        // The LEFT JOIN keeps categories with no rows in tableName. COUNT of tableName.id counts
        // only matched rows, so such a category reports 0. Here order is only the sort expression, because
        // "ORDER BY" is already written.
        String query = "SELECT categories.id,categories.ar,categories.en,categories.img,categories.type, COUNT("+tableName+".id) AS count FROM categories LEFT JOIN "+tableName+" ON categories.id = "+tableName+".id_cat where categories.type = ? GROUP BY categories.id ORDER BY  "+order;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{type});
        try {
            while (cursor.moveToNext()) {
                ExtendedEntry item = new ExtendedEntry();
                item.setWord(cursor.getString(0));
                item.setSourceText(cursor.getString(1));
                item.setTargetText(cursor.getString(2));
                item.setPhonetic(cursor.getString(3));
                item.setDescription(cursor.getString(4));
                item.setExample(cursor.getString(5));
                list.add(item);
            }
        } finally { cursor.close(); }

        db.close(); // Closing database connection
        return list;
    }
    /**
     * Newest first by id. The two language columns are read as ints and the two words as strings,
     * matching the columns insertTranslation writes.
     */
    public ArrayList<NumericEntry> getTranslations() {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<NumericEntry> list = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM translation ORDER BY id DESC", null);
        try {
            while (cursor.moveToNext()) {
                NumericEntry item = new NumericEntry();
                item.setId(cursor.getInt(0));
                item.setSourceLanguage(cursor.getInt(1));
                item.setTargetLanguage(cursor.getInt(2));
                item.setSourceWord(cursor.getString(3));
                item.setTargetWord(cursor.getString(4));
                list.add(item);
            }
        } finally { cursor.close(); }
        db.close(); // Closing database connection
        return list;
    }

    /**
     * id is left to the database; getTranslations later reads it back, which is what
     * deleteTranslation matches on.
     */
    public boolean insertTranslation(NumericEntry entry) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("lang_s", entry.getSourceLanguage());
        contentValues.put("lang_d", entry.getTargetLanguage());
        contentValues.put("word_s", entry.getSourceWord());
        contentValues.put("word_d",entry.getTargetWord());

        long result = db.insert("translation", null, contentValues);
        db.close();

        return result != -1;
    }

    /**
     * Matches on the id from getTranslations; an entry built only for insertTranslation carries
     * whatever id its object holds.
     */
    public void deleteTranslation(NumericEntry entry) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("translation", "id" + " =?", new String[]{""+entry.getId()});

        db.close(); // Closing database connection
    }


    /**
     * Prefix match on word: "ca" binds "ca%". With limitResult set, at most 60 rows return; the
     * query has no ORDER BY, so SQLite decides which 60.
     */
    public List<PhraseEntry> searchWords(String wordSearch, String tableName,boolean limitResult) {
        List<PhraseEntry> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();

        String query;
        if(limitResult) query = "SELECT * FROM "+tableName+" WHERE word LIKE ? LIMIT 60";

        else query = "SELECT * FROM "+tableName+" WHERE word LIKE ?";
        Cursor cursor = db.rawQuery(query, new String[]{wordSearch + "%"});
        try {
            while (cursor.moveToNext()) {
                PhraseEntry entry = new PhraseEntry();
                entry.setSourceText(cursor.getString(0));
                entry.setTargetText(cursor.getString(1));
                entry.setPhonetic(cursor.getString(2));
                entry.setExample(cursor.getString(3));
                list.add(entry);


            }
        } finally { cursor.close(); }
        db.close(); // Closing database connection
        return list;
    }
    /**
     * fav is compared to the text 'true', so only rows whose flag was stored as exactly that
     * string are returned, newest by numeric id.
     */
    public List<PhraseEntry> getFavoriteWords(String tableName) {
        List<PhraseEntry> list = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM "+tableName+" where fav = 'true' ORDER BY cast(id as REAL) DESC", null);
        try {
            while (cursor.moveToNext()) {
                PhraseEntry entry = new PhraseEntry();
                entry.setSourceText(cursor.getString(0));
                entry.setTargetText(cursor.getString(1));
                entry.setPhonetic(cursor.getString(2));
                entry.setExample(cursor.getString(3));
                list.add(entry);
            }
        } finally { cursor.close(); }
        db.close(); // Closing database connection
        return list;
    }

    /**
     * The new fav value comes from the entry's example and the row id from its source text, the
     * same fields searchWords and getFavoriteWords fill from columns 3 and 0; an entry only
     * appears in getFavoriteWords when example is "true".
     */
    public void updateEntry(String tableName,PhraseEntry entry) {
        String sql = "UPDATE "+tableName+" SET fav = ? WHERE id = ?";
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL(sql, new Object[]{entry.getExample(), entry.getSourceText()});
        db.close(); // Closing database connection
    }



    /**
     * Copies only when no file exists at the database path. An IOException is rethrown unchecked,
     * so a failed copy stops the caller instead of leaving it with an empty database.
     */
    public void copyDatabaseIfMissing()  {
        if (!context.getDatabasePath(DATABASE_NAME).exists()) {
            try {
                this.copyDatabaseFromAssets();
                System.out.println("Copying sucess from Assets folder");

            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
    }

    /**
     * Overwrites any file at getDbPath with the asset, streaming it in 1024-byte chunks, and
     * creates the databases directory first when needed.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        InputStream mInput = context.getAssets().open(DATABASE_NAME);
        String outFileName = getDbPath();
        File databaseDir = new File(context.getApplicationInfo().dataDir + "/databases/");
        // mkdir creates only the last directory level, which is enough because the app data
        // directory already exists.
        if (!databaseDir.exists()) databaseDir.mkdir();

        OutputStream mOutput = new FileOutputStream(outFileName);
        byte[] mBuffer = new byte[1024];
        int mLength;
        // read returns -1 at the end of the asset, which ends the loop; each pass writes only the
        // mLength bytes just read, so a short final chunk adds no stale buffer bytes.
        while ((mLength = mInput.read(mBuffer)) > 0) {
            mOutput.write(mBuffer, 0, mLength);
        }
        mOutput.flush();
        mOutput.close();
        mInput.close();
    }


}
