/*
 * Declares how a source language is classed for selection lists: supported, shown as unsupported,
 * or excluded, with AllowAllFilter supporting each one.
 */
package app.language.select

import app.translate.model.SourceLanguage

interface LanguageFilter {
    enum class FilterResult {
        SUPPORTED,
        NOT_SUPPORTED,
        EXCLUDED,
    }

    fun filter(language: SourceLanguage): FilterResult

    object AllowAllFilter : LanguageFilter {
        override fun filter(language: SourceLanguage): FilterResult = FilterResult.SUPPORTED
    }
}
