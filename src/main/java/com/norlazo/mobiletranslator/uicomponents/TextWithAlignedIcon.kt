package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

/**
 * Shows the text, optionally led by an icon whose center lines up with the center of the text's
 * first line.
 */
@Composable
fun TextWithAlignedIcon(
    text: String,
    icon: AppIcon? = null,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    style: TextStyle = LocalTextStyle.current
) {
    // With no icon, nothing is measured and the text alone gets the modifier.
    if (icon == null) {
        Text(
            text = text,
            modifier = modifier,
            overflow = overflow,
            style = style
        )
    } else {
        // For example, a 24dp first line next to a 20dp icon gives the icon 2dp of top padding and
        // the text none.
        val (iconPadding, textPadding) = rememberAlignIconWithTextPaddings(text, Dimens.iconSize, style)
        // Top alignment makes both computed top paddings count from the same edge.
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            icon.Composable(
                modifier = Modifier
                    .padding(iconPadding)
                    .padding(end = Spacing.spacingS)
            )
            Text(
                text = text,
                modifier = Modifier
                    .padding(textPadding)
                    // Weight lets the text shrink to the width left next to the icon.
                    .weight(1f, fill = false),
                overflow = overflow,
                style = style
            )
        }
    }
}

/**
 * Computes top paddings that vertically center the icon with the first line of the text.
 *
 * It returns a pair, representing the padding for the icon and the text respectively.
 * At most one of the paddings is non-zero.
 */
@Composable
private fun rememberAlignIconWithTextPaddings(
    text: String,
    iconSize: Dp,
    style: TextStyle = LocalTextStyle.current,
    density: Density = LocalDensity.current,
    fontFamilyResolver: FontFamily.Resolver = LocalFontFamilyResolver.current
): Pair<PaddingValues, PaddingValues> {
    return remember(text, iconSize, style, density, fontFamilyResolver) {
        // Constraints() leaves the width unbounded, so lines break only at explicit newlines; only
        // the first line's height is used.
        val textParagraph = Paragraph(
            text = text,
            style = style,
            constraints = Constraints(),
            density = density,
            fontFamilyResolver = fontFamilyResolver
        )
        // With no lines there is nothing to align, so both paddings stay zero.
        val (textTopPadding, iconTopPadding) = if (textParagraph.lineCount == 0) {
            Pair(0.dp, 0.dp)
        } else {
            // Line bounds are in pixels, so they are converted to dp before being compared with
            // iconSize.
            val lineHeight =
                density.run { (textParagraph.getLineBottom(0) - textParagraph.getLineTop(0)).toDp() }
            if (lineHeight > iconSize) {
                // The first line is taller than the icon, so the icon moves down.
                Pair(0.dp, (lineHeight - iconSize) / 2f)
            } else {
                // The icon is taller than the first line, so the text moves down.
                Pair((iconSize - lineHeight) / 2f, 0.dp)
            }
        }
        // The pair above is (text, icon), but the result is (icon, text), matching the
        // destructuring at the call site.
        Pair(
            PaddingValues(top = iconTopPadding),
            PaddingValues(top = textTopPadding)
        )
    }
}
