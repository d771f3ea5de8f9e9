/*
 * Converts stored UserSettings fields into the app's language, formality and library-tab types,
 * and writes the selected tab back with copy. Language codes go through fromCode, recent lists
 * keep their stored order, and formality entries with unknown values are dropped.
 */
package com.norlazo.mobiletranslator.common.model

import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.model.proto.UserSettings.SelectedSavedTranslationsTab
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

fun UserSettings.toSourceLanguage(): SourceLanguage {
    return SourceLanguage.fromCode(selected_source_lang)
}

fun UserSettings.toFormalities(): Map<TargetLanguage, Formality> {
    // Entries whose formality value Formality.fromValue does not recognise are skipped. If two
    // stored codes map to the same TargetLanguage, toMap keeps the last one.
    return formalities.mapNotNull { (targetLanguageRaw, formalityRaw) ->
        Formality.fromValue(formalityRaw)?.let { formality ->
            TargetLanguage.fromCode(targetLanguageRaw) to formality
        }
    }.toMap()
}

fun UserSettings.toTargetLanguage(): TargetLanguage {
    return TargetLanguage.fromCode(selected_target_lang)
}

fun UserSettings.toRecentSourceLanguages(): List<SourceLanguage> {
    return recent_source_lang.map {
        SourceLanguage.fromCode(it)
    }
}

fun UserSettings.toRecentTargetLanguages(): List<TargetLanguage> {
    return recent_target_lang.map {
        TargetLanguage.fromCode(it)
    }
}

/**
 * Neither when has an else branch, so adding a value to either tab enum stops compilation until
 * both mappings are updated.
 */
fun UserSettings.toSavedTranslationType(): LibraryTab = when (selected_saved_translation_tab) {
    SelectedSavedTranslationsTab.HISTORY -> LibraryTab.HISTORY
    SelectedSavedTranslationsTab.FAVORITE -> LibraryTab.FAVORITE
}

/**
 * Returns a new UserSettings with only the tab changed, and the receiver is left as it was.
 */
fun UserSettings.withSavedTranslationType(savedTranslationType: LibraryTab): UserSettings = copy(
    selected_saved_translation_tab = when (savedTranslationType) {
        LibraryTab.HISTORY -> SelectedSavedTranslationsTab.HISTORY
        LibraryTab.FAVORITE -> SelectedSavedTranslationsTab.FAVORITE
    }
)
