/*
 * Turns the translator store's state into a stream of mapper results. Each result pairs the length
 * of the result text with the current translation's favorite status. The class also offers a
 * suspend call that saves the current state through the saved-translations service.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslatorState
import com.norlazo.mobiletranslator.common.model.isResultReady
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.savedtranslations.model.FavoriteStatus
import com.norlazo.mobiletranslator.savedtranslations.service.SavedTranslationsService
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ObserveTranslationFavoriteStateUseCase(
    private val translator: TranslatorStore,
    private val favoriteService: SavedTranslationsService,
) {

    fun <R> observeCurrentTranslationFavoriteState(
        mapper: (characterCount: Int, favoriteStatus: FavoriteStatus) -> R
    ): RecoverableFlow<R> {
        // Each state is cast to TranslatorState. flatMapLatest cancels the favorite lookup for the
        // previous state whenever a new state arrives.
        return translator.mapState { it }.recoveredFlow().map { it as TranslatorState }.flatMapLatest { screenState ->
            val characterCount = screenState.resultState.text?.length ?: 0
            if (screenState.isResultReady) {
                favoriteService.observeFavorite(screenState).map { isFavorite ->
                    val favoriteStatus = FavoriteStatus.fromBoolean(isFavorite)
                    mapper(characterCount, favoriteStatus)
                }
            } else {
                // Until a result is ready, one value with an Unknown status is emitted for that
                // state.
                flowOf(mapper(characterCount, FavoriteStatus.Unknown))
            }
        }.catchFlowErrors()
    }

    suspend fun syncFavorites() {
        // Saves whatever state the store holds at the moment of the call.
        favoriteService.saveTranslation(translator.state)
    }
}
