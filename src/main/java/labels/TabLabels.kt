// String resource ids of the home screen tab labels.
package labels

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

object TabLabels {
    @StringRes const val conversation = R.string.tab_label_conversation
    @StringRes const val translate = R.string.tab_label_translate
    @StringRes const val write = R.string.tab_label_write
}
