// String resource ids of the product plan titles.
package products

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

object PlanTitleKeys {
    @StringRes const val TRANSLATOR = R.string.plan_title_translator
    @StringRes const val WRITE = R.string.plan_title_write
}
