/*
 * Names the two sides of a translation and maps each side to its label string key, its analytics
 * event, its speech locale and its text. Callers pick a side and read these values from the
 * current TranslationState.
 */
package speech

import analytics.mapper.TranslatorActionEvent
import analytics.mapper.TranslatorEvent
import app.translate.model.SourceLanguage
import com.norlazo.mobiletranslator.common.model.SuccessfulTextTransformation
import com.norlazo.mobiletranslator.common.model.TranslationState
import com.norlazo.mobiletranslator.core.model.successOrNull
import h2.StringKeys
import java.util.Locale

enum class Direction {
    SOURCE,
    TARGET,
    ;

    val labelResId: Int
        get() {
            return when (this) {
                SOURCE -> StringKeys.sourceLabel
                TARGET -> StringKeys.targetLabel
            }
        }

    val settingKey: TranslatorEvent
        get() {
            return when (this) {
                SOURCE -> TranslatorActionEvent.SpeakerButtonSource
                TARGET -> TranslatorActionEvent.SpeakerButtonTarget
            }
        }

    /**
     * Gives the locale used for speech on this side.
     */
    fun getLocale(translatorState: TranslationState): Locale? {
        return when (this) {
            SOURCE -> {
                // With auto-detection there is no fixed source locale, so the target's locale is
                // used; this is null when the target is null.
                if (translatorState.sourceText == SourceLanguage.AUTODETECT) {
                    translatorState.target?.locale
                } else {
                    translatorState.sourceText.locale
                }
            }
            TARGET -> {
                translatorState.style.locale
            }
        }
    }

    /**
     * Gives the text spoken on this side.
     */
    fun getLanguageCode(translatorState: TranslationState): String {
        return when (this) {
            SOURCE -> {
                translatorState.component.text
            }
            TARGET -> {
                val result = translatorState.result.successOrNull() as? SuccessfulTextTransformation
                // Returns "" when the result is not a success or is not a text transformation.
                result?.transformedText.orEmpty()
            }
        }
    }
}
