/*
 * Defines the languages the conversation offers and adds language helpers: a composable check of
 * whether a language supports transcription, plus conversions to Locale and to TargetLanguage.
 */
package com.norlazo.mobiletranslator.conversation.model

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.conversation.system.ConversationComponent
import com.norlazo.mobiletranslator.conversation.system.ConversationFeedbackSpec
import com.norlazo.mobiletranslator.conversation.system.SettingsBackedFeedbackSystem
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import java.util.Locale

/**
 * Fallback used by supportedTranscriptionLanguages when the settings list no transcription
 * languages.
 */
val supportedLanguages = setOf(
    SourceLanguage.EN,
    SourceLanguage.FR,
    SourceLanguage.DE,
    SourceLanguage.ES,
    SourceLanguage.NL,
    SourceLanguage.SV,
    SourceLanguage.IT,
    SourceLanguage.TR,
    SourceLanguage.JA,
    SourceLanguage.PL,
    SourceLanguage.PT,
    SourceLanguage.RU,
)

context(TextActionsHost)
/**
 * Asks the component's current state whether this language is supported; the trailing !! throws if
 * Component returns null.
 */
val SourceLanguage.isTranscriptionSupported: Boolean
    @Composable
    get() = Component(
        "",
        ConversationFeedbackSpec.State::class,
        ConversationFeedbackSpec.FeedbackEvent::class,
        {
            ComponentHolder.get(
                getParcelable(),
                SettingsBackedFeedbackSystem::class.java,
                ConversationComponent::languageSupportedByVoiceSystem,
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, _ -> state.isSupported(this@isTranscriptionSupported) }!!

fun SourceLanguage.toLocale(): Locale {
    // Throws NullPointerException for a language without a locale.
    return locale!!
}

/** Converts SourceLanguage to the TargetLanguage of the same locale. */
fun SourceLanguage.toVoiceLanguage(): TargetLanguage {
    // Goes through toLocale, so it throws for the same locale-less languages.
    return TargetLanguage.fromLocale(toLocale())
}
