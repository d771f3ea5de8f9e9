/*
 * Turns conversation data into VoiceInputSystem events, both for the auto-stop recording setting
 * and for a conversation entry's current input state.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.provider.ConversationSettingsProvider
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem.State as ConversationEntry

internal fun ConversationSettingsProvider.observeAutoStopRecording() = this.mapData {
    // The detect_pauses setting is emitted as the auto-stop recording value.
    VoiceInputSystem.Event.ActiveEvent.AutoStopRecordingChanged(it.detect_pauses)
}

/**
 * Voice input starts recording, carrying participant, target language and conversation id; Idle
 * and Text both end voice input, and the when must cover every ConversationState.
 */
internal fun ConversationEntry.toInputStateChangedEvent(): VoiceInputSystem.Event = when (inputState) {
    is ConversationState.Voice -> VoiceInputSystem.Event.StartEvent.StartRecording(
        VoiceInputSystem.State.ActiveState.TranscribeInfo(
            inputState.participant,
            inputState.translateTo,
            this.conversationId
        )
    )

    is ConversationState.Idle -> VoiceInputSystem.Event.ActiveEvent.VoiceInputDone
    is ConversationState.Text -> VoiceInputSystem.Event.ActiveEvent.VoiceInputDone
}
