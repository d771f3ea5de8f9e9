/*
 * Classifies each language for language selection. Autodetect is always excluded because it is
 * checked before supportedLanguages, and any other language is supported only if that set contains
 * it.
 */
package com.norlazo.mobiletranslator.conversation.model

import app.language.select.LanguageFilter
import app.translate.model.SourceLanguage

data class ConversationLanguageFilter(
    val supportedLanguages: Set<SourceLanguage>,
) : LanguageFilter {
    override fun filter(language: SourceLanguage): LanguageFilter.FilterResult = when {
        language == SourceLanguage.AUTODETECT -> LanguageFilter.FilterResult.EXCLUDED
        supportedLanguages.contains(language) -> LanguageFilter.FilterResult.SUPPORTED
        else -> LanguageFilter.FilterResult.NOT_SUPPORTED
    }
}
