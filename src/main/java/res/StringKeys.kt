// String resource ids of the login request and the input placeholders.
package res

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

object StringKeys {
    @StringRes const val authRequestString = R.string.auth_request_string
    @StringRes const val inputPlaceholder = R.string.input_placeholder
    @StringRes const val inputPlaceholderKeyboardVisible = R.string.input_placeholder_keyboard_visible
}
