package com.norlazo.mobiletranslator.savedtranslations.model;

import androidx.room.h_2;
import androidx.room.q_2;
import androidx.room.w_2;
import androidx.room.y_2;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import z1.e_2;

public final class SavedTranslationsDatabase_Impl extends SavedTranslationsDatabase {
    private volatile FavoriteDao favoriteDao;
    private volatile TranslationDao translationDao;

    @Override // androidx.room.w_2
    protected SupportSQLiteOpenHelper h(h_2 config) {
        // Schema version 4. The open helper checks the stored version against it and applies the
        // migrations listed in j to get there.
        y_2 _openCallback = new y_2(config, new y_2.b_2(4) { // from class: com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase_Impl.1
            @Override // androidx.room.y_2.b_2
            public void a(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS lets this block run on a file that already has some tables without
                // failing.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `inputText` TEXT NOT NULL, `outputText` TEXT NOT NULL, `formality` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
                // Deleting a favorite leaves its history rows in place and only clears their
                // favoriteId. That happens only while foreign keys are enabled on the connection.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TranslationHistory` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `inputText` TEXT NOT NULL, `outputText` TEXT NOT NULL, `formality` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `favoriteId` INTEGER, `createdByAccountId` TEXT NOT NULL, FOREIGN KEY(`favoriteId`) REFERENCES `Favorites`(`rowid`) ON UPDATE NO ACTION ON DELETE SET NULL )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TranslationHistory_favoriteId` ON `TranslationHistory` (`favoriteId`)");
                // The column order matters. Only lookups that constrain inputText first can use
                // this index.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TranslationHistory_inputText_outputText_inputLanguage_outputLanguage_createdByAccountId` ON `TranslationHistory` (`inputText`, `outputText`, `inputLanguage`, `outputLanguage`, `createdByAccountId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps exactly one row. The stored hash must
                // equal the identity hash passed with this callback, or opening the database
                // fails.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21dbf673963d4b424d42f140bd1e8ab4')");
            }

            @Override // androidx.room.y_2.b_2
            public void b(SupportSQLiteDatabase _db) {
                // Drops both tables and then notifies the registered callbacks. The list is null
                // when no callbacks were registered.
                _db.execSQL("DROP TABLE IF EXISTS `Favorites`");
                _db.execSQL("DROP TABLE IF EXISTS `TranslationHistory`");
                List<w_2.b_2> _callbacks = SavedTranslationsDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (w_2.b_2 _callback : _callbacks) {
                        _callback.b(_db);
                    }
                }
            }

            @Override // androidx.room.y_2.b_2
            public void c(SupportSQLiteDatabase _db) {
                List<w_2.b_2> _callbacks = SavedTranslationsDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (w_2.b_2 _callback : _callbacks) {
                        _callback.a(_db);
                    }
                }
            }

            @Override // androidx.room.y_2.b_2
            public void d(SupportSQLiteDatabase _db) {
                SavedTranslationsDatabase_Impl.this.a = _db;
                // SQLite leaves foreign keys off on every new connection, so without this the SET
                // NULL on favoriteId would never fire.
                _db.execSQL("PRAGMA foreign_keys = ON");
                SavedTranslationsDatabase_Impl.this.w(_db);
                List<w_2.b_2> _callbacks = SavedTranslationsDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (w_2.b_2 _callback : _callbacks) {
                        _callback.c(_db);
                    }
                }
            }

            @Override // androidx.room.y_2.b_2
            public void e(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.y_2.b_2
            public void f(SupportSQLiteDatabase _db) {
                // Runs before any migration step touches the tables.
                z1.b_2.b(_db);
            }

            @Override // androidx.room.y_2.b_2
            public y_2.c_2 g(SupportSQLiteDatabase _db) {
                // Every entry must mirror the CREATE TABLE above column for column. A mismatch in
                // type, nullability or key position makes the check below fail.
                HashMap<String, e_2.a_2> _columnsFavorites = new HashMap<>(8);
                _columnsFavorites.put("rowid", new e_2.a_2("rowid", "INTEGER", true, 1, null, 1));
                _columnsFavorites.put("inputLanguage", new e_2.a_2("inputLanguage", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("outputLanguage", new e_2.a_2("outputLanguage", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("inputText", new e_2.a_2("inputText", "TEXT", true, 0, null, 1));
                _columnsFavorites.put("outputText", new e_2.a_2("outputText", "TEXT", true, 0, null, 1));
                // The only column in this table without NOT NULL, so its flag is false.
                _columnsFavorites.put("formality", new e_2.a_2("formality", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("createdAt", new e_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
                _columnsFavorites.put("updatedAt", new e_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
                HashSet<e_2.c_2> _foreignKeysFavorites = new HashSet<>(0);
                HashSet<e_2.e_3> _indicesFavorites = new HashSet<>(0);
                e_2 _infoFavorites = new e_2("Favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                e_2 _existingFavorites = e_2.a(_db, "Favorites");
                // Any difference between the expected and the actual table, such as a migration
                // that dropped a column, aborts opening with both descriptions in the message.
                if (!_infoFavorites.equals(_existingFavorites)) {
                    return new y_2.c_2(false, "Favorites(com.norlazo.mobiletranslator.savedtranslations.model.Favorite).\n Expected:\n" + _infoFavorites + "\n Found:\n" + _existingFavorites);
                }
                HashMap<String, e_2.a_2> _columnsTranslationHistory = new HashMap<>(10);
                _columnsTranslationHistory.put("rowid", new e_2.a_2("rowid", "INTEGER", true, 1, null, 1));
                _columnsTranslationHistory.put("inputLanguage", new e_2.a_2("inputLanguage", "TEXT", true, 0, null, 1));
                _columnsTranslationHistory.put("outputLanguage", new e_2.a_2("outputLanguage", "TEXT", true, 0, null, 1));
                _columnsTranslationHistory.put("inputText", new e_2.a_2("inputText", "TEXT", true, 0, null, 1));
                _columnsTranslationHistory.put("outputText", new e_2.a_2("outputText", "TEXT", true, 0, null, 1));
                _columnsTranslationHistory.put("formality", new e_2.a_2("formality", "TEXT", false, 0, null, 1));
                _columnsTranslationHistory.put("createdAt", new e_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
                _columnsTranslationHistory.put("updatedAt", new e_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
                // Nullable because the ON DELETE SET NULL rule writes null here.
                _columnsTranslationHistory.put("favoriteId", new e_2.a_2("favoriteId", "INTEGER", false, 0, null, 1));
                _columnsTranslationHistory.put("createdByAccountId", new e_2.a_2("createdByAccountId", "TEXT", true, 0, null, 1));
                HashSet<e_2.c_2> _foreignKeysTranslationHistory = new HashSet<>(1);
                // This must match the SQL above: ON DELETE SET NULL, ON UPDATE NO ACTION,
                // favoriteId referencing Favorites.rowid.
                _foreignKeysTranslationHistory.add(new e_2.c_2("Favorites", "SET NULL", "NO ACTION", Arrays.asList("favoriteId"), Arrays.asList("rowid")));
                // Both indexes must keep the names and column order used in the CREATE INDEX
                // statements.
                HashSet<e_2.e_3> _indicesTranslationHistory = new HashSet<>(2);
                _indicesTranslationHistory.add(new e_2.e_3("index_TranslationHistory_favoriteId", false, Arrays.asList("favoriteId"), Arrays.asList("ASC")));
                _indicesTranslationHistory.add(new e_2.e_3("index_TranslationHistory_inputText_outputText_inputLanguage_outputLanguage_createdByAccountId", false, Arrays.asList("inputText", "outputText", "inputLanguage", "outputLanguage", "createdByAccountId"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC")));
                e_2 _infoTranslationHistory = new e_2("TranslationHistory", _columnsTranslationHistory, _foreignKeysTranslationHistory, _indicesTranslationHistory);
                e_2 _existingTranslationHistory = e_2.a(_db, "TranslationHistory");
                if (!_infoTranslationHistory.equals(_existingTranslationHistory)) {
                    return new y_2.c_2(false, "TranslationHistory(com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry).\n Expected:\n" + _infoTranslationHistory + "\n Found:\n" + _existingTranslationHistory);
                }
                // Reached only when both tables match exactly.
                return new y_2.c_2(true, null);
            }
        }, "21dbf673963d4b424d42f140bd1e8ab4", "7f7d1774e1ab0ba0a6a58d1ca8825724");
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(config.a).d(config.b).c(_openCallback).b();
        SupportSQLiteOpenHelper _helper = config.c.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.w_2
    protected q_2 g() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // These names must match the tables created above.
        return new q_2(this, _shadowTablesMap, _viewTables, "Favorites", "TranslationHistory");
    }

    @Override // androidx.room.w_2
    public List j(Map autoMigrationSpecs) {
        // Returned in order: first, second, third.
        List _autoMigrations = new ArrayList<>();
        _autoMigrations.add(new FirstAutoMigration());
        _autoMigrations.add(new SecondAutoMigration());
        _autoMigrations.add(new ThirdAutoMigration());
        return _autoMigrations;
    }

    @Override // androidx.room.w_2
    public Set p() {
        return new HashSet<>();
    }

    @Override // androidx.room.w_2
    protected Map<Class<?>, List<Class<?>>> q() {
        Map<Class<?>, List<Class<?>>> map = new HashMap<>();
        map.put(TranslationDao.class, FavoriteDaoImpl.createEmptyList());
        map.put(FavoriteDao.class, TranslationHistoryDaoImpl.emptyList());
        return map;
    }

    @Override // com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase
    public TranslationDao translationHistoryDao() {
        TranslationDao translationDao;
        // Double-checked lazy creation. The volatile read lets the fast path skip the lock once
        // the field is set, and the re-check inside the lock keeps two threads from each creating
        // an instance.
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
    public FavoriteDao favoriteDao() {
        FavoriteDao favoriteDao;
        // Same double-checked pattern as translationHistoryDao, guarded by the same lock on this.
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
