/*
 * Describes one what's-new feature by id, its span from releaseDate to endDate, string and
 * drawable resource ids for the content, and a button pairing a title with a SystemAction.
 */
package app.whatsnew

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import java.time.LocalDate

data class WhatsNewItem(
    val featureId: String,
    val releaseDate: LocalDate,
    val endDate: LocalDate,
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val imageRes: Int,
    val buttonConfig: ButtonConfig
) {
    data class ButtonConfig(
        @StringRes val title: Int,
        val navigationAction: SystemAction
    )
}
