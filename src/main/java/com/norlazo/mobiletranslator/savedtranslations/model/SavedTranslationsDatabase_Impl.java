/*
 * Creates, validates and opens the SQLite schema behind saved translations, which consists of a
 * Favorites table and a TranslationHistory table whose rows may point at a favorite.
 * createOpenHelper hands a RoomOpenHelper delegate to the configured helper factory: tables are
 * made on a new file, the identity string in room_master_table is checked, the live tables are
 * compared against the expected shape, and on each open foreign keys are switched on and the
 * invalidation tracker is bound. createInvalidationTracker observes the same two tables,
 * clearAllTables empties both in one transaction, and each DAO is built lazily once and then
 * reused.
 */
package com.norlazo.mobiletranslator.savedtranslations.model;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SavedTranslationsDatabase_Impl extends SavedTranslationsDatabase {
    /**
     * Backs translationHistoryDao(), not favoriteDao(); it is volatile so that the unlocked first
     * read in that method sees an instance fully published under the lock.
     */
    private volatile TranslationHistoryDao favoriteDao;
    /**
     * Backs favoriteDao() and is volatile for the same double-checked read as the field above.
     */
    private volatile TranslationDao translationDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 4 given to the Delegate is the schema version this code creates; it has to match the
        // last step of the migrations returned by getAutoMigrations, whose class names run from 1
        // up to 4.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) { // from class: com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase_Impl.1
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Favorites stores a translation pair with its two languages; formality is the
                // only column allowed to be NULL, and rowid is assigned by AUTOINCREMENT.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `inputText` TEXT NOT NULL, `outputText` TEXT NOT NULL, `formality` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
                // TranslationHistory repeats the Favorites columns and adds a nullable favoriteId
                // and a required createdByAccountId; deleting a favorite sets favoriteId to NULL
                // in the history rows that pointed at it instead of deleting them, but only while
                // foreign keys are on, which onOpen ensures.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationHistory` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `inputText` TEXT NOT NULL, `outputText` TEXT NOT NULL, `formality` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `favoriteId` INTEGER, `createdByAccountId` TEXT NOT NULL, FOREIGN KEY(`favoriteId`) REFERENCES `Favorites`(`rowid`) ON UPDATE NO ACTION ON DELETE SET NULL )");
                // Indexing the child column lets SQLite find the history rows to null out when a
                // Favorites row is deleted, without scanning the whole table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TranslationHistory_favoriteId` ON `TranslationHistory` (`favoriteId`)");
                // A composite index over the two texts, both languages and the account, so lookups
                // keyed by those values in this leading order avoid a full scan.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TranslationHistory_inputText_outputText_inputLanguage_outputLanguage_createdByAccountId` ON `TranslationHistory` (`inputText`, `outputText`, `inputLanguage`, `outputLanguage`, `createdByAccountId`)");
                // room_master_table keeps a single row, id 42, holding the identity string that is
                // also passed as the first string argument to RoomOpenHelper below; on open the
                // two are compared, and a stored value that differs means the file does not match
                // this schema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21dbf673963d4b424d42f140bd1e8ab4')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The tables are dropped before the callbacks hear of the destructive migration,
                // so those callbacks see a database with no app tables.
                _db.execSQL("DROP TABLE IF EXISTS `Favorites`");
                _db.execSQL("DROP TABLE IF EXISTS `TranslationHistory`");
                // mCallbacks can be null when no callbacks were registered, so every loop in this
                // delegate checks for null first.
                List<? extends RoomDatabase.Callback> _callbacks = SavedTranslationsDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<? extends RoomDatabase.Callback> _callbacks = SavedTranslationsDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first so the tracker setup and the callbacks below work
                // on this same handle.
                SavedTranslationsDatabase_Impl.this.mDatabase = _db;
                // SQLite turns foreign key enforcement off by default on each new connection, so
                // this has to run on every open; without it, deleting a favorite would leave a
                // dangling favoriteId in history.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Binding the invalidation tracker before the user onOpen callbacks run means
                // writes those callbacks make are already tracked.
                SavedTranslationsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _callbacks = SavedTranslationsDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After a migration, removes the FTS content-sync triggers that Room manages;
                // neither table here is an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<>(8);
                // In each Column, true means NOT NULL and the number after it is the column's
                // position in the primary key, so rowid gets 1 and every other column gets 0.
                _columnsFavorites.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
                _columnsFavorites.put("inputLanguage", new TableInfo.Column("inputLanguage", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("outputLanguage", new TableInfo.Column("outputLanguage", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("inputText", new TableInfo.Column("inputText", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("outputText", new TableInfo.Column("outputText", "TEXT", true, 0, null, 1));
                // The false here means formality may be NULL, matching the CREATE TABLE statement;
                // if the two disagree, validation fails on every open.
                _columnsFavorites.put("formality", new TableInfo.Column("formality", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                _columnsFavorites.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                // Favorites has no foreign keys or indices, so both expected sets start empty.
                HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesFavorites = new HashSet<>(0);
                TableInfo _infoFavorites = new TableInfo("Favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                TableInfo _existingFavorites = TableInfo.read(_db, "Favorites");
                if (!_infoFavorites.equals(_existingFavorites)) {
                    // The message names the Favorite entity and prints the expected and found
                    // table shapes, for diagnosing a mismatch.
                    return new RoomOpenHelper.ValidationResult(false, "Favorites(com.norlazo.mobiletranslator.savedtranslations.model.Favorite).\n Expected:\n" + _infoFavorites + "\n Found:\n" + _existingFavorites);
                }
                HashMap<String, TableInfo.Column> _columnsTranslationHistory = new HashMap<>(10);
                _columnsTranslationHistory.put("rowid", new TableInfo.Column("rowid", "INTEGER", true, 1, null, 1));
                _columnsTranslationHistory.put("inputLanguage", new TableInfo.Column("inputLanguage", "TEXT", true, 0, null, 1));
                _columnsTranslationHistory.put("outputLanguage", new TableInfo.Column("outputLanguage", "TEXT", true, 0, null, 1));
                _columnsTranslationHistory.put("inputText", new TableInfo.Column("inputText", "TEXT", true, 0, null, 1));
                _columnsTranslationHistory.put("outputText", new TableInfo.Column("outputText", "TEXT", true, 0, null, 1));
                _columnsTranslationHistory.put("formality", new TableInfo.Column("formality", "TEXT", false, 0, null, 1));
                _columnsTranslationHistory.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                _columnsTranslationHistory.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                // favoriteId is the only nullable column besides formality; NULL means the history
                // row is not linked to a favorite.
                _columnsTranslationHistory.put("favoriteId", new TableInfo.Column("favoriteId", "INTEGER", false, 0, null, 1));
                _columnsTranslationHistory.put("createdByAccountId", new TableInfo.Column("createdByAccountId", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTranslationHistory = new HashSet<>(1);
                // The arguments give the parent table, the on-delete action, the on-update action,
                // the child columns and the parent columns, and must mirror the REFERENCES clause
                // in createAllTables.
                _foreignKeysTranslationHistory.add(new TableInfo.ForeignKey("Favorites", "SET NULL", "NO ACTION", Arrays.asList("favoriteId"), Arrays.asList("rowid")));
                HashSet<TableInfo.Index> _indicesTranslationHistory = new HashSet<>(2);
                // Index names, columns and ASC orders must match the CREATE INDEX statements
                // exactly, otherwise equals reports a mismatch.
                _indicesTranslationHistory.add(new TableInfo.Index("index_TranslationHistory_favoriteId", false, Arrays.asList("favoriteId"), Arrays.asList("ASC")));
                _indicesTranslationHistory.add(new TableInfo.Index("index_TranslationHistory_inputText_outputText_inputLanguage_outputLanguage_createdByAccountId", false, Arrays.asList("inputText", "outputText", "inputLanguage", "outputLanguage", "createdByAccountId"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
                TableInfo _infoTranslationHistory = new TableInfo("TranslationHistory", _columnsTranslationHistory, _foreignKeysTranslationHistory, _indicesTranslationHistory);
                TableInfo _existingTranslationHistory = TableInfo.read(_db, "TranslationHistory");
                if (!_infoTranslationHistory.equals(_existingTranslationHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "TranslationHistory(com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry).\n Expected:\n" + _infoTranslationHistory + "\n Found:\n" + _existingTranslationHistory);
                }
                // Reached only after both tables match their expected shape.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "21dbf673963d4b424d42f140bd1e8ab4", "7f7d1774e1ab0ba0a6a58d1ca8825724");
        // The configuration carries the database name and the open callback; the delegate methods
        // run when the helper created by the factory first opens the database, not here.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views; the two
        // table names that follow are the ones whose writes notify observers.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Favorites", "TranslationHistory");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since the deletes, the checkpoint and VACUUM
        // below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Postpones foreign key checks until commit, so the order of the two deletes cannot
            // trip a constraint partway through.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // Deleting Favorites first sets favoriteId to NULL in history rows, and those rows are
            // then removed by the next statement anyway.
            _db.execSQL("DELETE FROM `Favorites`");
            _db.execSQL("DELETE FROM `TranslationHistory`");
            // If either delete throws, this line is skipped and endTransaction in the finally
            // block rolls both deletes back.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failure; a full WAL checkpoint copies the logged changes into the
            // main database file before the file is compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so if the caller still holds an outer
            // one, compaction is skipped and the cleared data stays unvacuumed.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Returns a new list on each call, with the three migrations in version order.
        List<Migration> _autoMigrations = new ArrayList<>();
        _autoMigrations.add(new Migration1To2());
        _autoMigrations.add(new Migration2To3());
        _autoMigrations.add(new Migration3To4());
        return _autoMigrations;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // None of the migrations above needs an AutoMigrationSpec, so the required set is empty.
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Keyed by DAO interface: TranslationDao takes its converters from FavoriteDaoImpl, and
        // TranslationHistoryDao takes them from TranslationHistoryDaoImpl.
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(TranslationDao.class, FavoriteDaoImpl.getRequiredConverters());
        map.put(TranslationHistoryDao.class, TranslationHistoryDaoImpl.getRequiredConverters());
        return map;
    }

    @Override // com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase
    public TranslationDao favoriteDao() {
        TranslationDao translationDao;
        if (this.translationDao != null) {
            return this.translationDao;
        }
        synchronized (this) {
            if (this.translationDao == null) {
                this.translationDao = new FavoriteDaoImpl(this);
            }
            translationDao = this.translationDao;
        }
        return translationDao;
    }

    @Override // com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase
    public TranslationHistoryDao translationHistoryDao() {
        TranslationHistoryDao favoriteDao;
        if (this.favoriteDao != null) {
            return this.favoriteDao;
        }
        synchronized (this) {
            if (this.favoriteDao == null) {
                this.favoriteDao = new TranslationHistoryDaoImpl(this);
            }
            favoriteDao = this.favoriteDao;
        }
        return favoriteDao;
    }
}
