/*
 * Scrolls a container so that a text range becomes visible. scrollToTextRange turns the range into
 * pixel top and bottom bounds from the text layout, and the two adapters pass those bounds to a
 * ScrollState or to one item of a LazyListState.
 */
package com.norlazo.mobiletranslator.uicomponents.model

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import com.norlazo.mobiletranslator.uicomponents.util.scrollToIndex
import com.norlazo.mobiletranslator.uicomponents.util.scrollToItemAligned

internal suspend fun Scroller.scrollToTextRange(
    layoutResult: TextLayoutResult?,
    range: TextRange,
    verticalSafeSpace: Int,
    verticalPadding: Int = 0
) = layoutResult?.let {
    // Ranges ending past the laid-out text are ignored. Example: a cursor top of 120 with padding
    // 8 and safe space 16 gives scrollTop 112.
    if (range.end <= it.layoutInput.text.length) {
        scrollTo(
            scrollTop = it.getCursorRect(
                range.start
            ).top.toInt() + verticalPadding - verticalSafeSpace,
            scrollBottom = it.getCursorRect(
                range.end
            ).bottom.toInt() + verticalPadding + verticalSafeSpace
        )
    }
}

internal fun ScrollState.toScrollTarget(): Scroller = object : Scroller {
    override suspend fun scrollTo(scrollTop: Int, scrollBottom: Int) {
        scrollToIndex(
            scrollState = this@toScrollTarget,
            top = scrollTop,
            bottom = scrollBottom
        )
    }
}

fun LazyListState.toLazyListTarget(index: Int): Scroller {
    val state = this
    return object : Scroller {
        override suspend fun scrollTo(scrollTop: Int, scrollBottom: Int) {
            state.scrollToItemAligned(
                index = index,
                offset = scrollTop,
                endOffset = scrollBottom
            )
        }
    }
}
