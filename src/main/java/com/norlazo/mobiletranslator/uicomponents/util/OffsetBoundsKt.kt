// Keeps a dragged position inside the area it may move in.
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/** Each coordinate is clamped on its own, so a point outside [bounds] moves to the nearest edge. */
fun coerceOffsetInBounds(offset: Offset, bounds: Rect): Offset =
    Offset(
        offset.x.coerceIn(bounds.left, bounds.right),
        offset.y.coerceIn(bounds.top, bounds.bottom),
    )
