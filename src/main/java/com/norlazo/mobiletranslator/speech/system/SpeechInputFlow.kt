/*
 * Models whether speech input is available for the current source language as a two-state feature
 * system that starts Unsupported with autodetect. The store's input language reaches reduce as
 * InputLanguageChanged events through subscriptions. While the state is Unsupported, a support
 * check for the language's locale feeds SupportReceived events back into reduce. Only in Supported
 * does a start press produce side effects: pushing the recognition screen and tracking a
 * microphone click. Implementations supply the store, the recognition helper, the statistics
 * reporter and the event channel.
 */
package com.norlazo.mobiletranslator.speech.system

import analytics.mapper.TranslatorActionEvent
import app.translate.model.SourceLanguage
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.ofHandler
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.speech.service.SpeechRecognitionHelper
import com.norlazo.mobiletranslator.speech.system.SpeechInputFlow.SpeechInputEvent.InputLanguageChanged
import com.norlazo.mobiletranslator.speech.system.SpeechInputFlow.SpeechInputEvent.StartEvent
import com.norlazo.mobiletranslator.speech.system.SpeechInputFlow.SpeechInputEvent.SupportEvent
import com.norlazo.mobiletranslator.speech.ui.SpeechRecognitionScreen
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.uicomponents.model.pushScreen
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import speech.SpeechRecognitionSupport
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale

interface SpeechInputFlow : FeatureSystem<SpeechInputFlow.SpeechInputState, SpeechInputFlow.SpeechInputEvent>, EventSource,
    StatisticsProvider {

    /**
     * Source of the input language, observed through observeInputLanguage in subscriptions.
     */
    val textTransformer: ResultStore
    /**
     * Queried once per locale by checkLanguageSupport.
     */
    val speechRecognitionService: SpeechRecognitionHelper

    sealed interface SpeechInputEvent {
        data class InputLanguageChanged(val inputLanguage: SourceLanguage) : SpeechInputEvent

        sealed interface StartEvent : SpeechInputEvent {
            data class StartPressed(val identifier: ParcelableFeedback) : StartEvent
        }

        sealed interface SupportEvent : SpeechInputEvent {
            data class SupportReceived(val locale: Locale, val support: SpeechRecognitionSupport) : SupportEvent
        }
    }

    sealed interface SpeechInputState {
        val inputLanguage: SourceLanguage

        data class Supported(override val inputLanguage: SourceLanguage) : SpeechInputState
        data class Unsupported(override val inputLanguage: SourceLanguage) : SpeechInputState
    }

    override fun initialState(): SpeechInputState.Unsupported = SpeechInputState.Unsupported(SourceLanguage.AUTODETECT)

    override fun SpeechInputState.reduce(event: SpeechInputEvent): StateWithSideEffect<SpeechInputState> =
        when (val state = this) {
            is SpeechInputState.Unsupported -> {
                // A language change always yields a fresh Unsupported for that language, even when
                // it is the same language. A start press maps to null, which falls back to the
                // current state, so it is ignored here.
                val newState = when (event) {
                    is InputLanguageChanged -> SpeechInputState.Unsupported(event.inputLanguage)
                    is StartEvent -> null
                    is SupportEvent.SupportReceived -> {
                        // The locale check drops stale answers: in Unsupported(French), a late
                        // SupportReceived(German, SUPPORTED) leaves the state unchanged. A
                        // language with no locale can never match, so it stays Unsupported.
                        if (event.locale == state.inputLanguage.locale && event.support == SpeechRecognitionSupport.SUPPORTED) SpeechInputState.Supported(state.inputLanguage) else null
                    }
                }
                stateOf(newState ?: state)
            }

            is SpeechInputState.Supported -> {
                when (event) {
                    is InputLanguageChanged -> {
                        // A different language drops back to Unsupported so that support is
                        // checked again; the same language keeps the current state.
                        if (event.inputLanguage != state.inputLanguage) {
                            stateOf(SpeechInputState.Unsupported(event.inputLanguage))
                        } else {
                            stateOf(state)
                        }
                    }

                    is StartEvent.StartPressed -> {
                        // The state is unchanged; the side effects push the recognition screen
                        // with the press's identifier and record a microphone button click.
                        stateWithSideEffect(state, dispatchAction(pushScreen(SpeechRecognitionScreen(event.identifier)))).withSideEffect(
                                trackStatisticsEvent(TranslatorActionEvent.MicrophoneButtonClicked)
                            )
                    }

                    is SupportEvent -> stateOf(state)
                }
            }
        }

    /**
     * Rebuilt for each state. The language observer is always present. The support handler is
     * present only in Unsupported with a non-null locale, because takeIf yields null otherwise and
     * setOfNotNull drops it.
     */
    override fun SpeechInputState.subscriptions(): Set<EffectFlow> =
        setOfNotNull(
            deferredSubscription(textTransformer::observeInputLanguage),
            // Language support is only requested while the current input language is unsupported
            inputLanguage.locale?.let { ofHandler(it, this@SpeechInputFlow::checkLanguageSupport, LogErrorsPolicy()) }
                .takeIf { this is SpeechInputState.Unsupported },
        )

    /**
     * Each support value is paired with the locale that was asked about, so reduce can tell
     * whether it still matches the current language.
     */
    fun checkLanguageSupport(locale: Locale): Flow<SpeechInputEvent> =
        speechRecognitionService.getRecognitionSupport(locale).map {
            SupportEvent.SupportReceived(locale, it)
        }
}
