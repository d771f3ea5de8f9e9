/*
 * Reserves the space that the content takes for a default value while drawing only the content for
 * the current value, so the slot keeps the default's size whatever the current value is.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout

@Composable
fun <T> PreventShrinkingLayout(
    defaultValue: T,
    currentValue: T,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit,
) {

    // Sized by the default value's content, while only the current value's content is placed
    SubcomposeLayout(modifier = modifier) { constraints ->

        val defaultWidth =
            subcompose(ValueKind.DefaultValue) {
                content(defaultValue)
            }[0]
                .measure(constraints)

        val currentWidth =
            subcompose(ValueKind.CurrentValue) {
                content(currentValue)
            }[0]
                .measure(constraints)

        // Both width and height come only from the default's measurement: a 120x40 default and an
        // 80x40 current give a 120x40 box with the current content at its top-left.
        layout(width = defaultWidth.width, height = defaultWidth.height) {
            currentWidth.place(0, 0)
        }
    }
}
