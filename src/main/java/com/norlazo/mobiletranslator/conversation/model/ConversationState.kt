/*
 * Describes what the conversation is doing: either idle, or taking text or voice input from one
 * participant along with the target language.
 */
package com.norlazo.mobiletranslator.conversation.model

import app.translate.model.SourceLanguage

sealed interface ConversationState {
    data object Idle : ConversationState

    data class Text(
        val participant: Participant,
        val translateTo: SourceLanguage,
    ) : ConversationState

    data class Voice(
        val participant: Participant,
        val translateTo: SourceLanguage,
    ) : ConversationState
}
