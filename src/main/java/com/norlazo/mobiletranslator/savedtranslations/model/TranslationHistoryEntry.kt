/*
 * Holds one translation history record, which may link to a favorite through favoriteId and
 * records the creating account.
 */
package com.norlazo.mobiletranslator.savedtranslations.model

import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import java.util.Date

data class TranslationHistoryEntry(
    val id: Long = 0,
    override val inputLanguage: SourceLanguage,
    override val outputLanguage: TargetLanguage,
    override val inputText: String,
    override val outputText: String,
    override val formality: Formality?,
    val createdAt: Date = Date(),
    val updatedAt: Date = createdAt,
    val favoriteId: Long? = null,
    val createdByAccountId: String = "ANONYMOUS",
) : Favorite2 {
    override val rowid: Long
        get() = id

    /**
     * True for any non-null id, including 0.
     */
    val hasFavoriteId: Boolean
        get() = favoriteId != null
}
