/*
 * Tracks whether the current translation is a favorite, as a small state machine. `reduce` takes a
 * state and an event and returns the next state plus side effects. `observeFavoriteState` supplies
 * the subscription that keeps sending `UpdateFavoriteState` events back into `reduce`. A toggle
 * leaves the state as it is: it runs `syncFavorites()` and a tracking call, and the stored status
 * only changes when the next observed update arrives.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import analytics.mapper.TranslatorActionEvent
import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.trackEvent as trackUiEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.valueWithMapper
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.savedtranslations.model.FavoriteStatus as FavoriteState
import com.norlazo.mobiletranslator.savedtranslations.system.FavoriteStateSystem.FavoriteStateEvent.UpdateFavoriteState
import com.norlazo.mobiletranslator.savedtranslations.usecase.ObserveTranslationFavoriteStateUseCase
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent

interface FavoriteStateSystem : FeatureSystem<FavoriteStateSystem.State, FavoriteStateSystem.FavoriteStateEvent>, LifecycleAware, StatisticsProvider {
    val favoriteStateUseCase: ObserveTranslationFavoriteStateUseCase

    object FavoriteStateReducer {
        fun reduce(
            system: FavoriteStateSystem,
            state: State,
            event: FavoriteStateEvent
        ): StateWithSideEffect<State> {
            // The `when` covers both event subtypes of the sealed interface, so adding an event
            // forces a new branch here.
            return when (event) {
                is FavoriteStateEvent.UpdateFavoriteState -> stateOf(
                    state.copy(
                        translationLength = event.translationLength,
                        favoriteState = event.favoriteState
                    )
                )

                // Both tracking events are built up front; each is only kept for the matching current state.
                FavoriteStateEvent.ToggleFavoriteEvent -> stateWithSideEffect(
                    state,
                    ofBlock { system.favoriteStateUseCase.syncFavorites() }
                ).withSideEffect(
                    system.trackUiEvent(UiEvent.ResultAction.RemovedFavoriteStatus)
                        .takeIf { state.favoriteState == FavoriteState.Favorite }
                ).withSideEffect(
                    system.trackStatisticsEvent(TranslatorActionEvent.SaveTranslationClicked(state.translationLength))
                        .takeIf { state.favoriteState == FavoriteState.NoFavorite }
                )
            }
        }

        /**
         * Ignores `system`, so every start uses the defaults: length 0 and status `Unknown`.
         */
        fun initialState(system: FavoriteStateSystem): State {
            return State()
        }

        /**
         * Ignores `state` and always returns a one-element set, so there is a single subscription
         * however the state changes.
         */
        fun observeFavoriteState(system: FavoriteStateSystem, state: State): Set<EffectFlow> {
            // The explicit function type pins the use case method to the form that takes a mapper
            // from length and status to an event.
            val observe: ((Int, FavoriteState) -> UpdateFavoriteState) -> RecoverableFlow<UpdateFavoriteState> =
                system.favoriteStateUseCase::observeCurrentTranslationFavoriteState
            // The cast to `(Any?) -> Any?` only changes the declared type so that
            // `valueWithMapper` accepts the reference, and `::UpdateFavoriteState` is the mapper
            // that builds each event.
            return setOf(
                valueWithMapper(
                    ::UpdateFavoriteState,
                    observe as (Any?) -> Any?
                )
            )
        }
    }

    sealed interface FavoriteStateEvent {

        /**
         * Built by the subscription's mapper, so it carries whatever the use case reports for the
         * current translation.
         */
        data class UpdateFavoriteState(val translationLength: Int, val favoriteState: FavoriteState) :
            FavoriteStateEvent

        /**
         * Has no payload: `reduce` reads the length and status from the current state.
         */
        object ToggleFavoriteEvent : FavoriteStateEvent
    }

    data class State(
        val translationLength: Int = 0,
        val favoriteState: FavoriteState = FavoriteState.Unknown
    ) {
        /**
         * This is a stored value computed in the constructor, and `copy` in `reduce` recomputes
         * it. For example, length 0 gives false and length 12 gives true.
         */
        val isTranslationPresent: Boolean = translationLength > 0
    }

}
