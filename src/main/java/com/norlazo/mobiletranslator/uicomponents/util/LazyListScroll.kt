/*
 * Scroll helpers for LazyListState: calculateItemOffset derives a scroll offset for an item from
 * the current layout, and scrollToItemAligned scrolls only when an offset is produced.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.foundation.lazy.LazyListState
import com.norlazo.mobiletranslator.core.util.isNotNull

suspend fun LazyListState.scrollToItemAligned(
    index: Int,
    offset: Int,
    endOffset: Int
) {
    calculateItemOffset(index, offset, endOffset)?.let {
        scrollToItem(index, it)
    }
}

fun LazyListState.calculateItemOffset(
    index: Int,
    offset: Int,
    endOffset: Int
): Int? {
    val item = layoutInfo.visibleItemsInfo.find { it.index == index }
    return if (item.isNotNull()) {
        val space = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
        // This is how far the item's start lies before the viewport start; for example, a start of
        // 0 and an item offset of -40 give 40.
        val scrolled = layoutInfo.viewportStartOffset - item.offset
        computeScrollIndex(offset, endOffset, scrolled, space)
    } else {
        // For an item that is not laid out, items above the viewport use offset, and items below
        // use endOffset minus the viewport end.
        if(index < firstVisibleItemIndex) {
            offset
        } else {
            endOffset - layoutInfo.viewportEndOffset
        }
    }
}

suspend fun LazyListState.scrollToEnd() {
    scrollToItem(Int.MAX_VALUE, 0)
}
