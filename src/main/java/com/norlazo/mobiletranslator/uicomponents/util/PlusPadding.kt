// Adds two paddings side by side, resolving start and end in the current layout direction.
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection

/**
 * Call this only during composition, because start and end are resolved through the layout
 * direction read from the composition local. For example, start 8 and end 4 plus start 2 and end 0
 * give start 10 and end 4.
 */
@Composable
fun PaddingValues.plusPadding(other: PaddingValues): PaddingValues {
    val layoutDirection = LocalLayoutDirection.current
    // The sum is built as relative start and end padding, so in a right-to-left layout an absolute
    // left inset counts toward end.
    return PaddingValues(
        start = calculateStartPadding(layoutDirection) + other.calculateStartPadding(layoutDirection),
        top = calculateTopPadding() + other.calculateTopPadding(),
        end = calculateEndPadding(layoutDirection) + other.calculateEndPadding(layoutDirection),
        bottom = calculateBottomPadding() + other.calculateBottomPadding(),
    )
}
