/*
 * Turns undo and redo clicks into statistics events. The state is Unit, so reducing either event
 * changes nothing and only attaches a tracking side effect. No subscriptions feed events back into
 * it.
 */
package com.norlazo.mobiletranslator.prirovia.system

import analytics.mapper.TranslatorActionEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent

interface PriroViaEffects : FeatureSystem<Unit, PriroViaEffects.UndoRedoEvent>,
    StatisticsProvider {
    sealed interface UndoRedoEvent {
        data object UndoClicked : UndoRedoEvent
        data object RedoClicked : UndoRedoEvent
    }

    /**
     * The state is Unit, so there is nothing to set up.
     */
    override fun initialState() {}

    override fun Unit.reduce(
        event: UndoRedoEvent
    ): StateWithSideEffect<Unit> = when (event) {
        // Each click returns the unchanged Unit state plus one tracking event. The two branches
        // differ only in which action is reported.
        UndoRedoEvent.RedoClicked -> toStateAndEvent(
            trackStatisticsEvent(TranslatorActionEvent.RedoClicked)
        )

        UndoRedoEvent.UndoClicked -> toStateAndEvent(
            trackStatisticsEvent(TranslatorActionEvent.UndoClicked)
        )
    }

    override fun Unit.subscriptions() = emptySet<EffectFlow>()
}
