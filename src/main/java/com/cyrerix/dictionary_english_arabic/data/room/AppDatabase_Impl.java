/*
 * Supplies the concrete database. It names the nine tables that clearing and change tracking act
 * on, and hands out one lazily created data access object. It declares no automatic migrations and
 * registers DAO with no type converters.
 */
package com.cyrerix.dictionary_english_arabic.data.room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AppOpenDelegate;
import unnamed.ContentBinding;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked read in get sees a fully built object once another thread has set it.
   */
  private volatile DAO _dAO;

  @Override
  public void clearAllTables() {
    // The nine names are the same set given to the invalidation tracker, so a table is cleared
    // only if it is listed here.
    super.performClear(false, "dictionary","categories","vocabulary","phrases","verbs","verbDetails","idioms","translate","ocr");
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: there are no shadow tables or views, so only the nine listed tables are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "dictionary","categories","vocabulary","phrases","verbs","verbDetails","idioms","translate","ocr");
  }

  @Override
  public RoomOpenDelegate createOpenDelegate() {
    return new AppOpenDelegate(this);
  }

  @Override
  public DAO get() {
    if (_dAO != null) {
      return _dAO;
    } else {
      // Rechecked under the lock so concurrent first calls share one ContentBinding instead of
      // each creating its own.
      synchronized(this) {
        if(_dAO == null) {
          _dAO = new ContentBinding(this);
        }
        return _dAO;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // DAO is registered with an empty list, meaning it requires no type converters.
    _typeConvertersMap.put(DAO.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
