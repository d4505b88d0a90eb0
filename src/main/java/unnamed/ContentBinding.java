/*
 * Built from a RoomDatabase, the implementation of AppDatabase's DAO. The view-binding forms
 * (ActivityPhrase, ActivityPrivacy, ActivityInstructions) are other constructors of this class.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import com.cyrerix.dictionary_english_arabic.data.room.DAO;
import com.cyrerix.dictionary_english_arabic.data.room.table.CategoriesEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.DictionaryEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.PhrasesEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbDetailsEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.VerbsEntity;
import com.cyrerix.dictionary_english_arabic.data.room.table.VocabularyEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the DAO by hand with SQL. Reads turn cursor rows into entities or string arrays field
 * by field, and writes go directly to the open helper's writable database.
 */
public class ContentBinding implements DAO {
    /**
     * Set only by the RoomDatabase constructor; the DAO methods use it for every query and write.
     */
    public RoomDatabase database;

    public ContentBinding(RoomDatabase database) {
        this.database = database;
    }

    // The view-binding forms: the screen's views in the order it passes them.
    public Object root, first, second, third, watchVideoButton, gifGuide, toolbarBinding;

    /** ActivityPrivacy (code 5): the root layout, the WebView and the toolbar binding. */
    public ContentBinding(Object first, Object second, Object third, int code, boolean unused) {
        // This form sets only root, first, second and third; root and first are the same object.
        // The code and boolean arguments don't change which fields are filled.
        this.root = this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The root layout and three views: ActivityInstructions (code 3) passes the watch-video button,
     * the guide image and the toolbar binding, ActivityPhrase (code 4) the toolbar binding, the
     * progress bar and the list.
     */
    public ContentBinding(Object root, Object first, Object second, Object third, int code) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        // Only code 3 also fills the named fields. For any other code they stay null, and the
        // views are reachable only as first, second and third.
        if (code == 3) {
            watchVideoButton = first;
            gifGuide = second;
            toolbarBinding = third;
        }
    }

    /** Reads every row of the query into one object each; columns are read by name. */
    private <T> List<T> query(String sql, RowReader<T> reader, Object... args) {
        List<T> rows = new ArrayList<>();
        // try-with-resources closes the cursor even if a reader throws, for example on a missing
        // column. Rows are collected in cursor order, so the SQL's ORDER BY decides the list
        // order.
        try (Cursor cursor = database.query(sql, args)) {
            while (cursor.moveToNext()) rows.add(reader.read(cursor));
        }
        return rows;
    }

    private interface RowReader<T> {
        T read(Cursor cursor);
    }

    private static String text(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the column is not in the
        // result.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }

    private static Integer integer(Cursor cursor, String column) {
        int index = cursor.getColumnIndexOrThrow(column);
        // Boxed so that SQL NULL stays null instead of becoming the 0 that getInt would return.
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    private static DictionaryEntity dictionary(Cursor cursor) {
        DictionaryEntity entity = new DictionaryEntity(text(cursor, "word"), text(cursor, "translation"), integer(cursor, "priority"));
        entity.id = integer(cursor, "id");
        // favorite is derived, not read from a column: a priority of exactly 1 makes it true, and
        // null or any other value makes it false.
        entity.favorite = entity.priority != null && entity.priority == 1;
        return entity;
    }

    private static String[] strings(Cursor cursor) {
        String[] row = new String[cursor.getColumnCount()];
        // Reads every column as text by position, in the SELECT's column order. A numeric id 7
        // comes back as "7", and NULL comes back as null.
        for (int i = 0; i < row.length; i++) row[i] = cursor.getString(i);
        return row;
    }

    private long insert(String table, ContentValues values) {
        // Returns the new row's id, which addTranslation and addOcr pass on to their callers.
        return database.getOpenHelper().getWritableDatabase().insert(table, SQLiteDatabase.CONFLICT_NONE, values);
    }

    private void execute(String sql, Object... args) {
        // The args bind to the ? placeholders in order. No row count is returned.
        database.getOpenHelper().getWritableDatabase().execSQL(sql, args);
    }

    @Override
    public List<DictionaryEntity> searchWords(String query) {
        // Prefix match: for "app", the pattern becomes app%, so "apple" matches and "happy"
        // doesn't. Results come shortest word first, then alphabetical, at most 100.
        return query("SELECT * FROM dictionary WHERE word LIKE ? || '%' ORDER BY length(word), word LIMIT 100",
                ContentBinding::dictionary, query);
    }

    @Override
    public DictionaryEntity getWord(String word) {
        List<DictionaryEntity> rows = query("SELECT * FROM dictionary WHERE word = ? LIMIT 1", ContentBinding::dictionary, word);
        // Null when no row has exactly this word; LIMIT 1 keeps just one if several do.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<DictionaryEntity> getRelated(String word) {
        // Substring match that excludes the word itself: for "cat", both "concat" and "cats"
        // qualify but "cat" does not. The word is bound twice, once per placeholder, and at most
        // 30 rows come back, shortest first.
        return query("SELECT * FROM dictionary WHERE word LIKE '%' || ? || '%' AND word != ? ORDER BY length(word), word LIMIT 30",
                ContentBinding::dictionary, word, word);
    }

    @Override
    public List<DictionaryEntity> getSynonyms(String word, String translation) {
        // Synonyms here are other words that share exactly the same translation string. The query
        // sets no order and returns at most 20.
        return query("SELECT * FROM dictionary WHERE translation = ? AND word != ? LIMIT 20",
                ContentBinding::dictionary, translation, word);
    }

    @Override
    public List<DictionaryEntity> getFavorites() {
        return query("SELECT * FROM dictionary WHERE priority = 1 ORDER BY word", ContentBinding::dictionary);
    }

    @Override
    public void setPriority(int id, int priority) {
        // Arguments go in placeholder order, priority first and then id. Setting 1 makes the row
        // appear in getFavorites and read back as favorite.
        execute("UPDATE dictionary SET priority = ? WHERE id = ?", priority, id);
    }

    @Override
    public List<CategoriesEntity> getCategories() {
        // Ordered by type, then id, so categories of the same type come out together.
        return query("SELECT * FROM categories ORDER BY type, id", cursor -> {
            CategoriesEntity entity = new CategoriesEntity();
            entity.id = integer(cursor, "id");
            entity.name = text(cursor, "name");
            entity.type = text(cursor, "type");
            return entity;
        });
    }

    @Override
    public List<VocabularyEntity> getVocabulary(int catId) {
        // Returns one category's rows in id order. Only four columns are read, so any other entity
        // fields keep their defaults.
        return query("SELECT * FROM vocabulary WHERE catId = ? ORDER BY id", cursor -> {
            VocabularyEntity entity = new VocabularyEntity();
            entity.id = integer(cursor, "id");
            entity.word = text(cursor, "word");
            entity.wordTranslation = text(cursor, "wordTranslation");
            entity.wordExample = text(cursor, "wordExample");
            return entity;
        }, catId);
    }

    @Override
    public List<PhrasesEntity> getPhrases(int catId) {
        return query("SELECT * FROM phrases WHERE catId = ? ORDER BY id", cursor -> {
            PhrasesEntity entity = new PhrasesEntity();
            entity.id = integer(cursor, "id");
            entity.phrase = text(cursor, "phrase");
            entity.phraseTranslation = text(cursor, "phraseTranslation");
            entity.phraseExample = text(cursor, "phraseExample");
            return entity;
        }, catId);
    }

    /**
     * Shared by the prefix search and the exact lookup. No id column is read.
     */
    private static VerbDetailsEntity verbDetails(Cursor cursor) {
        VerbDetailsEntity entity = new VerbDetailsEntity();
        entity.baseForm = text(cursor, "baseForm");
        entity.pastSimple = text(cursor, "pastSimple");
        entity.verbTranslation = text(cursor, "verbTranslation");
        entity.thirdPersonSingular = text(cursor, "thirdPersonSingular");
        entity.presentParticiple = text(cursor, "presentParticiple");
        entity.pastParticiple = text(cursor, "pastParticiple");
        return entity;
    }

    @Override
    public List<VerbDetailsEntity> getVerbDetails(String query) {
        // Prefix match on the base form, like searchWords, but with no limit.
        return query("SELECT * FROM verbDetails WHERE baseForm LIKE ? || '%' ORDER BY baseForm", ContentBinding::verbDetails, query);
    }

    @Override
    public VerbDetailsEntity getVerbDetail(String baseForm) {
        // Exact base form; returns the first row if several match, or null if none do.
        List<VerbDetailsEntity> rows = query("SELECT * FROM verbDetails WHERE baseForm = ?", ContentBinding::verbDetails, baseForm);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public VerbsEntity getVerb(String verb) {
        List<VerbsEntity> rows = query("SELECT * FROM verbs WHERE verb = ?", cursor -> {
            VerbsEntity entity = new VerbsEntity();
            entity.id = integer(cursor, "id");
            entity.verb = text(cursor, "verb");
            // Column names tense0 through tense22, 23 in all, are built in the loop and then
            // copied into the entity's separate fields. A table lacking any of them makes text
            // throw.
            String[] tenses = new String[23];
            for (int i = 0; i < tenses.length; i++) tenses[i] = text(cursor, "tense" + i);
            entity.tense0 = tenses[0]; entity.tense1 = tenses[1]; entity.tense2 = tenses[2]; entity.tense3 = tenses[3];
            entity.tense4 = tenses[4]; entity.tense5 = tenses[5]; entity.tense6 = tenses[6]; entity.tense7 = tenses[7];
            entity.tense8 = tenses[8]; entity.tense9 = tenses[9]; entity.tense10 = tenses[10]; entity.tense11 = tenses[11];
            entity.tense12 = tenses[12]; entity.tense13 = tenses[13]; entity.tense14 = tenses[14]; entity.tense15 = tenses[15];
            entity.tense16 = tenses[16]; entity.tense17 = tenses[17]; entity.tense18 = tenses[18]; entity.tense19 = tenses[19];
            entity.tense20 = tenses[20]; entity.tense21 = tenses[21]; entity.tense22 = tenses[22];
            return entity;
        }, verb);
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public List<String[]> getIdioms(String query, int limit, int offset) {
        // Rows come back as raw strings in the order id, idiom, def, example. limit 20 with offset
        // 40 returns matches 41 to 60 in idiom order.
        return query("SELECT id, idiom, def, example FROM idioms WHERE idiom LIKE '%' || ? || '%' ORDER BY idiom LIMIT ? OFFSET ?",
                ContentBinding::strings, query, limit, offset);
    }

    @Override
    public long addTranslation(String sourceText, String translatedText, String sourceLang, String targetLang) {
        ContentValues values = new ContentValues();
        values.put("sourceText", sourceText);
        values.put("translatedText", translatedText);
        values.put("sourceLang", sourceLang);
        values.put("targetLang", targetLang);
        // The time is stamped here, in milliseconds since the epoch, rather than taken from the
        // caller.
        values.put("time", System.currentTimeMillis());
        return insert("translate", values);
    }

    @Override
    public List<String[]> getTranslations(int limit, int offset) {
        // Newest first by id. Each row holds six strings in SELECT order, with time as its decimal
        // text.
        return query("SELECT id, sourceText, translatedText, sourceLang, targetLang, time FROM translate ORDER BY id DESC LIMIT ? OFFSET ?",
                ContentBinding::strings, limit, offset);
    }

    @Override
    public void deleteTranslation(int id) {
        execute("DELETE FROM translate WHERE id = ?", id);
    }

    @Override
    public void deleteAllTranslations() {
        // Empties the translate table; ConfirmListener code 0 calls this from the disk executor.
        execute("DELETE FROM translate");
    }

    @Override
    public long addOcr(String imagePath, String text) {
        ContentValues values = new ContentValues();
        values.put("imagePath", imagePath);
        values.put("text", text);
        values.put("time", System.currentTimeMillis());
        // Follows the same pattern as addTranslation, with the time stamped at insert, but for the
        // ocr table.
        return insert("ocr", values);
    }

    @Override
    public List<String[]> getOcr(int limit, int offset) {
        // Four strings per row, in the order id, imagePath, text, time; newest first, paged by
        // limit and offset.
        return query("SELECT id, imagePath, text, time FROM ocr ORDER BY id DESC LIMIT ? OFFSET ?",
                ContentBinding::strings, limit, offset);
    }

    @Override
    public void deleteOcr(int id) {
        execute("DELETE FROM ocr WHERE id = ?", id);
    }

    @Override
    public void deleteAllOcr() {
        execute("DELETE FROM ocr");
    }
}
