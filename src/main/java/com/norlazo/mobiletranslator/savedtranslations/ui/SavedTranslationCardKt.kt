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
import com.norlazo.mobiletranslator.savedtranslations.model.SavedTranslation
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

import language.sourceTextDirection
import language.targetTextDirection
import theme.cardContentColor
import theme.dividerColor
import theme.headerContentColor

/**
 * One saved translation as a swipeable card. Any completed swipe sends a delete event, and a tap
 * sends a favorite event.
 */
@Composable
fun TextActionsHost.SavedTranslationCard(
    indexedSavedTranslation: IndexedValue<SavedTranslation>,
    ttsManager: SpeechPlayer?,
    onEvent: (SavedTranslationsListSystem.Event) -> Unit,
    modifier: Modifier = Modifier,
    ) {
    val index = indexedSavedTranslation.index
    val savedTranslation = indexedSavedTranslation.value

    val shape = RoundedCornerShape(24.dp)
    // The wrapper is clipped to the same 24 dp shape the Surface uses, so the swipe background
    // shows the card's rounded corners.
    SwipeToDismissFix(
        modifier = modifier.clip(shape),
        onDismiss = { dismissValue ->
            if (dismissValue != DismissValue.Default) {
                onEvent(SavedTranslationsListSystem.Event.DeleteEvent.DeleteClicked(savedTranslation))
            }
            true
        },
        background = { SwipeToDismissBackground(modifier = Modifier) }
    ) {
        // This `when` is an expression with no else branch, so it must cover every
        // SavedTranslation subtype. A new subtype needs its own icon config here.
        val config = when (savedTranslation) {
            is Favorite -> FavoritesCardIconConfig(savedTranslation)
            is TranslationHistoryEntry -> TranslationHistoryCardIconConfig(savedTranslation)
        }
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
    savedTranslation: SavedTranslation,
    onEvent: (SavedTranslationsListSystem.Event) -> Unit,
    ttsManager: SpeechPlayer?,
    iconConfig: SavedCardIconConfig,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(24.dp)
) {
    Surface(
        modifier = modifier
            .clickable { onEvent(SavedTranslationsListSystem.Event.FavoriteEvent(savedTranslation)) },
        shape = shape,
        color = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.cardContentColor,
    ) {
        Column(
            modifier = Modifier
                .padding(Spacing.cardPadding)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = Dimens.headerMinHeight)
                    .padding(end = Spacing.cardPadding),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The header color applies only to the language pair. The texts below keep the
                // card content color set on the Surface.
                CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.headerContentColor) {
                    LanguagePair(
                        sourceLanguage = savedTranslation.inputLanguage,
                        targetLanguage = savedTranslation.outputLanguage,
                        sourceFontSize = 14.sp,
                        targetFontSize = 14.sp,
                        modifier = Modifier
                            .padding(
                                start = Spacing.horizontalPadding,
                                end = Dimens.iconSize + Spacing.horizontalPadding
                            ),
                        arrowIcon = AppIcon.switch,
                        style = MaterialTheme.typography.caption
                    )
                }

                // The config chosen per subtype decides which tall icon appears in the header.
                with(iconConfig) {
                    TallIcon(
                        onEvent = onEvent,
                        modifier = Modifier.padding(end = Spacing.cardPadding)
                    )
                }
            }
            Text(
                text = savedTranslation.inputText,
                modifier = Modifier
                    .padding(
                        horizontal = Spacing.horizontalPadding,
                        vertical = Spacing.verticalPadding
                    )
                    .fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.body1.copy(
                    textDirection = sourceTextDirection(savedTranslation.inputLanguage)
                ),
            )
            // Icons under the input text come from the same per-subtype config.
            with(iconConfig) {
                ShortIcon(
                    ttsManager = ttsManager,
                    onEvent = onEvent,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }

            Divider(
                modifier = Modifier
                    .padding(horizontal = Spacing.horizontalPadding),
                color = MaterialTheme.colors.dividerColor
            )

            Text(
                text = savedTranslation.outputText,
                modifier = Modifier
                    .padding(
                        horizontal = Spacing.horizontalPadding,
                        vertical = Spacing.verticalPadding
                    )
                    .fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.body1.copy(
                    textDirection = targetTextDirection(savedTranslation.outputLanguage)
                ),
            )
            with(iconConfig) {
                MediumIcon(
                    ttsManager = ttsManager,
                    onEvent = onEvent,
                    modifier = Modifier
                        .fillMaxWidth()
                )
            }
        }
    }
}

@Composable
private fun SwipeToDismissBackground(modifier: Modifier = Modifier) {
    // An empty, flat card that fills the space revealed behind the card while it is swiped.
    Card(
        modifier = modifier,
        elevation = 0.dp
    ) {
    }
}
