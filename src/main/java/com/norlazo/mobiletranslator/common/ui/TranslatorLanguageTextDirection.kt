/*
 * Works out the text direction of the translator's input and output fields from the current
 * languages. Both public getters read those languages through one private composable getter, which
 * gets them from the host's Component and maps its state to its languages.
 */
package com.norlazo.mobiletranslator.common.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.common.system.LanguagesFeature
import com.norlazo.mobiletranslator.common.system.SystemComponent
import com.norlazo.mobiletranslator.common.system.TranslatorLanguagesFeature
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import app.language2.LanguageLabels
import app.translate.model.Languages
import androidx.compose.ui.text.style.TextDirection

val TextActionsHost.translatorInputTextDirection: TextDirection
    @Composable
    get() {
        val languages = translatorLanguages
        // The input direction takes both the chosen input language and the detected one, while the
        // output direction below takes only the output language.
        return LanguageLabels.inputTextDirection(languages.inputLanguage, languages.detectedLanguage)
    }

val TextActionsHost.translatorOutputTextDirection: TextDirection
    @Composable
    get() {
        val languages = translatorLanguages
        return LanguageLabels.outputTextDirection(languages.outputLanguage)
    }

private val TextActionsHost.translatorLanguages: Languages
    @Composable
    get() {
        // Asks the host for a Component with LanguagesFeature.State as its state and
        // LanguagesChangedEvent as its event type, created by looking up the languages system
        // through ComponentHolder and always enabled. The trailing lambda maps the state to its
        // languages, and the final !! throws a NullPointerException if Component returns null.
        return this.Component(
            "",
            LanguagesFeature.State::class,
            LanguagesFeature.LanguagesChangedEvent::class,
            {
                // Resolves the languages system from the translator component
                ComponentHolder.get(
                    parcelable,
                    TranslatorLanguagesFeature::class.java,
                    SystemComponent::getLanguages
                )
            },
            null,
            TextActionsHost.EnabledPolicy.AlwaysEnabled,
            null,
        ) { state, _ -> state.languages }!!
    }

/**
 * Builds a PreviewComponentContext around a LanguagesFeature.State that holds the given languages,
 * the same state type the private getter reads.
 */
fun createTranslatorLanguagesProvider(languages: Languages): PreviewComponentContext {
    return PreviewComponentContext(LanguagesFeature.State(languages))
}
