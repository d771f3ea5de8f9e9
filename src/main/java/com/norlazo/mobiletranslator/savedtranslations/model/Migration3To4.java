/*
 * Moves the schema from version 3 to 4 by removing `createdByAccountType` from
 * `TranslationHistory`. It copies every other column into a new table, drops the old table and
 * renames the copy. Both indexes are then recreated, because dropping the old table also drops its
 * indexes. Finally, it checks the `favoriteId` foreign keys and runs the post-migrate hook of
 * `DatabaseCallback`.
 */
package com.norlazo.mobiletranslator.savedtranslations.model;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration3To4 extends Migration {
    private final AutoMigrationSpec autoMigrationSpec = new SavedTranslationsDatabase.DatabaseCallback();

    public Migration3To4() {
        super(3, 4);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `_new_TranslationHistory` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inputLanguage` TEXT NOT NULL, `outputLanguage` TEXT NOT NULL, `inputText` TEXT NOT NULL, `outputText` TEXT NOT NULL, `formality` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `favoriteId` INTEGER, `createdByAccountId` TEXT NOT NULL, FOREIGN KEY(`favoriteId`) REFERENCES `Favorites`(`rowid`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // `rowid` is copied explicitly so that existing ids, and any references to them, survive
        // the rebuild.
        db.execSQL("INSERT INTO `_new_TranslationHistory` (`rowid`,`inputLanguage`,`outputLanguage`,`inputText`,`outputText`,`formality`,`createdAt`,`updatedAt`,`favoriteId`,`createdByAccountId`) SELECT `rowid`,`inputLanguage`,`outputLanguage`,`inputText`,`outputText`,`formality`,`createdAt`,`updatedAt`,`favoriteId`,`createdByAccountId` FROM `TranslationHistory`");
        db.execSQL("DROP TABLE `TranslationHistory`");
        db.execSQL("ALTER TABLE `_new_TranslationHistory` RENAME TO `TranslationHistory`");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TranslationHistory_favoriteId` ON `TranslationHistory` (`favoriteId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TranslationHistory_inputText_outputText_inputLanguage_outputLanguage_createdByAccountId` ON `TranslationHistory` (`inputText`, `outputText`, `inputLanguage`, `outputLanguage`, `createdByAccountId`)");
        // Throws if any `favoriteId` left after the copy points to a missing favorite, which stops
        // the migration.
        DBUtil.foreignKeyCheck(db, "TranslationHistory");
        this.autoMigrationSpec.onPostMigrate(db);
    }
}
