/*
 * Room database declaring the favorite and history DAOs, and DatabaseCallback is an auto-migration
 * spec that overrides nothing.
 */
package com.norlazo.mobiletranslator.savedtranslations.model

import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec

abstract class SavedTranslationsDatabase : RoomDatabase() {
    abstract fun favoriteDao(): TranslationDao
    abstract fun translationHistoryDao(): TranslationHistoryDao

    class DatabaseCallback : AutoMigrationSpec {

    }
}
