package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.e
import androidx.compose.foundation.layout.i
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
import com.norlazo.mobiletranslator.uicomponents.theme.destructiveRedThemed
import com.norlazo.mobiletranslator.uicomponents.theme.surfaceContentColor
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import resources.StringKeys

/**
 * Three card previews share identical texts, languages, formality, id 0 and list index 0, so they
 * differ only in entry type and whether a date is set.
 */
public object SavedTranslationCardComposables {
    /**
     * Content drawn in the row revealed behind a card while it is swiped; it only renders
     * SwipeToDismissBackground.
     */
    public val swipeDismissLambda: @Composable RowScope.() -> Unit = {
        SwipeToDismissBackground()
    }

    /**
     * Swipe action label on the destructive red fill, tinted with surfaceContentColor so it stays
     * readable against that red.
     */
    public val titleLambda: @Composable () -> Unit = {
        Box(
            modifier =
                Modifier
                    .e()
                    .background(MaterialTheme.colors.destructiveRedThemed),
            contentAlignment = Alignment.f(),
        ) {
            Text(
                text = stringResource(StringKeys.swipeActionLabel),
                modifier =
                    Modifier.i(
                        Spacing.spacingL,
                    ),
                color = MaterialTheme.colors.surfaceContentColor,
                style = MaterialTheme.typography.b(),
            )
        }
    }

    // Preview content: a favorite entry.
    public val cardPreviewLambda: @Composable () -> Unit = {
        SavedTranslationCard(
            swipeDismissState = createSwipeDismissState(),
            entry =
                IndexedValue(
                    0,
                    Favorite(
                        id = 0L,
                        sourceLanguage = SourceLanguage.DE,
                        targetLanguage = TargetLanguage.EN_US,
                        sourceText = "Hallo Welt!",
                        targetText = "Hello World!",
                        formality = Formality.FORMAL,
                    ),
                ),
            modifier = null,
            onOpenEntry = { },
            topBar = null,
        )
    }

    /**
     * Wraps the favorite preview in a themed Surface so the card is not shown on a bare
     * background.
     */
    public val cardTextPreviewLambda: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.c(),
            content = SavedTranslationCardComposables.cardPreviewLambda,
        )
    }

    // Preview content: a history entry without a date.
    public val cardDatePreviewLambda: @Composable () -> Unit = {
        SavedTranslationCard(
            swipeDismissState = createSwipeDismissState(),
            entry =
                IndexedValue(
                    0,
                    TranslationHistoryEntry(
                        id = 0L,
                        sourceLanguage = SourceLanguage.DE,
                        targetLanguage = TargetLanguage.EN_US,
                        sourceText = "Hallo Welt!",
                        targetText = "Hello World!",
                        formality = Formality.FORMAL,
                    ),
                ),
            modifier = null,
            onOpenEntry = { },
            topBar = null,
        )
    }

    /**
     * Wraps the undated history preview in a themed Surface, like the favorite preview.
     */
    public val cardTagPreviewLambda: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.c(),
            content = SavedTranslationCardComposables.cardDatePreviewLambda,
        )
    }

    // Preview content: a history entry with a date set.
    public val cardWithIconLambda: @Composable () -> Unit = {
        SavedTranslationCard(
            swipeDismissState = createSwipeDismissState(),
            entry =
                IndexedValue(
                    0,
                    TranslationHistoryEntry(
                        id = 0L,
                        sourceLanguage = SourceLanguage.DE,
                        targetLanguage = TargetLanguage.EN_US,
                        sourceText = "Hallo Welt!",
                        targetText = "Hello World!",
                        formality = Formality.FORMAL,
                        date = 1L,
                    ),
                ),
            modifier = null,
            onOpenEntry = { },
            topBar = null,
        )
    }

    /**
     * Wraps the dated history preview in a themed Surface, the same way as the other two previews.
     */
    public val cardFooterLambda: @Composable () -> Unit = {
        Surface(
            color = MaterialTheme.colors.c(),
            content = SavedTranslationCardComposables.cardWithIconLambda,
        )
    }
}
