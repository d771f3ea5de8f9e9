/*
 * Composable extension properties on Material Colors that give home-screen sections their colors.
 * Each getter checks the receiver's isLight and returns a ThemeColors value or a Color constant.
 * Nothing is cached, so every read evaluates the branch again. The properties are grouped by
 * section: translator, write and conversations, plus tab and badge colors.
 */
package homescreen.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

val Colors.savedTranslationsContentColor: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.linkBlue
            else -> Color.White
        }

val Colors.translatorBackground: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.pastelBlue
            else -> ThemeColors.darkNavy
        }

val Colors.translatorContent: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.darkNavy
            else -> Color.White
        }

/**
 * In dark mode the border is transparent, so a border drawn with it disappears instead of changing
 * tint.
 */
val Colors.translatorBorder: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.linkBlue
            else -> Color.Transparent
        }

/**
 * Here the dark branch uses ThemeColors.white, not Color.White as most neighbouring properties do.
 */
val Colors.tabSelectorBackground: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.neutralGray
            else -> ThemeColors.white
        }

val Colors.writeBackground: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.paleYellow
            else -> ThemeColors.steelBlue
        }

val Colors.writeContent: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.steelBlue
            else -> Color.White
        }

val Colors.writeBorder: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.lightBlue
            else -> Color.Transparent
        }

val Colors.conversationsBackground: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.surfaceWhite
            else -> ThemeColors.darkSurface
        }

/**
 * Both branches give white, ThemeColors.white in light and Color.White in dark, so isLight only
 * picks which source supplies it.
 */
val Colors.conversationsContent: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.white
            else -> Color.White
        }

val Colors.conversationsBorder: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.paleGrey
            else -> Color.Transparent
        }

val Colors.proBadgeColor: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.brandGreen
            else -> Color.White
        }

/**
 * This mirrors tabSelectorBackground with the branches swapped: light gives ThemeColors.white and
 * dark gives neutralGray.
 */
val Colors.unselectedTabContent: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.white
            else -> ThemeColors.neutralGray
        }
