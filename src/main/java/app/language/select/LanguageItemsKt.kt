/*
 * Turns language lists into LanguageWithSupport items and keeps the input order.
 * toLanguageWithSupport marks every item as supported, while filterLanguages lets a LanguageFilter
 * decide each item.
 */
package app.language.select

import app.translate.model.LanguageInfo
import app.translate.model.SourceLanguage

fun List<LanguageInfo>.toLanguageWithSupport() = map { LanguageWithSupport(language = it, isSupported = true) }

/**
 * A NOT_SUPPORTED language stays in the list but is flagged. Only an EXCLUDED language is dropped,
 * via mapNotNull.
 */
fun List<SourceLanguage>.filterLanguages(languageFilter: LanguageFilter): List<LanguageWithSupport> =
    mapNotNull { language ->
        when (languageFilter.filter(language)) {
            LanguageFilter.FilterResult.SUPPORTED -> LanguageWithSupport(language = language, isSupported = true)
            LanguageFilter.FilterResult.NOT_SUPPORTED -> LanguageWithSupport(language = language, isSupported = false)
            LanguageFilter.FilterResult.EXCLUDED -> null
        }
    }
