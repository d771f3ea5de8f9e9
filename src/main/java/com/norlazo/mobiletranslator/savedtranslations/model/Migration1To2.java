/*
 * Moves the schema from version 1 to 2 by adding a nullable `formality` column to `Favorites`, so
 * existing rows read as NULL.
 */
package com.norlazo.mobiletranslator.savedtranslations.model;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class Migration1To2 extends Migration {
    public Migration1To2() {
        super(1, 2);
    }

    @Override // androidx.room.migration.Migration
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `Favorites` ADD COLUMN `formality` TEXT DEFAULT NULL");
    }
}
