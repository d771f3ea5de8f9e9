package app.jalletor

import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

/**
 * Parameters about language of a text transformation request or response
 */
data class LanguageParameters(
    val inputLanguage: SourceLanguage,
    val outputLanguage: TargetLanguage,
    val formality: Formality?,
)
