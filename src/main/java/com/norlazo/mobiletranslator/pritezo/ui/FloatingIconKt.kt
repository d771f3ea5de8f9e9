/*
 * Shows the overlay's floating logo as a draggable button and keeps the overlay window's position
 * in step with OverlayState. One transition over the pair of lifecycle state and OverlayState
 * drives two animations: a horizontal shift of the logo inside the button, and the window's screen
 * position, which is handed to the window through onAction. Drags on the enclosing Box start from
 * the window's position at drag start, add the drag deltas, clamp the sum to
 * calculateDraggingBounds and report it through onEvent. addFloatingIcon registers the composable
 * with an OverlayContainer and sets the first window position from stored icon settings.
 */
package com.norlazo.mobiletranslator.pritezo.ui

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateOffset
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.dap.proto.android.PageID
import com.norlazo.mobiletranslator.uicomponents.KeyedEffect
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.coerceOffsetInBounds
import androidx.lifecycle.compose.currentStateAsState
import com.norlazo.mobiletranslator.uicomponents.util.position
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import overlaytheme.iconPadding
import com.norlazo.mobiletranslator.uicomponents.util.toDpSize
import kotlinx.coroutines.runBlocking
import settings.Overlay as OverlayPosition
import overlaypositioning.toDpOffset
import overlaypositioning.toScreenPosition
import iconsettings.iconSettingsProvider
import overlay.getOverlaySettingsOrDefault
import pritezo.OverlayFeature.OverlayEvent
import pritezo.OverlayFeature.OverlayState
import overlaytheme.floatingIcon
import overlaytheme.floatingIconBackground
import overlaytheme.floatingIconBorder
import strings.StringKeys
import statistics.di.appTracker
import analytics.mapper.UiEvent

/**
 * Floating icon overlay composables.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PriteZoView.FloatingIcon(
    state: OverlayState,
    onEvent: (OverlayEvent) -> Unit,
) {
    // Lifecycle state is read as Compose state because toScreenPosition takes it as input, so a
    // lifecycle change alone can retarget the window position.
    val lifecycleState by LocalLifecycleOwner.current.lifecycle.currentStateAsState()
    // Both animations share this one transition, so a change to either half of the pair retargets
    // the icon offset and the screen position together.
    val transition = updateTransition(lifecycleState to state, label = "Floating icon transition")
    val iconOffset by transition.animateIconOffset()
    val screenPosition by transition.animateScreenPosition()
    // Moves the overlay window whenever the animated screen position changes
    KeyedEffect(screenPosition) {
        // Runs for every animated value, so the window itself moves frame by frame rather than
        // jumping to the target.
        onAction { it.position = screenPosition }
    }
    // Taps are reported as OnClick, and systemGestureExclusion stops the system's edge gestures
    // from taking drags made on the button.
    Button(
        onClick = onEvent.constant(OverlayEvent.TouchEvent.OnClick),
        modifier = Modifier
            .size(Dimens.floatingIcon.width, Dimens.floatingIcon.height)
            .semantics { testTagsAsResourceId = true }
            .maestroTag(MobileTranslatorMaestroId.PriteZo.FloatingButton)
            .systemGestureExclusion(),
        shape = RoundedCornerShape(Dimens.floatingIcon.cornerRadius),
        border = BorderStroke(Dimens.floatingIcon.borderWidth, MaterialTheme.colors.floatingIconBorder),
        colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.floatingIconBackground),
        contentPadding = PaddingValues(Spacing.iconPadding),
    ) {
        // The horizontal offset comes from animateIconOffset, so the logo slides inside the
        // fixed-size button while the button stays in place.
        AppIcon.logo.copy(description = StringKeys.floatingIconDescription)
            .Composable(
                Modifier
                    .size(Dimens.floatingIcon.iconSize)
                    .offset(x = iconOffset)
            )
    }
}

/**
 * Icon overlay component.
 */
@Composable
fun PriteZoView.IconOverlayComponent(
    state: OverlayState,
    onEvent: (OverlayEvent) -> Unit,
) {
    // The drag modifier sits on the Box around the button, so drags anywhere on the icon move the
    // window.
    Box(
        modifier = Modifier.dragIcon(
            this, onEvent,
        )
    ) {
        // The key is a constant that never changes, so recomposition does not log the page view
        // again.
        KeyedEffect(Unit) {
            appTracker().logEvent(UiEvent.ScreenEvent.PageView(PageID.PAGE_ID_FLOATING_ICON_OVERLAY))
        }
        FloatingIcon(
            state,
            onEvent,
        )
    }
}

/**
 * Animates the icon offset.
 */
@Composable
private fun Transition<Pair<Lifecycle.State, OverlayState>>.animateIconOffset(): State<Dp> {
    // The destructured pair ignores lifecycle state, so only OverlayState affects the icon offset.
    return animateDp(label = "icon offset") { (_, overlayState) ->
        val offset = when (overlayState) {
            is OverlayState.Show -> {
                // The LEFT and RIGHT branches give opposite signs of the same edge offset, and
                // Dragging gives zero, which centres the logo while it is held.
                when (overlayState.overlay.side) {
                    OverlayPosition.Side.LEFT -> Dimens.floatingIcon.edgeOffset
                    OverlayPosition.Side.RIGHT -> -Dimens.floatingIcon.edgeOffset
                }
            }
            is OverlayState.Dragging -> 0.dp
        }
        // Only half the edge offset is applied. With a 20dp edge offset, LEFT animates to 10dp,
        // RIGHT to -10dp, and Dragging to 0dp.
        offset / 2
    }
}

/**
 * Animates the position to screen from positioning constraint.
 */
@Composable
private fun Transition<Pair<Lifecycle.State, OverlayState>>.animateScreenPosition(): State<Offset> {
    // The target lambda is composable, so reading density and configuration here means that a
    // rotation or density change retargets the position.
    return animateOffset(label = "screen position") { (lifecycleState, overlayState) ->
        val density = LocalDensity.current
        val configuration = LocalConfiguration.current
        when (overlayState) {
            is OverlayState.Show -> {
                overlayState.overlay.toScreenPosition(lifecycleState, configuration.toDpSize(), density)
            }
            is OverlayState.Dragging -> {
                // Offset.Zero marks a drag that has not yet reported a position. Until the first
                // PositionChanged arrives, the window stays at its stored overlay position instead
                // of jumping to the top-left corner.
                if (overlayState.currentPosition == Offset.Zero) {
                    overlayState.overlay.toScreenPosition(lifecycleState, configuration.toDpSize(), density)
                } else {
                    overlayState.currentPosition
                }
            }
        }
    }
}

/**
 * Calculates the bounds for dragging the icon.
 */
@Composable
fun calculateDraggingBounds(): Rect {
    // Density and configuration are read as composition locals, so the bounds are recomputed when
    // the screen size or orientation changes.
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    return with(density) {
        // These bounds apply to the window's top-left corner. The left bound is negative, so the
        // window may stick out past the left edge by the edge offset, and the right bound mirrors it
        // on the right edge. The bottom bound keeps the full icon height on screen. On a 400dp-wide
        // screen with a 20dp edge offset, x ranges from -20dp to 420dp minus the icon width, in pixels.
        Rect(
            left = -Dimens.floatingIcon.edgeOffset.toPx(),
            top = 0f,
            right = (configuration.screenWidthDp.dp - Dimens.floatingIcon.width + Dimens.floatingIcon.edgeOffset).toPx(),
            bottom = (configuration.screenHeightDp.dp - Dimens.floatingIcon.height).toPx(),
        )
    }
}

/**
 * Drag modifier for the floating icon.
 */
fun Modifier.dragIcon(
    overlayContext: PriteZoView,
    onEvent: (OverlayEvent) -> Unit,
): Modifier = with(overlayContext) {
    // composed lets each modified element keep its own remembered drag state.
    composed {
        // This holds the sum of all drag deltas since the current drag started, and it is reset in
        // onDragStart.
        var totalDragOffset by remember { mutableStateOf(Offset.Zero) }
        // This holds the window's position captured at drag start. Drag deltas are added to it
        // instead of to the moving window, so the drag does not compound.
        var startLayoutPosition by remember { mutableStateOf(Offset.Zero) }

        val configuration = LocalConfiguration.current
        val density = LocalDensity.current

        // The bounds are computed during composition and captured by the gesture lambda below.
        val draggingBounds = calculateDraggingBounds()
        // Keying on orientation restarts the gesture detection after a rotation, so the lambda
        // picks up the recalculated bounds.
        pointerInput(configuration.orientation) {
            // Worked example: with a start position of (100, 200) and deltas of (30, -10) then
            // (20, 5), the total is (50, -5). The event carries (150, 195), clamped into
            // draggingBounds. On release, Done carries the screen size as a dp offset together
            // with density.
            detectDragGestures(
                onDragStart = {
                    totalDragOffset = Offset.Zero
                    onAction { startLayoutPosition = it.position }
                    onEvent(OverlayEvent.TouchEvent.StartDragging)
                },
                onDragEnd = {
                    onEvent(OverlayEvent.DragEvent.Done(configuration.toDpSize().toDpOffset(), density))
                },
                onDragCancel = onEvent.constant(OverlayEvent.DragEvent.Cancelled),
                onDrag = { _, dragAmount ->
                    totalDragOffset += dragAmount
                    onEvent(
                        OverlayEvent.DragEvent.PositionChanged(
                            coerceOffsetInBounds(
                                startLayoutPosition + totalDragOffset, draggingBounds
                            )
                        )
                    )
                },
            )
        }
    }
}

/**
 * Adds the floating icon to the overlay container.
 */
internal fun OverlayContainer.addFloatingIcon() {
    // The first lambda receives the window's layout params, lifecycle state, configuration and
    // density, and it sets the window's initial position.
    addComposable(
        { layoutParams, lifecycleState, configuration, density ->
            // Initial window position from the stored icon position
            layoutParams.position = (
                runBlocking { iconSettingsProvider().readFirst().getOverlaySettingsOrDefault() }
                    .toScreenPosition(lifecycleState, configuration.toDpSize(), density)
            )
        }
    ) {
        // The window's content comes from FloatingIconComposables, which receives this container.
        FloatingIconComposables.floatingIconContent(this)
    }
}
