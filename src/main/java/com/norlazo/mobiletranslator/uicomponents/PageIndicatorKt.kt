/*
 * Renders a centered horizontal row of circular dots, one for each page, and colors the dot whose
 * index equals selectedPage with the theme's brand color. All other dots take the theme's
 * unselected color.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.brandBlueOrNeutral
import com.norlazo.mobiletranslator.uicomponents.theme.unselectedPageIndicatorColor

@Composable
fun PageIndicator(pageCount: Int, selectedPage: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Indices run from 0 to pageCount − 1, so a pageCount of zero or less gives an empty row.
        // A selectedPage outside that range leaves every dot unselected; for example, pageCount 3
        // with selectedPage 3 highlights none.
        for (i in 0 until pageCount) {
            // Padding comes before clip and background, so the spacingXs margin stays unpainted
            // and each dot is a circle sheetHandleSpacing wide. Adjacent dots are therefore two
            // spacingXs apart.
            Box(
                modifier = Modifier
                    .padding(horizontal = Spacing.spacingXs)
                    .clip(CircleShape)
                    .background(
                        color = if (selectedPage == i) MaterialTheme.colors.brandBlueOrNeutral else MaterialTheme.colors.unselectedPageIndicatorColor
                    )
                    .size(Dimens.SheetDimens.sheetHandleSpacing)
            )
        }
    }
}
