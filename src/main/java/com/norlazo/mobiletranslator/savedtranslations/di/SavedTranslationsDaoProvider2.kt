/*
 * Dagger factory for TranslationHistoryDao. get() fetches a SavedTranslationsDatabase from the
 * Provider on each call and hands it to SavedTranslationsModule.provideFavoritesDao. create() only
 * wraps the provider, so no database is opened until get() runs.
 */
package com.norlazo.mobiletranslator.savedtranslations.di

import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class FavoritesDaoProvider(
    private val db: Provider<SavedTranslationsDatabase>,
) : Factory<TranslationHistoryDao> {

    override fun get(): TranslationHistoryDao = provideFavoritesDao(db.get())

    companion object {
        @JvmStatic
        fun create(db: Provider<SavedTranslationsDatabase>): FavoritesDaoProvider {
            return FavoritesDaoProvider(db)
        }

        fun provideFavoritesDao(db: SavedTranslationsDatabase): TranslationHistoryDao {
            // A null result is rejected here with a NullPointerException.
            return Preconditions.checkNotNull(
                SavedTranslationsModule.provideFavoritesDao(db),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
