// String resource ids of the translation history empty states.
package localization

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

/**
 * These ids use snake case like the resource names. A separate Strings object in package resources
 * holds other ids, so the import decides which object a screen's name resolves to.
 */
object Strings {
    @StringRes const val translation_history_disabled_description = R.string.translation_history_disabled_description
    @StringRes const val translation_history_disabled_settings_button = R.string.translation_history_disabled_settings_button
    @StringRes const val translation_history_disabled_title = R.string.translation_history_disabled_title
    @StringRes const val translation_history_empty_description = R.string.translation_history_empty_description
    @StringRes const val translation_history_empty_title = R.string.translation_history_empty_title
}
