/*
 * Draws a rounded placeholder bar one spacingL high, with a shimmer in the theme's dividerOrPale
 * color and a gray background; the caller's modifier sets its width and position.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.shimmer
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.dividerOrPale

/**
 * A shimmering placeholder line shown where a translation is still on its way.
 */
@Composable
internal fun TranslationLoading(modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then the fixed height; clip sits ahead of shimmer and
    // background, so both are cut to the rounded spacingXs corners.
    Box(
        modifier = modifier
            .height(Spacing.spacingL)
            .clip(RoundedCornerShape(Spacing.spacingXs))
            .shimmer(MaterialTheme.colors.dividerOrPale)
            .background(Color.Gray)
    )
}
