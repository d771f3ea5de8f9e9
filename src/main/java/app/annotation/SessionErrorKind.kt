// A property value of a field, one case per property that a session sets.
package app.annotation

import albeza.translator.CalculatedSourceLanguagePropertyValue
import albeza.translator.CalculatedTargetLanguagePropertyValue
import albeza.translator.FormalityModePropertyValue
import albeza.translator.FormalityModesPropertyValue
import albeza.translator.GlossaryIdPropertyValue
import albeza.translator.GlossarySupportPropertyValue
import albeza.translator.LanguageModelPropertyValue
import albeza.translator.LanguageModelsPropertyValue
import albeza.translator.MaximumTextLengthPropertyValue
import albeza.translator.RequestedSourceLanguagePayload
import albeza.translator.SourceLanguagesPropertyValue
import albeza.translator.TargetLanguagesPropertyValue
import albeza.translator.TextDirectionPropertyValue

/**
 * Wraps property payloads from albeza.translator, one data class per payload type, each holding
 * its payload under value, so equality and hashing follow the payload. Because the interface is
 * sealed, all of its cases are known, and a when over it needs no else branch.
 */
sealed interface SessionErrorKind {
    data class SourceLanguages(val value: SourceLanguagesPropertyValue) : SessionErrorKind
    data class TargetLanguages(val value: TargetLanguagesPropertyValue) : SessionErrorKind
    data class RequestedSourceLanguage(val value: RequestedSourceLanguagePayload) : SessionErrorKind
    /**
     * The payload class has the same simple name as this case, so it is written with its package
     * to avoid the clash.
     */
    data class RequestedTargetLanguage(val value: albeza.translator.RequestedTargetLanguage) : SessionErrorKind
    data class FormalityModes(val value: FormalityModesPropertyValue) : SessionErrorKind
    data class FormalityMode(val value: FormalityModePropertyValue) : SessionErrorKind
    data class GlossarySupport(val value: GlossarySupportPropertyValue) : SessionErrorKind
    /**
     * Written with its package for the same reason, since the payload class is also named
     * GlossaryList.
     */
    data class GlossaryList(val value: albeza.translator.GlossaryList) : SessionErrorKind
    data class GlossaryId(val value: GlossaryIdPropertyValue) : SessionErrorKind
    /**
     * Each case holds exactly one payload, so to read a property, match the case and take its
     * value.
     */
    data class TextDirection(val value: TextDirectionPropertyValue) : SessionErrorKind
    /** The calculated source language. */
    data class AuthToken(val value: CalculatedSourceLanguagePropertyValue) : SessionErrorKind
    data class CalculatedTargetLanguage(val value: CalculatedTargetLanguagePropertyValue) : SessionErrorKind
    data class MaximumTextLength(val value: MaximumTextLengthPropertyValue) : SessionErrorKind
    data class LanguageModels(val value: LanguageModelsPropertyValue) : SessionErrorKind
    data class LanguageModel(val value: LanguageModelPropertyValue) : SessionErrorKind
}
