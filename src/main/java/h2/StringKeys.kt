// String resource ids of the voice speed, speech direction and survey texts.
package h2

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

/**
 * Each constant is only an alias of an R.string id under the name the speech and survey code uses,
 * so renaming a resource changes just the right-hand side.
 */
object StringKeys {
    @StringRes const val locale_tag = R.string.locale_tag
    @StringRes const val sourceLabel = R.string.source_label
    /**
     * Of the speeds, only the default has a summary text; the others have a label alone.
     */
    @StringRes const val speedDefault = R.string.speed_default
    @StringRes const val speedDefaultSummary = R.string.speed_default_summary
    @StringRes const val speedFastest = R.string.speed_fastest
    @StringRes const val speedSlow = R.string.speed_slow
    @StringRes const val speedSlowest = R.string.speed_slowest
    @StringRes const val surveyDialogMessage = R.string.survey_dialog_message
    @StringRes const val surveyDialogNegativeButton = R.string.survey_dialog_negative_button
    @StringRes const val surveyDialogPositiveButton = R.string.survey_dialog_positive_button
    @StringRes const val surveyDialogTitle = R.string.survey_dialog_title
    @StringRes const val surveySettingsItem = R.string.survey_settings_item
    @StringRes const val targetLabel = R.string.target_label
}
