/*
 * Renders a scrollable list where each entry shows whether it is selected and reports taps to the
 * caller. SelectionList hands each item to SelectionListItem, passing its selection state from
 * isItemSelected, a click callback bound to that item, and its position in the list.
 * SelectionListItem uses that position to round only the outer corners of the whole group, picks
 * the background colour from the selection state, and shows a checkmark only on selected rows.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

@Composable
fun <T> SelectionList(
    items: List<T>,
    isItemSelected: (item: T) -> Boolean,
    key: (item: T) -> Any,
    onItemClicked: (T) -> Unit,
    modifier: Modifier = Modifier,
    itemContent: @Composable (T) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        // The key lambda ignores the index, so a row keeps its identity when items move; key must
        // return a distinct value for each item, because LazyColumn rejects duplicate keys.
        itemsIndexed(
            items,
            key = { _, item -> key(item) }) { index, item ->
            val isSelected = isItemSelected(item)
            // The full list size is passed so SelectionListItem can tell which row is last.
            val numItems = items.size
            SelectionListItem(
                isSelected = isSelected,
                onClick = { onItemClicked(item) },
                itemIndex = index,
                numItems = numItems
            ) {
                itemContent(item)
            }
        }
    }
}

@Composable
fun SelectionListItem(
    isSelected: Boolean,
    onClick: () -> Unit,
    itemIndex: Int,
    numItems: Int,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {

    // For three items, index 0 rounds only its top corners, index 2 only its bottom corners, and
    // index 1 stays square; a single item gets both, making one fully rounded row.
    val topRadius = if (itemIndex == 0) Dimens.spacingS else 0.dp
    val bottomRadius = if (itemIndex == numItems - 1) Dimens.spacingS else 0.dp
    val backgroundColor = if (isSelected) {
        ThemeColors.getPastelBlueOrSurface(MaterialTheme.colors)
    } else {
        ThemeColors.getNeutralOrDisabled(MaterialTheme.colors)
    }

    Row(
        modifier = modifier
            .clip(RoundedCornerShape(topRadius, topRadius, bottomRadius, bottomRadius))
            .padding(top = if (itemIndex == 0) 0.dp else 1.dp)
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(horizontal = Spacing.spacingL, vertical = Spacing.spacingM)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the content all the width left after the trailing icon slot.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            content()
        }

        if (isSelected) {
            AppIcon.check.Composable(
                Modifier
                    .size(Dimens.iconSize)
                    .maestroTag(CommonMaestroId.SelectionList.Checkmark)
            )
        } else {
            // An empty Spacer the size of the icon keeps unselected rows the same width as
            // selected ones, so content does not shift when selection changes.
            Spacer(Modifier.size(Dimens.iconSize))
        }
    }
}
