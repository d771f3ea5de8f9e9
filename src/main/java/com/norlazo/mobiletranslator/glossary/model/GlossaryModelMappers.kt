/*
 * Maps the termbases response onto stored glossary settings. mergeTermbases rebuilds the glossary
 * map from the response, converting dictionaries through toGlossaryEntry and rights letters
 * through toGlossaryRights. It keeps the selection only if that glossary still exists.
 */
package com.norlazo.mobiletranslator.glossary.model

import app.splittext.GetTermbasesResponseDto
import app.glossary.model.GlossaryDictionary
import app.glossary.model.GlossaryMessage
import app.glossary.model.GlossaryRights
import app.glossary.model.GlossarySettings
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import java.util.Locale

/**
 * Null when nothing is selected or the selected id has no glossary in the map.
 */
fun GlossarySettings.selectedGlossary(): GlossaryMessage? =
    selected_glossary_id?.let { glossaries[it] }

// Maps the single-letter rights code of a termbase to the glossary rights.
fun toGlossaryRights(rights: String): GlossaryRights = when (rights) {
    "a" -> GlossaryRights.GLOSSARY_RIGHTS_ADMIN
    "u" -> GlossaryRights.GLOSSARY_RIGHTS_USER
    "e" -> GlossaryRights.GLOSSARY_RIGHTS_EDITOR
    else -> GlossaryRights.GLOSSARY_RIGHTS_UNSPECIFIED
}

/**
 * Glossaries absent from the response are dropped; if two termbases share an id, associateBy keeps
 * the last one.
 */
fun GlossarySettings.mergeTermbases(getTermbasesResponseDto: GetTermbasesResponseDto): GlossarySettings {
    val termbases = getTermbasesResponseDto.result.map { t ->
        val termbaseId = t.id
        val displayName = t.name
        val rights = toGlossaryRights(t.rights)
        val shared = t.shared
        // Entry counts are carried over from the glossaries known so far
        val dictionaries = t.termDictionaries.mapNotNull { dto ->
            val numEntries = glossaries[t.id]?.dictionaries?.get(dto.id)?.num_entries
            dto.toGlossaryEntry(numEntries)
        }.associateBy { it.id }

        GlossaryMessage(
            id = termbaseId,
            name = displayName,
            dictionaries = dictionaries,
            is_shared = shared,
            rights = rights,
        )
    }.associateBy { it.id }

    val selectedGlossaryId = selected_glossary_id
    // Clears the selection when the previously selected id is not among the returned termbases.
    val selectedGlossary = termbases[selectedGlossaryId]

    return copy(
        selected_glossary_id = selectedGlossary?.id,
        glossaries = termbases
    )
}

// The language pair has the form "source>target", both as language tags.
fun GetTermbasesResponseDto.TermDictionary.toGlossaryEntry(numEntries: Int?): GlossaryDictionary? =
    languagePair
        .split(">")
        .takeIf { it.size == 2 }
        ?.let { (sourceLocale, targetLocale) ->
            val sourceLanguage = SourceLanguage.findByLocale(Locale.forLanguageTag(sourceLocale))
            val targetLanguage = TargetLanguage.findByLocale(Locale.forLanguageTag(targetLocale))
            // A language missing from the known lists drops the dictionary; "en>de" splits into
            // two tags, while "en" or "en>de>fr" gives no entry.
            if (sourceLanguage != null && targetLanguage != null) {
                GlossaryDictionary(
                    id = this.id,
                    source_lang = sourceLanguage.name,
                    target_lang = targetLanguage.name,
                    num_entries = numEntries
                )
            } else {
                null
            }
        }
