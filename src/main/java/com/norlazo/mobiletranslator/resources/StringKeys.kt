// String resource ids of the speech recognition messages.
package com.norlazo.mobiletranslator.resources

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

object StringKeys {
    @StringRes const val speechError = R.string.speech_error
    @StringRes const val speechLanguageUnsupported = R.string.speech_language_unsupported
    @StringRes const val speechNetworkError = R.string.speech_network_error
    @StringRes const val speechPermissionsMissing = R.string.speech_permissions_missing
}
