/*
 * Draws a horizontal bar of menu item icons, with start icons running from the left edge and end
 * icons pushed against the right edge, all tinted with one content colour. Sizing and placement
 * are handled by IconBarMeasurePolicy. IconRow instead lays a single icon list out in a plain,
 * left-aligned, vertically centred row.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.inactiveIconContent

@Composable
fun IconBar(
    modifier: Modifier = Modifier,
    startIcons: List<MenuItem2> = emptyList(),
    endIcons: List<MenuItem2> = emptyList(),
    contentColor: Color = MaterialTheme.colors.inactiveIconContent,
) {
    // With no icons nothing is composed, which also keeps the measure policy from taking the
    // maximum height of an empty child list.
    if (startIcons.isEmpty() && endIcons.isEmpty()) return

    CompositionLocalProvider(LocalContentColor provides contentColor) {
        Layout(
            modifier = modifier.padding(horizontal = Spacing.spacingXs),
            content = {
                startIcons.forEach { it.Composable() }
                endIcons.forEach { it.Composable() }
            },
            measurePolicy = remember(startIcons) { IconBarMeasurePolicy(startIcons = startIcons) },
        )
    }
}

@Composable
fun IconRow(icons: List<MenuItem2>, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        for (icon in icons) {
            icon.Composable()
        }
    }
}
