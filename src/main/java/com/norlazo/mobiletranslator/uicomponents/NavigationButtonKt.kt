/*
 * Draws a tappable icon button that tints its icon with a given content color and can overlay a
 * small red dot in the top-end corner when hasNewContent is true. The click handler, the caller's
 * modifier and the theme's default corner shape all go to MinTouchSizeClickable, which wraps the
 * whole visual. Inside it, the color is provided first, then a centered Box stacks the icon and
 * the optional dot.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.components.MinTouchSizeClickable
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.cornerRadiusDefault
import com.norlazo.mobiletranslator.uicomponents.theme.DestructiveRed
import com.norlazo.mobiletranslator.uicomponents.theme.neutralOrWhite

@Composable
fun NavigationButton(
    icon: AppIcon,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = MaterialTheme.colors.neutralOrWhite,
    hasNewContent: Boolean = false,
) {
    MinTouchSizeClickable(
        onClick = onClick,
        modifier = modifier,
        contentShape = MaterialTheme.shapes.cornerRadiusDefault
    ) {
        // Supplying contentColor through LocalContentColor instead of a direct argument lets any
        // content below that reads the local, such as the icon, pick it up; it defaults to the
        // theme's neutralOrWhite.
        CompositionLocalProvider(
            LocalContentColor provides contentColor
        ) {
            Box(contentAlignment = Alignment.Center) { // Box is used to handle layering
                icon.Composable(
                    Modifier.padding(Spacing.spacingS).align(Alignment.Center)
                )
                // The dot is declared after the icon in the same Box, so it is drawn on top of it:
                // a 10 dp circle inset by spacingXs from the top-end corner, inside the icon's
                // larger spacingS padding area.
                if(hasNewContent) {
                    // Dot badge signalling new content
                    Box(
                        modifier = Modifier.padding(Spacing.spacingXs).size(10.dp)
                            .clip(CircleShape)
                            .background(color = DestructiveRed)
                            .align(Alignment.TopEnd)
                    )
                }
            }
        }
    }
}
