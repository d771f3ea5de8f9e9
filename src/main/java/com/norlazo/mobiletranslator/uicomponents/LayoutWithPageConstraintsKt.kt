/*
 * Reads the incoming constraints and derives a page height, a page width and a corner height, then
 * hands all three to content.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

@Composable
fun LayoutWithPageConstraints(
    modifier: Modifier = Modifier,
    content: @Composable ((height: Dp, width: Dp, roundedCornerHeight: Dp) -> Unit),
) {
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Leaves a Spacing.spacingXxl gap below the available height.
        val safePaddingTop = this.maxHeight - Spacing.spacingXxl

        // Only tablets and Chromebooks cap the height at sheetHeight. Phones use the full reduced
        // height.
        val height = if (DeviceConfiguration.isTabletOrChromebook) {
            safePaddingTop.coerceAtMost(Dimens.SheetDimens.sheetHeight)
        } else {
            safePaddingTop
        }

        // Example: a maxWidth of 1000.dp gives 400.dp, which is then capped at sheetWidth.
        val width = (maxWidth * 0.4f).coerceAtMost(Dimens.SheetDimens.sheetWidth)

        // Half of the height left over by the page
        val roundedCornerHeight = (maxHeight - height).coerceAtLeast(0.dp) / 2
        content(height, width, roundedCornerHeight)
    }
}
