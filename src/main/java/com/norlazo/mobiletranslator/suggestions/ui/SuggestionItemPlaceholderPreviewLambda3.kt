/*
 * Lazy-list item body reached through SuggestionItemSingletons.lambda-3; invoke passes its scope
 * and index through, and every index renders the same full-width suggestion placeholder.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object SuggestionItemPlaceholderPreviewLambda3 {
    @Composable
    fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        renderPlaceholderPreview(itemScope, index)
    }

    @Composable
    private fun renderPlaceholderPreview(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        SuggestionPlaceholderItem(Modifier.fillMaxWidth())
    }
}
