/*
 * A Dagger-style provider for ObserveFavoritesUseCase. create only stores the two providers, and
 * newInstance builds a use case from values that are already resolved.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class ObserveFavoritesUseCaseFactory(
    private val favoriteDao: Provider<TranslationDao>,
    private val dispatcher: Provider<CoroutineDispatcher>
) : Factory<ObserveFavoritesUseCase> {
    /**
     * Both providers are resolved on every call, and each call builds a new use case, so nothing
     * is cached here.
     */
    override fun get(): ObserveFavoritesUseCase {
        return newInstance(favoriteDao = favoriteDao.get(), dispatcher = dispatcher.get())
    }

    companion object {
        @JvmStatic
        fun create(
            favoriteDao: Provider<TranslationDao>,
            dispatcher: Provider<CoroutineDispatcher>
        ): ObserveFavoritesUseCaseFactory {
            return ObserveFavoritesUseCaseFactory(
                favoriteDao = favoriteDao,
                dispatcher = dispatcher
            )
        }

        fun newInstance(favoriteDao: TranslationDao, dispatcher: CoroutineDispatcher): ObserveFavoritesUseCase {
            return ObserveFavoritesUseCase(favoriteDao = favoriteDao, dispatcher = dispatcher)
        }
    }
}
