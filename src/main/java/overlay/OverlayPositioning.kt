/*
 * Converts an anchor point into overlay settings made of a side and a vertical fraction, and
 * converts those settings back into a screen offset. Small helpers read the translation result
 * state and fall back to defaults when the overlay settings are missing.
 */
package overlay

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import com.norlazo.mobiletranslator.core.util.reportException
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import dimens.overlaySizes
import settings.Overlay as OverlaySettings
import settings.TranslationResultState
import settings.TranslationResultState.Enabled as EnabledState
import settings.TranslationResultState.ResultStatus

/**
 * Only the vertical fraction is given here; the other fields keep the constructor's defaults.
 */
private val DEFAULT_SETTINGS =
    OverlaySettings(
        position_percent = 0.15f,
    )

val defaultSettings: OverlaySettings
    get() = DEFAULT_SETTINGS

/**
 * Only ENABLED_YES counts as enabled; every other value means disabled.
 */
fun TranslationResultState.isOverlayEnabled() = enabled == EnabledState.ENABLED_YES

/**
 * This `when` is exhaustive, so adding a new status forces a decision here.
 */
fun ResultStatus.isPendingState() =
    when (this) {
        ResultStatus.SHOW_ANNOUNCEMENT, ResultStatus.WAITING_FOR_FIRST_FEATURE_ACTIVATION -> true
        ResultStatus.SHOW_FEATURE_ACTIVATION_SUCCESS, ResultStatus.DONE -> false
    }

fun computeOverlaySettings(
    anchor: Offset,
    windowSize: Offset,
    density: Density,
): OverlaySettings {
    // The window size is scaled by the density factor before it is compared with the anchor and
    // the pixel borders.
    val appWindowSizeDp = windowSize * density.density
    return OverlaySettings(
        visibility = OverlaySettings.Visibility.VISIBLE,
        side =
            if (anchor.x < (appWindowSizeDp.x - with(density) { Dimens.overlaySizes.overlayXBorder.toPx() }) / 2) {
                OverlaySettings.Side.LEFT
            } else {
                OverlaySettings.Side.RIGHT
            },
        position_percent = anchor.y / (appWindowSizeDp.y - with(density) { Dimens.overlaySizes.overlayYBorder.toPx() }),
    )
}

fun TranslationResultState.getOverlaySettingsOrDefault() =
    overlay ?: run {
        // A null overlay is reported and then replaced by the defaults, so callers always receive
        // settings.
        reportException(NullPointerException("overlay settings are null"))
        defaultSettings
    }

fun OverlaySettings.computeScreenPosition(
    lifecycleState: Lifecycle.State,
    anchor: Offset,
    density: Density,
): Offset =
    with(density) {
        val internalBorder =
            when (lifecycleState) {
                // RESUMED uses the corner border; any other state uses the regular horizontal
                // border.
                Lifecycle.State.RESUMED -> Dimens.overlaySizes.overlayXCornerBorder
                else -> Dimens.overlaySizes.overlayXBorder
            }
        Offset(
            when (side) {
                // LEFT shifts the overlay past the left edge by the border width.
                OverlaySettings.Side.LEFT -> -internalBorder.toPx()
                OverlaySettings.Side.RIGHT ->
                    anchor.x.dp.toPx() - Dimens.overlaySizes.overlayXBorder.toPx() + internalBorder.toPx()
            },
            position_percent * (anchor.y.dp.toPx() - Dimens.overlaySizes.overlayYBorder.toPx()),
        )
    }
