/*
 * Draws shimmering placeholder bars that mirror the line layout of a piece of text. The text is
 * measured at the available width, and one bar is emitted per measured line, sized to that line's
 * width. The component wrapper feeds it the current display text from the PriroVia input state.
 */
package com.norlazo.mobiletranslator.write.ui

import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.shimmer
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.dividerOrPale

/**
 * Shimmering placeholder lines shaped like the lines of the given text.
 */
@Composable
internal fun WriteLoadingIndicator(
    text: String,
    style: TextStyle = MaterialTheme.typography.body1,
    modifier: Modifier,
) {
    BoxWithConstraints(modifier) {
        val textMeasurer = rememberTextMeasurer()
        // The minimum constraints are zeroed so the layout wraps only at the box's maximum width,
        // giving the same line breaks the real text would get.
        val textLayout = textMeasurer.measure(text, style, constraints = constraints.copy(minWidth = 0, minHeight = 0))
        val density = LocalDensity.current
        // Worked example at font scale 1: lineHeight 24sp and fontSize 16sp give bars 24dp apart
        // with an 8dp gap.
        val (lineHeight, spaceBetweenLines) = with(density) {
            style.lineHeight.toDp() to style.lineHeight.toDp() - style.fontSize.toDp()
        }
        // one placeholder per text line, but no more than fit into the available height
        val lineCount = textLayout.lineCount.coerceAtMost((maxHeight / lineHeight).toInt())
        // A single transition drives every bar, so all the shimmers animate in step.
        val transition = rememberInfiniteTransition(label = "shimmerTransition")
        Column(modifier = Modifier.fillMaxWidth()) {
            repeat(lineCount) { line ->
                val lineWidth = with(density) {
                    (textLayout.getLineRight(line) - textLayout.getLineLeft(line)).toDp()
                }
                // The bottom padding sits inside the full line-height size, so the clip, shimmer
                // and gray fill cover only the upper part. This leaves the spacing gap empty below
                // each bar.
                Box(
                    modifier = Modifier
                        .size(lineWidth, lineHeight)
                        .padding(bottom = spaceBetweenLines)
                        .clip(RoundedCornerShape(Spacing.spacingXs))
                        .shimmer(MaterialTheme.colors.dividerOrPale, transition)
                        .background(Color.Gray)
                )
            }
        }
    }
}

/**
 * Binds the indicator to the PriroVia input state, showing placeholders shaped like the current
 * display text.
 */
@Composable
internal fun TextActionsHost.WriteLoadingIndicatorComponent(
    modifier: Modifier = Modifier,
) {
    // The input system comes from InputSystemProvider, and the policy leaves the component always
    // enabled. Each emitted state re-renders the bars from displayText.
    Component(
        "",
        PriroViaReducer.InputState::class,
        PriroViaReducer.InputEvent::class,
        InputSystemProvider,
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, _ ->
        WriteLoadingIndicator(
            text = state.displayText.text,
            modifier = modifier,
        )
    }
}
