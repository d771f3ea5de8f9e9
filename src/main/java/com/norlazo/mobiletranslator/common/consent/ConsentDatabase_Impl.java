/*
 * Backs consent records with one SQLite table, Consents, keyed by feature name. h builds the open
 * helper whose callback creates the table on a fresh database, drops it on request, stores the
 * opened database and checks the stored layout against the expected one. consentDao hands out one
 * shared ConsentDaoImpl built on this object. The remaining overrides report the table name, the
 * converters the DAO needs and an empty migration list.
 */
package com.norlazo.mobiletranslator.common.consent;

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

import consentdata.ConsentDao;
import consentdata.ConsentDaoImpl;
import o4.a_2;
import o4.b_2;
import p4.c_2;
import p4.f_2;
import r4.g_2;
import r4.h_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConsentDatabase_Impl extends ConsentDatabase {
  // Volatile so that a DAO published by one thread is seen fully built by others on the unlocked
  // fast path.
  private volatile ConsentDao consentDao;

  @Override
  public ConsentDao consentDao() {
    if (consentDao != null) {
      return consentDao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from each
      // building a ConsentDaoImpl; both get the first one created.
      synchronized(this) {
        if(consentDao == null) {
          consentDao = new ConsentDaoImpl(this);
        }
        return consentDao;
      }
    }
  }

  @Override
  protected o_2 g() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only Consents is listed, with no shadow tables or views.
    return new o_2(this, _shadowTablesMap, _viewTables, "Consents");
  }

  @Override
  protected h_2 h(i_2 config) {
    // Schema version 1: creates, drops, opens and validates the Consents table
    final h0_2 _openCallback = new h0_2(config, new h0_2.a_2(1) {
      @Override
      public void a(g_2 _db) {
        _db.s("CREATE TABLE IF NOT EXISTS `Consents` (`feature` TEXT NOT NULL, `consent` INTEGER NOT NULL, `consentDate` INTEGER NOT NULL, PRIMARY KEY(`feature`))");
        _db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the same string passed as the first hash argument after the callback, so a
        // schema change must update both together.
        _db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a2f290f18eff0d5d3b5cc569d4948ade')");
      }

      @Override
      public void b(g_2 _db) {
        // The table is dropped first, then each element of h, when the list exists, receives the
        // database through b.
        _db.s("DROP TABLE IF EXISTS `Consents`");
        if (ConsentDatabase_Impl.this.h != null) {
          int _size = ConsentDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ConsentDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(g_2 _db) {
        if (ConsentDatabase_Impl.this.h != null) {
          int _size = ConsentDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ConsentDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        // The database is stored in field a before w runs and before the elements of h get it
        // through c, so both find it already set.
        ConsentDatabase_Impl.this.a = _db;
        ConsentDatabase_Impl.this.w(_db);
        if (ConsentDatabase_Impl.this.h != null) {
          int _size = ConsentDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            ConsentDatabase_Impl.this.h.get(_i).c(_db);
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
        // Each entry gives name, type, NOT NULL flag and a fourth value that is 1 only for
        // feature, matching its PRIMARY KEY in the CREATE statement.
        final HashMap<String, f_2.a_2> _columnsConsents = new HashMap<String, f_2.a_2>(3);
        _columnsConsents.put("feature", new f_2.a_2("feature", "TEXT", true, 1, null, 1));
        _columnsConsents.put("consent", new f_2.a_2("consent", "INTEGER", true, 0, null, 1));
        _columnsConsents.put("consentDate", new f_2.a_2("consentDate", "INTEGER", true, 0, null, 1));
        final HashSet<f_2.b_2> _foreignKeysConsents = new HashSet<f_2.b_2>(0);
        final HashSet<f_2.d_2> _indicesConsents = new HashSet<f_2.d_2>(0);
        final f_2 _infoConsents = new f_2("Consents", _columnsConsents, _foreignKeysConsents, _indicesConsents);
        final f_2 _existingConsents = f_2.a(_db, "Consents");
        // Any difference between the expected and found layouts fails validation, and the message
        // prints both for comparison.
        if (!_infoConsents.equals(_existingConsents)) {
          return new h0_2.b_2(false, "Consents(com.norlazo.mobiletranslator.common.consent.Consent).\n"
                  + " Expected:\n" + _infoConsents + "\n"
                  + " Found:\n" + _existingConsents);
        }
        return new h0_2.b_2(true, null);
      }
    }, "a2f290f18eff0d5d3b5cc569d4948ade", "214e4e17096605306ae4f3db721420c6");
    // Two values from config and the callback go into the builder, and config.a turns the result
    // into the helper.
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
    final h_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ConsentDao.class, ConsentDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public List<b_2> j(
      Map<Class<? extends a_2>, a_2> autoMigrationSpecs) {
    // No migrations are supplied, whatever specs map is passed in.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends a_2>> p() {
    final HashSet<Class<? extends a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends a_2>>();
    return _autoMigrationSpecsSet;
  }
}
