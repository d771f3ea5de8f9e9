/*
 * Runs the saved translations screen as a state machine. reduce turns each Event into a new
 * immutable State, and some events also emit side effects such as analytics tracking or
 * navigation. subscriptions turn the stored favorites count and the user's entry limit into events
 * that go back through reduce. State then derives limitReached from those two values. Implementers
 * supply only the DAO and the use case. The reducer and subscription logic are all defined here.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.auth.ui.SignUpScreen
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import com.norlazo.mobiletranslator.savedtranslations.model.EntryLimit
import com.norlazo.mobiletranslator.savedtranslations.usecase.UserFeatureStateUseCase
import com.norlazo.mobiletranslator.uicomponents.model.pushScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

interface SavedTranslationsFeature2 :
    FeatureSystem<SavedTranslationsFeature2.State, SavedTranslationsFeature2.Event>,
    LifecycleAware,
    EventSource {
    /**
     * Source of the favorites count stream that subscriptions map into UpdateNumFavorites.
     */
    val favoriteDao: TranslationDao
    /**
     * Source of the entry limit stream that subscriptions map into UpdateFavoritesLimit.
     */
    val favoritesLimitUseCase: UserFeatureStateUseCase

    override fun initialState(): State = State()

    override fun State.reduce(
        event: Event,
    ): StateWithSideEffect<State> {
        // The when is exhaustive over the sealed Event, so adding an event type forces a new
        // branch here.
        return when (event) {
            is Event.UpdateNumFavorites -> {
                copy(numFavorites = event.numFavorites).toOnlyState()
            }

            is Event.UpdateFavoritesLimit -> {
                copy(favoritesLimit = event.favoritesLimit).toOnlyState()
            }

            is Event.ShowDialog -> {
                // Opening the dialog returns the new state together with a DialogShown tracking
                // event.
                val nextState = copy(showDialog = true)
                nextState.toStateAndEvent(
                    trackEvent(UiEvent.AccountPrompt.DialogShown),
                )
            }

            is Event.DismissDialog -> copy(showDialog = false).toOnlyState()
            is Event.LoginPressed -> {
                // Login hides the dialog and tracks the click, but dispatches no navigation.
                // Sign-up below does.
                copy(showDialog = false).toStateAndEvent(
                    trackEvent(UiEvent.AccountPrompt.LoginClicked),
                )
            }

            is Event.SignUpPressed -> {
                // Sign-up chains two side effects onto the hidden-dialog state: first the
                // SignUpClicked tracking event, then a navigation action that pushes SignUpScreen.
                copy(showDialog = false)
                    .toStateAndEvent(
                        trackEvent(UiEvent.AccountPrompt.SignUpClicked),
                    )
                    .withSideEffect(
                        dispatchAction(
                            pushScreen(SignUpScreen),
                        ),
                    )
            }
        }
    }

    // Keeps the favorites count and the favorites limit in the state up to date
    override fun State.subscriptions(): Set<EffectFlow> {
        // Both flows are mapped into Events, so the count and limit reach State only through
        // reduce and never by direct mutation.
        return setOf(
            subscriptionWithMapper(
                favoriteDao::getCount,
                Event::UpdateNumFavorites,
            ),
            flowWith(
                favoritesLimitUseCase::observeState,
                Event::UpdateFavoritesLimit,
            ),
        )
    }

    /**
     * Inputs to reduce. The first two come from subscriptions and the data objects from user
     * actions on the dialog.
     */
    sealed interface Event {
        data class UpdateNumFavorites(val numFavorites: Long) : Event

        data class UpdateFavoritesLimit(val favoritesLimit: EntryLimit) : Event

        data object ShowDialog : Event

        data object DismissDialog : Event

        data object LoginPressed : Event

        data object SignUpPressed : Event
    }

    /**
     * Immutable snapshot. Every change is a copy made inside reduce.
     */
    data class State(
        val numFavorites: Long = 0,
        val favoritesLimit: EntryLimit = EntryLimit.NoLimit,
        val showDialog: Boolean = false,
    ) {
        /**
         * Evaluated when the State is constructed. Each copy in reduce builds a new State, so the
         * value is recomputed from the current count and limit.
         */
        val limitReached: Boolean = !favoritesLimit.isAllowed(numFavorites)
    }
}
