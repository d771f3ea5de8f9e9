package theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

/**
 * Not composable, unlike the properties below, so it can be read outside composition. Dark themes
 * use Color.White.
 */
fun Colors.getAccountStatusTint(): Color = if (isLight) ThemeColors.white else Color.White

val Colors.accountStatusBackground: Color
    @Composable get() = if (isLight) ThemeColors.pastelBlue else ThemeColors.linkBlue

val Colors.accountStatusContent: Color
    @Composable get() = if (isLight) ThemeColors.white else ThemeColors.neutralGray

/**
 * Unselected is white in both light and dark themes.
 */
fun statusColor(isSelected: Boolean) =
    if (isSelected) ThemeColors.brandBlue else ThemeColors.white
