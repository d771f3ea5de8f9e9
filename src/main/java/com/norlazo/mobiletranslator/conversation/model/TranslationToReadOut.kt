package com.norlazo.mobiletranslator.conversation.model

import app.translate.model.SourceLanguage

/**
 * Represents a translation enqueued to read out loud.
 *
 * @param translation             Translation.
 * @param language          [SourceLanguage] of [translation].
 * @param index             Read out index.
 */
data class TranslationToReadOut(
    val translation: String,
    val language: SourceLanguage,
    val index: Int
)
