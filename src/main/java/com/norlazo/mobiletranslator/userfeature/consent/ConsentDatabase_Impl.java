package com.norlazo.mobiletranslator.userfeature.consent;

import androidx.room.h_2;
import androidx.room.q_2;
import androidx.room.w_2;
import androidx.room.y_2;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.consent.dao.ConsentDao;
import app.consent.dao.ConsentDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConsentDatabase_Impl extends ConsentDatabase {

   /**
    * Volatile so the unlocked first check in getConsentDao sees a fully built DAO.
    */
   private volatile ConsentDao consentDao;

   @Override
   public ConsentDao getConsentDao() {
      // The fast path skips the lock once the DAO exists. The second check under the lock means
      // only one ConsentDaoImpl is ever made per database.
      if (this.consentDao != null) {
         return this.consentDao;
      }
      ConsentDao dao;
      synchronized (this) {
         if (this.consentDao == null) {
            this.consentDao = new ConsentDaoImpl(this);
         }
         dao = this.consentDao;
      }
      return dao;
   }

   @Override
   protected q_2 g() {
      HashMap shadowTables = new HashMap<>(0);
      HashMap viewTables = new HashMap<>(0);
      // Consents is the only table named here; both maps are empty.
      return new q_2(this, shadowTables, viewTables, new String[]{"Consents"});
   }

   @Override
   protected SupportSQLiteOpenHelper h(h_2 config) {
      // The 2 matches the end version of ConsentMigration1To2, the only migration registered in j.
      y_2 openHelper = new y_2(config, new y_2.b_2(2) {
         @Override
         public void a(SupportSQLiteDatabase database) {
            // One row per (feature, accountId) pair; rows without an account get
            // 'ACCOUNT_INDEPENDENT'. Keep this in step with _new_Consents in ConsentMigration1To2
            // and with the column check in g.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Consents` (`feature` TEXT NOT NULL, `consent` INTEGER NOT NULL, `consentDate` INTEGER NOT NULL, `accountId` TEXT NOT NULL DEFAULT 'ACCOUNT_INDEPENDENT', PRIMARY KEY(`feature`, `accountId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must be the same string as the first hash passed to the y_2 constructor
            // below; change both together.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4fbbfe2a0ec694c57462d59ec39937bd')");
         }

         @Override
         public void b(SupportSQLiteDatabase database) {
            // The table is dropped before the callbacks run. h may be null, so every callback loop
            // is guarded.
            database.execSQL("DROP TABLE IF EXISTS `Consents`");
            List callbacks = ConsentDatabase_Impl.this.h;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  ((w_2.b_2)iterator.next()).b(database);
               }
            }

         }

         @Override
         public void c(SupportSQLiteDatabase database) {
            List callbacks = ConsentDatabase_Impl.this.h;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  ((w_2.b_2)iterator.next()).a(database);
               }
            }

         }

         @Override
         public void d(SupportSQLiteDatabase database) {
            // a is set before w and the callbacks run, so they see the opened database.
            ConsentDatabase_Impl.this.a = database;
            ConsentDatabase_Impl.this.w(database);
            List callbacks = ConsentDatabase_Impl.this.h;
            if (callbacks != null) {
               Iterator iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  ((w_2.b_2)iterator.next()).c(database);
               }
            }

         }

         @Override
         public void e(SupportSQLiteDatabase database) {
         }

         @Override
         public void f(SupportSQLiteDatabase database) {
            z1.b_2.b(database);
         }

         @Override
         public y_2.c_2 g(SupportSQLiteDatabase database) {
            // Mirrors the CREATE statement. Key positions are feature 1, accountId 2 and 0 for
            // columns outside the key. The default keeps its SQL quotes.
            HashMap columns = new HashMap(4);
            columns.put("feature", new z1.e_2.a_2("feature", "TEXT", true, 1, null, 1));
            columns.put("consent", new z1.e_2.a_2("consent", "INTEGER", true, 0, null, 1));
            columns.put("consentDate", new z1.e_2.a_2("consentDate", "INTEGER", true, 0, null, 1));
            columns.put("accountId", new z1.e_2.a_2("accountId", "TEXT", true, 2, "'ACCOUNT_INDEPENDENT'", 1));
            HashSet foreignKeys = new HashSet(0);
            HashSet indices = new HashSet(0);
            z1.e_2 expected = new z1.e_2("Consents", columns, foreignKeys, indices);
            z1.e_2 found = z1.e_2.a(database, "Consents");
            // Any difference in columns, keys or indices fails validation; the message carries
            // both descriptions.
            if (!expected.equals(found)) {
               return new y_2.c_2(false, "Consents(com.norlazo.mobiletranslator.userfeature.consent.Consent).\n Expected:\n" + expected + "\n Found:\n" + found);
            } else {
               return new y_2.c_2(true, null);
            }
         }
      }, "4fbbfe2a0ec694c57462d59ec39937bd", "2abdb56477b351ed1cb4713c1f0fdbc1");
      SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.a(config.a).d(config.b).c(openHelper).b();
      return config.c.create(configuration);
   }

   @Override
   public List j(Map autoMigrationSpecs) {
      // Only the 1 to 2 step exists, so a database at any other older version has no path here.
      List migrations = new ArrayList<>();
      migrations.add(new ConsentMigration1To2());
      return migrations;
   }

   @Override
   public Set p() {
      return new HashSet();
   }

   @Override
   protected Map q() {
      HashMap converters = new HashMap();
      converters.put(ConsentDao.class, ConsentDaoImpl.getEmptyConsents());
      return converters;
   }
}
