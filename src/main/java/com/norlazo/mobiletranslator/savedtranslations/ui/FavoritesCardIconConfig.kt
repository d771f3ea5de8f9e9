/*
 * Builds the icon bars for a saved-translation card that shows a favorite, as one implementation
 * of SavedCardIconConfig. The input side offers only a speech button for the input text and its
 * locale, while the output side adds delete, share and copy buttons for the output text. Every
 * button reports through the single onEvent callback as a SavedTranslationsListSystem event, so
 * the list system decides what a tap does. Each composable needs a TextActionsHost in context.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.export.ui.copyTextIcon
import com.norlazo.mobiletranslator.export.ui.shareTextIcon
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsListSystem
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.speech.ui.ttsIconBarItem
import com.norlazo.mobiletranslator.uicomponents.IconBar
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

/**
 * Holds only the favorite, and because it is a data class, configs built from equal favorites
 * compare equal.
 */
data class FavoritesCardIconConfig(val savedTranslation: Favorite) : SavedCardIconConfig {

    context(TextActionsHost)
    @Composable
    override fun InputIcons(
        speechPlayer: SpeechPlayer?,
        onEvent: (SavedTranslationsListSystem.Event) -> Unit,
        modifier: Modifier,
    ) {
        // Only start icons are given, so the input bar has nothing at its end.
        IconBar(
            modifier = modifier,
            startIcons = listOf(
                speechPlayer.ttsIconBarItem(
                    savedTranslation.inputText,
                    savedTranslation.inputLanguage.locale,
                    onStartedPressed = onEvent.constant(SavedTranslationsListSystem.Event.TtsButtonClicked),
                ),
            ),
        )
    }

    context(TextActionsHost)
    @Composable
    override fun OutputIcons(
        speechPlayer: SpeechPlayer?,
        onEvent: (SavedTranslationsListSystem.Event) -> Unit,
        modifier: Modifier,
    ) {
        // Delete sends the whole Favorite inside the Delete event rather than an id, so the
        // handler gets the exact item on this card. Share and copy both work on the output text
        // only and get null as their second argument.
        IconBar(
            startIcons = listOf(
                speechPlayer.ttsIconBarItem(
                    savedTranslation.outputText,
                    savedTranslation.outputLanguage.locale,
                    onStartedPressed = onEvent.constant(SavedTranslationsListSystem.Event.TtsButtonClicked),
                ),
            ),
            endIcons = listOf(
                MenuItem2.IconMenuItem(
                    icon = AppIcon.deeplIcon,
                    itemModifier = Modifier.maestroTag(MobileTranslatorMaestroId.SavedTranslations.DeleteFavoriteButton),
                    onClick = {
                        onEvent(SavedTranslationsListSystem.Event.DeleteEvent.Delete(savedTranslation))
                    },
                    style = MenuItem2.ItemStyle.ACTIVE
                ),
                shareTextIcon(
                    savedTranslation.outputText,
                    null,
                    onShare = onEvent.constant(SavedTranslationsListSystem.Event.ShareButtonClicked),
                ),
                copyTextIcon(
                    savedTranslation.outputText,
                    null,
                    onCopy = onEvent.constant(SavedTranslationsListSystem.Event.CopyButtonClicked),
                ),
            ),
            modifier = modifier,
        )
    }

    /**
     * The interface requires this method, and with an empty body, onEvent and modifier go unused
     * here.
     */
    context(TextActionsHost)
    @Composable
    override fun ActionItems(
        onEvent: (SavedTranslationsListSystem.Event) -> Unit,
        modifier: Modifier,
    ) {
        // Favorites show no extra action items
    }
}
