package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.ConversationEntry
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider

/**
 * Each settings emission maps detect_pauses to an AutoStopRecordingChanged event.
 */
internal fun SettingsProvider.getFlowCoroutines() = this.select {
    VoiceInputSystem.Event.ActiveEvent.AutoStopRecordingChanged(it.detect_pauses)
}.recoverable()

/**
 * A voice entry restarts recording with its participant, target language and title; idle and text
 * entries end voice input.
 */
internal fun ConversationEntry.toFeedbackInput(): VoiceInputSystem.Event = when (side) {
    is ConversationState.Voice -> VoiceInputSystem.Event.StartEvent.StartRecording(
        VoiceInputSystem.State.ActiveState.TranscribeInfo(
            side.participant,
            side.translateTo,
            this.title
        )
    )

    is ConversationState.Idle -> VoiceInputSystem.Event.ActiveEvent.VoiceInputDone
    is ConversationState.Text -> VoiceInputSystem.Event.ActiveEvent.VoiceInputDone
}
