package com.norlazo.mobiletranslator.conversation.model

/**
 * True when the wrapped message history holds at least one entry.
 */
internal fun ConversationState2.hasEntries(): Boolean {
    return !ConversationHistory.wrap(messages).isEmpty()
}
