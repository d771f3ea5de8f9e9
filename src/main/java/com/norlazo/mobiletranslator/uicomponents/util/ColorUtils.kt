package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/**
 * The threshold is strict: a value of exactly 0.5 counts as not light.
 */
fun Color.isLight(): Boolean = luminance() > 0.5
