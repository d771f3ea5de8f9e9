/*
 * Wraps a ConversationSystem in a feedback store and exposes it as a state holder plus a set of
 * suspending commands. Each command sends one ConversationSystem event through the store's scope.
 * The system's resulting state is read either once through state or continuously through
 * subscribe. The store runs on the injected IO dispatcher, is created with SharingStarted.Eagerly,
 * and has an undelivered-event handler.
 */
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
 * The dispatcher and the system are used only at construction and are not kept as fields; after
 * that, only the store holds them.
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
        SharingStarted.Eagerly,
    )

    /**
     * Reads the value at the moment of the call; it does not suspend or follow later changes, so
     * use subscribe to observe updates.
     */
    val state: ConversationSystem.State
        get() = flowProcessor.state.value

    /**
     * Returns the store's own state flow; its current value is what state reads.
     */
    fun subscribe(): Flow<ConversationSystem.State> = flowProcessor.state

    /**
     * Like the other commands, this only sends an event; the resulting state is seen through state
     * or subscribe and is not returned.
     */
    suspend fun retryTranslations() {
        flowProcessor.scope.send(RetryTranslations)
    }

    /** Selects the respective [ConversationOrientation]. */
    suspend fun setViewMode(viewMode: ConversationOrientation) {
        flowProcessor.scope.send(
            SetViewMode(viewMode)
        )
    }

    /** Tells the system to start a new text input for [participant]. */
    suspend fun startTextInput(participant: Participant) = flowProcessor.scope.send(
        StartTextInput(participant)
    )

    /** Tells the system to start a new Voice input for [participant]. */
    suspend fun startVoiceInput(participant: Participant) = flowProcessor.scope.send(
        StartVoiceInput(participant)
    )

    /** Stops a voice input without submitting it */
    suspend fun cancelVoiceInput() = flowProcessor.scope.send(CancelVoiceInput)

    /** Submits a text input. */
    suspend fun textInputDone(text: String) = flowProcessor.scope.send(TextInputDone(text))

    /** Submits the transcription and translation result. */
    suspend fun voiceInputDone(
        transcription: String,
        translation: String,
        error: ApiError?,
        audioInputLengthInSec: Int,
    ) = flowProcessor.scope.send(
        VoiceInputDone(transcription, translation, error, audioInputLengthInSec)
    )

    /**
     * Sends EndConversation; how later commands are handled after this is decided by
     * ConversationSystem, not here.
     */
    suspend fun endConversation() = flowProcessor.scope.send(EndConversation)

}
