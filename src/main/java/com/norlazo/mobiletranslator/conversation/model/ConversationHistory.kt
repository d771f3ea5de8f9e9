/*
 * Keeps an immutable, indexed list of conversation messages, and every change returns a new
 * history. Each message's index matches its position in the list, which replace relies on to
 * overwrite a message and which removeResolvedError restores after filtering. A message added
 * without a translation is flagged for loading, and pendingLoadMessages exposes those messages.
 * markErrorForReload flags retryable failures again so that they appear there too.
 */
package com.norlazo.mobiletranslator.conversation.model

import app.translate.model.SourceLanguage
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem

@JvmInline
value class ConversationHistory(private val messages: List<Message> = emptyList()) : List<ConversationHistory.Message> by messages {

    data class Message(
        val index: Int,
        val participant: Participant,
        val translateTo: SourceLanguage,
        val inputText: String,
        val translation: String?,
        val error: ConversationError?,
        val loadTranslation: Boolean,
    ) {
        val hasInputText: Boolean
            get() = inputText.isNotBlank()

        val hasMatchingLanguage: Boolean
            get() = participant.language == translateTo

        /**
         * A failed message is not pending even while it is still flagged for loading, whereas
         * pendingLoadMessages ignores the error.
         */
        val isPendingLoad: Boolean
            get() = loadTranslation && error == null
    }

    // Blank input is only recorded when it carries an error.
    fun appendMessage(
        participant: Participant,
        translateTo: SourceLanguage,
        inputText: String,
        translation: String?,
        error: ConversationError? = null,
    ): ConversationHistory {
        if (inputText.isBlank() && error == null) return this
        val message = Message(
            index = size,
            participant = participant,
            translateTo = translateTo,
            inputText = inputText,
            translation = translation,
            error = error,
            loadTranslation = translation == null,
        )
        return ConversationHistory(messages + message)
    }

    /**
     * The index must be valid in this history, because setting an index outside the copied list
     * throws.
     */
    fun replace(message: Message): ConversationHistory =
        messages.toMutableList()
            .apply { this[message.index] = message }
            .let(::ConversationHistory)

    /**
     * Drops error-only entries, meaning blank input with an error, and renumbers the rest: with
     * indexes 0, 1 and 2, dropping 1 gives 0 and 1.
     */
    fun removeResolvedError(): ConversationHistory =
        messages.filterTo(mutableListOf()) { it.error == null || it.hasInputText }
            .mapIndexed { position, message -> message.copy(index = position) }
            .let(::ConversationHistory)

    // Messages whose error can be retried are queued for loading again.
    fun markErrorForReload(): ConversationHistory =
        messages.mapTo(mutableListOf()) { message -> message.error?.takeIf { it.canRetry() }?.let { message.copy(loadTranslation = true) } ?: message }
            .let(::ConversationHistory)

    val pendingLoadMessages: List<Message>
        get() = messages.filter { it.loadTranslation }
}

/**
 * True when the message history holds at least one entry.
 */
internal fun ConversationSystem.State.hasEntries(): Boolean {
    return !history.isEmpty()
}
