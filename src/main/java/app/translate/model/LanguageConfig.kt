/*
 * Derives glossary languages from its codes; unknown source codes become AUTODETECT, unknown
 * target codes throw.
 */
package app.translate.model

import app.glossary.model.GlossaryDictionary

val GlossaryDictionary.sourceLanguage: SourceLanguage get() = SourceLanguage.fromCode(source_lang)
val GlossaryDictionary.targetLanguage: TargetLanguage get() = TargetLanguage.fromCode(target_lang)
