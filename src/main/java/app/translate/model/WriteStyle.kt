// A writing style or tone that Write can apply to a text.
package app.translate.model

import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.R

/**
 * type places each constant among styles or tones, and style is the string resource of its label.
 */
enum class WriteStyle(val type: WriteStyleType, @StringRes val style: Int) {
    SIMPLE(WriteStyleType.STYLE, R.string.write_style_simple),
    BUSINESS(WriteStyleType.STYLE, R.string.write_style_business),
    ACADEMIC(WriteStyleType.STYLE, R.string.write_style_academic),
    CASUAL(WriteStyleType.STYLE, R.string.write_style_casual),
    /**
     * The constants from here on belong to TONE rather than STYLE.
     */
    ENTHUSIASTIC(WriteStyleType.TONE, R.string.write_tone_enthusiastic),
    FRIENDLY(WriteStyleType.TONE, R.string.write_tone_friendly),
    CONFIDENT(WriteStyleType.TONE, R.string.write_tone_confident),
    DIPLOMATIC(WriteStyleType.TONE, R.string.write_tone_diplomatic);

    /**
     * The two groups a write style can belong to; title is the string resource for the group's
     * name.
     */
    enum class WriteStyleType(@StringRes val title: Int) {
        STYLE(R.string.write_style_type_style),
        TONE(R.string.write_style_type_tone),
    }
}
