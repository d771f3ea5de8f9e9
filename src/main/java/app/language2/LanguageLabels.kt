/*
 * Maps source and target languages to the Compose TextDirection for input and output text: Arabic
 * gets ContentOrRtl, every other listed language Ltr, and AUTODETECT borrows its direction from an
 * optional fallback.
 */
package app.language2

import androidx.compose.ui.text.style.TextDirection
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

abstract class LanguageLabels {

    companion object {

        // AUTODETECT takes the fallback's value when a fallback is given.
        @JvmStatic
        fun inputTextDirection(
            sourceLanguage: SourceLanguage,
            fallback: SourceLanguage? = null
        ): TextDirection {
            // A when expression with no else must cover every SourceLanguage constant, so adding a
            // constant fails to compile until it is placed in one branch.
            return when (sourceLanguage) {
                // ContentOrRtl takes direction from the text's first strong character and uses
                // right-to-left when there is none.
                SourceLanguage.AR -> TextDirection.ContentOrRtl
                SourceLanguage.EN, SourceLanguage.FR, SourceLanguage.DE, SourceLanguage.PT,
                SourceLanguage.NL, SourceLanguage.PL, SourceLanguage.ES, SourceLanguage.IT,
                SourceLanguage.RU, SourceLanguage.ZH, SourceLanguage.JA, SourceLanguage.CS,
                SourceLanguage.DA, SourceLanguage.ET, SourceLanguage.FI, SourceLanguage.EL,
                SourceLanguage.HU, SourceLanguage.LV, SourceLanguage.LT, SourceLanguage.RO,
                SourceLanguage.SL, SourceLanguage.SK, SourceLanguage.SV, SourceLanguage.BG,
                SourceLanguage.TR, SourceLanguage.ID, SourceLanguage.UK, SourceLanguage.NB,
                SourceLanguage.KO -> TextDirection.Ltr
                // The recursive call passes no fallback, so AUTODETECT with fallback AR yields
                // ContentOrRtl, while a fallback of AUTODETECT or none yields Ltr.
                SourceLanguage.AUTODETECT -> fallback?.let { inputTextDirection(it) } ?: TextDirection.Ltr
            }
        }

        @JvmStatic
        fun outputTextDirection(targetLanguage: TargetLanguage): TextDirection {
            return when (targetLanguage) {
                TargetLanguage.AR -> TextDirection.ContentOrRtl
                TargetLanguage.EN_US, TargetLanguage.EN_GB, TargetLanguage.FR, TargetLanguage.DE, TargetLanguage.PT_PT,
                TargetLanguage.PT_BR, TargetLanguage.NL, TargetLanguage.PL, TargetLanguage.ES, TargetLanguage.IT,
                TargetLanguage.RU, TargetLanguage.ZH, TargetLanguage.ZH_HANT, TargetLanguage.JA, TargetLanguage.CS,
                TargetLanguage.DA, TargetLanguage.ET, TargetLanguage.FI, TargetLanguage.EL, TargetLanguage.HU,
                TargetLanguage.LV, TargetLanguage.LT, TargetLanguage.RO, TargetLanguage.SL, TargetLanguage.SK,
                TargetLanguage.SV, TargetLanguage.BG, TargetLanguage.TR, TargetLanguage.ID, TargetLanguage.UK,
                TargetLanguage.NB, TargetLanguage.KO -> TextDirection.Ltr
                // EN is listed apart from EN_US and EN_GB but maps to Ltr the same way.
                TargetLanguage.EN -> TextDirection.Ltr
            }
        }
    }
}

/**
 * Top-level shortcut that lets callers skip the companion.
 */
fun textDirectionFor(targetLanguage: TargetLanguage): TextDirection = LanguageLabels.outputTextDirection(targetLanguage)
