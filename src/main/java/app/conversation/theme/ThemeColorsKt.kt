package app.conversation.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

/**
 * Surface, surface variant and accent ignore isLight and return the same value in both modes.
 */
val Colors.surfaceColor: Long
    get() = ThemeColors.surfaceWhite

val Colors.surfaceVariantColor: Long
    get() = ThemeColors.neutralGray

val Colors.accentColor: Long
    get() = ThemeColors.accent

/**
 * Selected, hover, pressed, focus and icon colors share one light/dark pair, but each is defined
 * separately.
 */
val Colors.selectedColor: Long
    get() = if (isLight) ThemeColors.neutralGray else ThemeColors.surfaceWhite

val Colors.hoverColor: Long
    get() = if (isLight) ThemeColors.neutralGray else ThemeColors.surfaceWhite

val Colors.pressedColor: Long
    get() = if (isLight) ThemeColors.neutralGray else ThemeColors.surfaceWhite

/**
 * Reads the current theme's colors instead of its receiver, so it can only be read inside
 * composition.
 */
val Colors.participant1Background: Long
    @Composable
    get() = MaterialTheme.colors.n()

// The same color is used in light and dark mode.
val Colors.disabledColor: Long
    get() = if (isLight) ThemeColors.surfaceWhite else ThemeColors.surfaceWhite

val Colors.focusColor: Long
    get() = if (isLight) ThemeColors.neutralGray else ThemeColors.surfaceWhite

val Colors.borderColor: Long
    get() = if (isLight) Color.e() else ThemeColors.surfaceWhite

val Colors.iconColor: Long
    get() = if (isLight) ThemeColors.neutralGray else ThemeColors.surfaceWhite

val Colors.errorColor: Long
    get() = if (isLight) ThemeColors.surfaceWhite else ThemeColors.lightBlueTint

val Colors.placeholderColor: Long
    get() = if (isLight) Color.g() else ThemeColors.lightBlueTint

val Colors.secondaryTextColor: Long
    get() = if (isLight) Color.e() else ThemeColors.lightBlueTint

val Colors.tertiaryTextColor: Long
    get() = if (isLight) ThemeColors.dividerGrey else ThemeColors.surfaceWhite

val Colors.linkColor: Long
    get() = if (isLight) ThemeColors.paleGrey else ThemeColors.darkSurface

val Colors.mutedColor: Long
    get() = if (isLight) ThemeColors.dividerGrey else ThemeColors.lightBlueTint

val Colors.dividerColor: Long
    get() = if (isLight) Color.g() else ThemeColors.lightBlueTint

val Colors.highlightColor: Long
    get() = if (isLight) ThemeColors.linkBlue else ThemeColors.neutralGray

val Colors.overlayColor: Long
    get() = if (isLight) ThemeColors.dividerGrey else ThemeColors.darkSurface

/**
 * The when is exhaustive over the identifier, so a new participant needs a branch here.
 */
val Participant.languageButtonBackground: Long
    /**
     * Composable because both branches read MaterialTheme.colors from the current composition.
     */
    @Composable
    get() = when (identifier) {
        Participant.ParticipantIdentifier.Participant1 -> MaterialTheme.colors.disabledColor
        Participant.ParticipantIdentifier.Participant2 -> MaterialTheme.colors.errorColor
    }
