package com.norlazo.mobiletranslator.translator.system

import analytics.TrackingEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackEvent
import com.norlazo.mobiletranslator.translator.service.TranslatorFeedbackFactory
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource

/**
 * The state type is Unit, so handling an event never changes state. Every reaction is a side
 * effect.
 */
interface TranslatorScreenSystem : FeatureSystem<Unit,
        TranslatorScreenSystem.ScreenEvent>, EventSource, StatisticsProvider {

    val translatorService: TranslatorFeedbackFactory

    sealed interface ScreenEvent {
        data class Close(val wasTriggeredByUpButton: Boolean) : ScreenEvent
    }

    /**
     * This system subscribes to nothing, so handleEvent runs only for events sent to it.
     */
    override fun Unit.initialSubscriptions(): Set<Nothing> = emptySet()

    override fun Unit.handleEvent(
        event: ScreenEvent
    ): StateWithSideEffect<Unit, ScreenEvent> = when (event) {
        is ScreenEvent.Close -> this.stateWithSideEffect(
            translatorService.createFeedback(this@TranslatorScreenSystem)
        ).withSideEffect(
            // Only closing via the up button is tracked
            if (event.wasTriggeredByUpButton) {
                trackEvent(TrackingEvent.CloseEventMapping)
            } else {
                null
            }
        )
    }

    /**
     * This is empty: the injected service, listener and channel are not closed here.
     */
    override fun close() {}
}
