/*
 * Room database for a single Consents table at schema version 2. getConsentDao lazily builds one
 * shared DAO. createOpenHelper installs a RoomOpenHelper whose delegate creates, drops, validates
 * and opens the schema and passes each event on to the registered callbacks. getAutoMigrations
 * supplies the 1-to-2 step that rebuilds the table. clearAllTables empties the table inside a
 * transaction, then checkpoints and vacuums the file.
 */
package com.norlazo.mobiletranslator.userfeature.consent;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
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
    * Set only under the lock in getConsentDao; volatile so the unlocked read on the fast path sees
    * a fully built DAO.
    */
   private volatile ConsentDao consentDao;

   @Override
   public ConsentDao getConsentDao() {
      // Fast path: once the DAO exists it is returned without taking the lock.
      if (this.consentDao != null) {
         return this.consentDao;
      }
      ConsentDao dao;
      synchronized (this) {
         // Checked again under the lock, so two threads that both passed the first check still
         // create only one ConsentDaoImpl.
         if (this.consentDao == null) {
            this.consentDao = new ConsentDaoImpl(this);
         }
         dao = this.consentDao;
      }
      return dao;
   }

   @Override
   protected InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // The empty maps mean no shadow or view tables are mapped, so observers are notified only of
      // changes to Consents itself.
      return new InvalidationTracker(this, shadowTables, viewTables, "Consents");
   }

   @Override
   protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The 2 matches the end version of ConsentMigration1To2, the only migration registered in
      // getAutoMigrations.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
         @Override
         public void createAllTables(SupportSQLiteDatabase database) {
            // One row per (feature, accountId) pair; rows without an account get
            // 'ACCOUNT_INDEPENDENT'. Keep this in step with _new_Consents in ConsentMigration1To2
            // and with the column check in onValidateSchema.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Consents` (`feature` TEXT NOT NULL, `consent` INTEGER NOT NULL, `consentDate` INTEGER NOT NULL, `accountId` TEXT NOT NULL DEFAULT 'ACCOUNT_INDEPENDENT', PRIMARY KEY(`feature`, `accountId`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // This hash must be the same string as the first hash passed to the RoomOpenHelper constructor
            // below; change both together.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4fbbfe2a0ec694c57462d59ec39937bd')");
         }

         @Override
         public void dropAllTables(SupportSQLiteDatabase database) {
            // The table is dropped before the callbacks run. mCallbacks may be null, so every
            // callback loop is guarded.
            database.execSQL("DROP TABLE IF EXISTS `Consents`");
            List<? extends RoomDatabase.Callback> callbacks = ConsentDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               Iterator<? extends RoomDatabase.Callback> iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  iterator.next().onDestructiveMigration(database);
               }
            }

         }

         @Override
         public void onCreate(SupportSQLiteDatabase database) {
            List<? extends RoomDatabase.Callback> callbacks = ConsentDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               Iterator<? extends RoomDatabase.Callback> iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  iterator.next().onCreate(database);
               }
            }

         }

         @Override
         public void onOpen(SupportSQLiteDatabase database) {
            // mDatabase is set before the invalidation tracker and the callbacks run, so they see the
            // opened database.
            ConsentDatabase_Impl.this.mDatabase = database;
            // Change tracking for Consents is started before any onOpen callback can read or write
            // the table.
            ConsentDatabase_Impl.this.internalInitInvalidationTracker(database);
            List<? extends RoomDatabase.Callback> callbacks = ConsentDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               Iterator<? extends RoomDatabase.Callback> iterator = callbacks.iterator();

               while(iterator.hasNext()) {
                  iterator.next().onOpen(database);
               }
            }

         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase database) {
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase database) {
            // Removes Room's full-text-search sync triggers before migration steps change tables;
            // this schema declares no FTS tables.
            DBUtil.dropFtsSyncTriggers(database);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
            // The fourth argument is the primary key position: feature is key column 1 and
            // accountId key column 2, in the same order as PRIMARY KEY(feature, accountId) in
            // createAllTables.
            HashMap<String, TableInfo.Column> columns = new HashMap<>(4);
            columns.put("feature", new TableInfo.Column("feature", "TEXT", true, 1, null, 1));
            columns.put("consent", new TableInfo.Column("consent", "INTEGER", true, 0, null, 1));
            columns.put("consentDate", new TableInfo.Column("consentDate", "INTEGER", true, 0, null, 1));
            columns.put("accountId", new TableInfo.Column("accountId", "TEXT", true, 2, "'ACCOUNT_INDEPENDENT'", 1));
            HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
            HashSet<TableInfo.Index> indices = new HashSet<>(0);
            TableInfo expected = new TableInfo("Consents", columns, foreignKeys, indices);
            // Reads the live table's columns, keys and indices from the opened file, and compares
            // them with the expected shape.
            TableInfo found = TableInfo.read(database, "Consents");
            if (!expected.equals(found)) {
               // The failing result carries both table descriptions, so the message shows which
               // column differs.
               return new RoomOpenHelper.ValidationResult(false, "Consents(com.norlazo.mobiletranslator.userfeature.consent.Consent).\n Expected:\n" + expected + "\n Found:\n" + found);
            } else {
               return new RoomOpenHelper.ValidationResult(true, null);
            }
         }
      }, "4fbbfe2a0ec694c57462d59ec39937bd", "2abdb56477b351ed1cb4713c1f0fdbc1");
      // The RoomOpenHelper is the SQLite callback here, so creating, upgrading and opening the
      // named file all go through the delegate above.
      SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openHelper).build();
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   @Override
   public void clearAllTables() {
      // The delete, the checkpoint and VACUUM below all block on disk I/O, so this must not run on
      // the main thread.
      super.assertNotMainThread();
      final SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         database.execSQL("DELETE FROM `Consents`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // This is in finally, so it runs even when the delete fails. The full WAL checkpoint
         // writes the log back into the main file before VACUUM rebuilds it.
         database.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite does not allow VACUUM inside a transaction, so it is skipped while an outer
         // transaction is still open on this connection.
         if (!database.inTransaction()) {
            database.execSQL("VACUUM");
         }
      }
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      List<Migration> migrations = new ArrayList<>();
      // When Room opens a version-1 file, it applies this step to bring the file to the helper's
      // version 2.
      migrations.add(new ConsentMigration1To2());
      return migrations;
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // Empty because the 1-to-2 step takes no AutoMigrationSpec.
      return new HashSet();
   }

   @Override
   protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
      // Lists the converter classes that ConsentDaoImpl declares, so Room can match them against
      // the converters supplied when the database is built.
      converters.put(ConsentDao.class, ConsentDaoImpl.getRequiredConverters());
      return converters;
   }
}
