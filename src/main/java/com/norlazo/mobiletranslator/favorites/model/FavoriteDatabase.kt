/*
 * Declares a Room database type that hands out the favorites DAO.
 */
package com.norlazo.mobiletranslator.favorites.model

import androidx.room.RoomDatabase
import favoritedata.TranslationDao

abstract class FavoriteDatabase : RoomDatabase() {
    abstract fun favoriteDao(): TranslationDao
}
