// String resource ids of the input box actions.
package commonresources

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

object StringKeys {
    @StringRes const val paste_action = R.string.paste_action
}
