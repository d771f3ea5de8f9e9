/*
 * Connects BottomSheetState to Compose. A modifier turns vertical drags into dragBy calls gated by
 * confirmDrag, hands the release velocity to settle and sizes the element to the state's height.
 * rememberBottomSheetState creates or restores the state across recreation and replaces it with a
 * copy whenever the heights change.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

fun Modifier.connectBottomSheetState(
    bottomSheetState: BottomSheetState,
    confirmDrag: () -> Boolean,
) = this
    .composed {
        // confirmDrag is checked for every delta, so rejected deltas are dropped, yet
        // onDragStopped still calls settle when the drag ends.
        val draggableState = rememberDraggableState { delta ->
            if (confirmDrag()) {
                bottomSheetState.dragBy(delta)
            }
        }
        draggable(
            state = draggableState,
            orientation = Orientation.Vertical,
            onDragStopped = { velocity -> bottomSheetState.settle(velocity) }
        ).height(bottomSheetState.height)
    }

@Composable
fun rememberBottomSheetState(
    defaultHeight: Dp,
    expandedHeight: Dp,
    initialHeight: Dp = defaultHeight,
    allowCollapse: Boolean = false,
): BottomSheetState {
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    // initialHeight and allowCollapse are keys: changing either drops the saved state and reruns
    // the initializer. Height changes are not keys and are handled by the effect below.
    var state by rememberSaveable(
        initialHeight,
        allowCollapse,
        saver = BottomSheetState.saver(
            defaultHeight = defaultHeight,
            expandedHeight = expandedHeight,
            allowCollapse = allowCollapse,
            density = density,
            coroutineScope = coroutineScope,
        ),
    ) {
        mutableStateOf(
            BottomSheetState(
                initialHeight = initialHeight,
                defaultHeight = defaultHeight,
                expandedHeight = expandedHeight,
                allowCollapse = allowCollapse,
                density = density,
                coroutineScope = coroutineScope,
            )
        )
    }

    // Also runs on the first composition and after restore, where copyWithHeights returns the same
    // instance because the heights match. Assigning a new instance writes the MutableState and
    // recomposes callers.
    LaunchedEffect(defaultHeight, expandedHeight) {
        state = state
            .copyWithHeights(
                defaultHeight = defaultHeight,
                expandedHeight = expandedHeight,
            )
    }

    // The instance can be replaced when the heights change, so callers should use the value
    // returned by each composition.
    return state
}
