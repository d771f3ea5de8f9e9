/*
 * Dagger factory for TranslationDao. get() pulls a SavedTranslationsDatabase from the injected
 * Provider on every call and passes it to SavedTranslationsModule, so whether callers share one
 * database depends on how that provider is scoped.
 */
package com.norlazo.mobiletranslator.savedtranslations.di

import com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class SavedTranslationsDaoProvider(
    private val db: Provider<SavedTranslationsDatabase>,
) : Factory<TranslationDao> {

    override fun get(): TranslationDao = provideSavedTranslationsDao(db.get())

    companion object {
        @JvmStatic
        fun create(db: Provider<SavedTranslationsDatabase>): SavedTranslationsDaoProvider {
            return SavedTranslationsDaoProvider(db)
        }

        fun provideSavedTranslationsDao(db: SavedTranslationsDatabase): TranslationDao {
            // checkNotNull turns a null DAO into an immediate NullPointerException carrying this
            // message.
            return Preconditions.checkNotNull(
                SavedTranslationsModule.provideSavedTranslationsDao(db),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
