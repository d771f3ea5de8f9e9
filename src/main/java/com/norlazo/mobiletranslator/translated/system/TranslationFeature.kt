/*
 * Holds the translation result shown on screen and drives retries through a state that declares
 * its own effects. ObserveTranslation is always active and feeds each store result back as
 * TranslationUpdated, while a Retry effect exists only while action is RETRY. The effect handler
 * runs these requests against the TranslatorStore, and its ActionDone reply clears action, which
 * removes Retry from the effect set again.
 */
package com.norlazo.mobiletranslator.translated.system

import analytics.mapper.TrackingEventProvider
import analytics.mapper.UiEvent
import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.common.model.toDisplayState

object TranslationFeature {
    /**
     * Starts from an empty successful translation, so there is no error tracking event and no
     * retry.
     */
    val initialState =
        State(translation = TranslationResult.Translated.empty)

    sealed class TranslationEvent {
        data class TranslationUpdated(val translation: TranslationResult) : TranslationEvent()

        data object RetryPressed : TranslationEvent()

        data object ActionDone : TranslationEvent()
    }

    data class State(
        val translation: TranslationResult,
        val action: RetryAction? = null,
        override val trackingEvent: UiEvent? = null,
    ) : FlowFeedbackState<TranslationEvent>, TrackingEventProvider {
        /**
         * Example: with an error shown, RetryPressed gives {ObserveTranslation, Retry}; after
         * ActionDone, action is null and only {ObserveTranslation} remains.
         */
        override fun effects(): Set<TranslationRequest> {
            return setOfNotNull(
                TranslationRequest.ObserveTranslation,
                if (action == RetryAction.RETRY) TranslationRequest.Retry else null,
            )
        }

        fun clearTrackingEvent(): State =
            copy(trackingEvent = null)

        /**
         * An update sets trackingEvent from an error's display state and clears it on success;
         * RetryPressed does nothing unless the current result is an error; ActionDone only resets
         * action.
         */
        override fun reduce(event: TranslationEvent): State = when (event) {
            is TranslationEvent.TranslationUpdated ->
                copy(
                    translation = event.translation,
                    trackingEvent =
                    when (val translation = event.translation) {
                        is TranslationResult.TranslationError -> translation.toDisplayState()
                        is TranslationResult.Translated -> null
                    },
                )

            is TranslationEvent.RetryPressed ->
                when (translation) {
                    is TranslationResult.TranslationError ->
                        copy(action = RetryAction.RETRY)

                    is TranslationResult.Translated -> this
                }

            is TranslationEvent.ActionDone -> copy(action = null)
        }
    }

    class TranslationEffectHandler(private val translator: TranslatorStore) :
        FeedbackEffects<TranslationRequest> {
        /**
         * ObserveTranslation maps every store state, cast to TranslationScreenState, to its
         * resultState; Retry asks the store for a flow of ActionDone, which closes the retry
         * cycle.
         */
        override fun handle(request: TranslationRequest): RecoverableFlow<Any?> =
            when (request) {
                is TranslationRequest.ObserveTranslation ->
                    translator.mapState { state ->
                        TranslationEvent.TranslationUpdated((state as TranslationScreenState).resultState)
                    }.conflate()

                is TranslationRequest.Retry ->
                    translator.observeValue(TranslationEvent.ActionDone)
            }
    }

    sealed class TranslationRequest : Equatable {
        data object ObserveTranslation : TranslationRequest()

        data object Retry : TranslationRequest()
    }

    enum class RetryAction {
        RETRY,
    }
}
