/*
 * Lazy-list item body reached through SuggestionItemSingletons.lambda-2 that draws a sample WORD
 * suggestion at full width for each index.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.foundation.layout.fillMaxWidth
import suggestion.model.SuggestionType

internal object SuggestionItemPreviewLambda2 {
    @Composable
    fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        renderSuggestionPreview(itemScope, index)
    }

    @Composable
    private fun renderSuggestionPreview(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // For index 3 the text is "Suggestion 3", which displays as "Suggestion 3…" because WORD
        // adds an ellipsis. Direction follows the content, and a click does nothing.
        SuggestionItem(
            suggestion = "Suggestion $index",
            suggestionType = SuggestionType.WORD,
            textDirection = TextDirection.Content,
            modifier = Modifier.fillMaxWidth(),
            onSuggestionClicked = {},
        )
    }
}
