/*
 * Lays out a Row whose children appear in reverse order when asked to, without mirroring what is
 * inside each child. It flips the layout direction around the Row, then restores the original
 * direction for the children.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection

@Composable
fun ReversibleRow(
    reverse: Boolean,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    content: @Composable RowScope.() -> Unit
) {
    val currentLayoutDirection = LocalLayoutDirection.current
    // With reverse set, Ltr becomes Rtl and Rtl becomes Ltr; without it the ambient direction
    // passes through unchanged.
    val targetLayoutDirection = when {
        !reverse -> currentLayoutDirection
        currentLayoutDirection == LayoutDirection.Ltr -> LayoutDirection.Rtl
        else -> LayoutDirection.Ltr
    }
    // Row places children from start to end in the provided direction, so on a left-to-right
    // screen children A, B appear as B, A when reversed, and Arrangement.Start packs them at the
    // right.
    CompositionLocalProvider(value = LocalLayoutDirection provides targetLayoutDirection) {
        Row(
            modifier = modifier,
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = verticalAlignment,
        ) {
            // Only the row's ordering is reversed; the children keep the original direction
            CompositionLocalProvider(value = LocalLayoutDirection provides currentLayoutDirection) {
                content()
            }
        }
    }
}
