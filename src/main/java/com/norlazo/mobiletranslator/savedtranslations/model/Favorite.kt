/*
 * Holds one saved favorite translation with its languages, texts, optional formality and
 * timestamps, and exposes id as rowid through Favorite2.
 */
package com.norlazo.mobiletranslator.savedtranslations.model

import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import java.util.Date

data class Favorite(
    val id: Long = 0,
    override val inputLanguage: SourceLanguage,
    override val outputLanguage: TargetLanguage,
    override val inputText: String,
    override val outputText: String,
    override val formality: Formality?,
    val createdAt: Date = Date(),
    val updatedAt: Date = createdAt,
) : Favorite2 {
    override val rowid: Long
        get() = id
}
