package whatsnew

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

val Colors.ctaBackgroundColor: Color
  @Composable get() = ThemeColors.neutralGray

/**
 * Depends on the light or dark palette. The dark palette uses Color.Gray.
 */
val Colors.whatsNewCardBorder: Color
  @Composable get() = if (isLight) ThemeColors.dividerGrey else Color.Gray

val Colors.whatsNewImageBackground: Color
  @Composable get() = if (isLight) ThemeColors.lightGrey else ThemeColors.mediumGrey
