package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.uicomponents.model.IconMenuItem
import com.norlazo.mobiletranslator.uicomponents.theme.circularButtonBackground
import com.norlazo.mobiletranslator.uicomponents.theme.circularButtonContent
import com.norlazo.mobiletranslator.uicomponents.util.enabled

/**
 * Draws the item as a fixed-size circular button, with an optional tag composable hanging over its
 * bottom edge.
 */
@Composable
fun IconMenuItem.Icon.CircleButtonUi(
    style: ButtonSize,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    backgroundColor: Color = MaterialTheme.colors.circularButtonBackground,
    contentColor: Color = MaterialTheme.colors.circularButtonContent,
    tag: (@Composable (Modifier) -> Unit)? = null
) = ConstraintLayout(modifier = modifier) {
    val (contentRef, tagRef) = createRefs()
    // The disabled look inside the button follows the item's own style, not the size parameter
    // named style. Elevation is zero in both states, so pressing never adds a shadow.
    CircleButton(
        modifier = Modifier
            .constrainAs(contentRef) {
                top.linkTo(anchor = parent.top)
                centerHorizontallyTo(parent)
            }
            .size(style.size),
        onClick = onClick,
        enabled = isEnabled,
        interactionSource = interactionSource,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp
        ),
        content = {
            enabled(this@CircleButtonUi.style != IconMenuItem.ItemStyle.DISABLED) {
                icon.render(contentDescription)
            }
        }
    )
    // The tag shares the button's interaction source and shows no indication of its own, so
    // tapping it triggers the button's pressed state rather than a second ripple.
    if (tag.isNotNull()) {
        // The tag sits centered on the bottom edge of the button and shares its click handling
        tag(
            Modifier
                .constrainAs(tagRef) {
                    // Linking both edges to the same anchor centres the tag vertically on that
                    // line.
                    top.linkTo(anchor = contentRef.bottom)
                    bottom.linkTo(anchor = contentRef.bottom)
                    centerHorizontallyTo(parent)
                }
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isEnabled,
                    onClick = onClick
                )
        )
    }
}
