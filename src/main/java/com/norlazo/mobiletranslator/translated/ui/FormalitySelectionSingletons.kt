/*
 * Supplies the header and footer text for a formality selection list. Both are LazyItemScope
 * extensions, so they can serve as lazy list item content. Their text comes from stringResource
 * keys. Each object property is built once and reused.
 */
package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import resources.stringResource
import strings.StringKeys

internal object FormalitySelectionSingletons {
    val formalitySelectionHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringKeys.formalitySelectionTitle),
            modifier = Modifier.padding(top = Spacing.spacingXxl, bottom = Spacing.spacingL),
            style = MaterialTheme.typography.subtitle1,
        )
    }

    val formalitySelectionFooter: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(StringKeys.formalitySelectionNote),
            modifier = Modifier.padding(horizontal = Spacing.spacingL),
        )
    }
}
