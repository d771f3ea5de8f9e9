/*
 * Builds SavedTranslationUseCase instances for Dagger through its Factory interface. The factory
 * holds providers for the favorite DAO, the history DAO and the dispatcher. create only wraps
 * these providers without reading them. Each get() call pulls one value from every provider and
 * passes them to newInstance, which calls the constructor.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class SavedTranslationUseCaseFactory(
    private val favoriteDao: Provider<TranslationDao>,
    private val translationHistoryDao: Provider<TranslationHistoryDao>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    ) : Factory<SavedTranslationUseCase> {
    /**
     * Providers are read on every call and nothing is cached, so each get() returns a new use
     * case. The DAOs and dispatcher are shared only if their providers reuse instances.
     */
    override fun get(): SavedTranslationUseCase {
        return newInstance(
                favoriteDao.get(), translationHistoryDao.get(), ioDispatcher.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(
                favoriteDao: Provider<TranslationDao>,
                translationHistoryDao: Provider<TranslationHistoryDao>,
                ioDispatcher: Provider<CoroutineDispatcher>,
        ): SavedTranslationUseCaseFactory {
            // No provider is resolved here. Resolution waits until get().
            return SavedTranslationUseCaseFactory(
                    favoriteDao,
                    translationHistoryDao,
                    ioDispatcher,
            )
        }

        /**
         * Arguments go to the constructor by position, so the order must stay TranslationDao, then
         * TranslationHistoryDao, then the dispatcher.
         */
        fun newInstance(
                favoriteDao: TranslationDao,
                translationHistoryDao: TranslationHistoryDao,
                ioDispatcher: CoroutineDispatcher,
        ): SavedTranslationUseCase {
            return SavedTranslationUseCase(
                    favoriteDao,
                    translationHistoryDao,
                    ioDispatcher,
            )
        }
    }
}
