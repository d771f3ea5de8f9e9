/*
 * UI model that pairs a glossary with the language pairs of its dictionaries, each with display
 * titles; the id and name are read straight from the glossary.
 */
package com.norlazo.mobiletranslator.glossary.model

import app.glossary.model.GlossaryMessage
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

data class GlossarySelectionItem(
    val glossary: GlossaryMessage,
    val languageData: List<LanguageData>,
) {
    val glossaryId: String
        get() = glossary.id

    val glossaryName: String
        get() = glossary.name

    data class LanguageData(
        val inputLanguage: SourceLanguage,
        val outputLanguage: TargetLanguage,
        val inputLanguageTitle: String,
        val outputLanguageTitle: String,
    )
}
