/*
 * Runs speech dictation as a state machine. reduce turns the current SpeechState and an incoming
 * SpeechEvent into a new state, sometimes with navigation or statistics side effects, and
 * subscriptions derives from each state the flows that feed new events back in. A locale from the
 * result store puts the state into a loading Unsupported, which subscribes to a support check. A
 * SUPPORTED answer for that same locale yields Supported in Listening, which subscribes to
 * recognition progress. Stop or Done moves to Finishing, which appends the recognized text, and
 * the reported character count ends the session with a GoBack and tracked statistics.
 */
package com.norlazo.mobiletranslator.speech.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.ofHandler
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.valueWithHandler2
import com.norlazo.flowfeedback.model.withSideEffect
import analytics.mapper.EditEvent
import analytics.mapper.LifecycleAware
import analytics.mapper.TranslatorActionEvent
import analytics.mapper.TranslatorEvent as TrackingEvent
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
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.uicomponents.model.GoBack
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
     * Each support value is tagged with the locale it was requested for, so reduce can drop
     * answers that arrive after the locale has changed.
     */
    fun checkLanguageSupport(locale: Locale): Flow<SpeechEvent> =
        speechService.getRecognitionSupport(locale).map {
            SpeechEvent.SupportReceived(locale, it)
        }

    sealed interface SpeechEvent {
        data class LocaleChanged(val locale: Locale?) : SpeechEvent

        data class SupportReceived(val locale: Locale, val support: SpeechRecognitionSupport) :
            SpeechEvent

        /**
         * These events only act in Supported; while Unsupported, reduce returns the state
         * unchanged for all of them.
         */
        sealed interface RecognitionEvent : SpeechEvent {
            data object Retry : RecognitionEvent
            data object StopListening : RecognitionEvent
            data object GoToSpeechServiceSettings : RecognitionEvent
            data class OnProgress(val progress: SpeechRecognitionProgress) : RecognitionEvent
            /**
             * The count comes from appending the recognized text, and the same number feeds two of
             * the three statistics events sent on finish.
             */
            data class FinishSpeechRecognition(val newCharacterCount: Int) : RecognitionEvent
        }
    }

    /**
     * Which subscription a Supported state runs depends on this value: Listening records speech,
     * Finishing appends text, and NotListening or Error run neither.
     */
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
            // While loading, no message is set, so the unsupported text appears only after a check
            // actually returned UNSUPPORTED.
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
             * Only an Error listening state yields a message; missing permissions and network
             * failures get their own strings, and any other error falls back to the generic one.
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
             * Recomputed from the system clock on every read, so the value keeps growing; for
             * example, startTimestamp 10000 read at 12500 gives 2.5.
             */
            val elapsedSeconds: Double get() {
                val now = Clock.COMPANION.systemClock.currentTimeMillis()
                val elapsedMillis = (now - this.startTimestamp)
                return elapsedMillis / 1000.0
            }
        }
    }

    /**
     * Starting with a null locale means no support check runs until a LocaleChanged event supplies
     * a locale.
     */
    override fun initialState(): SpeechState = SpeechState.Unsupported(null, true)

    override fun SpeechState.reduce(event: SpeechEvent): StateWithSideEffect<SpeechState> = when (val state = this) {
        is SpeechState.Unsupported -> when(event) {
            is SpeechEvent.LocaleChanged ->
                state.copy(locale = event.locale, isLoading = true).toOnlyState()
            is SpeechEvent.SupportReceived ->
                (state.takeIf { event.locale != it.locale }
                    ?: when(event.support) {
                        // The answer is applied only when its locale matches the state's; if the
                        // state holds French and the answer is for German, the state is kept as
                        // is.
                        SpeechRecognitionSupport.UNSUPPORTED -> SpeechState.Unsupported(event.locale, false)
                        // Supported starts already in Listening, so recognition begins as soon as
                        // support is confirmed, without a separate start event.
                        SpeechRecognitionSupport.SUPPORTED -> SpeechState.Supported(event.locale, listeningState = ListeningState.Listening)
                    }).toOnlyState()
            is SpeechEvent.RecognitionEvent -> state.toOnlyState()
        }
        is SpeechState.Supported -> when(event) {
            is SpeechEvent.LocaleChanged ->
                (state.takeIf { event.locale == it.locale } ?: SpeechState.Unsupported(event.locale, true)).toOnlyState()

            is SpeechEvent.SupportReceived ->
                state.toOnlyState()

            is SpeechEvent.RecognitionEvent -> when(event) {
                is SpeechEvent.RecognitionEvent.Retry ->
                    state.copy(listeningState = ListeningState.Listening).toOnlyState()

                is SpeechEvent.RecognitionEvent.StopListening ->
                    state.copy(listeningState = ListeningState.Finishing).toOnlyState()

                is SpeechEvent.RecognitionEvent.GoToSpeechServiceSettings ->
                    state.toStateAndEvent(dispatchAction(GoToSpeechServicesSettings.INSTANCE))

                is SpeechEvent.RecognitionEvent.OnProgress -> when(val progress = event.progress) {
                    is SpeechRecognitionProgress.StartListening -> state.copy(
                        startTimestamp = Clock.COMPANION.systemClock.currentTimeMillis()
                    ).toOnlyState()
                    is SpeechRecognitionProgress.TextRecognized ->
                        state.copy(text = progress.text).toOnlyState()
                    is SpeechRecognitionProgress.DbChanged ->
                        state.copy(rmsdB = progress.db).toOnlyState()
                    is SpeechRecognitionProgress.Done -> state.copy(
                        listeningState = ListeningState.Finishing,
                        rmsdB = 0f
                    ).toOnlyState()
                    is SpeechRecognitionProgress.Error -> state.copy(
                        listeningState = ListeningState.Error(progress.error),
                        rmsdB = 0f
                    ).toOnlyState()
                }
                is SpeechEvent.RecognitionEvent.FinishSpeechRecognition ->
                    state.copy(listeningState = ListeningState.NotListening)
                        .toStateAndEvent(dispatchAction(GoBack()))
                        .withSideEffect(trackStatisticsEvent(TranslatorActionEvent.DictationStopClicked(event.newCharacterCount)))
                        .withSideEffect(trackStatisticsEvent(TranslatorActionEvent.DictationRecordingCompleted(state.elapsedSeconds)))
                        .withSideEffect(trackStatisticsEvent(EditEvent.FullTranslationEvent(event.newCharacterCount, TranslatorInputSource.TRANSLATOR_INPUT_SOURCE_SPEECH_RECOGNITION)))
            }
        }
    }

    /**
     * Called for each new state; the returned set is the full list of flows that should run while
     * that state holds.
     */
    override fun SpeechState.subscriptions(): Set<EffectFlow> {
        val state = this

        // Locale observation is returned in every state, so a locale change can always restart the
        // support check.
        val observeLanguageChanges =
            flowWith(textTransformer::observeLocale, SpeechEvent::LocaleChanged)

        // Depending on the state: check language support, recognize speech, or append the recognized text
        val checkLanguageSupport = when (state) {
            is SpeechState.Unsupported -> state.locale?.let {
                // The check runs only when a locale is known and isLoading is true; once an
                // UNSUPPORTED answer clears isLoading, the check subscription disappears.
                ofHandler(it, this@SpeechSystem::checkLanguageSupport, LogErrorsPolicy())
            }?.takeIf { state.isLoading }
            is SpeechState.Supported -> if(state.listeningState == ListeningState.Listening) {
                // Starts recognition for the locale and wraps each progress value in OnProgress;
                // the cast fits the function reference to the untyped two-argument handler
                // parameter.
                valueWithHandler2(state.locale, speechService::startRecognition as (Any?, Any?) -> Any?, SpeechEvent.RecognitionEvent::OnProgress)
            } else if(state.listeningState == ListeningState.Finishing) {
                // In Finishing, the accumulated text is handed to mapInputNamed along with the
                // FinishSpeechRecognition constructor, so the character count it reports closes
                // the session and returns to NotListening.
                val appendInput: (String, (Int) -> SpeechEvent) -> RecoverableFlow<SpeechEvent> = textTransformer::mapInputNamed
                valueWithHandler2(state.text, appendInput as (Any?, Any?) -> Any?, SpeechEvent.RecognitionEvent::FinishSpeechRecognition)
            } else null
        }

        // setOfNotNull drops the state-dependent flow when it is null (NotListening, Error, or
        // Unsupported not loading), leaving only locale observation.
        return setOfNotNull(
            observeLanguageChanges,
            checkLanguageSupport,
        )
    }
}
