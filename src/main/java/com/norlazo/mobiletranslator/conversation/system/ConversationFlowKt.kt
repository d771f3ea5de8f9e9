/*
 * Turns conversation state streams into read-out actions: one emits the newest translation after
 * the subscription starts, and one asks read-out to stop while text or voice input is active.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.TranslationToReadOut
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

/**
 * Maps each state to its last history entry and keeps only changes. drop(1) skips the entry
 * already present when collection starts, so only later messages are read. A new entry without a
 * translation emits null.
 */
internal fun ConversationUseCase.subscribeConversation(): Flow<TranslationToReadOut?> =
    subscribe().map { state ->
        state.history.lastOrNull()
    }.distinctUntilChanged().drop(1).map { message ->
        message?.translation?.let { translation ->
            TranslationToReadOut(
                translation = translation,
                language = message.translateTo,
                index = message.index
            )
        }
    }

/**
 * Idle input gives null. Text or Voice input gives the stop event.
 */
internal fun ConversationSystem.State.mapConversationState(): ReadOutTranslationSystem.Event.Enabled.StopReadingOutTranslation? {
    val side = inputState
    return when (side) {
        is ConversationState.Idle -> null
        is ConversationState.Text, is ConversationState.Voice -> ReadOutTranslationSystem.Event.Enabled.StopReadingOutTranslation
    }
}
