/*
 * Builds the ordered groups of languages shown when picking a source or target language. Input
 * groups pass each language through a LanguageFilter, so excluded languages disappear and
 * unsupported ones stay in with a flag, while output groups mark every language as supported. Both
 * builders drop any group that ends up empty, so a caller can get fewer groups than are built, or
 * none at all.
 */
package app.language.select

import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.translate.model.withoutEnglish
import app.translate.model.withoutUnavailable

/**
 * A titled section of the language list. sortByDisplayName only asks the consumer to sort by the
 * shown name. searchTerm defaults to empty and neither builder sets it.
 */
data class LanguageGroup(
    val identifier: LanguageGroupIdentifier,
    val languages: List<LanguageWithSupport>,
    val sortByDisplayName: Boolean = false,
    val searchTerm: String = "",
) {
    companion object {
        /**
         * The order is AutoDetect, Recent, All. For example, if the filter returns EXCLUDED for
         * AUTODETECT and recentInput is empty, only the All group is returned.
         */
        fun buildInputGroups(
            recentInput: List<SourceLanguage>,
            inputLanguageFilter: LanguageFilter = LanguageFilter.AllowAllFilter,
            selectableInputLanguages: List<SourceLanguage>,
        ): List<LanguageGroup> {
            val autoDetectGroup =
                LanguageGroup(
                    identifier = LanguageGroupIdentifier.AutoDetect,
                    languages = listOf(SourceLanguage.AUTODETECT).filterLanguages(inputLanguageFilter),
                )

            val recentInputGroup =
                LanguageGroup(
                    identifier = LanguageGroupIdentifier.Recent,
                    languages = recentInput.filterLanguages(inputLanguageFilter),
                )
            val allInputGroup =
                LanguageGroup(
                    identifier = LanguageGroupIdentifier.All,
                    languages = selectableInputLanguages.filterLanguages(inputLanguageFilter),
                    sortByDisplayName = true,
                )

            return listOf(autoDetectGroup, recentInputGroup, allInputGroup).filter { it.languages.isNotEmpty() }
        }

        fun buildOutputGroups(
            inputLanguage: SourceLanguage,
            outputLanguage: TargetLanguage,
            recentOutput: List<TargetLanguage>,
            availableTargetsIgnoringFormality: List<TargetLanguage>? = null,
        ): List<LanguageGroup> {
            // With no explicit target list, the candidates depend on formality. If the input
            // supports it and is not EN, or is EN and the output's source form also supports it,
            // the withoutEnglish lists are used. An EN input with an output that lacks formality
            // gets the withoutUnavailable lists. An explicit list is used as given, with the
            // recents passed through withoutEnglish.
            val (allLanguages, recentLanguages) =
                if (availableTargetsIgnoringFormality == null) {
                    val isFormalitySupported =
                        inputLanguage.supportsFormality() &&
                            (
                                inputLanguage != SourceLanguage.EN ||
                                    SourceLanguage.fromLanguage(outputLanguage).supportsFormality()
                            )
                    if (isFormalitySupported) {
                        TargetLanguage.entries.withoutEnglish() to recentOutput.withoutEnglish()
                    } else {
                        TargetLanguage.entries.withoutUnavailable() to recentOutput.withoutUnavailable()
                    }
                } else {
                    availableTargetsIgnoringFormality to recentOutput.withoutEnglish()
                }

            // Output groups have no AutoDetect entry, and Recent comes before All.
            val outputGroups =
                listOf<LanguageGroup>(
                    LanguageGroup(
                        identifier = LanguageGroupIdentifier.Recent,
                        languages = recentLanguages.toLanguageWithSupport(),
                    ),
                    LanguageGroup(
                        identifier = LanguageGroupIdentifier.All,
                        languages = allLanguages.toList().toLanguageWithSupport(),
                        sortByDisplayName = true,
                    ),
                )

            return outputGroups.filter { it.languages.isNotEmpty() }
        }
    }
}
