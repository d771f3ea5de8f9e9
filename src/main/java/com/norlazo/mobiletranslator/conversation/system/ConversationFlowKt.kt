package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.ActiveInput
import com.norlazo.mobiletranslator.conversation.model.ConversationHistory
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.TranslationToReadOut
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import kotlin.collections.s_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.i_2
import kotlinx.coroutines.flow.map

/**
 * Emits null when the latest message is missing or has no translateTo; otherwise only its
 * language, index and ASR session id are kept.
 */
internal fun ConversationUseCase.subscribeConversation(): Flow<TranslationToReadOut?> =
    i_2.t(
        i_2.q(
            subscribe().map { state ->
                s_2.v0(ConversationHistory.wrap(state.messages))
            }
        ),
        1
    ).map { message ->
        message?.translateTo?.let { translateTo ->
            TranslationToReadOut(
                languageToReadOutIn = translateTo,
                index = message.index,
                asrSessionId = message.asrSessionId
            )
        }
    }

/**
 * Stops any read-out as soon as a text or voice input becomes active; idle yields null. The when
 * has no else, so a new ActiveInput type must be handled here.
 */
internal fun ConversationState.mapConversationState(): ReadOutTranslationSystem.Event.Enabled.StopReadingOutTranslation? {
    val side = side
    return when (side) {
        is ActiveInput.Idle -> null
        is ActiveInput.Text, is ActiveInput.Voice -> ReadOutTranslationSystem.Event.Enabled.StopReadingOutTranslation
    }
}
