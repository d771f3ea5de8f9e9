/*
 * Draws a circular icon button and can hang an optional tag composable across its bottom edge,
 * placing both with a custom Layout. The button and the tag share one interaction source, one
 * click handler and one clickable flag, so a tap on the tag acts like a tap on the button. The tag
 * shows no ripple of its own. The measure block depends on the content order, with the button
 * emitted first and the tag second.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2.IconMenuItem
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2.ItemStyle
import com.norlazo.mobiletranslator.uicomponents.theme.circularButtonBackground
import com.norlazo.mobiletranslator.uicomponents.theme.circularButtonContent
import com.norlazo.mobiletranslator.uicomponents.util.Enabled

@Composable
fun CircleButtonUi(
    iconMenuItem: IconMenuItem,
    buttonSize: ButtonSize,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    backgroundColor: Color = MaterialTheme.colors.circularButtonBackground,
    contentColor: Color = MaterialTheme.colors.circularButtonContent,
    tag: (@Composable (Modifier) -> Unit)? = null
) = Layout(
    modifier = modifier,
    content = {
        // The disabled look inside the button follows the item's own style, not the button size.
        // Elevation is zero in both states, so pressing never adds a shadow.
        Button(
            onClick = iconMenuItem.onClickOrNoop,
            modifier = Modifier.size(buttonSize.buttonSize),
            enabled = iconMenuItem.isClickable,
            interactionSource = interactionSource,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp
            ),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = backgroundColor, contentColor = contentColor),
            contentPadding = PaddingValues(0.dp),
        ) {
            Enabled(iconMenuItem.style != ItemStyle.DISABLED) {
                // A resource id of 0 means no description, so null is passed instead of looking up
                // resource 0.
                iconMenuItem.icon.drawContent(
                    Modifier,
                    iconMenuItem.contentDescription.takeIf { it != 0 }?.let { stringResource(it) }
                )
            }
        }
        tag?.invoke(
            Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = iconMenuItem.isClickable,
                onClick = iconMenuItem.onClickOrNoop
            )
        )
    }
) { measurables, constraints ->
    val looseConstraints = constraints.copy(minWidth = 0, minHeight = 0)
    // Clearing the minimums keeps a parent's minimum size from stretching the button or the tag.
    val button = measurables[0].measure(looseConstraints)
    // When tag is null nothing is emitted after the button, so this yields null and the layout
    // reduces to the button alone.
    val tagPlaceable = measurables.getOrNull(1)?.measure(looseConstraints)
    // The box takes the wider child, so a 48px button with a 60px tag gives a width of 60.
    val width = maxOf(button.width, tagPlaceable?.width ?: 0)
    // The tag sits centered on the bottom edge of the button, so half of it hangs below.
    layout(width, button.height + (tagPlaceable?.height ?: 0) / 2) {
        // This centers the button horizontally: with those numbers it sits at x = (60 - 48) / 2 =
        // 6.
        button.placeRelative((width - button.width) / 2, 0)
        // A 48px button and a 20px tag put the tag at y = 38, so its bottom reaches 58, which is
        // the layout height of 48 + 20 / 2.
        tagPlaceable?.placeRelative((width - tagPlaceable.width) / 2, button.height - tagPlaceable.height / 2)
    }
}
