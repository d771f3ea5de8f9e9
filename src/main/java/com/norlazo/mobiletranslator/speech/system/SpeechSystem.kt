package com.norlazo.mobiletranslator.speech.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.asState
import com.norlazo.flowfeedback.model.flowRequest
import com.norlazo.flowfeedback.model.request
import com.norlazo.flowfeedback.model.stateWithAction
import com.norlazo.flowfeedback.model.subscription
import com.norlazo.flowfeedback.model.track
import analytics.mapper.EditEvent
import analytics.mapper.LifecycleAware
import com.norlazo.mobiletranslator.analytics.mapper.TrackingEvent
import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.core.util.Clock
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorInputSource
import com.norlazo.mobiletranslator.resources.StringKeys
import speech.SpeechError
import speech.SpeechEvent as SpeechRecognitionProgress
import speech.SpeechRecognitionSupport
import com.norlazo.mobiletranslator.speech.service.SpeechRecognitionHelper
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackEvent
import com.norlazo.mobiletranslator.uicomponents.model.GoBackEvent
import com.norlazo.mobiletranslator.uicomponents.model.GoToSpeechServicesSettings
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.Locale

interface SpeechSystem : FeatureSystem<SpeechSystem.SpeechState, SpeechSystem.SpeechEvent>,
    LifecycleAware, StatisticsProvider, EventSource {
    val textTransformer: ResultStore
    val speechService: SpeechRecognitionHelper
    /**
     * Each support value is tagged with the locale it was queried for, so reduce can tell a
     * current reply from a stale one.
     */
    fun checkLanguageSupport(locale: Locale): Flow<SpeechEvent> =
        speechService.getRecognitionSupport(locale).map {
            SpeechEvent.SupportReceived(locale, it)
        }

    sealed interface SpeechEvent {
        data class LocaleChanged(val locale: Locale?) : SpeechEvent

        data class SupportReceived(val locale: Locale, val support: SpeechRecognitionSupport) :
            SpeechEvent

        sealed interface RecognitionEvent : SpeechEvent {
            data object Retry : RecognitionEvent
            data object StopListening : RecognitionEvent
            data object GoToSpeechServiceSettings : RecognitionEvent
            data class OnProgress(val progress: SpeechRecognitionProgress) : RecognitionEvent
            data class FinishSpeechRecognition(val newCharacterCount: Int) : RecognitionEvent
        }
    }

    sealed interface ListeningState {
        data object NotListening : ListeningState
        data object Listening : ListeningState
        data object Finishing : ListeningState
        data class Error(
            val error: SpeechError
        ) : ListeningState
    }

    sealed interface SpeechState {
        val text: String
        val locale: Locale?
        val messageRes: Int?

        data class Unsupported(
            override val locale: Locale?,
            val isLoading: Boolean
        ) : SpeechState {
            override val text: String = ""
            // While the support check is still loading, no message is shown. The unsupported
            // message appears only after a negative answer.
            override val messageRes = if(isLoading) null else StringKeys.speechLanguageUnsupported
        }

        data class Supported(
            override val locale: Locale,
            override val text: String = "",
            val listeningState: ListeningState = ListeningState.NotListening,
            val startTimestamp: Long = 0L,
            val rmsdB: Float = 0f,
        ) : SpeechState {
            /**
             * Only error states carry a message. Permission and network errors have their own
             * texts, and every other error shares one generic text.
             */
            override val messageRes = when(val state = listeningState) {
                is ListeningState.Error -> when(state.error) {
                    SpeechError.PERMISSIONS_MISSING -> StringKeys.speechPermissionsMissing
                    SpeechError.NETWORK -> StringKeys.speechNetworkError
                    else -> StringKeys.speechError
                }
                else -> null
            }
            /**
             * The clock is read on every access, so the value depends on when it is read. For
             * example, startTimestamp 1000 and now 3500 give 2.5 seconds.
             */
            val elapsedSeconds: Double get() {
                val now = Clock.system.currentTimeMillis()
                val elapsedMillis = (now - this.startTimestamp)
                return elapsedMillis / 1000.0
            }
        }
    }

    /**
     * The initial state has no locale, so no support check starts until the first LocaleChanged
     * arrives.
     */
    override fun createInitialState(): SpeechState = SpeechState.Unsupported(null, true)

    override fun SpeechState.reduce(event: SpeechEvent): StateWithSideEffect<SpeechState, SpeechEvent> = when (val state = this) {
        is SpeechState.Unsupported -> when(event) {
            is SpeechEvent.LocaleChanged ->
                state.copy(locale = event.locale, isLoading = true).asState()
            is SpeechEvent.SupportReceived ->
                (state.takeIf { event.locale != it.locale }
                    ?: when(event.support) {
                        // A reply for a locale other than the current one returns the state
                        // unchanged, so a late result for an earlier locale cannot switch the
                        // state or clear the loading flag.
                        SpeechRecognitionSupport.UNSUPPORTED -> SpeechState.Unsupported(event.locale, false)
                        // A supported locale enters Listening at once, and createEffects turns
                        // that into a recognizeSpeech request without any further event.
                        SpeechRecognitionSupport.SUPPORTED -> SpeechState.Supported(event.locale, listeningState = ListeningState.Listening)
                    }).asState()
            is SpeechEvent.RecognitionEvent -> state.asState()
        }
        is SpeechState.Supported -> when(event) {
            is SpeechEvent.LocaleChanged ->
                SpeechState.Unsupported(event.locale, true).asState()

            is SpeechEvent.SupportReceived ->
                state.asState()

            is SpeechEvent.RecognitionEvent -> when(event) {
                is SpeechEvent.RecognitionEvent.Retry ->
                    state.copy(listeningState = ListeningState.Listening).asState()

                is SpeechEvent.RecognitionEvent.StopListening ->
                    state.copy(listeningState = ListeningState.Finishing).asState()

                is SpeechEvent.RecognitionEvent.GoToSpeechServiceSettings ->
                    state.stateWithAction(dispatchAction(GoToSpeechServicesSettings))

                is SpeechEvent.RecognitionEvent.OnProgress -> when(val progress = event.progress) {
                    is SpeechRecognitionProgress.StartListening -> state.copy(
                        startTimestamp = Clock.system.currentTimeMillis()
                    ).asState()
                    is SpeechRecognitionProgress.TextRecognized ->
                        state.copy(text = progress.text).asState()
                    is SpeechRecognitionProgress.DbChanged ->
                        state.copy(rmsdB = progress.db).asState()
                    is SpeechRecognitionProgress.Done -> state.copy(
                        listeningState = ListeningState.Finishing,
                        rmsdB = 0f
                    ).asState()
                    is SpeechRecognitionProgress.Error -> state.copy(
                        listeningState = ListeningState.Error(progress.error),
                        rmsdB = 0f
                    ).asState()
                }
                is SpeechEvent.RecognitionEvent.FinishSpeechRecognition ->
                    state.copy(listeningState = ListeningState.NotListening)
                        .stateWithAction(dispatchAction(GoBackEvent()))
                        .track(trackEvent(TrackingEvent.SpeechCharactersAdded(event.newCharacterCount)))
                        .track(trackEvent(TrackingEvent.SpeechDuration(state.elapsedSeconds)))
                        .track(trackEvent(EditEvent.FullTranslationEvent(event.newCharacterCount, TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_SPEECH_RECOGNITION)))
            }
        }
    }

    override fun SpeechState.createEffects(): Set<EffectFlow<SpeechEvent>> {
        val state = this

        // The locale subscription is present in every state, so a locale change is seen even while
        // recognition is running.
        val observeLanguageChanges =
            subscription(textTransformer::observeLocale, SpeechEvent::LocaleChanged)

        // Depending on the state: check language support, recognize speech, or append the recognized text
        val checkLanguageSupport = when (state) {
            is SpeechState.Unsupported -> state.locale?.let {
                // The check runs only while isLoading is true and a locale is known. Once a result
                // clears isLoading, the effect disappears and the check is not repeated for the
                // same state.
                flowRequest(it, this@SpeechSystem::checkLanguageSupport, LogErrorsPolicy())
            }?.takeIf { state.isLoading }
            is SpeechState.Supported -> if(state.listeningState == ListeningState.Listening) {
                // Effects follow the listening state. Listening records speech, Finishing appends
                // the text, and NotListening or Error start nothing.
                request(state.locale, speechService::recognizeSpeech, SpeechEvent.RecognitionEvent::OnProgress)
            } else if(state.listeningState == ListeningState.Finishing) {
                // The appended text is the last TextRecognized value. FinishSpeechRecognition then
                // sets NotListening, which removes this request again.
                request(state.text, textTransformer::appendInput, SpeechEvent.RecognitionEvent::FinishSpeechRecognition)
            } else null
        }

        // setOfNotNull drops the state-dependent effect when the current state needs none.
        return setOfNotNull(
            observeLanguageChanges,
            checkLanguageSupport,
        )
    }
}
