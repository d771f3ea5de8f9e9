package overlay

import androidx.lifecycle.Lifecycle
import com.norlazo.mobiletranslator.core.util.reportException
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import d0.g_2
import dimens.overlaySizes
import overlay.model.OverlaySettings
import overlay.model.TranslationResultState
import overlay.model.TranslationResultState.EnabledState
import overlay.model.TranslationResultState.ResultStatus
import w0.d_2
import w0.h_2

private val DEFAULT_SETTINGS =
    OverlaySettings(
        scale = 0.15f,
    )

val defaultSettings: OverlaySettings
    get() = DEFAULT_SETTINGS

fun TranslationResultState.isOverlayEnabled() = enabled == EnabledState.ENABLED_YES

fun ResultStatus.isPendingState() =
    when (this) {
        // The when is exhaustive, so a new ResultStatus must be placed here.
        ResultStatus.SHOW_ANNOUNCEMENT, ResultStatus.WAITING_FOR_FIRST_FEATURE_ACTIVATION -> true
        ResultStatus.SHOW_FEATURE_ACTIVATION_SUCCESS, ResultStatus.DONE -> false
    }

fun computeOverlaySettings(
    anchor: Long,
    windowSize: Long,
    density: d_2,
): OverlaySettings {
    val appWindowSizeDp = g_2.s(windowSize, density.density)
    return OverlaySettings(
        visibility = OverlaySettings.Visibility.VISIBLE,
        side =
            if (g_2.m(anchor) < (g_2.m(appWindowSizeDp) - density.X0(Dimens.overlaySizes.overlayXBorder)) / 2) {
                OverlaySettings.Side.LEFT
            } else {
                OverlaySettings.Side.RIGHT
            },
        scale = g_2.n(anchor) / (g_2.n(appWindowSizeDp) - density.X0(Dimens.overlaySizes.overlayYBorder)),
    )
}

/**
 * Missing settings are reported, never thrown, and fall back to scale 0.15.
 */
fun TranslationResultState.getOverlaySettingsOrDefault() =
    overlaySettings ?: run {
        reportException(NullPointerException("overlay settings are null"))
        defaultSettings
    }

fun OverlaySettings.computeScreenPosition(
    lifecycleState: Lifecycle.State,
    anchor: Long,
    density: d_2,
): Long =
    with(density) {
        // The corner border applies only while RESUMED.
        val internalBorder =
            when (lifecycleState) {
                Lifecycle.State.RESUMED -> Dimens.overlaySizes.overlayXCornerBorder
                else -> Dimens.overlaySizes.overlayXBorder
            }
        d0.h_2.a(
            when (side) {
                // On the left the overlay is pushed past the edge by the internal border.
                OverlaySettings.Side.LEFT -> -X0(internalBorder)
                OverlaySettings.Side.RIGHT ->
                    X0(h_2.h(g_2.m(anchor))) - X0(Dimens.overlaySizes.overlayXBorder) + X0(internalBorder)
            },
            scale * (X0(h_2.h(g_2.n(anchor))) - X0(Dimens.overlaySizes.overlayYBorder)),
        )
    }
