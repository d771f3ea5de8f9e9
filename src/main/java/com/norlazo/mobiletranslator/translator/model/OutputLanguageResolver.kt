/*
 * Adjusts a chosen output language to the input. English outputs become EN_US or EN_GB when the
 * input supports formality, otherwise plain EN. Portuguese outputs become PT_PT or PT_BR,
 * preferring the variant listed first in the recent outputs.
 */
package com.norlazo.mobiletranslator.translator.model

import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

fun TargetLanguage.resolveOutputLanguage(
    input: SourceLanguage,
    recentOutputLanguages: List<TargetLanguage>
): TargetLanguage {
    val newOutputLanguage = this
    return when {
        // Also covers plain EN, e.g. EN with recent [FR, EN_GB] gives EN_GB.
        input.supportsFormality() && (newOutputLanguage == TargetLanguage.EN || newOutputLanguage.isEnglishVariant) -> {
            recentOutputLanguages.firstOrNull { it == TargetLanguage.EN_US || it == TargetLanguage.EN_GB }
                ?: TargetLanguage.EN_US
        }

        !input.supportsFormality() && newOutputLanguage.isEnglishVariant -> TargetLanguage.EN

        newOutputLanguage == TargetLanguage.PT_PT || newOutputLanguage == TargetLanguage.PT_BR -> {
            recentOutputLanguages
                .firstOrNull { it == TargetLanguage.PT_PT || it == TargetLanguage.PT_BR }
                ?: TargetLanguage.PT_PT
        }

        else -> newOutputLanguage
    }
}
