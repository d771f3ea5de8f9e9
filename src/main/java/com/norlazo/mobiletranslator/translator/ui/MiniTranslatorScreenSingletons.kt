/*
 * Holds two composable lambdas as single stored objects. One shows the product-disabled message
 * with the shared title and text keys and fixed padding. The other renders MiniTranslatorScreen on
 * a TextActionsHost receiver.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.userfeature.ui.ProductDisabled
import strings.StringKeys

internal object MiniTranslatorScreenSingletons {
    /**
     * The vertical padding is a fixed 52.dp, while the horizontal padding follows the
     * Spacing.spacingL theme value.
     */
    val lambda1: @Composable () -> Unit = {
        ProductDisabled(
            StringKeys.productDisabledTitle,
            StringKeys.productDisabledText,
            Modifier.padding(horizontal = Spacing.spacingL, vertical = 52.dp),
        )
    }

    /**
     * This renders MiniTranslatorScreen on the TextActionsHost receiver.
     */
    val lambda2: @Composable TextActionsHost.() -> Unit = {
        MiniTranslatorScreen()
    }
}
