package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

/**
 * Visual variants of a list row; every getter reads theme values, so it must be called during
 * composition.
 */
enum class ListItemStyle {
    DEFAULT,
    SELECTED,
    GREYED_OUT,
    DESTRUCTIVE;

    /**
     * Only SELECTED gets a theme-derived background; the other three are transparent.
     */
    val background: Color
        @Composable
        get() = when (this) {
            SELECTED -> ThemeColors.getSelectedItemBackground(MaterialTheme.colors)
            DEFAULT, GREYED_OUT, DESTRUCTIVE -> Color.Transparent
        }

    /**
     * DEFAULT and SELECTED share one text colour; greyed-out and destructive rows take their own
     * theme colours.
     */
    val primaryTextColor: Color
        @Composable
        get() = when (this) {
            DEFAULT -> MaterialTheme.colors.onSurface
            SELECTED -> MaterialTheme.colors.onSurface
            GREYED_OUT -> ThemeColors.getGreyedOutListItem(MaterialTheme.colors)
            DESTRUCTIVE -> ThemeColors.getDestructiveAction(MaterialTheme.colors)
        }

    /**
     * Only SELECTED uses the h4 style; every other variant uses body1.
     */
    val primaryTextStyle: TextStyle
        @Composable
        get() = when (this) {
            DEFAULT -> MaterialTheme.typography.body1
            SELECTED -> MaterialTheme.typography.h4
            GREYED_OUT -> MaterialTheme.typography.body1
            DESTRUCTIVE -> MaterialTheme.typography.body1
        }

    val subTextColor: Color
        @Composable
        get() = when (this) {
            DEFAULT -> ThemeColors.getPaleOrDivider(MaterialTheme.colors)
            SELECTED -> ThemeColors.getSelectedItemColor(MaterialTheme.colors)
            GREYED_OUT -> ThemeColors.getGreyedOutListItem(MaterialTheme.colors)
            DESTRUCTIVE -> ThemeColors.getDestructiveAction(MaterialTheme.colors)
        }
}
