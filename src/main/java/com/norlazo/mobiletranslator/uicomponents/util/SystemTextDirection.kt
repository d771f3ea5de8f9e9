/*
 * Gives a TextStyle whose text direction is forced to the current layout direction, ignoring the
 * direction of the text's own content.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.LayoutDirection

val TextStyle.withForcedSystemTextDirection: TextStyle
    @Composable
    get() {
        val layoutDirection = LocalLayoutDirection.current
        val textDirection = when (layoutDirection) {
            LayoutDirection.Ltr -> TextDirection.Ltr
            LayoutDirection.Rtl -> TextDirection.Rtl
        }
        // Returns a copy, so the receiver style keeps its own text direction.
        return copy(textDirection = textDirection)
    }
