package com.norlazo.mobiletranslator.savedtranslations.model

import androidx.room.RoomDatabase

/**
 * Room generates the concrete subclass at build time, which supplies these abstract DAO accessors.
 */
internal abstract class SavedTranslationsDatabase : RoomDatabase() {
    abstract fun favoriteDao(): TranslationDao?
    abstract fun translationHistoryDao(): FavoriteDao?

    class DatabaseCallback : y1.a_2 {

    }
}
