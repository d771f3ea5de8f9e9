// String resource ids of the account, style, favorites and write texts.
package localization

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

/**
 * Another object named StringKeys lives in package res with other ids, so which one a screen gets
 * depends on its import.
 */
object StringKeys {
    @StringRes const val accountStatusLabel = R.string.account_status_label
    @StringRes const val activeAccountHeader = R.string.active_account_header
    /**
     * The entries are looked up through this package's stringResource, which passes format
     * arguments only when some are given.
     */
    @StringRes const val favoriteAdded = R.string.favorite_added
    @StringRes const val favoriteRemoved = R.string.favorite_removed
    @StringRes const val loginButton = R.string.login_button
    @StringRes const val logoutButton = R.string.logout_button
    @StringRes const val noStyleSelected = R.string.no_style_selected
    @StringRes const val styleAppliedMessage = R.string.style_applied_message
    @StringRes const val styleDescription = R.string.style_description
    @StringRes const val styleSelectionTitle = R.string.style_selection_title
    @StringRes const val toneAppliedMessage = R.string.tone_applied_message
    @StringRes const val toneDescription = R.string.tone_description
    @StringRes const val ttsErrorMessage = R.string.tts_error_message
    @StringRes const val ttsErrorTitle = R.string.tts_error_title
    @StringRes const val writeDisabledDescription = R.string.write_disabled_description
    @StringRes const val writeDisabledTitle = R.string.write_disabled_title
    @StringRes const val writeHeader = R.string.write_header
}
