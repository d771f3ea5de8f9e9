/*
 * Extends Material Colors with named colors for the conversation screens, most of them picked by
 * the isLight flag from fixed ThemeColors constants. Some properties only forward to other ones,
 * so changing the target also changes them. Getters marked @Composable read MaterialTheme.colors
 * and can only be called during composition.
 */
package app.conversation.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

/**
 * These first getters return the same ThemeColors constant whatever the receiver's isLight flag
 * is.
 */
val Colors.surfaceColor: Color
    get() = ThemeColors.surfaceWhite

val Colors.surfaceVariantColor: Color
    get() = ThemeColors.neutralGray

val Colors.accentColor: Color
    get() = ThemeColors.accent

/**
 * Getters of this form return the first value for a light palette and the second for a dark one,
 * so a dark palette gets surfaceWhite here.
 */
val Colors.selectedColor: Color
    get() = if (isLight) ThemeColors.neutralGray else ThemeColors.surfaceWhite

val Colors.hoverColor: Color
    get() = if (isLight) ThemeColors.neutralGray else ThemeColors.surfaceWhite

val Colors.pressedColor: Color
    get() = if (isLight) ThemeColors.neutralGray else ThemeColors.surfaceWhite

val Colors.participant1Background: Color
    @Composable
    get() = MaterialTheme.colors.background

// The same color is used in light and dark mode.
val Colors.disabledColor: Color
    get() = if (isLight) ThemeColors.surfaceWhite else ThemeColors.surfaceWhite

val Colors.focusColor: Color
    get() = if (isLight) ThemeColors.neutralGray else ThemeColors.surfaceWhite

val Colors.borderColor: Color
    get() = if (isLight) Color.Transparent else ThemeColors.surfaceWhite

val Colors.iconColor: Color
    get() = if (isLight) ThemeColors.neutralGray else ThemeColors.surfaceWhite

val Colors.errorColor: Color
    get() = if (isLight) ThemeColors.surfaceWhite else ThemeColors.lightBlueTint

val Colors.placeholderColor: Color
    get() = if (isLight) Color.White else ThemeColors.lightBlueTint

val Colors.secondaryTextColor: Color
    get() = if (isLight) Color.Transparent else ThemeColors.lightBlueTint

val Colors.tertiaryTextColor: Color
    get() = if (isLight) ThemeColors.dividerGrey else ThemeColors.surfaceWhite

val Colors.linkColor: Color
    get() = if (isLight) ThemeColors.paleGrey else ThemeColors.darkSurface

val Colors.mutedColor: Color
    get() = if (isLight) ThemeColors.dividerGrey else ThemeColors.lightBlueTint

val Colors.dividerColor: Color
    get() = if (isLight) Color.White else ThemeColors.lightBlueTint

val Colors.highlightColor: Color
    get() = if (isLight) ThemeColors.linkBlue else ThemeColors.neutralGray

val Colors.overlayColor: Color
    get() = if (isLight) ThemeColors.dividerGrey else ThemeColors.darkSurface

val Participant.languageButtonBackground: Color
    @Composable
    get() = when (identifier) {
        Participant.ParticipantIdentifier.Participant1 -> MaterialTheme.colors.disabledColor
        Participant.ParticipantIdentifier.Participant2 -> MaterialTheme.colors.errorColor
    }

// Content drawn on the accent colour.
val onAccent: Color
    get() = ThemeColors.onBlueContent

/**
 * Follows the receiver's onSurface, so text color changes with whichever Colors instance is used.
 */
val Colors.textColor: Color
    get() = onSurface

val Colors.progressIndicatorColor: Color
    get() = ThemeColors.progressIndicator

// Face to face shows participant 2's half in iconColor.
val Colors.participant2Background: Color
    get() = iconColor

/**
 * Forwards to surfaceVariantColor, so it is always neutralGray.
 */
val Colors.inputBackground: Color
    get() = surfaceVariantColor
