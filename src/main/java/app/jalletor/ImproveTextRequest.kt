package app.jalletor

import app.translate.model.TargetLanguage
import app.translate.model.WriteStyle

/**
 * Parameters of a text improvement request
 */
data class ImproveTextRequest(
    val text: String,
    val outputLanguage: TargetLanguage,
    val style: WriteStyle?,
)
