/*
 * Dagger-style factory for SaveTranslationHistoryUseCase that holds providers for both DAOs and
 * the dispatcher.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class SaveTranslationHistoryUseCase_Factory(
    private val favoriteDao: Provider<TranslationDao>,
    private val translationHistoryDao: Provider<TranslationHistoryDao>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
) : Factory<SaveTranslationHistoryUseCase> {
    /**
     * Each call resolves all three providers at that moment and constructs a new use case, so two
     * calls give two separate instances.
     */
    override fun get(): SaveTranslationHistoryUseCase = newUseCase(
        favoriteDao.get(),
        translationHistoryDao.get(),
        ioDispatcher.get()
    )

    companion object {
        // Only wraps the given providers; nothing is resolved until get is called.
        @JvmStatic
        fun create(
            favoriteDao: Provider<TranslationDao>,
            translationHistoryDao: Provider<TranslationHistoryDao>,
            ioDispatcher: Provider<CoroutineDispatcher>
        ): SaveTranslationHistoryUseCase_Factory = SaveTranslationHistoryUseCase_Factory(favoriteDao, translationHistoryDao, ioDispatcher)

        // Builds the use case directly from values that are already resolved, bypassing the
        // providers.
        fun newUseCase(
            favoriteDao: TranslationDao,
            translationHistoryDao: TranslationHistoryDao,
            ioDispatcher: CoroutineDispatcher
        ): SaveTranslationHistoryUseCase = SaveTranslationHistoryUseCase(favoriteDao, translationHistoryDao, ioDispatcher)
    }
}
