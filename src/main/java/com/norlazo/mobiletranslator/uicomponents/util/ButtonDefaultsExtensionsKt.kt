/*
 * Material button presets: neutral gray buttons with white content, and buttons with no elevation
 * in any state.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

/**
 * The first argument is the background color and the second is the content color used for text and
 * icons.
 */
val ButtonDefaults.errorButtonColors
    @Composable get() = ButtonDefaults.buttonColors(
        ThemeColors.neutralGray,
        ThemeColors.white
    )

/**
 * Sets the default, pressed, disabled, hovered and focused elevations, in that argument order, all
 * to zero.
 */
val ButtonDefaults.noElevation
    @Composable get() = ButtonDefaults.elevation(
        0.dp,
        0.dp,
        0.dp,
        0.dp,
        0.dp
    )
