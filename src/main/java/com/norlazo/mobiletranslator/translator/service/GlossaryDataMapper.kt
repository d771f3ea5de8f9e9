/*
 * Builds the analytics GlossaryData record for a translation from the glossary settings, the
 * current language pair and a count passed in as textLength. When no glossary is selected, the
 * record holds only the off mode and the number of glossaries. Otherwise it also carries entry
 * counts for the language pair and for the whole glossary, the glossary id, and a collaboration
 * state made from its sharing flag and its rights, which toRightsType converts.
 */
package com.norlazo.mobiletranslator.translator.service

import com.norlazo.mobiletranslator.dap.proto.android.GlossaryData
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorCustomizationCollaborationState
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorCustomizationRightsType
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorGlossaryMode
import com.norlazo.mobiletranslator.glossary.model.selectedGlossary
import app.glossary.model.GlossaryRights
import app.glossary.model.GlossarySettings
import lookup.findDictionary
import app.translate.model.Languages

fun toGlossaryData(textLength: Int, languages: Languages, glossarySettings: GlossarySettings): GlossaryData {
    val activeGlossary = glossarySettings.selectedGlossary()
    // A null selection short-circuits, so none of the dictionary lookups or rights conversion run.
    return if (activeGlossary == null) {
        GlossaryData(
            glossary_mode = TranslatorGlossaryMode.TRANSLATOR_GLOSSARY_MODE_OFF,
            number_of_glossaries = glossarySettings.glossaries.size,
        )
    } else {
        val mode = TranslatorGlossaryMode.TRANSLATOR_GLOSSARY_MODE_ON
        val activeDictionary =
            findDictionary(activeGlossary, languages.inputLanguage, languages.outputLanguage)
        // Both a missing dictionary for the input/output pair and a null entry count on it are
        // reported as 0.
        val activeDictionaryNumEntries = activeDictionary?.num_entries ?: 0
        // Sums entry counts over every dictionary of the glossary, counting null as 0, for example
        // counts 10, null and 5 give 15.
        val charactersInGlossaryEntries = activeGlossary.dictionaries.values.sumOf { it.num_entries ?: 0 }
        val numGlossaries = glossarySettings.glossaries.size
        val glossaryId = activeGlossary.id
        val rightsType = activeGlossary.rights.toRightsType()
        val glossaryState = TranslatorCustomizationCollaborationState(
            translator_customization_rights = rightsType,
            is_shared = activeGlossary.is_shared,
        )
        // The textLength argument is written into the highlight-count field of the record.
        GlossaryData(
            glossary_mode = mode,
            number_of_glossary_entries_for_lang_pair = activeDictionaryNumEntries,
            number_of_glossaries = numGlossaries,
            number_of_glossary_highlights_in_translation = textLength,
            number_of_all_glossary_entries = charactersInGlossaryEntries,
            selected_glossary_id = glossaryId,
            translator_customization_collaboration_state = glossaryState,
        )
    }
}

/**
 * The when expression covers the four GlossaryRights constants one to one and has no else branch,
 * so a new GlossaryRights constant stops this from compiling until it is mapped.
 */
fun GlossaryRights.toRightsType(): TranslatorCustomizationRightsType {
    return when (this) {
        GlossaryRights.GLOSSARY_RIGHTS_UNSPECIFIED -> TranslatorCustomizationRightsType.TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_UNSPECIFIED
        GlossaryRights.GLOSSARY_RIGHTS_ADMIN -> TranslatorCustomizationRightsType.TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_ADMIN
        GlossaryRights.GLOSSARY_RIGHTS_EDITOR -> TranslatorCustomizationRightsType.TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_EDITOR
        GlossaryRights.GLOSSARY_RIGHTS_USER -> TranslatorCustomizationRightsType.TRANSLATOR_CUSTOMIZATION_RIGHTS_TYPE_USER
    }
}
