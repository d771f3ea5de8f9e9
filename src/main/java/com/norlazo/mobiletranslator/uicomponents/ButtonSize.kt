package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Three fixed sizes, largest first: 72, 56 and 48.
 */
enum class ButtonSize(val buttonSize: Dp) {
    BIG(72.dp),
    MEDIUM(56.dp),
    SMALL(48.dp),
}
