/*
 * Renders one saved translation as a rounded card inside a swipe-to-dismiss container. A swipe
 * sends a delete event and a tap sends an open-in-translator event, both through the same onEvent
 * callback. SavedTranslationCard unpacks the indexed entry, picks an icon configuration by the
 * entry's concrete type and hands both to SavedTranslationCardContent. That composable lays out
 * the language pair with action icons, the input text with its icons, a divider and the output
 * text with its icons. The icon configuration is the only part that differs by entry type, and
 * SwipeToDismissBackground supplies the layer drawn behind the card during a swipe.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite2
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsListSystem
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.uicomponents.LanguagePair
import com.norlazo.mobiletranslator.uicomponents.SwipeToDismissFix
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.dividerColor
import com.norlazo.mobiletranslator.uicomponents.theme.grey900OrWhite
import com.norlazo.mobiletranslator.uicomponents.theme.neutralGrayValue
import app.language2.LanguageLabels
import app.language2.textDirectionFor

/**
 * Wraps one entry in a swipe container; the index is the entry's position in the list and is used
 * here only for the test tag.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextActionsHost.SavedTranslationCard(
    indexedSavedTranslation: IndexedValue<Favorite2>,
    ttsManager: SpeechPlayer?,
    onEvent: (SavedTranslationsListSystem.Event) -> Unit,
    modifier: Modifier = Modifier,
    ) {
    val index = indexedSavedTranslation.index
    val savedTranslation = indexedSavedTranslation.value

    // One shape both clips the swipe container and is passed to the surface, so the revealed
    // background and the card share the same 24 dp corners.
    val shape = RoundedCornerShape(24.dp)
    // confirmStateChange returns true for every value, so the swipe is never refused; only a move
    // away from Default, in either direction, sends Delete for this entry.
    SwipeToDismissFix(
        modifier = modifier.clip(shape),
        confirmStateChange = { dismissValue ->
            if (dismissValue != DismissValue.Default) {
                onEvent(SavedTranslationsListSystem.Event.DeleteEvent.Delete(savedTranslation))
            }
            true
        },
        background = { SwipeToDismissBackground(modifier = Modifier) }
    ) {
        // This when has no else branch, so as an expression it compiles only while Favorite and
        // TranslationHistoryEntry cover every Favorite2; any new subtype needs its own config
        // here.
        val config = when (savedTranslation) {
            is Favorite -> FavoritesCardIconConfig(savedTranslation)
            is TranslationHistoryEntry -> TranslationHistoryCardIconConfig(savedTranslation)
        }
        // The test tag number is one-based: the entry at index 0 is tagged 1, and the entry at
        // index 4 is tagged 5.
        SavedTranslationCardContent(
            savedTranslation = savedTranslation,
            onEvent = onEvent,
            ttsManager = ttsManager,
            iconConfig = config,
            modifier = Modifier
                .maestroTag(MobileTranslatorMaestroId.SavedTranslations.Entry, index + 1),
            shape = shape,
        )
    }
}

@Composable
private fun TextActionsHost.SavedTranslationCardContent(
    savedTranslation: Favorite2,
    onEvent: (SavedTranslationsListSystem.Event) -> Unit,
    ttsManager: SpeechPlayer?,
    iconConfig: SavedCardIconConfig,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(24.dp)
) {
    // A tap on the card surface sends OpenInTranslator carrying this entry through the same
    // onEvent used for deletion.
    Surface(
        modifier = modifier
            .clickable { onEvent(SavedTranslationsListSystem.Event.OpenInTranslator(savedTranslation)) },
        shape = shape,
        color = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.grey900OrWhite,
    ) {
        Column(
            modifier = Modifier
                .padding(Spacing.spacingS)
        ) {
            // The header row is at least the app bar height, with the language pair on the left
            // and the action icons pushed to the right by SpaceBetween.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = Dimens.appBarHeight)
                    .padding(end = Spacing.spacingS),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The gray content color is provided only around the language pair, so the action
                // icons beside it keep the surface's content color.
                CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.neutralGrayValue) {
                    // The end padding is one icon size larger than the start padding, which leaves
                    // that much extra room after the pair.
                    LanguagePair(
                        inputLanguage = savedTranslation.inputLanguage,
                        outputLanguage = savedTranslation.outputLanguage,
                        arrowWidth = 14.sp,
                        arrowHeight = 14.sp,
                        modifier = Modifier
                            .padding(
                                start = Spacing.spacingL,
                                end = Dimens.iconSize + Spacing.spacingL
                            ),
                        arrowIcon = AppIcon.switchIcon,
                        style = MaterialTheme.typography.caption
                    )
                }

                // ActionItems, InputIcons and OutputIcons are resolved on the icon config through
                // with, so the config picked in SavedTranslationCard decides which icons appear in
                // each of the three places.
                with(iconConfig) {
                    ActionItems(
                        onEvent = onEvent,
                        modifier = Modifier.padding(end = Spacing.spacingS)
                    )
                }
            }
            // The input text is cut to two lines with an ellipsis, and its direction is chosen
            // from the input language rather than from the characters themselves.
            Text(
                text = savedTranslation.inputText,
                modifier = Modifier
                    .padding(
                        horizontal = Spacing.spacingL,
                        vertical = Spacing.spacingS
                    )
                    .fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.body1.copy(
                    textDirection = LanguageLabels.inputTextDirection(savedTranslation.inputLanguage)
                ),
            )
            with(iconConfig) {
                // ttsManager may be null and is passed on unchanged; this card never checks it.
                InputIcons(
                    speechPlayer = ttsManager,
                    onEvent = onEvent,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }

            // The divider is inset by the same horizontal spacing as both texts so that it lines
            // up with them.
            Divider(
                modifier = Modifier
                    .padding(horizontal = Spacing.spacingL),
                color = MaterialTheme.colors.dividerColor
            )

            // The output block mirrors the input block but takes its direction from
            // textDirectionFor applied to the output language.
            Text(
                text = savedTranslation.outputText,
                modifier = Modifier
                    .padding(
                        horizontal = Spacing.spacingL,
                        vertical = Spacing.spacingS
                    )
                    .fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.body1.copy(
                    textDirection = textDirectionFor(savedTranslation.outputLanguage)
                ),
            )
            with(iconConfig) {
                OutputIcons(
                    speechPlayer = ttsManager,
                    onEvent = onEvent,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Passed as the background slot of the swipe container in SavedTranslationCard, which calls it
 * with a plain Modifier.
 */
@Composable
internal fun SwipeToDismissBackground(modifier: Modifier = Modifier) {
    // A flat card that fills the space revealed behind the card while it is swiped, with the delete label.
    Card(
        modifier = modifier,
        elevation = 0.dp
    ) {
        SavedTranslationCardComposables.titleLambda()
    }
}
