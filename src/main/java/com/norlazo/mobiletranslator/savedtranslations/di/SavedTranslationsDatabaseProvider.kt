/*
 * Dagger factory that builds the SavedTranslationsDatabase from the application Context and the
 * passphrase DataStore wrapper. Both providers are resolved inside get(), not at construction, so
 * create() is cheap. Every get() call runs SavedTranslationsModule.provideDatabase again,
 * including its blocking passphrase load and the legacy-file step, unless the binding is scoped
 * elsewhere.
 */
package com.norlazo.mobiletranslator.savedtranslations.di

import android.content.Context

import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.model.proto.Passphrases
import com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslationsDatabase

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

class SavedTranslationsDatabaseProvider(
    private val applicationContext: Provider<Context>,
    private val passphrasesProvider: Provider<DataStoreProvider<Passphrases>>,
) : Factory<SavedTranslationsDatabase> {

    override fun get(): SavedTranslationsDatabase =
        provideDatabase(
            applicationContext.get(),
            passphrasesProvider.get(),
        )

    companion object {
        @JvmStatic
        fun create(
            applicationContext: Provider<Context>,
            passphrasesProvider: Provider<DataStoreProvider<Passphrases>>,
        ): SavedTranslationsDatabaseProvider {
            return SavedTranslationsDatabaseProvider(applicationContext, passphrasesProvider)
        }

        fun provideDatabase(applicationContext: Context, passphrasesProvider: DataStoreProvider<Passphrases>): SavedTranslationsDatabase {
            // checkNotNull guards the module's return value, so a null database fails here with a
            // NullPointerException.
            return Preconditions.checkNotNull(
                SavedTranslationsModule.provideDatabase(applicationContext, passphrasesProvider),
                "Cannot return null from a non-@Nullable @Provides method",
            )
        }
    }
}
