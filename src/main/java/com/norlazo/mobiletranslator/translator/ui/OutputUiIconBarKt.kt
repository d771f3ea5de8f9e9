package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.export.ui.CopyTextActions
import com.norlazo.mobiletranslator.export.ui.copyMenuItem
import com.norlazo.mobiletranslator.export.ui.exportTextMenuItem
import com.norlazo.mobiletranslator.savedtranslations.model.FavoriteStatus
import com.norlazo.mobiletranslator.savedtranslations.ui.toggleFavoriteIcon
import com.norlazo.mobiletranslator.savedtranslations.ui.toggleFavoriteIconPreview
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.speech.ui.createTtsManager
import com.norlazo.mobiletranslator.speech.ui.ttsIconBarItemComponent
import com.norlazo.mobiletranslator.suggestions.ui.previewState
import com.norlazo.mobiletranslator.suggestions.ui.suggestionsIcon
import com.norlazo.mobiletranslator.uicomponents.ComponentScope
import com.norlazo.mobiletranslator.uicomponents.IconBar
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import strings.StringKeys
import speech.Direction

@Composable
fun ComponentScope.OutputUiIconBar(
    ttsManager: SpeechPlayer,
    modifier: Modifier = Modifier
) {
    IconBar(
        modifier = modifier.fillMaxWidth(),
        actions = listOfNotNull(ttsManager.ttsIconBarItemComponent(Direction.TARGET)),
        menuItems = listOfNotNull(
            suggestionsIcon(Modifier),
            toggleFavoriteIcon(),
            copyMenuItem(StringKeys.translatedText),
            exportTextMenuItem(StringKeys.translatedText)
        )
    )
}

/**
 * Only speech gets the null translation turned into an empty string; the favourite and copy
 * previews receive the nullable value as is, and suggestions depend only on the flag.
 */
fun createIconBarModel(
    translation: String?,
    favoriteState: FavoriteStatus,
    showSuggestions: Boolean
): PreviewComponentContext = createTtsManager(Direction.TARGET, translation.orEmpty())
    .plus(
        toggleFavoriteIconPreview(translation, favoriteState),
        CopyTextActions.create(translation),
        previewState(showSuggestions)
    )
