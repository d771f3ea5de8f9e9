/*
 * Supplies the icons for a translation-history card in the saved-translations list, using a
 * TextActionsHost as context receiver. Of its three composable slots only ActionItems renders
 * anything: a favorite toggle that gets a ToggleFavoriteStatus event for the wrapped entry, built
 * from onEvent.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsListSystem
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.uicomponents.Composable
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

/**
 * Holds the single entry whose hasFavoriteId flag picks both the toggle's state and its test tag.
 */
internal data class TranslationHistoryCardIconConfig(
    val savedTranslation: TranslationHistoryEntry,
) : SavedCardIconConfig {
    context(TextActionsHost)
    @Composable
    override fun OutputIcons(
        speechPlayer: SpeechPlayer?,
        onEvent: (SavedTranslationsListSystem.Event) -> Unit,
        modifier: Modifier,
    ) {
    }

    context(TextActionsHost)
    @Composable
    override fun InputIcons(
        speechPlayer: SpeechPlayer?,
        onEvent: (SavedTranslationsListSystem.Event) -> Unit,
        modifier: Modifier,
    ) {
    }

    context(TextActionsHost)
    @Composable
    override fun ActionItems(
        onEvent: (SavedTranslationsListSystem.Event) -> Unit,
        modifier: Modifier,
    ) {
        // If toggleFavoriteWithRequirementsIcon returns null, the safe calls skip both copy and
        // Composable, so the card shows no action item.
        toggleFavoriteWithRequirementsIcon(
            savedTranslation.hasFavoriteId,
            onClick = onEvent.constant(
                SavedTranslationsListSystem.Event.TranslationHistoryWithFavorite.ToggleFavoriteStatus(
                    savedTranslation,
                ),
            ),
        )?.copy(
            itemModifier = modifier.maestroTag(
                if (savedTranslation.hasFavoriteId) {
                    // An entry that already has a favorite id gets the remove tag. One without it
                    // gets the save tag, which keeps the tag in step with the flag passed to the
                    // icon above.
                    MobileTranslatorMaestroId.SavedTranslations.RemoveFromFavoritesButton
                } else {
                    MobileTranslatorMaestroId.SavedTranslations.SaveToFavoritesButton
                },
            ),
        )?.Composable()
    }
}
