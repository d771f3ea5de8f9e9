/*
 * Reads translations aloud by hosting a read-out system, obtained from ComponentHolder, inside a
 * TextActionsHost component. Each state is turned into calls on the SpeechPlayer from ttsManager.
 * In the Enabled state it registers consent callbacks for the current languages and speaks the
 * chosen translation. It reports consent rejection and the end of playback back through onEvent.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.conversation.system.ConversationSessionComponent
import com.norlazo.mobiletranslator.conversation.system.ReadOutTranslationSystem
import com.norlazo.mobiletranslator.conversation.system.DefaultReadOutTranslationSystem
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.speech.ui.ttsManager
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.IterableUpdatedEffect
import speech.TtsState
import strings.StringKeys

@Composable
fun TextActionsHost.readOutTranslations(): SpeechPlayer? {
    return Component(
        "",
        ReadOutTranslationSystem.State::class,
        ReadOutTranslationSystem.Event::class,
        {
            ComponentHolder.get(
                getParcelable(),
                DefaultReadOutTranslationSystem::class.java,
                ConversationSessionComponent::readOutTranslationSystem
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        ttsManager(StringKeys.ttsTitle, StringKeys.ttsMessage, StringKeys.ttsAction)?.apply {
            // This runs only when ttsManager yields a player; when it returns null, nothing below
            // runs. The Disabled state does nothing.
            when (state) {
                is ReadOutTranslationSystem.State.Disabled -> Unit
                is ReadOutTranslationSystem.State.Enabled -> {
                    // Callbacks are registered again whenever the language list changes. Languages
                    // without a locale are dropped, and each remaining locale gets a callback that
                    // emits TtsConsentRejected.
                    IterableUpdatedEffect(state.currentLanguages) { newLanguages ->
                        newLanguages.mapNotNull { language -> language.locale }
                            .forEach { locale ->
                                setSpeechCallback(
                                    locale,
                                    onEvent.constant(ReadOutTranslationSystem.Event.TtsConsentRejected)
                                )
                            }
                    }

                    val readoutLocale = state.translationToReadOut?.language?.locale
                    if (readoutLocale.isNotNull()) {
                        // The effect is keyed on the translation, so a new read-out target first
                        // disposes the previous effect, which stops its speech, and then speaks
                        // the new text.
                        DisposableEffect(state.translationToReadOut) {
                            speak(readoutLocale, state.translationToReadOut.translation)
                            onDispose { stop() }
                        }

                        when (synthesize(readoutLocale, state.translationToReadOut.translation)) {
                            TtsState.Unsupported, TtsState.None -> Unit
                            // Tells the system to stop once the playing read-out leaves composition
                            TtsState.Speaking, TtsState.Loading -> DisposableEffect(Unit) {
                                // Speaking and Loading share one call site, so moving between them
                                // keeps this effect. Reaching None or Unsupported removes it, and
                                // that fires the stop event.
                                onDispose {
                                    onEvent(ReadOutTranslationSystem.Event.Enabled.StopReadingOutTranslation)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
