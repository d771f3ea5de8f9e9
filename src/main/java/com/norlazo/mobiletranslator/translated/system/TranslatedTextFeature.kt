/*
 * Keeps the translated output text in step with the translator store and records clicks on the
 * output box for tracking. State declares ObserveTranslatedText as its one effect.
 * ObserveTranslatedTextHandler answers it by mapping each translator state to a TextChanged event,
 * which State.applyEvent writes into text. OnOutputClicked leaves the text as it is and only sets
 * a tracking event carrying the current text length, which stays until clearTrackingEvent removes
 * it. The feature starts from initialState with empty text.
 */
package com.norlazo.mobiletranslator.translated.system

import analytics.mapper.TrackingEventProvider
import analytics.mapper.UiEvent
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationScreenState

object TranslatedTextFeature {
    class ObserveTranslatedTextHandler(
        private val translator: TranslatorStore,
    ) : FeedbackEffects<Equatable> {
        /**
         * The cast is unchecked, so any request that is not a TranslatedTextRequest throws
         * ClassCastException.
         */
        override fun handle(request: Equatable): RecoverableFlow<Any?> =
            observeTranslatedText(request as TranslatedTextRequest)

        fun observeTranslatedText(request: TranslatedTextRequest): RecoverableFlow<Any?> {
            return when (request) {
                is TranslatedTextRequest.ObserveTranslatedText -> {
                    // The store state is cast to TranslationScreenState, and a store holding any
                    // other type throws here. When resultState.text is null, the lambda yields
                    // null instead of an event.
                    translator.mapState { state ->
                        (state as TranslationScreenState).resultState.text?.let { text ->
                            TranslatedTextEvent.TextChanged(text)
                        }
                    }
                }
            }
        }
    }

    data class State(
        val text: String,
        override val trackingEvent: UiEvent? = null,
    ) : FlowFeedbackState<Any>, TrackingEventProvider {

        fun clearTrackingEvent(): State = copy(trackingEvent = null)

        override fun effects(): Set<Equatable> = setOf(TranslatedTextRequest.ObserveTranslatedText)

        override fun reduce(event: Any): FlowFeedbackState<Any> = applyEvent(event as TranslatedTextEvent)

        /**
         * Set when the instance is built, so text that is only whitespace counts as having no
         * text.
         */
        val hasText: Boolean = text.isNotBlank()

        fun applyEvent(event: TranslatedTextEvent): State =
            when (event) {
                is TranslatedTextEvent.TextChanged -> {
                    copy(text = event.text)
                }
                is TranslatedTextEvent.OnOutputClicked -> {
                    // Only the tracking event changes. It uses the length of the text currently
                    // held, so an output of "Hallo" is reported as 5.
                    copy(
                        trackingEvent = UiEvent.TargetTextEvent.TargetTextBoxClicked(
                            text.length,
                            isImeVisible = event.isImeVisible,
                        ),
                    )
                }
            }
    }

    sealed class TranslatedTextRequest : Equatable {
        data object ObserveTranslatedText : TranslatedTextRequest()
    }

    sealed class TranslatedTextEvent {
        data class TextChanged(val text: String) : TranslatedTextEvent()
        data class OnOutputClicked(val isImeVisible: Boolean) : TranslatedTextEvent()
    }

    /**
     * Starts with empty text, so hasText is false until the first TextChanged arrives.
     */
    val initialState: State = State("")
}
