/*
 * Builds a bottom-sheet container: a header row with a close button and a title, a divider, then
 * the caller's content, stacked in one column. BottomSheetLayout wraps them in a
 * background-coloured Surface, reads the available height through BoxWithConstraints and passes
 * onDismiss to the header's close button. No state is kept here; what closing does is left to the
 * caller's callback.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

@Composable
private fun BottomSheetHeader(
    title: String,
    onCloseBottomSheet: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(Spacing.spacingXs),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The close button carries a Maestro tag so UI test flows can find it and tap it.
        IconButton(
            onClick = onCloseBottomSheet,
            modifier = Modifier.maestroTag(CommonMaestroId.BottomSheet.CloseButton),
        ) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
        Text(
            title,
            style = MaterialTheme.typography.h6,
            modifier = Modifier.padding(start = Spacing.spacingXs),
        )
    }
    // The Divider is emitted after the Row rather than inside it, so the parent Column stacks it
    // below the whole header.
    Divider()
}

@Composable
fun BottomSheetLayout(
    title: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Surface(
        color = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onBackground,
    ) {
        BoxWithConstraints {
            // The column's height is capped at the incoming max height minus the status-bar top
            // inset, so the sheet stays below the status bar; for example, 800dp available with a
            // 24dp inset allows 776dp.
            Column(
                modifier = modifier
                    .heightIn(
                        max = maxHeight - WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                    ),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,
            ) {
                com.norlazo.mobiletranslator.uicomponents.components.BottomSheetHeader(
                    title = title,
                    onCloseBottomSheet = onDismiss,
                )
                // Content comes after the header and divider, inside the same height cap.
                content()
            }
        }
    }
}
