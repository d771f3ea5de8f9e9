/*
 * A Dagger factory that produces AccountDataCleaner instances from a history DAO, a favorites DAO
 * and a coroutine dispatcher. Each of these is taken from its provider. The static create method
 * builds the factory from providers, and createUseCase builds the cleaner directly from resolved
 * instances. Both paths therefore share one construction.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class SavedTranslationsUseCaseFactory(
    private val translationHistoryDao: Provider<TranslationHistoryDao>,
    private val favoriteDao: Provider<TranslationDao>,
    private val dispatcher: Provider<CoroutineDispatcher>,
) : Factory<AccountDataCleaner> {
    /**
     * All three providers are resolved again on each call, so every get returns a new
     * AccountDataCleaner.
     */
    override fun get(): AccountDataCleaner = createUseCase(
        translationHistoryDao = translationHistoryDao.get(),
        favoriteDao = favoriteDao.get(),
        dispatcher = dispatcher.get()
    )

    companion object {
        // @JvmStatic exposes create as a static method to Java callers.
        @JvmStatic
        fun create(
            translationHistoryDao: Provider<TranslationHistoryDao>,
            favoriteDao: Provider<TranslationDao>,
            dispatcher: Provider<CoroutineDispatcher>,
        ) = SavedTranslationsUseCaseFactory(
            translationHistoryDao = translationHistoryDao,
            favoriteDao = favoriteDao,
            dispatcher = dispatcher,
        )

        fun createUseCase(
            translationHistoryDao: TranslationHistoryDao,
            favoriteDao: TranslationDao,
            dispatcher: CoroutineDispatcher,
        ) = AccountDataCleaner(
            translationHistoryDao = translationHistoryDao,
            favoriteDao = favoriteDao,
            dispatcher = dispatcher,
        )
    }
}
