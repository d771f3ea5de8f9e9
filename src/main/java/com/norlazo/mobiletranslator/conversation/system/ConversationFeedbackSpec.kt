/*
 * Keeps a feedback state of the languages that the conversation settings report as supported for
 * transcription. The initial state comes from a blocking settings read. The subscription then
 * turns each settings value the provider delivers into a SupportedTranscriptionLanguagesChanged
 * event, and the reducer replaces the whole set without side effects. isSupported checks a
 * language against that set, or against supportedLanguages when the set is empty. Implementers
 * only supply settingsProvider.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.subscription
import com.norlazo.mobiletranslator.conversation.model.supportedLanguages
import com.norlazo.mobiletranslator.conversation.model.supportedTranscriptionLanguages
import com.norlazo.mobiletranslator.conversation.system.ConversationFeedbackSpec.FeedbackEvent.SupportedTranscriptionLanguagesChanged
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import app.translate.model.SourceLanguage
import settings.SettingsProviderOwner

interface ConversationFeedbackSpec :
    FeatureSystem<ConversationFeedbackSpec.State, ConversationFeedbackSpec.FeedbackEvent>,
    SettingsProviderOwner<ConversationSettings> {
    data class State(val supportedTranscriptionLanguages: Set<SourceLanguage>) {

        /**
         * For example, with an empty set any language in supportedLanguages passes; with a set of
         * two languages only those two pass, even if supportedLanguages lists more.
         */
        fun isSupported(conversationLanguage: SourceLanguage): Boolean {
            return if (supportedTranscriptionLanguages.isEmpty()) {
                // Without transcription language information, fall back to all conversation languages
                supportedLanguages.contains(conversationLanguage)
            } else {
                supportedTranscriptionLanguages.contains(conversationLanguage)
            }
        }
    }

    sealed interface FeedbackEvent {
        data class SupportedTranscriptionLanguagesChanged(
            val supportedTranscriptionLanguages: Set<SourceLanguage>
        ) : FeedbackEvent {
            /**
             * This constructor lets the constructor reference in subscriptions turn a settings
             * value straight into an event.
             */
            constructor(conversationSettings: ConversationSettings) : this(conversationSettings.supportedTranscriptionLanguages())
        }
    }


    override fun initialState(): State {
        // Blocks the calling thread until the first settings value is available.
        val settings = settingsProvider.readFirstBlocking()
        return State(settings.supportedTranscriptionLanguages())
    }

    override fun State.reduce(
        event: FeedbackEvent
    ) : StateWithSideEffect<State> {
        return when (event) {
            is FeedbackEvent.SupportedTranscriptionLanguagesChanged -> {
                // Replaces the set wholesale rather than merging it, so languages dropped from the
                // settings stop being supported.
                copy(supportedTranscriptionLanguages = event.supportedTranscriptionLanguages).toOnlyState()
            }
        }
    }

    override fun State.subscriptions(): Set<EffectFlow> {
        return setOf(
            subscription(settingsProvider::subscribe, ::SupportedTranscriptionLanguagesChanged)
        )
    }


}
