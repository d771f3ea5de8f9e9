/*
 * Draws the body of the suggestion placeholder: a padded, centered box holding an empty Text whose
 * full-width, clipped, shimmering background stands in for a suggestion's text.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.norlazo.mobiletranslator.uicomponents.shimmer
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

internal object SuggestionItemLambda1 {
    @Composable
    fun invoke() {
        renderSuggestionItem()
    }

    @Composable
    private fun renderSuggestionItem() {
        Box(
            modifier = Modifier.padding(Spacing.spacingM),
            contentAlignment = Alignment.Center,
        ) {
            // Order matters here: clip comes before shimmer, so the shimmer is drawn inside the
            // theme's medium rounded shape. The empty Text provides the height that the shimmer
            // fills.
            val placeholderModifier = Modifier
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
                .shimmer(color = ThemeColors.getDividerOrPale(MaterialTheme.colors))
            Text(
                text = "",
                modifier = placeholderModifier,
            )
        }
    }
}
