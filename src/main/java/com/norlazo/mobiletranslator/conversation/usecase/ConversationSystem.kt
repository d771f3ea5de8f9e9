/*
 * Runs the conversation screen as a state machine: `reduce` turns each Event into a new State and
 * an optional side effect, and `subscriptions` derives running effects from the current State.
 * Starting text or voice input records who speaks and the other participant's language as the
 * target. Finished input is appended to the history. The history's pending messages become
 * translation effects through `subscriptions`, and each result returns as `MessageTranslated`,
 * which replaces that message in the history. Participants are read once from settings when the
 * state is created, then kept current by a settings subscription that sends `ParticipantsChanged`.
 */
package com.norlazo.mobiletranslator.conversation.usecase

import analytics.mapper.LifecycleAware
import analytics.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf as id
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.ofMappedTriple
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.mobiletranslator.conversation.model.ConversationError
import com.norlazo.mobiletranslator.conversation.model.ConversationHistory
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.ConversationState.Idle
import com.norlazo.mobiletranslator.conversation.model.ConversationState.Text
import com.norlazo.mobiletranslator.conversation.model.ConversationState.Voice
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.findOtherParticipant
import com.norlazo.mobiletranslator.conversation.model.toParticipants
import com.norlazo.mobiletranslator.conversation.model.toVoiceLanguage
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCase
import com.norlazo.mobiletranslator.deeplapi.usecase.streamTransformation
import com.norlazo.mobiletranslator.conversation.system.subscribe
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import app.features.FeatureGate
import settings.SettingsProviderOwner
import app.jalletor.TranslationRequest
import java.util.UUID

/**
 * Combines the feedback-loop contract with access to `ConversationSettings` and lifecycle-aware
 * analytics tracking.
 */
interface ConversationSystem :
    FeatureSystem<ConversationSystem.State, ConversationSystem.Event>,
    SettingsProviderOwner<ConversationSettings>,
    LifecycleAware {

    /**
     * Supplies the streaming transformation that `startTranslation` uses for every history message
     * it translates.
     */
    val textTransformationUseCase: TextTransformationUseCase

    /**
     * Blocks until the settings provider yields its first value, so the participants are known
     * before any event is reduced; each new state gets a random conversation id.
     */
    override fun initialState(): State = State(
            inputState = Idle,
            history = ConversationHistory(),
            participants = settingsProvider.readFirstBlocking().toParticipants(),
            viewMode = ConversationOrientation.SideBySide.instance,
            conversationId = UUID.randomUUID().toString(),
        )

    /**
     * The state of the conversation, including the input state and the list of messages.
     */
    data class State(
        val inputState: ConversationState,
        val history: ConversationHistory,
        val participants: List<Participant>,
        val viewMode: ConversationOrientation,
        val conversationId: String,
    )

    /**
     * The events that can happen in the conversation system.
     */
    sealed interface Event {
        /**
         * Prepares the conversation to receive additional text input for the given [participant].
         */
        data class StartTextInput(val participant: Participant) : Event


        // Replaces the whole participant list; the input state and history already recorded are
        // left unchanged.
        data class ParticipantsChanged(val participants: List<Participant>) : Event {
            /**
             * This constructor lets `Event::ParticipantsChanged` map a settings value straight to
             * an event, which is how the subscription in `subscriptions` uses it.
             */
            constructor(conversationSettings: ConversationSettings) : this(conversationSettings.toParticipants())
        }

        /**
         * Adds a text message to the conversation.
         */
        data class TextInputDone(val text: String) : Event

        data class SetViewMode(val viewMode: ConversationOrientation) : Event

        data object EndConversation : Event

        data class StartVoiceInput(val participant: Participant) : Event

        // Voice input arrives already translated, so its message needs no later translation
        // effect; `error` becomes a `VoiceError` on that message.
        data class VoiceInputDone(
            val transcription: String,
            val translation: String,
            val error: ApiError?,
            val audioInputLengthInSec: Int,
        ) : Event

        // Carries the updated copy of a message, which `reduce` swaps into the history in place of
        // the earlier version.
        data class MessageTranslated(val message: ConversationHistory.Message) : Event

        data object RetryTranslations : Event

        data object CancelVoiceInput : Event
    }

    /**
     * Returns the effects to translate the non-translated messages in the history.
     */
    fun translateHistory(conversationHistory: ConversationHistory): Set<EffectFlow> {
        // Each pending message yields one effect, and equal effects collapse in the set; a history
        // with nothing pending yields an empty set.
        return conversationHistory.pendingLoadMessages.map(this::startTranslation).toSet()
    }

    /**
     * Creates an effect that translates the message and reports the result as a [Event.MessageTranslated].
     */
    fun startTranslation(message: ConversationHistory.Message): EffectFlow = ofMappedTriple(
        FeatureGate.Conversation,
        TranslationRequest(
            text = message.inputText,
            inputLanguage = message.participant.language,
            outputLanguage = message.translateTo.toVoiceLanguage(),
            formality = null,
            targetGlossary = null,
        ),
        null,
        textTransformationUseCase::streamTransformation,
        message::toTranslationState,
        LogErrorsPolicy(),
    )

    /**
     * Every branch returns a state; `id` wraps a state with no side effect, while
     * `toStateAndEvent` attaches an analytics effect.
     */
    override fun State.reduce(
        event: Event,
    ): StateWithSideEffect<State> = when (event) {
        is Event.StartTextInput -> {
            // Resolved errors are cleared from the history before a new input begins.
            val oldMessages = history.removeResolvedError()
            // The target is the other participant's language; for example, if one participant
            // speaks German and the other English, input started for the German speaker is
            // translated to English.
            val oppositeParticipant = participants.findOtherParticipant(event.participant)
            val newInputState = Text(
                participant = event.participant,
                translateTo = oppositeParticipant.language
            )
            // The history is not appended here; that happens only when `TextInputDone` arrives
            // while this `Text` state is active.
            id(copy(inputState = newInputState, history = oldMessages))
        }

        is Event.StartVoiceInput -> {
            val oldMessages = history.removeResolvedError()
            val oppositeParticipant = participants.findOtherParticipant(event.participant)
            val newInputState = Voice(
                participant = event.participant,
                translateTo = oppositeParticipant.language
            )
            id(copy(inputState = newInputState, history = oldMessages))
        }

        is Event.TextInputDone -> when (inputState) {
            is Idle, is Voice -> id(reportInvalidEvent(event))
            is Text -> {
                // Passing no translation leaves the message for a translation effect that
                // `subscriptions` starts from the history.
                val newHistory = history.appendMessage(
                    participant = inputState.participant,
                    translateTo = inputState.translateTo,
                    inputText = event.text,
                    translation = null,
                )
                // Returning to `Idle` means a second `TextInputDone` is reported as invalid
                // instead of adding a duplicate message.
                id(copy(inputState = Idle, history = newHistory))
            }
        }

        is Event.ParticipantsChanged -> id(copy(participants = event.participants))

        is Event.VoiceInputDone -> {
            // Voice results are accepted only during voice input; in any other input state they
            // are reported and the state is left unchanged.
            when (inputState) {
                is Idle, is Text -> id(reportInvalidEvent(event))

                is Voice -> {
                    // Both the transcription and the translation are stored right away, since the
                    // voice result already contains the translated text.
                    val newHistory = history.appendMessage(
                        participant = inputState.participant,
                        translateTo = inputState.translateTo,
                        inputText = event.transcription,
                        translation = event.translation,
                        error = event.error?.let(ConversationError::VoiceError)
                    )
                    val newState = copy(inputState = Idle, history = newHistory)
                    // `history.size` refers to the history from before the append, so the tracked
                    // count excludes the new message.
                    val sideEffect = trackEvent(
                        event.toVoiceEvent(
                            inputState,
                            history.size,
                            conversationId,
                        )
                    )
                    newState.toStateAndEvent(sideEffect)
                }
            }
        }

        is Event.MessageTranslated -> {
            // Only the history changes, so an input already in progress is kept.
            val updatedState = copy(history = history.replace(event.message))
            // No analytics effect is attached when `toSessionEvent` returns null.
            val sideEffect = event.toSessionEvent(conversationId)?.let { trackEvent(it) }
            updatedState.toStateAndEvent(sideEffect)
        }

        is Event.RetryTranslations -> id(copy(history = history.markErrorForReload()))

        is Event.CancelVoiceInput -> id(copy(inputState = Idle))

        is Event.SetViewMode -> id(copy(viewMode = event.viewMode))

        is Event.EndConversation -> id(copy(inputState = Idle, history = ConversationHistory(), conversationId = UUID.randomUUID().toString()))
    }

    /**
     * These effects are derived again from each new state, so changes to the history decide which
     * translations are running.
     */
    override fun State.subscriptions(): Set<EffectFlow> {
        // Every settings update is mapped to `ParticipantsChanged`, so participants stay current
        // with the settings.
        val settingsSubscription = subscriptionWithMapper(settingsProvider::subscribe, Event::ParticipantsChanged)
        // The settings subscription is always present; translation effects are added only for
        // messages the history still reports as pending.
        return setOf(settingsSubscription) + translateHistory(history)
    }
}
