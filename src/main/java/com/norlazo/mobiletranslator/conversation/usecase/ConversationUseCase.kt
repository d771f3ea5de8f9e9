package com.norlazo.mobiletranslator.conversation.usecase

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem.Event.CancelVoiceInput
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem.Event.EndConversation
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem.Event.RetryTranslations
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem.Event.SetViewMode
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem.Event.StartTextInput
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem.Event.StartVoiceInput
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem.Event.TextInputDone
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem.Event.VoiceInputDone
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted

/**
 * Facade over one DefaultFeedbackStore. Each call below becomes a ConversationSystem event, and
 * callers read back the State it produces. All senders suspend, so they must be called from a
 * coroutine.
 */
class ConversationUseCase constructor(
    ioDispatcher: CoroutineDispatcher,
    conversationSystem: ConversationSystemImpl,
) {

    /** Configures the [ConversationSystem] for this use-case */
    private val flowProcessor = DefaultFeedbackStore(
        ioDispatcher,
        conversationSystem,
        undeliveredEventHandler(),
        SharingStarted.Companion.c(),
    )

    /**
     * Reads the state at this moment only and does not follow later changes. UI that must react to
     * updates should collect getStateFlow instead.
     */
    fun getState(): ConversationSystem.State {
        return flowProcessor.getState().value
    }

    /**
     * Uses the same flowProcessor.getState() source as getState, so a snapshot and this flow
     * describe the same state.
     */
    fun getStateFlow(): Flow<ConversationSystem.State> = flowProcessor.getState()

    suspend fun resetConversation() {
        flowProcessor.getScope().send(RetryTranslations)
    }

    /** Selects the respective [ConversationOrientation]. */
    suspend fun selectLanguage(viewMode: ConversationOrientation) {
        flowProcessor.getScope().send(
            SetViewMode(viewMode)
        )
    }

    /** Tells the system to start a new text input for [participant]. */
    suspend fun addMessage(participant: Participant) = flowProcessor.getScope().emit(
        StartTextInput(participant)
    )

    /** Tells the system to start a new Voice input for [participant]. */
    suspend fun updateMessage(participant: Participant) = flowProcessor.getScope().emit(
        StartVoiceInput(participant)
    )

    /** Stops a voice input without submitting it */
    suspend fun cancelVoiceInput() = flowProcessor.getScope().emit(CancelVoiceInput)

    /** Submits a text input. */
    suspend fun setSessionId(text: String) = flowProcessor.getScope().emit(TextInputDone(text))

    /** Submits the transcription and translation result. */
    suspend fun submitTranslation(
        transcription: String,
        translation: String,
        error: ApiError?,
        audioInputLengthInSec: Int,
    ) = flowProcessor.getScope().emit(
        VoiceInputDone(transcription, translation, error, audioInputLengthInSec)
    )

    suspend fun stopConversation() = flowProcessor.getScope().emit(EndConversation)

}
