/*
 * Narrows and orders groups of languages for a search box. filterLanguages chooses, per group,
 * whether to filter by title, only sort, or leave the group as it is, and then drops any group
 * left empty. Both filtering and sorting read each title from resources and order titles with a
 * Collator for the given locale.
 */
package app.language

import android.content.res.Resources
import app.language.select.LanguageGroup
import app.language.select.LanguageWithSupport
import h2.StringKeys
import java.text.Collator
import java.util.Locale

object LanguageFilter {
    private fun filterGroup(searchTerm: String, group: LanguageGroup, resources: Resources, locale: Locale): LanguageGroup {
        // Whitespace is removed from each title before a case-insensitive match, so a term already
        // stripped of spaces can match across words in a title.
        val languages = group.languages.filter { language: LanguageWithSupport ->
            resources.getString(language.language.title).filterNot { it.isWhitespace() }
                .contains(searchTerm, ignoreCase = true)
        }.sortedWith(
            compareBy<LanguageWithSupport>(
                {
                    // The primary key is where the match starts. For the term "en", "English"
                    // (index 0) sorts before "Slovene" (index 4). Titles with the same index fall
                    // back to locale order.
                    resources.getString(
                        it.language.title,
                    ).filterNot { c -> c.isWhitespace() }.indexOf(searchTerm, ignoreCase = true)
                },
            ).then(localeComparator(locale, resources)),
        )
        return group.copy(languages = languages, searchTerm = searchTerm)
    }

    fun filterLanguages(
        filter: String,
        languages: List<LanguageGroup>,
        resources: Resources,
        uiLocale: Locale = Locale(resources.getString(StringKeys.locale_tag)),
    ): List<LanguageGroup> {
        // Groups are mapped first and then filtered, so a group emptied by any branch is removed.
        return languages.map { group ->
            when {
                // Only groups with a variant are searched. Other groups ignore the filter and take
                // the branches below.
                group.identifier.variant != null && filter.isNotBlank() -> {
                    val searchTerm = filter.filterNot { it.isWhitespace() } // Remove all whitespaces from the filter
                    filterGroup(searchTerm, group, resources, uiLocale)
                }
                group.sortByDisplayName -> group.copy(languages = group.languages.sortedWith(localeComparator(uiLocale, resources)))
                else -> group
            }
        }.filter { group ->
            group.languages.isNotEmpty()
        }
    }

    private fun localeComparator(locale: Locale, resources: Resources): Comparator<LanguageWithSupport> {
        return Comparator { l1, l2 -> compareTitles(locale, resources, l1, l2) }
    }

    private fun compareTitles(
        locale: Locale,
        resources: Resources,
        l1: LanguageWithSupport,
        l2: LanguageWithSupport,
    ): Int {
        // Collator gives locale-aware ordering rather than raw character-code order.
        val compareStrategy = Collator.getInstance(locale)
        return compareStrategy.compare(
            resources.getString(l1.language.title),
            resources.getString(l2.language.title),
        )
    }
}
