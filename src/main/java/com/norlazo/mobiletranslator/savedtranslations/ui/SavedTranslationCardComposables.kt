/*
 * Holds ready-made composable lambdas for the saved translation card: a swipe-action backdrop with
 * a label, and three preview setups. Each preview pairs two lambdas. The first calls
 * SavedTranslationCard on a fresh PreviewComponentContext with one sample DE to EN_US entry at
 * index 0, a null ttsManager and an onEvent handler that does nothing. The second places that card
 * on a Surface in the theme background color. The three samples differ only in the kind of entry
 * and whether a creation date is set.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.theme.destructiveColor
import com.norlazo.mobiletranslator.uicomponents.theme.surfaceContentColor
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import resources.StringKeys
import java.util.Date

public object SavedTranslationCardComposables {
    /**
     * Row-scoped slot content that hands off entirely to SwipeToDismissBackground, so it can be
     * passed wherever a RowScope composable is expected.
     */
    public val swipeDismissLambda: @Composable RowScope.() -> Unit = {
        SwipeToDismissBackground()
    }

    /**
     * Despite its name, this draws a backdrop rather than a title: a box filling all available
     * space in the theme's destructive color, with its content pinned to the center of the end
     * edge (the right side in left-to-right layouts).
     */
    public val titleLambda: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.colors.destructiveColor),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The label text comes from StringKeys.swipeActionLabel and gets Spacing.spacingL
            // padding on every side, so it sits inset from the box's end edge.
            Text(
                text = stringResource(StringKeys.swipeActionLabel),
                modifier =
                    Modifier.padding(
                        Spacing.spacingL,
                    ),
                color = MaterialTheme.colors.surfaceContentColor,
                style = MaterialTheme.typography.body2,
            )
        }
    }

    // Preview content: a favorite entry.
    public val cardPreviewLambda: @Composable () -> Unit = {
        PreviewComponentContext().SavedTranslationCard(
            indexedSavedTranslation =
                IndexedValue(
                    0,
                    Favorite(
                        id = 0L,
                        inputLanguage = SourceLanguage.DE,
                        outputLanguage = TargetLanguage.EN_US,
                        inputText = "Hallo Welt!",
                        outputText = "Hello World!",
                        formality = Formality.FORMAL,
                    ),
                ),
            ttsManager = null,
            onEvent = { },
        )
    }

    /**
     * Wraps the favorite preview in a Surface; the referenced lambda is read only when this one
     * runs during composition, after the object is initialized, so declaration order does not
     * matter.
     */
    public val cardTextPreviewLambda: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.background,
            content = SavedTranslationCardComposables.cardPreviewLambda,
        )
    }

    // Preview content: a history entry without a date.
    public val cardDatePreviewLambda: @Composable () -> Unit = {
        PreviewComponentContext().SavedTranslationCard(
            indexedSavedTranslation =
                IndexedValue(
                    0,
                    TranslationHistoryEntry(
                        id = 0L,
                        inputLanguage = SourceLanguage.DE,
                        outputLanguage = TargetLanguage.EN_US,
                        inputText = "Hallo Welt!",
                        outputText = "Hello World!",
                        formality = Formality.FORMAL,
                    ),
                ),
            ttsManager = null,
            onEvent = { },
        )
    }

    /**
     * Same wrapper around the history entry that is built without a createdAt argument.
     */
    public val cardTagPreviewLambda: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.background,
            content = SavedTranslationCardComposables.cardDatePreviewLambda,
        )
    }

    // Preview content: a history entry with a date set.
    public val cardWithIconLambda: @Composable () -> Unit = {
        PreviewComponentContext().SavedTranslationCard(
            indexedSavedTranslation =
                IndexedValue(
                    0,
                    TranslationHistoryEntry(
                        id = 0L,
                        inputLanguage = SourceLanguage.DE,
                        outputLanguage = TargetLanguage.EN_US,
                        inputText = "Hallo Welt!",
                        outputText = "Hello World!",
                        formality = Formality.FORMAL,
                        createdAt = Date(1L),
                    ),
                ),
            ttsManager = null,
            onEvent = { },
        )
    }

    /**
     * Same wrapper around the dated history entry; Date(1L) is one millisecond after the Unix
     * epoch, giving that card a fixed date.
     */
    public val cardFooterLambda: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.background,
            content = SavedTranslationCardComposables.cardWithIconLambda,
        )
    }
}
