package analytics.mapper

import com.norlazo.mobiletranslator.dap.proto.android.TranslatorFormalityMode
import com.norlazo.mobiletranslator.dap.proto.android.TranslatorLanguageData
import com.norlazo.mobiletranslator.dap.proto.android.WriteLanguageData
import app.translate.model.Formality
import app.translate.model.Languages
import app.translate.model.SourceLanguage

/**
 * UNKNOWN and null both map to UNSPECIFIED, so the statistic cannot tell them apart. Because when
 * is used as an expression, a new Formality value will not compile until it is mapped here.
 */
fun Formality?.toFormalityMode() =
    when (this) {
        Formality.AUTOMATIC -> TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_AUTO
        Formality.FORMAL -> TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_FORMAL
        Formality.INFORMAL -> TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_INFORMAL
        Formality.UNKNOWN, null -> TranslatorFormalityMode.TRANSLATOR_FORMALITY_MODE_UNSPECIFIED
    }

/**
 * The source field may hold a detected language, so the autodetect flag is the only way to tell
 * autodetection from an explicit choice.
 */
fun Languages.toTranslatorLanguage() =
    TranslatorLanguageData(
        // With autodetection, the detected language (if any) is reported as the source
        if (inputLanguage != SourceLanguage.AUTODETECT) {
            inputLanguage.name
        } else {
            // This yields an empty string when detectedLanguage is null.
            detectedLanguage?.name.orEmpty()
        },
        outputLanguage.name,
        inputLanguage == SourceLanguage.AUTODETECT,
    )

/**
 * Write works in one language, the output language, so only that one is reported.
 */
fun Languages.toWriteLanguage() = WriteLanguageData(outputLanguage.name)
