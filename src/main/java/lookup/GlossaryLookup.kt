// Finds the dictionary of a glossary that serves one language pair.
package lookup

import app.glossary.model.GlossaryDictionary
import app.glossary.model.GlossaryMessage
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

fun findDictionary(glossary: GlossaryMessage, inputLanguage: SourceLanguage, outputLanguage: TargetLanguage): GlossaryDictionary? =
    glossary.dictionaries.values.firstOrNull { it.source_lang == inputLanguage.name && it.target_lang == outputLanguage.name }
