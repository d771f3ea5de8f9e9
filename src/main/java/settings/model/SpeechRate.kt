/*
 * Maps a stored integer speech rate to one of four fixed factors, and each factor to its label and
 * summary string resources.
 */
package settings.model

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.model.proto.UserSettings
import b3.SummaryStrings
import h2.StringKeys

enum class SpeechRate(val speedFactor: Int) {

    SLOWEST(50),

    SLOW(75),

    DEFAULT(100),

    FASTEST(125),
    ;

    @StringRes
    fun getLabelResId(): Int = when (this) {
        SLOWEST -> StringKeys.speedSlowest
        SLOW -> StringKeys.speedSlow
        DEFAULT -> StringKeys.speedDefault
        FASTEST -> StringKeys.speedFastest
    }

    /**
     * DEFAULT takes its summary from StringKeys; the other entries use SummaryStrings.
     */
    @StringRes
    fun getSummaryResId(): Int = when (this) {
        SLOWEST -> SummaryStrings.speedSlowestSummary
        SLOW -> SummaryStrings.speedSlowSummary
        DEFAULT -> StringKeys.speedDefaultSummary
        FASTEST -> SummaryStrings.speedFastestSummary
    }

    companion object {
        /**
         * Builds the factor map on each call; a stored rate matching no factor, for example 90,
         * falls back to DEFAULT (100).
         */
        fun fromUserSettings(userSettings: UserSettings): SpeechRate =
            entries.associateBy { it.speedFactor }[userSettings.speech_rate]
                ?: DEFAULT
    }
}
