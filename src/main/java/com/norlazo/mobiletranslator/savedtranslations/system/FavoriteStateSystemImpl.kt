/*
 * Connects the framework's `FeatureSystem` hooks to `FavoriteStateReducer`, passing itself so the
 * reducer can reach the use case and the trackers. It holds no state of its own: reduction and
 * subscriptions each take the state from the caller.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.savedtranslations.system.FavoriteStateSystem.FavoriteStateEvent
import com.norlazo.mobiletranslator.savedtranslations.system.FavoriteStateSystem.FavoriteStateReducer
import com.norlazo.mobiletranslator.savedtranslations.system.FavoriteStateSystem.State
import com.norlazo.mobiletranslator.savedtranslations.usecase.ObserveTranslationFavoriteStateUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.statistics.StatisticsListener

class FavoriteStateSystemImpl(
    override val favoriteStateUseCase: ObserveTranslationFavoriteStateUseCase,
    override val tracker: PageTracker,
    private val reducedEventTracker: StatisticsListener,
) : FavoriteStateSystem {
    /**
     * Returns the listener from the constructor, so statistics events go to whatever the caller
     * injected.
     */
    override fun getStatisticsReporter(): StatisticsListener = reducedEventTracker

    override fun initialState(): State {
        return FavoriteStateReducer.initialState(this)
    }

    fun reduceState(state: State, event: FavoriteStateEvent): StateWithSideEffect<State> {
        return FavoriteStateReducer.reduce(this, state, event)
    }

    /**
     * Framework entry point for each event: the receiver is the current state and the result is
     * the next state with its effects.
     */
    override fun State.reduce(event: FavoriteStateEvent): StateWithSideEffect<State> {
        return reduceState(this, event)
    }

    fun observeFavoriteState(state: State): Set<EffectFlow> {
        return FavoriteStateReducer.observeFavoriteState(this, state)
    }

    /**
     * Called with the current state, but the reducer returns the same single subscription whatever
     * the state is.
     */
    override fun State.subscriptions(): Set<EffectFlow> {
        return observeFavoriteState(this)
    }
}
