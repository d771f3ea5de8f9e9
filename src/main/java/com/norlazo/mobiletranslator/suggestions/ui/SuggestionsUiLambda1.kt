/*
 * Renders one full-width suggestion placeholder as a lazy-list item body; invoke passes its scope
 * and index to renderSuggestionsItem, and every index draws the same placeholder.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object SuggestionsUiLambda1 {
    @Composable
    fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        renderSuggestionsItem(itemScope, index)
    }

    @Composable
    private fun renderSuggestionsItem(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // fillMaxWidth makes the placeholder span the item's full width.
        SuggestionPlaceholderItem(modifier = Modifier.fillMaxWidth())
    }
}
