/*
 * Finds the glossary dictionary for a language pair and turns it into a termbase job parameter
 * that pairs the glossary's id with that dictionary's id.
 */
package app.jalletor

import app.glossary.model.GlossaryDictionary
import app.glossary.model.GlossaryMessage
import app.splittext.CommonJobParams
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.translate.model.getSourceLanguage
import app.translate.model.getTargetLanguage

/**
 * Target languages are compared by base language, and the first match in the map's value order
 * wins; no match gives null.
 */
internal fun GlossaryMessage.findEntry(
    inputLanguage: SourceLanguage,
    outputLanguage: TargetLanguage,
): GlossaryDictionary? = dictionaries
    .values
    .find { consumeEntryItem ->
        consumeEntryItem.getSourceLanguage() == inputLanguage
                && consumeEntryItem.getTargetLanguage() == outputLanguage.toBaseLanguage()
    }

internal fun GlossaryMessage.toLookupResult(
    inputLanguage: SourceLanguage,
    outputLanguage: TargetLanguage,
): CommonJobParams.Termbase? = findEntry(inputLanguage, outputLanguage)
    ?.let {
        CommonJobParams.Termbase(
            id = this.id,
            dictionaryId = it.id
        )
    }
