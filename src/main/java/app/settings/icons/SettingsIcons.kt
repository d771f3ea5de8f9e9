// Drawable resource ids of the settings icons.
package app.settings.icons

import androidx.annotation.DrawableRes
import com.norlazo.mobiletranslator.R

object SettingsIcons {
    @DrawableRes const val externalLinkIcon = R.drawable.ic_external_link
}
