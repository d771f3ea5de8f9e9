/*
 * Provides the settings external-link icon as an AppIcon.Resource with description 0, readable
 * only from composable code.
 */
package app.settings.theme

import androidx.compose.runtime.Composable
import app.settings.icons.SettingsIcons
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

val AppIcon.Companion.externalLink: AppIcon.Resource
    @Composable get() = AppIcon.Resource(
        icon = SettingsIcons.externalLinkIcon,
        description = 0
    )
