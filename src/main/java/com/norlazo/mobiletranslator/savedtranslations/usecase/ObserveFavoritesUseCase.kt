/*
 * Turns the DAO's favorites stream into a recoverable stream of whatever the caller's mapper
 * produces. observe runs the DAO flow upstream on the injected dispatcher and wraps it in
 * MappedFavoritesFlow. Each collection of that wrapper subscribes a fresh
 * FavoritesMappingCollector, which maps every emitted list, null included, and forwards the
 * result. Because flowOn sits before the wrapper, the mapper runs in the collector's context
 * rather than on the dispatcher.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class ObserveFavoritesUseCase(
    private val favoriteDao: TranslationDao,
    private val dispatcher: CoroutineDispatcher,
) {
    fun <T> observe(mapper: (List<Favorite>?) -> T): RecoverableFlow<T> =
        MappedFavoritesFlow(
            flow = favoriteDao
                .getAllFavorites()
                .flowOn(dispatcher),
            mapper = mapper,
        ).catchFlowErrors()

    private class MappedFavoritesFlow<T>(
        private val flow: Flow<List<Favorite>?>,
        private val mapper: (List<Favorite>?) -> T,
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            flow.collect(
                FavoritesMappingCollector(
                    collector = collector,
                    mapper = mapper,
                )
            )
        }

        private class FavoritesMappingCollector<T>(
            private val collector: FlowCollector<T>,
            private val mapper: (List<Favorite>?) -> T,
        ) : FlowCollector<List<Favorite>?> {
            /**
             * The mapper runs once per upstream emission; an exception thrown by it escapes
             * collect and is left to catchFlowErrors.
             */
            override suspend fun emit(value: List<Favorite>?) {
                val mapped = mapper(value)
                collector.emit(mapped)
            }
        }
    }
}
