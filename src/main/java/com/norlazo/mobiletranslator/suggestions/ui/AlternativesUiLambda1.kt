/*
 * Renders one full-width suggestion placeholder as a lazy-list item body; invoke passes its scope
 * and index to renderAlternativesItem, and every index draws the same placeholder.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth

internal object AlternativesUiLambda1 {
    @Composable
    fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        renderAlternativesItem(itemScope, index)
    }

    @Composable
    internal fun renderAlternativesItem(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // fillMaxWidth makes the placeholder span the item's full width.
        SuggestionPlaceholderItem(modifier = Modifier.fillMaxWidth())
    }
}
