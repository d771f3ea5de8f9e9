/*
 * Keeps a bottom sheet's height as an animated Dp and moves it between up to three resting
 * heights: zero (only when collapse is allowed), a default height and an expanded height. Drag
 * deltas snap the height within bounds, settle picks a resting height from the release velocity
 * and position, and hide, expand and collapse animate to fixed targets, all launched on the shared
 * coroutine scope. copyWithHeights and the saver rebuild the state when the heights change or
 * after restore.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableDefaults
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

class BottomSheetState(
    initialHeight: Dp,
    private val defaultHeight: Dp,
    private val expandedHeight: Dp,
    private val allowCollapse: Boolean,
    private val density: Density,
    private val coroutineScope: CoroutineScope,
) {

    /**
     * The single source of the height; height reads it through a Compose State, so reading it
     * during composition recomposes on every frame of an animation or snap.
     */
    private val animationState = Animatable(initialHeight, Dp.VectorConverter)
    private val heightState = animationState.asState()
    val height: Dp get() = heightState.value
    /**
     * Read straight from the Animatable rather than through the State; the drag, settle and save
     * math uses this one.
     */
    private val animatedHeight get() = animationState.value
    val isHidden get() = height == 0.dp
    val isAnimatedHidden get() = animatedHeight == 0.dp

    /**
     * Converted to pixels once with the construction-time density, so it can be compared directly
     * with the pixel velocities passed to settle.
     */
    @OptIn(ExperimentalMaterialApi::class)
    private val velocityThreshold = with(density) { SwipeableDefaults.VelocityThreshold.toPx() }

    private fun animateTo(newHeight: Dp, velocity: Float) {
        // Each call starts a new coroutine; a new animateTo or snapTo on the same Animatable
        // cancels the running one, so the latest target wins.
        coroutineScope.launch {
            animationState.animateTo(
                newHeight,
                initialVelocity = with(density) { velocity.toDp() },
            )
        }
    }

    fun hide() {
        animateTo(newHeight = 0.dp, velocity = 0f)
    }

    fun expand() {
        animateTo(newHeight = expandedHeight, velocity = 0f)
    }

    fun collapse() {
        animateTo(newHeight = defaultHeight, velocity = 0f)
    }

    fun dragBy(delta: Float) {
        coroutineScope.launch {
            // Drag deltas grow downward while height grows upward, hence the subtraction: dragging
            // up 30 px at density 2 adds 15 dp. The floor is 0 only when collapse is allowed,
            // otherwise the default height.
            val newHeight = (animatedHeight - with(density) { delta.toDp() })
                .coerceIn(
                    if (allowCollapse) 0.dp else defaultHeight,
                    expandedHeight,
                )
            animationState.snapTo(newHeight)
        }
    }

    // Flings move to the next height in the fling direction; slow releases snap to the closest height.
    fun settle(velocity: Float) {
        // Ascending only if the default height is not above the expanded height; both fling and
        // snap logic rely on that order.
        val sortedHeights = listOfNotNull(
            if (allowCollapse) 0.dp else null,
            defaultHeight,
            expandedHeight,
        )
        val newHeight = when {
            abs(velocity) >= velocityThreshold -> {
                // Positive velocity is a downward fling, so the sheet goes to the largest height
                // at or below the current one: with heights 200 and 500 at 350 it goes to 200, and
                // at exactly 500 it stays.
                if (velocity > 0f) {
                    sortedHeights.lastOrNull { it <= animatedHeight }
                        ?: sortedHeights.first()
                } else {
                    sortedHeights.firstOrNull { it >= animatedHeight }
                        ?: sortedHeights.last()
                }
            }

            else -> {
                // -1 means the sheet is above every resting height and 0 means below all of them;
                // otherwise the sheet lies between the found height and the one before it.
                val predecessorIndex = sortedHeights.indexOfFirst { it.value > animatedHeight.value }
                when (predecessorIndex) {
                    -1 -> sortedHeights.last()
                    0 -> sortedHeights.first()
                    else -> {
                        val distance = sortedHeights[predecessorIndex].value -
                                sortedHeights[predecessorIndex - 1].value
                        val deltaHeight = animatedHeight.value - sortedHeights[predecessorIndex - 1].value
                        // With heights 200 and 500 at 380, fraction is 180 / 300 = 0.6, so it goes
                        // up to 500; exactly 0.5 goes down.
                        val fraction = deltaHeight / distance
                        when {
                            fraction > 0.5f -> sortedHeights[predecessorIndex]
                            else -> sortedHeights[predecessorIndex - 1]
                        }
                    }
                }
            }
        }
        // Negated for the same reason as in dragBy, turning the downward pixel velocity into
        // height velocity.
        animateTo(newHeight = newHeight, velocity = -velocity)
    }

    /**
     * Keeps this instance when nothing changed; otherwise the new state starts at the new expanded
     * height if fully expanded, at 0 if hidden, and at the new default in every other case,
     * including mid-animation.
     */
    fun copyWithHeights(defaultHeight: Dp, expandedHeight: Dp): BottomSheetState =
        when {
            defaultHeight == this.defaultHeight && expandedHeight == this.expandedHeight -> this
            else -> BottomSheetState(
                initialHeight = when (height) {
                    this.expandedHeight -> expandedHeight
                    0.dp -> 0.dp
                    else -> defaultHeight
                },
                defaultHeight = defaultHeight,
                expandedHeight = expandedHeight,
                allowCollapse = allowCollapse,
                density = density,
                coroutineScope = coroutineScope,
            )
        }

    companion object {

        /**
         * Only the height is saved; the other settings come from the caller at restore time.
         */
        fun saver(
            defaultHeight: Dp,
            expandedHeight: Dp,
            allowCollapse: Boolean,
            density: Density,
            coroutineScope: CoroutineScope,
        ) = Saver<MutableState<BottomSheetState>, Float>(
            save = SaveHeight,
            restore = RestoreState(
                defaultHeight,
                expandedHeight,
                allowCollapse,
                density,
                coroutineScope
            )
        )

        private object SaveHeight : (SaverScope, MutableState<BottomSheetState>) -> Float {

            // Saves the raw dp number, which RestoreState turns back into Dp.
            override fun invoke(
                saverScope: SaverScope,
                bottomSheetState: MutableState<BottomSheetState>,
            ): Float = bottomSheetState.value.animatedHeight.value
        }

        private class RestoreState(
            private val defaultHeight: Dp,
            private val expandedHeight: Dp,
            private val allowCollapse: Boolean,
            private val density: Density,
            private val coroutineScope: CoroutineScope,
        ) : (Float) -> MutableState<BottomSheetState> {

            override fun invoke(
                height: Float,
            ): MutableState<BottomSheetState> = mutableStateOf(
                BottomSheetState(
                    initialHeight = height.dp,
                    defaultHeight = defaultHeight,
                    expandedHeight = expandedHeight,
                    allowCollapse = allowCollapse,
                    density = density,
                    coroutineScope = coroutineScope,
                )
            )
        }
    }
}
