/*
 * Wraps content in two nested boxes that share one interaction source. The outer box is at least
 * minTouchTargetSize in each dimension and handles clicks without visual feedback. The inner box
 * wraps its content at the given alignment, clips it to contentShape and draws the indication. A
 * click in the enlarged margin or on the content calls the same onClick. When onClick is null or
 * enabled is false, both clickables are disabled and an empty lambda is passed in its place.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens

/**
 * Clickable box that keeps a touch area of at least [minTouchTargetSize], while the inner
 * content is aligned, clipped to [contentShape] and shows the [indication].
 */
@Composable
fun MinTouchSizeClickable(
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    contentShape: Shape = RectangleShape,
    minTouchTargetSize: Dp = Dimens.touchTargetSize,
    alignment: Alignment = Alignment.Center,
    enabled: Boolean = true,
    indication: Indication? = LocalIndication.current,
    interactionSource: MutableInteractionSource = remember {
        // Both clickables use this source, so a press caught only by the outer margin still emits
        // interactions that the inner indication reacts to, and feedback is drawn on the clipped
        // content alone.
        MutableInteractionSource()
    },
    content: @Composable BoxScope.() -> Unit
) {
    // Outer box: the enlarged touch area, clickable without indication
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = minTouchTargetSize, minHeight = minTouchTargetSize)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled && onClick != null,
                onClick = onClick ?: {}
            )
    ) {
        // Inner box: the visible content, clipped and showing the indication
        Box(
            modifier = Modifier
                .align(alignment)
                .wrapContentSize(alignment)
                .clip(contentShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = indication,
                    enabled = enabled && onClick != null,
                    onClick = onClick ?: {}
                ),
            content = content
        )
    }
}
