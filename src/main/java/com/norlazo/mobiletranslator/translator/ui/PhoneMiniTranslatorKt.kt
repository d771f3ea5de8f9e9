/*
 * Stacks a mini translator's input, loading indicator and output vertically, sizing input and
 * output from ImeInsets.invisibilityFraction. PhoneMiniTranslator supplies the three sections as
 * one content lambda. PhoneMiniTranslatorLayout subcomposes that lambda twice, first to read
 * preferred heights and then with the output height applied. Both passes pick children by
 * position.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.speech.ui.textTransformerTtsManager
import com.norlazo.mobiletranslator.prirovia.ui.hasTranslatorInput
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.Orientation
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens.LargeDimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Emits input, loading indicator and output in that order, which the layout's indices 0, 1 and 2
 * rely on; both text sections share one ttsManager.
 */
@Composable
internal fun PhoneMiniTranslator(
    textActionsHost: TextActionsHost,
    modifier: Modifier = Modifier,
) {
    val ttsManager = textActionsHost.textTransformerTtsManager()
    PhoneMiniTranslatorLayout(
        hasInput = textActionsHost.hasTranslatorInput(),
        modifier = modifier,
    ) { outputModifier ->
        textActionsHost.MiniTranslatorInputComponent(
            ttsManager = ttsManager,
            modifier = Modifier.fillMaxWidth(),
        )

        textActionsHost.LoadingIndicatorComponent(
            orientation = Orientation.HORIZONTAL,
            modifier = Modifier
                .padding(top = Spacing.spacingM)
                .padding(horizontal = Spacing.spacingL),
            lineThickness = LargeDimens.borderWidth.value,
        )

        // outputModifier carries the layout's chosen height in the MAIN pass and is a plain
        // Modifier in the preferred-height pass.
        textActionsHost.MiniTranslatorOutput(
            ttsManager = ttsManager,
            modifier = Modifier
                .padding(top = Spacing.spacingL, bottom = Spacing.spacingXxs)
                .fillMaxWidth(),
            translatedUiModifier = outputModifier,
            fillAvailableHeight = false,
        )
    }
}

@Composable
private fun PhoneMiniTranslatorLayout(
    hasInput: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable (Modifier) -> Unit,
) {
    val localDensity = LocalDensity.current
    val emptyHeight = with(localDensity) { LargeDimens.cardWidth.roundToPx() }
    val minSectionHeight = with(localDensity) { LargeDimens.sheetMinHeight.roundToPx() }
    val navigationBarPadding =
        with(localDensity) { WindowInsets.navigationBars.getBottom(this) }
    // Full keyboard height excluding the base insets, subtracted below from the space the input
    // may fill.
    val imeFullyExtendedHeight =
        with(localDensity) { ImeInsets.fullyExtendedHeight(excludeBase = true).roundToPx() }
    val invisibilityFraction = ImeInsets.invisibilityFraction

    // animateContentSize applies only when the fraction is not strictly between 0 and 1; in
    // between, size follows the fraction directly.
    SubcomposeLayout(
        modifier = modifier.then(
            if (invisibilityFraction > 0f && invisibilityFraction < 1f) Modifier else Modifier.animateContentSize()
        )
    ) { constraints ->
        // First pass only measures the preferred heights of the content's sections.
        val measuredPreferredHeightSlotComposables =
            subcompose(TranslatorLayoutMode.MEASURE_PREFERRED_HEIGHT) {
                content(Modifier)
            }
        // The loader's minimum intrinsic height at full width is used in both section formulas.
        val loadingHeightPx = measuredPreferredHeightSlotComposables[1].minIntrinsicHeight(
            constraints.maxWidth
        )

        // At fraction 1 the output takes its preferred height, at least minSectionHeight and at
        // most what remains after the loader and one minimum section; at fraction 0 it is
        // minSectionHeight. Example: preferred 500, minimum 200, maxHeight 1000, loader 20 gives
        // min(500, 780) = 500, and 350 at fraction 0.5. Clamping at zero keeps Constraints.fixed
        // from getting a negative height.
        val outputHeight = lerpInt(
            fraction = invisibilityFraction,
            start = min(
                max(
                    a = measuredPreferredHeightSlotComposables[2].measure(constraints).height,
                    b = minSectionHeight
                ),
                constraints.maxHeight - (minSectionHeight + loadingHeightPx)
            ),
            stop = minSectionHeight,
        ).coerceAtLeast(minimumValue = 0)

        // A second slot id makes the content compose again, now with the output height applied, or
        // 0.dp without input.
        val composablesMain = subcompose(TranslatorLayoutMode.MAIN) {
            content(
                Modifier.height(
                    if (hasInput) with(localDensity) { outputHeight.toDp() } else 0.dp
                )
            )
        }

        if (hasInput) {
            // The incoming maximum plus the navigation bar inset, minus the fully extended
            // keyboard.
            val biggestPossibleHeight = constraints.maxHeight +
                    navigationBarPadding - imeFullyExtendedHeight

            // Runs opposite to the output: minSectionHeight at fraction 1, and at fraction 0 all
            // that is left after the loader and one minimum section, e.g. 1200 - (20 + 200) = 980.
            val inputHeightPx = lerpInt(
                fraction = invisibilityFraction,
                start = minSectionHeight,
                stop = biggestPossibleHeight - (loadingHeightPx + minSectionHeight),
            ).coerceAtLeast(minimumValue = 0)

            val inputPlaceable = composablesMain[0].measure(
                Constraints.fixed(width = constraints.maxWidth, height = inputHeightPx)
            )
            // Only the loader keeps the incoming constraints; input and output get fixed sizes.
            val loadingIndicatorPlaceable = composablesMain[1].measure(
                constraints
            )
            val outputPlaceable = composablesMain[2].measure(
                Constraints.fixed(width = constraints.maxWidth, height = outputHeight)
            )

            // Height is the sum of the three sections, placed top to bottom at x 0.
            layout(
                width = constraints.maxWidth,
                height = inputPlaceable.height +
                        loadingIndicatorPlaceable.height +
                        outputPlaceable.height
            ) {
                inputPlaceable.place(x = 0, y = 0)
                loadingIndicatorPlaceable.place(x = 0, y = inputPlaceable.height)
                outputPlaceable.place(
                    x = 0,
                    y = inputPlaceable.height + loadingIndicatorPlaceable.height
                )
            }
        } else {
            // Without input only the first slot is measured and placed, at the fixed emptyHeight.
            val inputPlaceable = composablesMain[0].measure(
                Constraints.fixed(width = constraints.maxWidth, height = emptyHeight)
            )

            layout(
                width = constraints.maxWidth,
                height = inputPlaceable.height
            ) {
                inputPlaceable.place(x = 0, y = 0)
            }
        }
    }
}

// Blends start (weight fraction) with stop (weight 1 - fraction).
private fun lerpInt(fraction: Float, start: Int, stop: Int): Int {
    // Example: fraction 0.25, start 100, stop 300 gives 25 + 225 = 250.
    return (start * fraction + stop * (1 - fraction)).roundToInt()
}
