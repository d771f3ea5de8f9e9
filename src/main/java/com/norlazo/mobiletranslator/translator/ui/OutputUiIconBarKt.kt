/*
 * Provides the full output toolbar and a matching preview context. OutputUiIconBar puts a speech
 * icon for Direction.TARGET at the start, and suggestion, favourite, copy and share icons at the
 * end. createIconBarModel builds a PreviewComponentContext from the speech, saved-translation,
 * export and suggestion helpers that cover the same features.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.export.ui.copyTextIcon
import com.norlazo.mobiletranslator.export.ui.create
import com.norlazo.mobiletranslator.export.ui.shareTextIcon
import com.norlazo.mobiletranslator.savedtranslations.model.FavoriteStatus
import com.norlazo.mobiletranslator.savedtranslations.ui.toggleFavoriteIcon
import com.norlazo.mobiletranslator.savedtranslations.ui.toggleFavoriteIconPreview
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.speech.ui.createTtsManager
import com.norlazo.mobiletranslator.speech.ui.ttsIconBarItemComponent
import com.norlazo.mobiletranslator.suggestions.ui.previewState
import com.norlazo.mobiletranslator.suggestions.ui.suggestionsIcon
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.IconBar
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import strings.StringKeys
import speech.Direction

@Composable
fun TextActionsHost.OutputUiIconBar(
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier
) {
    // listOfNotNull drops any helper result that is null, so the bar shows only the available
    // icons, in the listed order.
    IconBar(
        modifier = modifier.fillMaxWidth(),
        startIcons = listOfNotNull(ttsIconBarItemComponent(ttsManager, Direction.TARGET)),
        endIcons = listOfNotNull(
            suggestionsIcon(Modifier),
            toggleFavoriteIcon(),
            copyTextIcon(StringKeys.translatedText),
            shareTextIcon(StringKeys.translatedText)
        )
    )
}

/**
 * A null translation becomes an empty string only for createTtsManager; toggleFavoriteIconPreview
 * and create still get the nullable value, and showSuggestions goes straight to previewState.
 */
fun createIconBarModel(
    translation: String?,
    favoriteState: FavoriteStatus,
    showSuggestions: Boolean
): PreviewComponentContext = createTtsManager(Direction.TARGET, translation.orEmpty())
    .plus(
        toggleFavoriteIconPreview(translation, favoriteState),
        create(translation),
        previewState(showSuggestions)
    )
