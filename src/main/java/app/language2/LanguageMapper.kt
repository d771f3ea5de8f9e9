/*
 * Converts identifier strings to SourceLanguage and TargetLanguage through fromMaestroIdentifier,
 * and language constants back to their enum constant names.
 */
package app.language2

import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

class LanguageMapper {

    fun toInputLanguage(value: String): SourceLanguage {
        return SourceLanguage.fromMaestroIdentifier(value)
    }

    fun toOutputLanguage(value: String): TargetLanguage {
        return TargetLanguage.fromMaestroIdentifier(value)
    }

    /**
     * Returns the constant name, such as AUTODETECT.
     */
    fun inputLanguageName(inputLanguage: SourceLanguage): String {
        return inputLanguage.name
    }

    fun outputLanguageName(outputLanguage: TargetLanguage): String {
        return outputLanguage.name
    }
}
