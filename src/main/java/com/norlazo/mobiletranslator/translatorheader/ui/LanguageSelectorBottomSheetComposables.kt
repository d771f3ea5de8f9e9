/*
 * Holds ready-made composable lambdas for the language selector bottom sheet: an inert text field
 * row, a loading shimmer row, the sheet's header title, and the full selector content for both
 * input and output languages. Each selector lambda builds its own LanguageSelectorSystem.State
 * with an empty filter and a successful language list, and ignores every event it receives.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem
import com.norlazo.mobiletranslator.uicomponents.shimmer
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.dividerOrPale
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.language.select.LanguageGroup
import app.language.select.ListItemRenderer
import resources.StringKeys

object ComposableSingletons_LanguageSelectorBottomSheetKt {
    /**
     * A new empty TextFieldValue is built on each recomposition and onValueChange ignores input,
     * so the field always shows no text.
     */
    @Suppress("ktlint:standard:function-naming")
    val lambda1: @Composable LazyItemScope.() -> Unit = {
        TextField(
            value = TextFieldValue(),
            singleLine = false,
            onValueChange = {},
        )
    }

    /**
     * Padding comes first so the 24dp bar is inset, and clip comes before shimmer so the shimmer
     * is drawn with rounded corners of spacingXs.
     */
    @Suppress("ktlint:standard:function-naming")
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            Modifier
                .padding(horizontal = Spacing.spacingL, vertical = Spacing.spacingM)
                .height(24.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(Spacing.spacingXs))
                .shimmer(MaterialTheme.colors.dividerOrPale)
        )
    }

    /**
     * Header title in subtitle1 style, recoloured to the current theme's onBackground colour.
     */
    @Suppress("ktlint:standard:function-naming")
    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(StringKeys.languageSelectorHeader),
            style = MaterialTheme.typography.subtitle1.copy(color = MaterialTheme.colors.onBackground)
        )
    }

    /**
     * Input-side selector: the groups are built from an empty recent-input list and two selectable
     * languages, DE and ES, with DE marked as selected.
     */
    @Suppress("ktlint:standard:function-naming")
    val lambda4: @Composable () -> Unit = {
        LanguageSelectorContent(
            titleResId = StringKeys.inputLanguageSelector,
            state = LanguageSelectorSystem.State(
                filter = TextFieldValue(""),
                languages = Result.Success(
                    LanguageGroup.buildInputGroups(
                        recentInput = emptyList(),
                        selectableInputLanguages = listOf(SourceLanguage.DE, SourceLanguage.ES),
                    )
                ),
                selectedLanguage = SourceLanguage.DE
            ),
            listItemRenderer = ListItemRenderer.Default,
            onEvent = {}
        )
    }

    /**
     * Output-side selector: the groups come from a DE to ES language pair with DE and ES as recent
     * output, and target DE is marked as selected. Because onEvent is empty, taps and filter edits
     * change nothing.
     */
    @Suppress("ktlint:standard:function-naming")
    val lambda5: @Composable () -> Unit = {
        LanguageSelectorContent(
            titleResId = StringKeys.outputLanguageSelector,
            state = LanguageSelectorSystem.State(
                filter = TextFieldValue(""),
                languages = Result.Success(
                    LanguageGroup.buildOutputGroups(
                        inputLanguage = SourceLanguage.DE,
                        outputLanguage = TargetLanguage.ES,
                        recentOutput = listOf(TargetLanguage.DE, TargetLanguage.ES)
                    )
                ),
                selectedLanguage = TargetLanguage.DE
            ),
            listItemRenderer = ListItemRenderer.Default,
            onEvent = {}
        )
    }
}
