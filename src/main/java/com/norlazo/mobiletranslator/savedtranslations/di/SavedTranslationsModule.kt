/*
 * Supplies the saved-translations Room database and its two DAOs. provideDatabase blocks until a
 * passphrase is loaded or created, then passes both file names and that passphrase to
 * DatabaseKeyMigrator.replaceKeyLegacy. It then opens savedTranslations.db through a SQLCipher
 * SupportFactory keyed with the same passphrase. The DAO functions only read accessors off an
 * already built database.
 */
package com.norlazo.mobiletranslator.savedtranslations.di

import android.content.Context

import androidx.room.Room

import com.norlazo.mobiletranslator.common.provider.loadOrCreatePassphrase
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.model.proto.Passphrases
import com.norlazo.mobiletranslator.core.util.logException
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao

import kotlinx.coroutines.runBlocking

import migration.DatabaseKeyMigrator

import net.sqlcipher.database.SupportFactory

internal object SavedTranslationsModule {

    fun provideSavedTranslationsDao(db: SavedTranslationsDatabase): TranslationDao {
        return db.favoriteDao()
    }

    fun provideDatabase(applicationContext: Context, passphrasesProvider: DataStoreProvider<Passphrases>): SavedTranslationsDatabase {
        // runBlocking holds the calling thread for as long as loadOrCreatePassphrase takes.
        val passphrase = runBlocking {
            loadOrCreatePassphrase(passphrasesProvider)
        }
        // If the legacy database can't be carried over, it is deleted
        try {
            // This runs before Room opens savedTranslations.db, so the builder sees whatever file
            // the migrator left behind.
            DatabaseKeyMigrator.replaceKeyLegacy("favorites.db", "savedTranslations.db", passphrase, applicationContext)
        } catch (e: Exception) {
            logException(e)
            try {
                applicationContext.getDatabasePath("favorites.db").delete()
            } catch (e: Exception) {
                logException(e)
            }
        }
        val supportFactory = SupportFactory(passphrase)
        // If the schema version changes without a matching migration, Room drops and recreates the
        // tables, and saved data is lost.
        return Room.databaseBuilder(applicationContext, SavedTranslationsDatabase::class.java, "savedTranslations.db")
            .openHelperFactory(supportFactory).fallbackToDestructiveMigration().build()
    }

    fun provideFavoritesDao(db: SavedTranslationsDatabase): TranslationHistoryDao {
        return db.translationHistoryDao()
    }
}
