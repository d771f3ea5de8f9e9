/*
 * Draws a notification-style bar announcing an in-app update, in two forms: one with a text and an
 * action button, and one with a text and a spinning progress indicator. Both public composables
 * wrap their content in the private InAppUpdateBar, which sets the bar's background and makes
 * white the content color. The action variant uses a custom measure policy that chooses between a
 * one-row and a stacked layout. The progress variant uses a plain Row.
 */
package com.norlazo.mobiletranslator.inappupdate.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.notificationBarBackgroundColor

@Composable
private fun InAppUpdateBar(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // The bar color paints the background before the caller's modifier runs, so any padding the
    // caller adds is painted in the bar color too.
    val backgroundColor = MaterialTheme.colors.notificationBarBackgroundColor
    // White content color becomes LocalContentColor for the children, and the button and spinner
    // read it so they match the text.
    Surface(
        modifier = Modifier.background(MaterialTheme.colors.notificationBarBackgroundColor).then(modifier),
        color = backgroundColor,
        contentColor = Color.White
    ) {
        content()
    }
}

@Composable
fun InAppUpdateBarWithActionButton(
    textRes: Int,
    actionRes: Int,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
) {
    InAppUpdateBar(modifier) {
        val density = LocalDensity.current
        // MeasurePolicy works in whole pixels, so the spacing is converted once here, and remember
        // rebuilds the policy only when this value changes.
        val topPadding = with(density) { Spacing.spacingS.toPx() }.toInt()
        // Places the action button beside the text when both fit in one row, otherwise below it.
        val measurePolicy = remember(topPadding) {
            MeasurePolicy { measurables, constraints ->
                val textPlaceable = measurables[0].measure(constraints)
                val actionPlaceable = measurables[1].measure(constraints)

                // An exact fit also counts as overflow. For example, with a max width of 300, a
                // text width of 200 and a button width of 100, 300 >= 300, so the two are stacked.
                val overflow =
                    textPlaceable.measuredWidth + actionPlaceable.measuredWidth >= constraints.maxWidth
                val layoutHeight = if (overflow) {
                    // For example, a text height of 40, a button height of 36 and a padding of 16
                    // give a layout height of 92.
                    actionPlaceable.measuredHeight + textPlaceable.measuredHeight + topPadding
                } else {
                    actionPlaceable.measuredHeight.coerceAtLeast(textPlaceable.measuredHeight)
                }

                // The layout always takes the full available width, so the button can be pushed to
                // the end edge.
                layout(constraints.maxWidth, layoutHeight) {
                    if (overflow) {
                        textPlaceable.placeRelative(
                            0,
                            topPadding
                        )
                        // Stacked: the button sits at the end edge, directly under the padded
                        // text.
                        actionPlaceable.placeRelative(
                            constraints.maxWidth - actionPlaceable.measuredWidth,
                            textPlaceable.measuredHeight + topPadding
                        )
                    } else {
                        // One row: the text is centred vertically. For example, with a button
                        // height of 48 and a text height of 20, the text goes at y = 14.
                        textPlaceable.placeRelative(
                            0,
                            (layoutHeight - textPlaceable.measuredHeight) / 2
                        )
                        actionPlaceable.placeRelative(
                            constraints.maxWidth - actionPlaceable.measuredWidth,
                            0
                        )
                    }
                }
            }
        }
        Layout(
            modifier = Modifier.padding(
                start = Spacing.spacingL,
                end = Spacing.spacingS
            ),
            measurePolicy = measurePolicy,
            content = {
                Text(
                    text = stringResource(textRes)
                )
                TextButton(
                    onClick = onAction,
                    colors = ButtonDefaults.textButtonColors(contentColor = LocalContentColor.current)
                ) {
                    // The single line keeps the button's measured width fixed, and the overflow
                    // test depends on that width.
                    Text(
                        text = stringResource(actionRes).uppercase(),
                        maxLines = 1,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        )
    }
}

@Composable
fun InAppUpdateBarWithProgressIndicator(
    textRes: Int,
    modifier: Modifier = Modifier,
) {
    InAppUpdateBar(modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Spacing.spacingL, end = Spacing.spacingS),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = stringResource(textRes))
            // The spinner is 32dp with spacingS padding on every side, and the Row centres it
            // vertically next to the text.
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(Spacing.spacingS)
                    .size(32.dp),
                color = LocalContentColor.current
            )
        }
    }
}
