// Reads and changes the write language and style held in the write settings.
package writesettings

import app.translate.model.TargetLanguage
import app.translate.model.WriteStyle
import com.norlazo.mobiletranslator.model.proto.WriteSettings

/**
 * An empty or unknown stored language falls back to the system's default language.
 */
fun WriteSettings.toTargetLanguage(): TargetLanguage =
    TargetLanguage.entries.firstOrNull { it.name.equals(selected_lang.replace("-", "_"), ignoreCase = true) }
        ?: TargetLanguage.fromLocale(null)

fun WriteSettings.toWriteStyle(): WriteStyle? =
    WriteStyle.entries.firstOrNull { it.name.equals(selected_style, ignoreCase = true) }

fun WriteSettings.withWriteStyle(writeStyle: WriteStyle?): WriteSettings =
    copy(selected_style = writeStyle?.name)

fun applyLanguage(settings: WriteSettings, language: TargetLanguage): WriteSettings =
    settings.copy(selected_lang = language.name)
