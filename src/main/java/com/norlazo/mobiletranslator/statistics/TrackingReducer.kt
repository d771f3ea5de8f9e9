/*
 * Turns translator events into analytics side effects and tracks the language pair, the last
 * character count and the glossary highlight count that each conversion needs. Language updates
 * change only state. Action, language and image events are converted and sent at once. Edit events
 * are parked in delayedState, together with the page that was current when they arrived. A parked
 * full translation is sent on TextTransformationDone, and only if the translation succeeded; a
 * parked edited event is sent on EditedDelayPassed, and the waitAndReset subscription runs only
 * while such an event is pending.
 */
package com.norlazo.mobiletranslator.statistics

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.StateWithSideEffect
import analytics.mapper.EditEvent
import analytics.mapper.TranslatorActionEvent
import analytics.mapper.TranslatorEvent
import com.norlazo.flowfeedback.model.callWith
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.common.model.TranslationState
import com.norlazo.mobiletranslator.common.model.length
import com.norlazo.mobiletranslator.core.oneshot.OneShotSideEffect
import com.norlazo.mobiletranslator.core.oneshot.ofDataPair
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.core.util.reportException
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import app.statistics.mapping.TrackingEventConverter
import app.translate.model.Languages

/**
 * Implementers supply the tracker, the store that seeds and feeds this reducer, and the converter;
 * all reducing logic lives in the default methods below.
 */
interface TrackingReducer : FeatureSystem<TrackingReducer.State, TrackingReducer.TrackingEvent> {
    val tracker: PageTracker
    val textTransformer: ResultStore
    val eventConverter: TrackingEventConverter

    sealed class TrackingEvent {
        data class LanguagesUpdated(val languages: Languages) : TrackingEvent()
        data class OnTrackingEvent(val trackingEvent: TranslatorEvent) : TrackingEvent()
        data class TextTransformationDone(
            val languages: Languages,
            val wasTranslationSuccessful: Boolean,
            val numGlossaryHighlights: Int
        ) : TrackingEvent()

        data object EditedDelayPassed : TrackingEvent()
    }

    /**
     * Converts one event using the receiver state's character and glossary counts, so the receiver
     * matters: the action branch calls it on the updated state, while the delayed branches call it
     * on the state from before their copy. pageId defaults to null and languages defaults to the
     * state's own.
     */
    fun State.sendTrackingData(
        reducedTrackingEvent: TranslatorEvent,
        pageId: PageID? = null,
        languages: Languages = this.languages
    ): OneShotSideEffect? {
        val data = eventConverter.convert(
            reducedTrackingEvent,
            lastCharacterCount,
            lastNumGlossaryHighlights,
            languages
        )

        // A failed conversion is reported and yields no side effect, but reduce still returns its
        // state change.
        if (data == null) {
            reportException(IllegalStateException("${eventConverter::class.simpleName} failed to convert event ${reducedTrackingEvent::class.simpleName}"))

            return null
        }

        return ofDataPair(
            data,
            pageId,
            tracker::setPageWithContext
        )
    }

    // Delayed events are held here until the text transformation is done or the edit delay has passed.
    data class State(
        val languages: Languages,
        val lastCharacterCount: Int = 0,
        val lastNumGlossaryHighlights: Int = 0,
        val delayedState: DelayedState? = null,
    ) {
        /**
         * The page is captured when the edit arrives, so the later send reports that page even if
         * the current page has changed since.
         */
        data class DelayedState(
            val trackingEvent: EditEvent,
            val matchingPageId: PageID,
        )
    }

    /**
     * Languages and character count come from the store's current state; the glossary count starts
     * at 0 and no event is pending.
     */
    override fun initialState(): State {
        return toState(textTransformer.state)
    }

    fun toState(state: TranslationState): State {
        return State(
            languages = state.snapshot,
            lastCharacterCount = state.length
        )
    }

    /**
     * The two store subscriptions are always present; the third exists only while the pending
     * event is an EditedEvent, so a pending FullTranslationEvent or no pending event starts no
     * wait.
     */
    override fun State.subscriptions(): Set<EffectFlow> {
        return setOfNotNull(
            deferredSubscription(textTransformer::toStateFlow),
            deferredSubscription(textTransformer::toSnapshotFlow),
            (delayedState?.trackingEvent as? EditEvent.EditedEvent)?.let {
                callWith(::waitAndReset, it)
            },
        )
    }

    override fun State.reduce(
        event: TrackingEvent
    ): StateWithSideEffect<State> {
        return when (event) {
            is TrackingEvent.LanguagesUpdated -> copy(
                languages = event.languages
            ).toOnlyState()

            is TrackingEvent.OnTrackingEvent -> {

                // Edit events are not sent here: each one replaces any pending event, so an edit
                // that arrives before the previous one is sent discards the previous one.
                when (val trackingEvent = event.trackingEvent) {
                    is TranslatorActionEvent -> {
                        // Delete zeroes the count. Opening a saved translation or a history entry
                        // replaces it. Each of these drops any pending delayed event.
                        val newState = when (trackingEvent) {
                            is TranslatorActionEvent.DeleteButtonClicked ->
                                copy(
                                    lastCharacterCount = 0,
                                    delayedState = null,
                                )

                            is TranslatorActionEvent.OpenSavedTranslationClicked ->
                                copy(
                                    lastCharacterCount = trackingEvent.textLength,
                                    delayedState = null,
                                )

                            is TranslatorActionEvent.HistoryEntryClicked ->
                                copy(
                                    lastCharacterCount = trackingEvent.textLength,
                                    delayedState = null,
                                )

                            else -> this
                        }
                        // Because newState is the receiver, a delete is converted with a count of
                        // 0 and an opened saved or history entry with its own text length; other
                        // action events use the unchanged state.
                        newState.toStateAndEvent(newState.sendTrackingData(trackingEvent))
                    }

                    is EditEvent -> copy(
                        delayedState = State.DelayedState(
                            trackingEvent = trackingEvent,
                            matchingPageId = tracker.getPage(),
                        )
                    ).toOnlyState()

                    is TranslatorEvent.LanguageEvent -> this.toStateAndEvent(
                        sendTrackingData(trackingEvent)
                    )

                    is TranslatorEvent.ImageInputEvent -> this.toStateAndEvent(
                        sendTrackingData(trackingEvent)
                    )
                }
            }

            is TrackingEvent.TextTransformationDone -> {
                // Copying the property into a local lets the compiler smart-cast it to non-null
                // below.
                val delayedState = this.delayedState

                // With nothing pending, the transformation result is ignored, so languages and
                // highlight counts are not updated.
                if (delayedState == null) {
                    this.toOnlyState()
                } else {
                    // A full translation clears the pending event and stores the new languages,
                    // highlight count and the edit's newTextLength, then sends to the stored page
                    // with the new languages, dropping the side effect if translation failed. For
                    // example, a pending newTextLength 12 with success false gives count 12 and no
                    // side effect. An edited event only updates languages and highlights and stays
                    // pending.
                    when (delayedState.trackingEvent) {
                        is EditEvent.FullTranslationEvent -> copy(
                            languages = event.languages,
                            lastCharacterCount = delayedState.trackingEvent.newTextLength,
                            lastNumGlossaryHighlights = event.numGlossaryHighlights,
                            delayedState = null,
                        ).toStateAndEvent(
                            sendTrackingData(
                                delayedState.trackingEvent,
                                pageId = delayedState.matchingPageId,
                                languages = event.languages
                            ).takeIf { event.wasTranslationSuccessful }
                        )

                        is EditEvent.EditedEvent -> copy(
                            languages = event.languages,
                            lastNumGlossaryHighlights = event.numGlossaryHighlights,
                        ).toOnlyState()
                    }
                }
            }

            is TrackingEvent.EditedDelayPassed -> {
                // Same local copy for smart casting as above.
                val delayedState = this.delayedState

                // A delay that arrives with nothing pending, or with a full translation pending,
                // goes to reportInvalidEvent and produces no side effect.
                if (delayedState == null) {
                    reportInvalidEvent(event).toOnlyState()
                } else {
                    // For an edited event, the count becomes newTextLength and the pending event
                    // is cleared. The converter still sees the old count: pending newTextLength 40
                    // with lastCharacterCount 25 sends 25, and the state becomes 40.
                    when (delayedState.trackingEvent) {
                        is EditEvent.FullTranslationEvent -> reportInvalidEvent(event).toOnlyState()

                        is EditEvent.EditedEvent -> this
                            .copy(
                                lastCharacterCount = delayedState.trackingEvent.newTextLength,
                                delayedState = null,
                            )
                            .toStateAndEvent(
                                sendTrackingData(
                                    delayedState.trackingEvent,
                                    pageId = delayedState.matchingPageId,
                                )
                            )
                    }
                }
            }
        }
    }
}
