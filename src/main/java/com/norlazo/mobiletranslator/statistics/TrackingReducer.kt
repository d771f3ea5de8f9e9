package com.norlazo.mobiletranslator.statistics

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.fromFlow
import com.norlazo.flowfeedback.model.fromHandlerWithArg
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.common.TextTransformer
import com.norlazo.mobiletranslator.common.model.TranslationState
import com.norlazo.mobiletranslator.common.model.getTextLength
import com.norlazo.mobiletranslator.core.oneshot.OneShotSideEffect
import com.norlazo.mobiletranslator.core.oneshot.ofDataPair
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.core.util.reportInvalidState
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.statistics.model.ReducedTrackingEvent
import com.norlazo.mobiletranslator.statistics.model.ReducedTrackingEvent.Translation.Delayed
import com.norlazo.mobiletranslator.statistics.model.ReducedTrackingEvent.Translation.Immediate
import app.statistics.mapping.TrackingEventConverter
import app.translate.model.Languages

interface TrackingReducer : FeatureSystem<TrackingReducer.State, TrackingReducer.TrackingEvent> {
    val tracker: PageTracker
    val textTransformer: TextTransformer
    val eventConverter: TrackingEventConverter

    sealed class TrackingEvent {
        data class LanguagesUpdated(val languages: Languages) : TrackingEvent()
        data class OnTrackingEvent(val trackingEvent: ReducedTrackingEvent) : TrackingEvent()
        data class TextTransformationDone(
            val languages: Languages,
            val wasTranslationSuccessful: Boolean,
            val numGlossaryHighlights: Int
        ) : TrackingEvent()

        data object EditedDelayPassed : TrackingEvent()
    }

    /**
     * pageId stays null unless a delayed event supplies the page it was recorded on.
     */
    fun State.sendTrackingData(
        reducedTrackingEvent: ReducedTrackingEvent,
        pageId: PageID? = null,
        languages: Languages = this.languages
    ): OneShotSideEffect? {
        val data = eventConverter.convert(
            reducedTrackingEvent,
            lastCharacterCount,
            lastNumGlossaryHighlights,
            languages
        )

        // A failed conversion is reported and yields no side effect. Callers still apply their
        // state change.
        if (data == null) {
            reportInvalidState(IllegalStateException("${eventConverter::class.simpleName} failed to convert event ${reducedTrackingEvent::class.simpleName}"))

            return null
        }

        return ofDataPair(
            data,
            pageId,
            tracker::sendTrackingData
        )
    }

    // Delayed events are held here until the text transformation is done or the edit delay has passed.
    data class State(
        val languages: Languages,
        val lastCharacterCount: Int = 0,
        val lastNumGlossaryHighlights: Int = 0,
        val delayedState: DelayedState? = null,
    ) {
        data class DelayedState(
            val trackingEvent: Delayed,
            val matchingPageId: PageID,
        )
    }

    /**
     * The start state mirrors the transformer's current snapshot and text length. Highlights are
     * zero and nothing is pending.
     */
    override fun initialState(): State {
        return toState(textTransformer.getState())
    }

    fun toState(state: TranslationState): State {
        return State(
            languages = state.snapshot,
            lastCharacterCount = state.getTextLength()
        )
    }

    override fun State.trackingFlows(): Set<EffectFlow<TrackingEvent>> {
        return setOfNotNull(
            fromFlow(textTransformer::observeLanguageChange),
            fromFlow(textTransformer::observeTextTransformationDone),
            (delayedState?.trackingEvent as? Delayed.Edited)?.let {
                // The delay handler exists only while an Edited event is pending. Clearing or
                // replacing delayedState drops it from the flow set, which stops that wait.
                fromHandlerWithArg(::editedTranslationTrackingDelay, it)
            },
        )
    }

    override fun State.reduce(
        event: TrackingEvent
    ): StateWithSideEffect<State, TrackingEvent> {
        return when (event) {
            is TrackingEvent.LanguagesUpdated -> copy(
                languages = event.languages
            ).stateOf()

            is TrackingEvent.OnTrackingEvent -> {

                // A Delayed event is only stored. It replaces any pending one without sending it,
                // and it remembers the page current at that moment.
                when (val trackingEvent = event.trackingEvent) {
                    is Immediate -> {
                        // Reset and Cleared zero the count. The character-count events replace it.
                        // Each of these drops any pending delayed event.
                        val newState = when (val reducedTrackingEvent = trackingEvent) {
                            is Immediate.Reset ->
                                copy(
                                    lastCharacterCount = 0,
                                    delayedState = null,
                                )

                            is Immediate.Cleared ->
                                copy(
                                    lastCharacterCount = 0,
                                    delayedState = null,
                                )

                            is Immediate.LanguagesWithCount -> {
                                // A new language pair with a fresh count starts again with zero
                                // glossary highlights.
                                copy(
                                    languages = reducedTrackingEvent.languages,
                                    lastCharacterCount = reducedTrackingEvent.characterCount,
                                    lastNumGlossaryHighlights = 0,
                                )
                            }

                            is Immediate.LanguageSelected ->
                                copy(
                                    languages = reducedTrackingEvent.languages
                                )

                            is Immediate.LanguageChanged ->
                                copy(
                                    languages = reducedTrackingEvent.languages
                                )

                            is Immediate.InputCharacterCount ->
                                copy(
                                    lastCharacterCount = reducedTrackingEvent.characterCount,
                                    delayedState = null,
                                )

                            is Immediate.SourceCharacterCount ->
                                copy(
                                    lastCharacterCount = reducedTrackingEvent.characterCount,
                                    delayedState = null,
                                )

                            is Immediate.TargetCharacterCount ->
                                copy(
                                    lastCharacterCount = reducedTrackingEvent.characterCount,
                                    delayedState = null,
                                )

                            is Immediate.Shared,
                            is Immediate.Spoken,
                            is Immediate.Copied,
                            is Immediate.Pasted,
                            is Immediate.Dismissed,
                            is Immediate.Opened,
                            is Immediate.Closed,
                            is Immediate.Selected,
                            is Immediate.Toggled,
                            is Immediate.Exported,
                            is Immediate.Started,
                            is Immediate.Finished,
                            is Immediate.Retried,
                            is Immediate.Translated,
                            -> this
                        }
                        // The side effect is built from newState, so the converter already sees
                        // the updated count, languages and glossary highlights, and the default
                        // languages argument resolves to newState.languages.
                        newState.stateWithSideEffect(newState.sendTrackingData(trackingEvent))
                    }

                    is Delayed -> copy(
                        delayedState = State.DelayedState(
                            trackingEvent = trackingEvent,
                            matchingPageId = tracker.getPage(),
                        )
                    ).stateOf()

                    is ReducedTrackingEvent.LanguageEvent -> this.stateWithSideEffect(
                        sendTrackingData(trackingEvent)
                    )

                    is ReducedTrackingEvent.ImageInputEvent -> this.stateWithSideEffect(
                        sendTrackingData(trackingEvent)
                    )
                }
            }

            is TrackingEvent.TextTransformationDone -> {
                val delayedState = this.delayedState

                // With nothing pending, a finished transformation changes nothing, not even
                // languages or highlights.
                if (delayedState == null) {
                    this.stateOf()
                } else {
                    // A pending FullTranslationEvent is sent with the languages from the finished
                    // transformation and the page it was recorded on. It is sent only if the
                    // translation succeeded, but the state is updated and the pending event is
                    // cleared either way.
                    when (delayedState.trackingEvent) {
                        is Delayed.FullTranslationEvent -> copy(
                            languages = event.languages,
                            lastCharacterCount = delayedState.trackingEvent.newTextLength,
                            lastNumGlossaryHighlights = event.numGlossaryHighlights,
                            delayedState = null,
                        ).stateWithSideEffect(
                            sendTrackingData(
                                delayedState.trackingEvent,
                                pageId = delayedState.matchingPageId,
                                languages = event.languages
                            ).takeIf { event.wasTranslationSuccessful }
                        )

                        is Delayed.Edited -> copy(
                            languages = event.languages,
                            lastNumGlossaryHighlights = event.numGlossaryHighlights,
                        ).stateOf()
                    }
                }
            }

            is TrackingEvent.EditedDelayPassed -> {
                val delayedState = this.delayedState

                if (delayedState == null) {
                    reportInvalidEvent(this, event).stateOf()
                } else {
                    // EditedDelayPassed is valid only for a pending Edited event. Otherwise it is
                    // reported and the state stays unchanged.
                    when (delayedState.trackingEvent) {
                        is Delayed.FullTranslationEvent -> reportInvalidEvent(this, event).stateOf()

                        is Delayed.Edited -> this
                            .copy(
                                lastCharacterCount = delayedState.trackingEvent.newTextLength,
                                delayedState = null,
                            )
                            .stateWithSideEffect(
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
