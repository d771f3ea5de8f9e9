/*
 * Defines the translator screen's feature system as an interface whose default methods hold its
 * behaviour. It keeps no state (Unit) and subscribes to no effect flows. It reduces its single
 * Close event into a feedback from translatorService plus an optional statistics side effect.
 * Implementers supply translatorService and the members required by EventSource and
 * StatisticsProvider.
 */
package com.norlazo.mobiletranslator.translator.system

import analytics.mapper.TranslatorActionEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.translator.service.TranslatorFeedbackFactory
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource

interface TranslatorScreenSystem : FeatureSystem<Unit,
        TranslatorScreenSystem.ScreenEvent>, EventSource, StatisticsProvider {

    val translatorService: TranslatorFeedbackFactory

    sealed interface ScreenEvent {
        data class Close(val wasTriggeredByUpButton: Boolean) : ScreenEvent
    }

    override fun initialState() {}

    override fun Unit.subscriptions(): Set<EffectFlow> = emptySet()

    /**
     * The state stays Unit. createFeedback receives the enclosing system
     * (this@TranslatorScreenSystem), not the Unit receiver.
     */
    override fun Unit.reduce(
        event: ScreenEvent
    ): StateWithSideEffect<Unit> = when (event) {
        is ScreenEvent.Close -> this.toStateAndEvent(
            translatorService.createFeedback(this@TranslatorScreenSystem)
        ).withSideEffect(
            // Only closing via the up button is tracked
            if (event.wasTriggeredByUpButton) {
                trackStatisticsEvent(TranslatorActionEvent.BackButtonClicked)
            } else {
                // For a Close with wasTriggeredByUpButton false, null is passed, so no statistics
                // event is built.
                null
            }
        )
    }

    fun close() {}
}
