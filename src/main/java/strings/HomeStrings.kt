// String resource ids of the home screen tabs.
package strings

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

/**
 * Translate and write each have a plain and a Pro label id, while the conversation tab has a
 * single id.
 */
object HomeStrings {
    @StringRes const val conversationTab = R.string.conversation_tab
    @StringRes const val translateTab = R.string.translate_tab
    @StringRes const val translateTabPro = R.string.translate_tab_pro
    @StringRes const val writeTab = R.string.write_tab
    @StringRes const val writeTabPro = R.string.write_tab_pro
}
