/*
 * Room's open delegate for AppDatabase: the schema of the nine tables, which creates them on a
 * fresh database, drops them, and checks a bundled or existing database against them.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Room's open delegate for this app's schema. It creates, drops and validates all nine tables from
 * the TABLES rows, and it starts Room's invalidation tracker when a connection opens.
 */
public class AppOpenDelegate extends RoomOpenDelegate {
    /** Each table's columns, as written after CREATE TABLE; the check below reads them back. */
    public static final String[][] TABLES = {
            {"dictionary", "id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT NOT NULL, translation TEXT NOT NULL, priority INTEGER"},
            {"categories", "id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT"},
            {"vocabulary", "id INTEGER PRIMARY KEY AUTOINCREMENT, catId INTEGER, word TEXT, wordTranslation TEXT, wordExample TEXT"},
            {"phrases", "id INTEGER PRIMARY KEY AUTOINCREMENT, catId INTEGER, phrase TEXT, phraseTranslation TEXT, phraseExample TEXT"},
            {"verbs", "id INTEGER PRIMARY KEY AUTOINCREMENT, verb TEXT, tense0 TEXT, tense1 TEXT, tense2 TEXT, tense3 TEXT, tense4 TEXT, tense5 TEXT, tense6 TEXT, tense7 TEXT, tense8 TEXT, tense9 TEXT, tense10 TEXT, tense11 TEXT, tense12 TEXT, tense13 TEXT, tense14 TEXT, tense15 TEXT, tense16 TEXT, tense17 TEXT, tense18 TEXT, tense19 TEXT, tense20 TEXT, tense21 TEXT, tense22 TEXT"},
            {"verbDetails", "baseForm TEXT NOT NULL PRIMARY KEY, pastSimple TEXT, verbTranslation TEXT, thirdPersonSingular TEXT, presentParticiple TEXT, pastParticiple TEXT"},
            {"idioms", "id INTEGER PRIMARY KEY AUTOINCREMENT, idiom TEXT, def TEXT, example TEXT"},
            {"translate", "id INTEGER PRIMARY KEY AUTOINCREMENT, sourceText TEXT, translatedText TEXT, sourceLang TEXT, targetLang TEXT, time INTEGER"},
            {"ocr", "id INTEGER PRIMARY KEY AUTOINCREMENT, imagePath TEXT, text TEXT, time INTEGER"},
    };

    /**
     * The database whose invalidation tracker onOpen starts. It is the same instance Room opens
     * this delegate for.
     */
    public final RoomDatabase database;

    public AppOpenDelegate(RoomDatabase database) {
        // Passes schema version 1 and the same string as both Room's identity hash and legacy
        // identity hash. Room compares these with the hash stored in an existing database file.
        super(1, "6fa7125436775b6fba71844e75cfe36c", "6fa7125436775b6fba71844e75cfe36c");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        for (String[] table : TABLES) {
            // Uses IF NOT EXISTS so that running on a file that already holds some of these tables
            // does not fail. Tables are created in TABLES order.
            SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `" + table[0] + "` (" + table[1] + ")");
        }
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        for (String[] table : TABLES) {
            // Uses IF EXISTS, so dropping a table that is not there is no error.
            SQLite.execSQL(connection, "DROP TABLE IF EXISTS `" + table[0] + "`");
        }
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Room's generated delegate starts the invalidation tracker here; that method is
        // protected in RoomDatabase, and this delegate lives outside its subclass.
        try {
            // getDeclaredMethod only finds methods declared on RoomDatabase itself. setAccessible
            // lets the protected method be called from here.
            Method init = RoomDatabase.class.getDeclaredMethod("internalInitInvalidationTracker", SQLiteConnection.class);
            init.setAccessible(true);
            init.invoke(database, connection);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, including an exception thrown inside the tracker call,
            // becomes an IllegalStateException. The open fails instead of going on without a
            // tracker.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        for (String[] table : TABLES) {
            Map<String, TableInfo.Column> columns = new HashMap<>();
            // Each column definition must be one name followed by its type, and definitions are
            // separated by ", " only. A definition holding a comma would be split apart and
            // misread.
            for (String definition : table[1].split(", ")) {
                String[] parts = definition.split(" ");
                // Builds the expected column from the definition. For example, "baseForm TEXT NOT
                // NULL PRIMARY KEY" gives name baseForm, type TEXT, notNull true and key position
                // 1. "id INTEGER PRIMARY KEY AUTOINCREMENT" gives notNull false and position 1.
                // "word TEXT NOT NULL" gives notNull true and position 0.
                columns.put(parts[0], new TableInfo.Column(parts[0], parts[1], definition.contains("NOT NULL"),
                        definition.contains("PRIMARY KEY") ? 1 : 0, null, TableInfo.CREATED_FROM_ENTITY));
            }
            // The expected table has no foreign keys and no indices.
            TableInfo expected = new TableInfo(table[0], columns, new HashSet<>(), new HashSet<>());
            TableInfo found = TableInfo.read(connection, table[0]);
            // The first table that differs ends the check with a message naming it and showing
            // both forms. Tables after it are not checked.
            if (!expected.equals(found)) {
                return new ValidationResult(false, table[0] + "(com.cyrerix.dictionary_english_arabic.data.room.AppDatabase).\n Expected:\n"
                        + expected + "\n Found:\n" + found);
            }
        }
        // Reached only when every table matched.
        return new ValidationResult(true, null);
    }
}
