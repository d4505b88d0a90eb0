/*
 * Stand-in for SQLCipher's net.sqlcipher.Cursor (SQLCipher's native library is built for Android
 * and cannot load on the JVM): the cursor type its queries return, an android.database.Cursor.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
