package com.norlazo.mobiletranslator.uicomponents.theme

import androidx.compose.ui.unit.dp

/**
 * Spacing scale in ascending steps: 2, 4, 8, 12, 16, 24 and 32.
 */
object Spacing {
    val spacingL = 16.dp
    val spacingM = 12.dp
    val spacingS = 8.dp
    val spacingXl = 24.dp
    val spacingXs = 4.dp
    /**
     * LargeDimens.navBarHeight reads this value, so a change here also moves that height.
     */
    val spacingXxl = 32.dp
    val spacingXxs = 2.dp
}
