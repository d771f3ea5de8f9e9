// String resource ids of the conversation text style descriptions.
package app.conversation.strings

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

object StringKeys {
    @StringRes const val headlineDescription = R.string.headline_description
    @StringRes const val labelDescription = R.string.label_description
}
