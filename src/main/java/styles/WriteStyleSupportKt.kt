// Which write languages offer the writing styles and tones.
package styles

import app.translate.model.TargetLanguage

fun supportsStylesAndTones(language: TargetLanguage): Boolean =
    language.isEnglishVariant || language == TargetLanguage.EN || language == TargetLanguage.DE
