// String resource ids of the in-app update bar.
package i18n

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

/**
 * The constant names differ from the resource names. Each maps to an in-app update string, and the
 * last two label the bar's install and update actions.
 */
object Strings {
    @StringRes const val di18nInAppupdateReadytoinstallnotification = R.string.in_app_update_ready_to_install
    @StringRes const val di18nInAppupdateUpdatefromplaystorenotification = R.string.in_app_update_available
    @StringRes const val di18nInAppupdateUpdatefromplaystorenotificationaction = R.string.in_app_update_install_action
    @StringRes const val di18nInAppupdateUpdatefromplaystorenotificationupdateavailableaction = R.string.in_app_update_update_action
}
