package com.norlazo.mobiletranslator.prirovia.system

import analytics.FieldLayout
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackEvent

/**
 * Stateless feature that only tracks undo and redo clicks. It never changes any text itself.
 */
interface PriroViaEffects : FeatureSystem<Unit, PriroViaEffects.UndoRedoEvent, Unit>,
    StatisticsProvider {
    sealed interface UndoRedoEvent {
        data object UndoClicked : UndoRedoEvent
        data object RedoClicked : UndoRedoEvent
    }

    /**
     * Unit state, so there is nothing to set up.
     */
    override fun createInitialState() {}

    override fun Unit.reduce(
        event: UndoRedoEvent
    ): StateWithSideEffect<Unit, Unit> = when (event) {
        UndoRedoEvent.RedoClicked -> stateWithSideEffect(
            oneShot = FieldLayout.RedoClicked.trackEvent()
        )

        UndoRedoEvent.UndoClicked -> stateWithSideEffect(
            oneShot = FieldLayout.UndoClicked.trackEvent()
        )
    }

    /**
     * Subscribes to nothing, so undo and redo events come only from outside.
     */
    override fun Unit.observe() = emptySet<Nothing>()
}
