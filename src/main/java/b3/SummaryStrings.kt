// String resource ids of the voice speed summaries.
package b3

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

object SummaryStrings {
    @StringRes const val speedFastestSummary = R.string.speed_fastest_summary
    @StringRes const val speedSlowestSummary = R.string.speed_slowest_summary
    @StringRes const val speedSlowSummary = R.string.speed_slow_summary
}
