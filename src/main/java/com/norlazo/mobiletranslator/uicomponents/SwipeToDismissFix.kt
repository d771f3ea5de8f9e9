/*
 * Wraps Material SwipeToDismiss so that a release only dismisses once the content has really been
 * dragged past the given threshold. BoxWithConstraints supplies the width that turns the
 * ThresholdConfig into pixels. The dismiss state's confirm callback compares the current offset
 * with that pixel value before passing the decision on to the caller's confirmStateChange.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.ThresholdConfig
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import kotlin.math.abs

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToDismissFix(
    modifier: Modifier = Modifier,
    confirmStateChange: (DismissValue) -> Boolean = { true },
    directions: Set<DismissDirection> = setOf(DismissDirection.EndToStart),
    dismissThreshold: ThresholdConfig = FractionalThreshold(0.5f),
    background: @Composable RowScope.() -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    BoxWithConstraints(modifier = modifier) {
        val density = LocalDensity.current
        // The threshold is measured over the range 0 to maxWidth, so FractionalThreshold(0.5f) in
        // a box 1080 px wide gives 540 px. Holding it in State lets the remembered confirm lambda
        // read the value for the latest width.
        val dismissThresholdInPx by rememberUpdatedState(
            with(dismissThreshold) { density.computeThreshold(0f, constraints.maxWidth.toFloat()) }
        )
        val confirmStateChangeCallback by rememberUpdatedState(confirmStateChange)
        // The state is referenced from its own confirm callback, so it is assigned after creation
        lateinit var dismissState: DismissState
        dismissState = rememberDismissState(
            confirmStateChange = { dismissValue ->
                if (abs(dismissState.offset.value) >= dismissThresholdInPx) {
                    confirmStateChangeCallback(dismissValue)
                } else {
                    false
                }
            }
        )

        SwipeToDismiss(
            state = dismissState,
            directions = directions,
            dismissThresholds = remember(dismissThreshold) { { dismissThreshold } },
            background = background,
            dismissContent = content
        )
    }
}
