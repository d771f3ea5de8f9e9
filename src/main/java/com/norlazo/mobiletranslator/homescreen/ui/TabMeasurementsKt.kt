/*
 * Builds TabMeasurements during composition by measuring every tab as it would be drawn. Each
 * tab's label string is looked up and measured with a TextMeasurer at the current density and text
 * style, and padding, spacing and icon size are added to it. measureTabs calls measuredTabWidths
 * twice, once with labels and once without, to produce the two tables TabMeasurements compares.
 */
package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab
import app.homescreen.HomeScreenTabState

/**
 * The text is measured as one unwrapped line, so the result is its natural width; density converts
 * the pixel width to dp.
 */
private fun measureTextWidth(
    textMeasurer: TextMeasurer,
    s: String,
    textStyle: TextStyle,
    density: Density,
): Dp {
    return with(density) {
        textMeasurer.measure(
            text = s,
            style = textStyle,
            softWrap = false,
            maxLines = 1,
        ).size.width.toDp()
    }
}

/**
 * Example: a 60 dp label gives 2 × tabHorizontalPadding(true) + spacingL + 60 dp + iconSize. A
 * null label gives 2 × tabHorizontalPadding(false) + iconSize, and that padding may differ from
 * the labelled case.
 */
fun measureTabHeight(
    textMeasurer: TextMeasurer,
    density: Density,
    s: String?,
    textStyle: TextStyle,
): Dp {
    // Padding on both sides, plus the gap and text width when a label exists, plus
    // Dimens.iconSize, the size HomeScreenTab draws the icon at. Without a label only padding and icon remain.
    return 2 * tabHorizontalPadding(s != null) +
            (if (s != null) Spacing.spacingL else 0.dp) +
            (if (s != null) measureTextWidth(textMeasurer, s, textStyle, density) else 0.dp) +
            Dimens.iconSize
}

@Composable
private fun measuredTabWidths(
    tabs: List<HomeScreenTabState>,
    withLabel: Boolean,
): Map<HomeTab, Dp> {
    // The measurer is remembered, so recompositions reuse the same instance.
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    val textStyle = LocalTextStyle.current
    // Labels are resolved on each composition outside remember because stringResource is
    // composable and remember's calculation block disallows composable calls. Passing them as keys
    // makes a language change trigger re-measuring.
    val labels =
        tabs.map {
            stringResource(it.tab.translationKey())
        }
    // Measured again only when tabs, label mode, labels, density, font scale or text style change.
    return remember(tabs, withLabel, labels, density, density.fontScale, textStyle) {
        // labels shares its index order with tabs; if a tab appears twice, toMap keeps the last
        // entry.
        tabs.mapIndexed { index, tabState ->
            val label = if (withLabel) labels[index] else null
            tabState.tab to
                measureTabHeight(
                    textMeasurer = textMeasurer,
                    density = density,
                    s = label,
                    textStyle = textStyle,
                )
        }.toMap()
    }
}

/**
 * Both tables are keyed by the same tabs, so resolveTabStyle can compare labelled and unlabelled
 * widths tab by tab.
 */
@Composable
fun measureTabs(tabs: List<HomeScreenTabState>): TabMeasurements =
    TabMeasurements(
        tabsWithLabel = measuredTabWidths(tabs, withLabel = true),
        tabsWithoutLabel = measuredTabWidths(tabs, withLabel = false),
    )
