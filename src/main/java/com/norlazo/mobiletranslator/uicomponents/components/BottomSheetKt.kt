/*
 * Draws a full-width bottom sheet: a surface with rounded top corners holding a drag handle above
 * caller content. The caller owns the BottomSheetState, which is used twice: the back handler
 * calls its hide method, and it is passed with confirmDrag to connectBottomSheetState on the
 * surface modifier.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens.MediumDimens
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens.MediumDimens.ListItemDimens
import com.norlazo.mobiletranslator.uicomponents.theme.bottomSheetDragHandle

@Composable
fun BottomSheet(
    bottomSheetState: BottomSheetState,
    modifier: Modifier = Modifier,
    elevation: Dp = ModalBottomSheetDefaults.Elevation,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor),
    confirmDrag: () -> Boolean = { true },
    content: @Composable () -> Unit
) {
    // allows to hide the sheet/dialog on back press/gesture
    val onDragOrTap = { bottomSheetState.hide() }
    // Back handling is only enabled while the sheet is not hidden, so a hidden sheet leaves back
    // presses to other handlers.
    BackHandler(enabled = !bottomSheetState.isAnimatedHidden, onBack = onDragOrTap)

    // The caller's modifier comes first in the chain, so its settings apply before the sheet-state
    // connection and the full-width sizing.
    Surface(
        modifier = modifier
            .connectBottomSheetState(bottomSheetState, confirmDrag)
            .fillMaxWidth(),
        shape = RoundedCornerShape(topStart = MediumDimens.spacingM, topEnd = MediumDimens.spacingM),
        color = backgroundColor,
        contentColor = contentColor,
        elevation = elevation,
    ) {
        Column(
            modifier = Modifier.background(color = backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The handle is the Column's first child, so it always sits above the content.
            DragHandle()

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                content()
            }
        }
    }
}

@Composable
private fun DragHandle() {
    // The outer row has a fixed height of itemIconSize, so the handle takes the same vertical
    // space whatever the content is.
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(ListItemDimens.itemIconSize),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier
                .padding(top = 10.dp)
                .size(ListItemDimens.itemPaddingEnd, ListItemDimens.itemTinySpacing)
                .clip(RoundedCornerShape(ListItemDimens.itemSmallSpacing))
                .background(MaterialTheme.colors.bottomSheetDragHandle)
        )
    }
}
