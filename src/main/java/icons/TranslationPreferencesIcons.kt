// The translation preferences icon of the translator's output menu bar, tinted while preferences are active.
package icons

import androidx.compose.material.MaterialTheme
import com.norlazo.mobiletranslator.uicomponents.IconDrawables
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import resources.StringKeys

fun AppIcon.Companion.translationPreferences(): AppIcon =
    AppIcon.Resource(IconDrawables.menuIcon, StringKeys.translationPreferencesTitle)

fun AppIcon.Companion.translationPreferencesActive(): AppIcon =
    AppIcon.Resource(IconDrawables.menuIcon, StringKeys.translationPreferencesTitle) { MaterialTheme.colors.primary }
