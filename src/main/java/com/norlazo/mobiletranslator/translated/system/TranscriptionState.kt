/*
 * Holds the transcription shown next to a translation and folds TranscriptionEvent values into new
 * immutable copies. Its single effect requests ObserveTranscription, which
 * UpdateTranscriptionHandler answers with UpdateTranscription events built from the translator
 * state. Toggling visibility also sets a tracking event, which stays until clearTrackingEvent
 * returns a copy without it.
 */
package com.norlazo.mobiletranslator.translated.system

import analytics.mapper.TrackingEventProvider
import analytics.mapper.UiEvent
import app.translate.model.TargetLanguage
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.util.Equatable

data class TranscriptionState(
    val transcription: String? = null,
    val sourceTextLength: Int = 0,
    val outputLanguage: TargetLanguage = TargetLanguage.EN,
    val showTranscription: Boolean = false,
    override val trackingEvent: UiEvent? = null,
) : FlowFeedbackState<Any>, TrackingEventProvider {
    /**
     * Set when the instance is built, and rebuilt on every copy; a null, empty or whitespace-only
     * transcription counts as absent.
     */
    val hasTranscription: Boolean = !transcription.isNullOrBlank()
    fun clearTrackingEvent(): TranscriptionState = copy(trackingEvent = null)

    override fun effects(): Set<Equatable> = setOf(TranscriptionObserver.ObserveTranscription.INSTANCE)

    /**
     * The cast is unchecked, so any event that is not a TranscriptionEvent throws
     * ClassCastException.
     */
    override fun reduce(event: Any): FlowFeedbackState<Any> = applyEvent(event as TranscriptionEvent)

    fun applyEvent(event: TranscriptionEvent): TranscriptionState =
        when (event) {
            is TranscriptionEvent.UpdateTranscription -> {
                // The comparison is plain string equality. An identical text sent again with a
                // different language or source length keeps its visibility, while null to text or
                // text to null resets it to hidden.
                copy(
                    transcription = event.transcription,
                    sourceTextLength = event.sourceTextLength,
                    outputLanguage = event.outputLanguage,
                    // A new transcription starts hidden; the same one keeps its visibility
                    showTranscription = if (event.transcription != transcription) false else showTranscription,
                )
            }
            is TranscriptionEvent.ToggleTranscriptionVisibility -> {
                // The tracking event is chosen from the old visibility: when it goes from true to
                // false, TranscriptionHideClicked is recorded, and from false to true,
                // TranscriptionShowClicked.
                copy(
                    showTranscription = !showTranscription,
                    trackingEvent =
                        if (showTranscription) {
                            UiEvent.TranscriptionEvent.TranscriptionHideClicked
                        } else {
                            UiEvent.TranscriptionEvent.TranscriptionShowClicked
                        },
                )
            }
        }

    /**
     * Prints as State(...) rather than under the class name and leaves out hasTranscription.
     */
    override fun toString(): String =
        "State(transcription=$transcription, sourceTextLength=$sourceTextLength, outputLanguage=$outputLanguage" +
            ", showTranscription=$showTranscription, trackingEvent=$trackingEvent)"
}
