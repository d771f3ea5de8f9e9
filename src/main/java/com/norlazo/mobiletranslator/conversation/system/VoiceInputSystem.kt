/*
 * Drives a voice-recording screen as a state machine that moves from Inactive to Connecting to
 * Recording and back to Inactive. reduce maps each state and event to a new state, sometimes with
 * a side effect that calls the conversation use case or the transcription service. subscriptions
 * lists the flows that run for the current state and turn their output into events. StartRecording
 * opens Connecting, the first Ongoing transcription result switches to Recording, and a Done
 * result or an error reports the text and elapsed seconds to conversationUseCase.voiceInputDone.
 * Only the VoiceInputDone event returns an active state to Inactive, and events that do not fit
 * the current state are routed to reportInvalidEvent.
 */
package com.norlazo.mobiletranslator.conversation.system

import analytics.mapper.LifecycleAware
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.callWith
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.map
import com.norlazo.flowfeedback.model.emitting
import com.norlazo.flowfeedback.model.nonCancellable
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.FlowCreatorWithScope3
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem.State as ConversationEntry
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.toVoiceLanguage
import com.norlazo.mobiletranslator.conversation.provider.SettingsAware
import com.norlazo.mobiletranslator.conversation.system.VoiceInputSystem.Event.ActiveEvent.RmsDbChanged
import com.norlazo.mobiletranslator.conversation.system.VoiceInputSystem.Event.ActiveEvent.TranscriptionUpdate
import com.norlazo.mobiletranslator.conversation.system.VoiceInputSystem.State.ActiveState
import com.norlazo.mobiletranslator.conversation.system.VoiceInputSystem.State.ActiveState.Connecting
import com.norlazo.mobiletranslator.conversation.system.VoiceInputSystem.State.ActiveState.Recording
import com.norlazo.mobiletranslator.conversation.system.VoiceInputSystem.State.Inactive
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.model.ProgressState
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.core.oneshot.ofFourData
import com.norlazo.mobiletranslator.core.util.Clock
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.delayFor
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import app.translate.model.SourceLanguage
import app.translate.model.TranscriptionResult
import kotlinx.coroutines.CoroutineScope
import com.norlazo.mobiletranslator.uicomponents.model.PopEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import transcription.TranscriptionService

/**
 * Combines the reducer and subscription roles with lifecycle, settings and event-source roles; the
 * two properties below are the collaborators that reduce and subscriptions call into.
 */
interface VoiceInputSystem : FeatureSystem<VoiceInputSystem.State, VoiceInputSystem.Event>, LifecycleAware, SettingsAware, EventSource {
    /**
     * Receives the voiceInputDone, cancelVoiceInput and endConversation side effects from reduce,
     * and its subscribe flow is listed in every state.
     */
    val conversationUseCase: ConversationUseCase

    /**
     * Supplies the transcription and loudness flows used by subscriptions; its stop is called when
     * Stop arrives during Recording.
     */
    val transcriptionService: TranscriptionService

    /**
     * Inactive carries no data and has no transcription subscription; the active states below hold
     * the request that started them.
     */
    sealed interface State {
        data object Inactive : State

        /**
         * Both active states hold the request and whether the back-press alert is showing;
         * BackPressed sets that flag and DismissAlert clears it in either state.
         */
        sealed interface ActiveState : State {
            val transcribeInfo: TranscribeInfo
            val showVoiceActiveAlert: Boolean

            /**
             * Waits for the first transcription result: Initializing results keep this state, an
             * Ongoing result moves to Recording, and a Done result is reported as invalid.
             */
            data class Connecting(
                override val transcribeInfo: TranscribeInfo,
                override val showVoiceActiveAlert: Boolean,
            ) : ActiveState

            /**
             * transcription and translation are replaced by each Ongoing or Done result;
             * stopButtonPressed becomes true once Stop is handled; autoStopRecording starts false
             * and changes only through AutoStopRecordingChanged.
             */
            data class Recording(
                override val transcribeInfo: TranscribeInfo,
                override val showVoiceActiveAlert: Boolean,
                val transcription: String,
                val translation: String,
                val rmsDb: Float,
                val stopButtonPressed: Boolean,
                val recordingStartTimestamp: Long,
                val autoStopRecording: Boolean,
            ) : ActiveState {
                /**
                 * Read from the clock on every access and truncated by integer division, so 12,750
                 * ms after the start gives 12.
                 */
                val elapsedSeconds: Int
                    get() = ((Clock.COMPANION.systemClock.currentTimeMillis() - recordingStartTimestamp) / 1000).toInt()
                /**
                 * Feeds the silence auto-stop: rmsDb 149.9 counts as below and 150 does not; rmsDb
                 * starts at 0 on entering Recording, so this is true until the first RmsDbChanged.
                 */
                val isBelowVoiceThreshold: Boolean
                    get() = rmsDb < 150f
            }

            /**
             * Describes one recording request, copied unchanged from StartRecording into
             * Connecting and then Recording; its three values are the arguments of the
             * transcription subscription.
             */
            data class TranscribeInfo(
                val participant: Participant,
                val translateTo: SourceLanguage,
                val conversationId: String,
            ) {
                val isTranslateToParticipantLanguage: Boolean
                    get() = translateTo == participant.language
            }
        }
    }

    sealed interface Event {
        data object BackPressed : Event

        /**
         * Accepted only in Inactive; both active states report it as invalid.
         */
        sealed interface StartEvent : Event {
            data class StartRecording(val transcribeInfo: ActiveState.TranscribeInfo) : StartEvent
        }

        /**
         * Every one of these is reported as invalid in Inactive.
         */
        sealed interface ActiveEvent : Event {
            data object VoiceInputDone : ActiveEvent

            data object Stop : ActiveEvent

            data object EndConversation : ActiveEvent

            data class AutoStopRecordingChanged(val autoStopRecording: Boolean) : ActiveEvent

            data object DismissAlert : ActiveEvent

            /**
             * Handled only in Recording; Connecting reports it as invalid.
             */
            data class RmsDbChanged(val rmsDb: Float) : ActiveEvent

            /**
             * Carries either an ApiError or a progress step whose value is read as a
             * TranscriptionResult.
             */
            data class TranscriptionUpdate(val result: Result<ProgressState, ApiError>) : ActiveEvent
        }
    }

    override fun initialState(): State = Inactive

    /**
     * A transcription error in Connecting reports empty texts and 0 seconds to voiceInputDone,
     * while in Recording it reports the text so far and elapsedSeconds; in both cases the state
     * stays as it is until VoiceInputDone arrives.
     */
    override fun State.reduce(event: Event): StateWithSideEffect<State> {
        // Back press in Inactive pops the screen through PopEvent but in both active states only
        // raises the alert; Stop cancels voice input through the use case in Connecting but stops
        // the transcription service in Recording.
        return when (val state = this) {
            is Inactive -> when (event) {
                is Event.BackPressed -> state.toStateAndEvent(dispatchAction(PopEvent))

                is Event.StartEvent.StartRecording -> Connecting(
                    transcribeInfo = event.transcribeInfo,
                    showVoiceActiveAlert = false,
                ).toOnlyState()

                is Event.ActiveEvent -> state.reportInvalidEvent(event).toOnlyState()
            }

            is Connecting -> when (event) {
                is Event.BackPressed -> state.copy(
                    showVoiceActiveAlert = true,
                ).toOnlyState()

                is Event.StartEvent -> state.reportInvalidEvent(event).toOnlyState()

                is Event.ActiveEvent.TranscriptionUpdate -> when (val result = event.result) {
                    is Result.Error -> state.toStateAndEvent(
                        ofFourData("", "", result.error, 0, conversationUseCase::voiceInputDone)
                    )

                    is Result.Success -> when (val progressState = result.value) {
                        is ProgressState.Initializing -> state.toOnlyState()
                        is ProgressState.Ongoing<*> -> {
                            // The Ongoing value is cast to TranscriptionResult, and its text and
                            // translation seed the new Recording state.
                            val sourceLanguageResult = progressState.value as TranscriptionResult
                            // Entering Recording resets rmsDb to 0, clears the stop and auto-stop
                            // flags, keeps the alert flag and stamps the start time that
                            // elapsedSeconds counts from.
                            Recording(
                                transcribeInfo = state.transcribeInfo,
                                showVoiceActiveAlert = state.showVoiceActiveAlert,
                                transcription = sourceLanguageResult.fullTranscription,
                                translation = sourceLanguageResult.translation,
                                rmsDb = 0f,
                                stopButtonPressed = false,
                                recordingStartTimestamp = Clock.COMPANION.systemClock.currentTimeMillis(),
                                autoStopRecording = false,
                            ).toOnlyState()
                        }

                        is ProgressState.Done<*> -> state.reportInvalidEvent(event).toOnlyState()
                    }
                }

                is Event.ActiveEvent.VoiceInputDone -> Inactive.toOnlyState()

                is Event.ActiveEvent.Stop -> state.toStateAndEvent(
                    ofBlock(conversationUseCase::cancelVoiceInput)
                )

                is Event.ActiveEvent.RmsDbChanged -> state.reportInvalidEvent(event).toOnlyState()

                is Event.ActiveEvent.AutoStopRecordingChanged -> state.reportInvalidEvent(event).toOnlyState()

                is Event.ActiveEvent.DismissAlert -> state.copy(
                    showVoiceActiveAlert = false,
                ).toOnlyState()

                is Event.ActiveEvent.EndConversation -> state.toStateAndEvent(
                    ofBlock(conversationUseCase::endConversation)
                )
            }

            is Recording -> when (event) {
                is Event.BackPressed -> state.copy(
                    showVoiceActiveAlert = true,
                ).toOnlyState()

                is Event.StartEvent -> state.reportInvalidEvent(event).toOnlyState()

                is Event.ActiveEvent.Stop -> state.copy(
                    stopButtonPressed = true,
                ).toStateAndEvent(
                    ofBlock(transcriptionService::stop)
                )

                is Event.ActiveEvent.TranscriptionUpdate -> when (val result = event.result) {
                    is Result.Error -> state.toStateAndEvent(
                        ofFourData(
                            state.transcription,
                            state.translation,
                            result.error,
                            state.elapsedSeconds,
                            conversationUseCase::voiceInputDone,
                        )
                    )

                    is Result.Success -> when (val progressState = result.value) {
                        is ProgressState.Initializing -> state.reportInvalidEvent(event).toOnlyState()

                        is ProgressState.Ongoing<*> -> {
                            // Each Ongoing result replaces the stored text and translation rather
                            // than appending to them.
                            val sourceLanguageResult = progressState.value as TranscriptionResult
                            state.copy(
                                transcription = sourceLanguageResult.fullTranscription,
                                translation = sourceLanguageResult.translation,
                            ).toOnlyState()
                        }

                        is ProgressState.Done<*> -> {
                            val sourceLanguageResult = progressState.value as TranscriptionResult
                            // Done updates the text and also reports the final values with no
                            // error; the state stays Recording until VoiceInputDone arrives.
                            state.copy(
                                transcription = sourceLanguageResult.fullTranscription,
                                translation = sourceLanguageResult.translation,
                            ).toStateAndEvent(
                                sourceLanguageResult.run {
                                    // Passes the final transcription, the translation, a null
                                    // error and the seconds since recording started, for example 7
                                    // for a start 7,400 ms earlier.
                                    ofFourData(
                                        fullTranscription,
                                        translation,
                                        null,
                                        state.elapsedSeconds,
                                        conversationUseCase::voiceInputDone,
                                    )
                                }
                            )
                        }
                    }
                }

                is Event.ActiveEvent.VoiceInputDone -> Inactive.toOnlyState()

                is Event.ActiveEvent.RmsDbChanged -> state.copy(
                    rmsDb = event.rmsDb
                ).toOnlyState()

                is Event.ActiveEvent.AutoStopRecordingChanged -> state.copy(
                    autoStopRecording = event.autoStopRecording
                ).toOnlyState()

                is Event.ActiveEvent.DismissAlert -> state.copy(
                    showVoiceActiveAlert = false,
                ).toOnlyState()

                is Event.ActiveEvent.EndConversation -> state.toStateAndEvent(
                    ofBlock(conversationUseCase::endConversation)
                )
            }
        }
    }

    /**
     * The set is computed from the state it is called on: the conversation subscription is present
     * in every state, transcription in Connecting and Recording, and the loudness, auto-stop
     * setting and silence timer only in Recording; transcription results become
     * TranscriptionUpdate events, which reduce handles in both active states.
     */
    override fun State.subscriptions(): Set<EffectFlow> = setOfNotNull(
        when (this) {
            is Inactive -> null
            is ActiveState -> nonCancellable(
                FlowCreatorWithScope3(
                    transcriptionService::transcribeAudio as (CoroutineScope, Any?, Any?, Any?) -> Any?,
                    transcribeInfo.participant.language,
                    transcribeInfo.translateTo.toVoiceLanguage(),
                    transcribeInfo.conversationId,
                ).map(::TranscriptionUpdate as (Any?) -> Any?)
            )
        },
        nonCancellable(
            ofSubscriptionMapped(
                conversationUseCase::subscribe,
                ConversationEntry::toInputStateChangedEvent,
                LogErrorsPolicy(),
            )
        ),
    ) + when (this) {
        is Inactive, is Connecting -> emptySet()
        is Recording -> setOfNotNull(
            deferredSubscription(conversationSettingsProvider::observeAutoStopRecording),
            // Stops after 1.5 s of silence once something has been transcribed
            emitting(callWith(::delayFor, 1500L), Event.ActiveEvent.Stop).takeIf {
                // The timer is in the set only while all four conditions hold, for example with
                // auto-stop on, rmsDb 80, no alert and some text; the Stop it emits takes the same
                // path as the stop button, setting stopButtonPressed and calling
                // transcriptionService.stop.
                autoStopRecording && isBelowVoiceThreshold && !showVoiceActiveAlert && transcription.isNotBlank()
            },
            nonCancellable(
                ofSubscriptionMapped(transcriptionService::rmsDb, ::RmsDbChanged, LogErrorsPolicy())
            ),
            nonCancellable(
                FlowCreatorWithScope3(
                    transcriptionService::transcribeAudio as (CoroutineScope, Any?, Any?, Any?) -> Any?,
                    transcribeInfo.participant.language,
                    transcribeInfo.translateTo.toVoiceLanguage(),
                    transcribeInfo.conversationId,
                ).map(::TranscriptionUpdate as (Any?) -> Any?)
            ),
        )
    }
}
