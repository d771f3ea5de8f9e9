/*
 * Bundles chosen input and output languages with the detected source, formality and transcription
 * availability.
 */
package app.translate.model

data class Languages(
    val inputLanguage: SourceLanguage,
    val outputLanguage: TargetLanguage,
    val detectedLanguage: SourceLanguage?,
    val formality: Formality?,
    val transcriptionAvailable: Boolean,
)
