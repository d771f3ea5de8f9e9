/*
 * Backs saved translations with one SQLite table, Favorites, whose rows get an auto-incremented
 * rowid. h builds the open helper whose callback creates the table, drops it on request, stores
 * the opened database and checks the stored eight-column layout against the expected one.
 * favoriteDao hands out one shared FavoriteDaoImpl built on this object. The migration list holds
 * a FavoriteMigration, so an older database can be brought up to the version passed to the
 * callback.
 */
package com.norlazo.mobiletranslator.favorites.model;

import androidx.room.g0_2;
import androidx.room.h0_2;
import androidx.room.i_2;
import androidx.room.o_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import favoritedata.TranslationDao;
import favoritedata.FavoriteDaoImpl;
import o4.a_2;
import o4.b_2;
import p4.c_2;
import p4.f_2;
import r4.g_2;
import r4.h_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteDatabase_Impl extends FavoriteDatabase {
  // Volatile so that a DAO published by one thread is seen fully built by others on the unlocked
  // fast path.
  private volatile TranslationDao favoriteDao;

  @Override
  public TranslationDao favoriteDao() {
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      // Rechecking null under the lock means concurrent first callers share one FavoriteDaoImpl
      // instead of each building their own.
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }

  @Override
  protected o_2 g() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Favorites is listed, with no shadow tables or views.
    return new o_2(this, _shadowTablesMap, _viewTables, "Favorites");
  }

  @Override
  protected h_2 h(i_2 config) {
    // Schema version 2: creates, drops, opens and validates the Favorites table
    final h0_2 _openCallback = new h0_2(config, new h0_2.a_2(2) {
      @Override
      public void a(g_2 _db) {
        // formality is the only column without NOT NULL, so a favorite may be saved with no
        // formality value.
        _db.s("CREATE TABLE IF NOT EXISTS `Favorites` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `inputText` TEXT NOT NULL, `outputText` TEXT NOT NULL, `formality` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the same string passed as the first hash argument after the callback, so a
        // schema change must update both together.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3eea35880f9a7d36703bb769e6217fe8')");
      }

      @Override
      public void b(g_2 _db) {
        // The table is dropped first, then each element of h, when the list exists, receives the
        // database through b.
        _db.s("DROP TABLE IF EXISTS `Favorites`");
        if (FavoriteDatabase_Impl.this.h != null) {
          int _size = FavoriteDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            FavoriteDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(g_2 _db) {
        if (FavoriteDatabase_Impl.this.h != null) {
          int _size = FavoriteDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            FavoriteDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // The database is stored in field a before w runs and before the elements of h get it
        // through c.
        FavoriteDatabase_Impl.this.a = _db;
        FavoriteDatabase_Impl.this.w(_db);
        if (FavoriteDatabase_Impl.this.h != null) {
          int _size = FavoriteDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            FavoriteDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        c_2.b(_db);
      }

      // Compares the expected table layout with the one found in the database
      @Override
      protected h0_2.b_2 g(g_2 _db) {
        // Eight entries, one per CREATE column; the third argument is false only for formality,
        // matching its missing NOT NULL, and the fourth is 1 only for rowid, the primary key.
        final HashMap<String, f_2.a_2> _columnsFavorites = new HashMap<String, f_2.a_2>(8);
        _columnsFavorites.put("rowid", new f_2.a_2("rowid", "INTEGER", true, 1, null, 1));
        _columnsFavorites.put("inputLanguage", new f_2.a_2("inputLanguage", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("outputLanguage", new f_2.a_2("outputLanguage", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("inputText", new f_2.a_2("inputText", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("outputText", new f_2.a_2("outputText", "TEXT", true, 0, null, 1));
        _columnsFavorites.put("formality", new f_2.a_2("formality", "TEXT", false, 0, null, 1));
        _columnsFavorites.put("createdAt", new f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsFavorites.put("updatedAt", new f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysFavorites = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesFavorites = new HashSet<f_2.d_2>(0);
        final f_2 _infoFavorites = new f_2("Favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
        final f_2 _existingFavorites = f_2.a(_db, "Favorites");
        // A table created under an older layout and left unmigrated fails here, with expected and
        // found layouts printed in the message.
        if (!_infoFavorites.equals(_existingFavorites)) {
          return new h0_2.b_2(false, "Favorites(com.norlazo.mobiletranslator.favorites.model.Favorite).\n"
                  + " Expected:\n" + _infoFavorites + "\n"
                  + " Found:\n" + _existingFavorites);
        }
        return new h0_2.b_2(true, null);
      }
    }, "3eea35880f9a7d36703bb769e6217fe8", "3b47f6cad5e9f601146369f37d7195f2");
    // Two values from config and the callback go into the builder, and config.a turns the result
    // into the helper.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the TranslationDao interface to the converter classes FavoriteDaoImpl reports it needs.
    _typeConvertersMap.put(TranslationDao.class, FavoriteDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<b_2> j(
      Map<Class<? extends a_2>, a_2> autoMigrationSpecs) {
    // Returns a new FavoriteMigration on every call and ignores the specs map.
    return Arrays.asList(new FavoriteMigration());
  }

  @Override
  public Set<Class<? extends a_2>> p() {
    // No auto-migration spec classes are declared, so this set is always empty.
    final HashSet<Class<? extends a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends a_2>>();
    return _autoMigrationSpecsSet;
  }
}
