/*
 * Holds one shared composable lambda, run inside a BoxScope, that draws the edit icon tinted pale
 * grey in a 28 dp square with a faint pale-grey background.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

object DialogWithImageSingletons {

    @JvmField
    var `lambda-1`: @Composable BoxScope.() -> Unit = {
        AppIcon.edit
            .copy(tintColor = { ThemeColors.paleGrey })
            .Composable(
                modifier = Modifier
                    .size(28.dp)
                    .background(ThemeColors.paleGrey.copy(alpha = 0.05f))
                    .padding(Spacing.spacingXs)
            )
    }
}
