/*
 * Factory extensions on AppIcon's companion, one for each of the primary, secondary, tertiary and
 * accent roles. Each builds a new ResourceIcon that pairs a ThemeColor with the matching
 * description string key.
 */
package app.theme.extensions

import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import strings.StringKeys
import colors.ThemeColor

fun AppIcon.Companion.toPrimaryTextStyle() = AppIcon.ResourceIcon(
    color = ThemeColor.Primary,
    descriptionRes = StringKeys.primaryDescription,
)

fun AppIcon.Companion.toSecondaryTextStyle() = AppIcon.ResourceIcon(
    color = ThemeColor.Secondary,
    descriptionRes = StringKeys.secondaryDescription,
)

fun AppIcon.Companion.toTertiaryTextStyle() = AppIcon.ResourceIcon(
    color = ThemeColor.Tertiary,
    descriptionRes = StringKeys.tertiaryDescription,
)

fun AppIcon.Companion.toAccentTextStyle() = AppIcon.ResourceIcon(
    color = ThemeColor.Accent,
    descriptionRes = StringKeys.accentDescription,
)
