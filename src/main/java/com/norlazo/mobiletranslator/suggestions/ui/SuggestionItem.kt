/*
 * Draws a suggestion chip and its placeholder. SuggestionItem shows the text in a rounded surface
 * and reports taps through onSuggestionClicked. SuggestionPlaceholderItem draws a tagged surface
 * whose content comes from SuggestionItemSingletons, which is the shimmering empty box.
 */
package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.textSecondary
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import suggestion.model.SuggestionType

/**
 * The background is the theme's textSecondary color and the text uses the surface color. The
 * caller's modifier applies to the surface, not to the text.
 */
@Composable
fun SuggestionItem(
    suggestion: String,
    suggestionType: SuggestionType,
    textDirection: TextDirection,
    modifier: Modifier = Modifier,
    onSuggestionClicked: () -> Unit,
) {
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(Spacing.spacingS),
        color = MaterialTheme.colors.textSecondary,
        contentColor = MaterialTheme.colors.surface,
        elevation = 0.dp,
    ) {
        Text(
            text = when (suggestionType) {
                // WORD suggestions get a trailing ellipsis character, so "hel" shows as "hel…";
                // SENTENCE text is shown as given.
                SuggestionType.WORD -> "$suggestion\u2026"
                SuggestionType.SENTENCE -> suggestion
            },
            modifier = Modifier.clickable {
                onSuggestionClicked()
            }.padding(Spacing.spacingM),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.body1.copy(textDirection = textDirection),
        )
    }
}

@Composable
fun SuggestionPlaceholderItem(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.maestroTag(MobileTranslatorMaestroId.Suggestions.SuggestionPlaceholderItem),
        color = MaterialTheme.colors.textSecondary,
        elevation = 0.dp,
        content = SuggestionItemSingletons.`getLambda-1`(),
    )
}
