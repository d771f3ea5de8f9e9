/*
 * Builds the sorted list of glossary choices for selection screens. rememberGlossarySelectionItems
 * takes the glossary map from the settings state, creates a collator for the app's language and
 * caches the result of buildSelectionItems. That function orders glossaries by name and turns each
 * dictionary into a language pair with resource titles.
 */
package com.norlazo.mobiletranslator.glossary.model

import android.icu.text.Collator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.glossary.system.GlossarySettingsSystem
import app.glossary.model.GlossaryMessage
import strings.StringKeys
import app.translate.model.LanguageInfo
import app.translate.model.getSourceLanguage
import app.translate.model.getTargetLanguage
import java.util.Locale

/**
 * Glossaries are ordered by name with the given comparator; within each glossary, dictionaries
 * whose source or target language cannot be resolved are left out.
 */
fun Collection<GlossaryMessage>.buildSelectionItems(
    comparator: Comparator<String>,
    getTitle: (LanguageInfo) -> String,
): List<GlossarySelectionItem> = this
    .sortedWith { o1, o2 -> comparator.compare(o1.name, o2.name) }.map { glossary ->
        GlossarySelectionItem(
            glossary = glossary,
            languageData = glossary.dictionaries.values.mapNotNull { dictionary ->
                val inputLanguage = dictionary.getSourceLanguage() ?: return@mapNotNull null
                val outputLanguage = dictionary.getTargetLanguage() ?: return@mapNotNull null
                // Pairs sort by the text "input output", so "English German" comes before "French
                // German".
                GlossarySelectionItem.LanguageData(
                    inputLanguage = inputLanguage,
                    outputLanguage = outputLanguage,
                    inputLanguageTitle = getTitle(inputLanguage),
                    outputLanguageTitle = getTitle(outputLanguage)
                )
            }.sortedBy { it.inputLanguageTitle + " " + it.outputLanguageTitle },
        )
    }

@Composable
fun rememberGlossarySelectionItems(
    state: GlossarySettingsSystem.State
): List<GlossarySelectionItem> {
    val context = LocalContext.current.resources
    val glossaries = state.glossarySettings.glossaries
    // Glossary names are sorted by the rules of the app's display language
    val glossaryComparator = Collator.getInstance(Locale(stringResource(StringKeys.languageCode)))
    // Rebuilt only when the glossary map or the collator key changes; titles use the resources
    // captured at that time.
    return remember(glossaries, glossaryComparator) {
        glossaries.values.buildSelectionItems(
            comparator = glossaryComparator::compare,
            getTitle = { language -> context.getString(language.title) }
        )
    }
}
