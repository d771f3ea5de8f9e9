/*
 * Builds the translator's output pane and a preview context for it. Output places TranslatedUi
 * inside OutputComponent. TranslatedUi stacks three things in a column: the editable translated
 * text, a list of alternatives or suggestions, and the icon bar. buildOutputItems takes one
 * translation result and the languages, passes them to several state builders, and combines what
 * they return into a single PreviewComponentContext.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.translate.model.Languages
import app.translator.TranslatorVariant
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.suggestions.ui.Alternatives
import com.norlazo.mobiletranslator.suggestions.ui.Suggestions
import com.norlazo.mobiletranslator.translator.di.TranslatorDependencies
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.export.ui.create
import com.norlazo.mobiletranslator.savedtranslations.model.FavoriteStatus
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.translated.system.TranslationFeature
import com.norlazo.mobiletranslator.translated.ui.EditableTranslatedText
import com.norlazo.mobiletranslator.translated.ui.OutputComponent
import com.norlazo.mobiletranslator.translated.ui.buildTranslatedState
import com.norlazo.mobiletranslator.translated.ui.createEditableTranslatedPreviewContext
import com.norlazo.mobiletranslator.translated.ui.createFormalityState
import com.norlazo.mobiletranslator.translated.ui.wrapTranslation
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import com.norlazo.mobiletranslator.uicomponents.util.ShrinkWithIme

/**
 * The caller's modifier, with the theme surface background added, goes only to OutputComponent.
 * The inner TranslatedUi gets a new fillMaxSize modifier, so the caller's sizing or padding is not
 * applied a second time.
 */
@Composable
fun TextActionsHost.Output(
    translatedTextInteractor: TextInteractor,
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier,
) {
    OutputComponent(modifier = modifier
        .background(MaterialTheme.colors.surface),
        translatedUi = {
            TranslatedUi(
                translatedTextInteractor = translatedTextInteractor,
                ttsManager = ttsManager,
                modifier = Modifier
                    .fillMaxSize())
        })
}

@Composable
private fun TextActionsHost.TranslatedUi(
    translatedTextInteractor: TextInteractor,
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // This Box and the alternatives or suggestions list both use weight 1f, so they split the
        // height left after the unweighted icon bar. For example, an 800 dp column with an 80 dp
        // bar gives each of them 360 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
        ) {
            // The text fills its half of the column, and the top padding of spacingL is taken from
            // inside that half.
            EditableTranslatedText(
                translatedTextInteractor,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = Spacing.spacingL),
            )
        }
        // While suggestion mode is on, the alternatives at the cursor share the height with the text: VariantB's
        // session provides them, VariantA asks the translation service.
        val sessionAlternatives = remember { ComponentHolder.get(AppScope, TranslatorVariant::class.java, TranslatorDependencies::getTranslatorDependency).isSupportEnabled() }
        // The remember call has no keys, so the variant lookup runs once when TranslatedUi enters
        // composition. If the flag changes later, the branch does not switch until this composable
        // leaves composition and comes back.
        if (sessionAlternatives) Alternatives(translatedTextInteractor, Modifier.fillMaxWidth().weight(1f))
        else Suggestions(translatedTextInteractor, Modifier.fillMaxWidth().weight(1f))

        // The icon bar only shrinks with the keyboard on small, non-Chromebook devices
        val isMobile = DeviceConfiguration.isTiny && !DeviceConfiguration.isChromebook
        ShrinkWithIme(enabled = isMobile) {
            // The bar has no weight, so it keeps the height it needs before the weighted children
            // share what is left.
            OutputUiIconBar(
                ttsManager = ttsManager,
                modifier = Modifier
                    .padding(bottom = Spacing.spacingXs),
            )
        }
    }
}

/**
 * favoriteState and emailBehaviorEnabled are used only by the icon bar model. The translation's
 * text also goes to create.
 */
fun buildOutputItems(
    inputText: String,
    translation: TranslationResult,
    languages: Languages,
    favoriteState: FavoriteStatus,
    emailBehaviorEnabled: Boolean
): PreviewComponentContext {
    // The context starts from a TranslationFeature.State that holds this translation and null.
    // Then the six pieces are added with plus, in the order listed.
    return PreviewComponentContext(TranslationFeature.State(translation, null))
        .plus(
            wrapTranslation(translation),
            createFormalityState(languages.formality),
            buildTranslatedState(
                inputText,
                translation,
                languages
            ),
            createEditableTranslatedPreviewContext(
                inputText,
                translation,
                languages
            ),
            createIconBarModel(
                translation.text,
                favoriteState,
                emailBehaviorEnabled
            ),
            create(translation.text)
        )
}
