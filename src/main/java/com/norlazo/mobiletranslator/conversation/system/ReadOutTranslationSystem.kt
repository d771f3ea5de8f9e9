/*
 * Decides whether translations are read out aloud, as a two-state machine run by the
 * feature-system framework. The initial state comes from a blocking read of the conversation
 * settings. After that, a settings subscription that is always active feeds SettingsChanged events
 * into reduce. Conversation subscriptions are added only in Enabled, and they supply the
 * translation to read out. A rejected TTS consent emits a one-shot settings write that clears
 * read_out_translations.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.mobiletranslator.conversation.model.TranslationToReadOut
import com.norlazo.mobiletranslator.conversation.model.toParticipants
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.oneshot.SettingsUpdater
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import app.translate.model.SourceLanguage
import settings.SettingsProviderOwner

interface ReadOutTranslationSystem :
    FeatureSystem<ReadOutTranslationSystem.State, ReadOutTranslationSystem.Event>,
    SettingsProviderOwner<ConversationSettings> {
    /**
     * Enabled holds each participant's language and the translation waiting to be read out, which
     * is null when nothing is queued.
     */
    sealed interface State {
        data object Disabled : State

        data class Enabled(
            val currentLanguages: List<SourceLanguage>,
            val translationToReadOut: TranslationToReadOut?,
        ) : State
    }

    sealed interface Event {
        /**
         * Example: participants speaking English, English and Spanish form two language groups, so
         * with the setting on this counts as enabled. The languages list still keeps all three
         * entries, duplicates included.
         */
        data class SettingsChanged(val readOutTranslations: Boolean, val languages: List<SourceLanguage>) : Event {
            // Only counts as enabled when the participants use more than one language.
            constructor(conversationSettings: ConversationSettings) : this(
                conversationSettings.read_out_translations
                        && conversationSettings.toParticipants().groupBy { it.language }.size > 1,
                conversationSettings.toParticipants().map { it.language },
            )
        }

        /**
         * These events only make sense while Enabled; the Disabled branch of reduce reports them
         * as invalid and keeps its state.
         */
        sealed interface Enabled : Event {
            data object StopReadingOutTranslation : Enabled

            data class TranslationToReadOutChanged(val translationToReadOut: TranslationToReadOut?) : Enabled
        }

        data object TtsConsentRejected : Event
    }

    /**
     * The updater is rebuilt on every access; it copies the stored settings with
     * read_out_translations cleared.
     */
    val disableOneShot: SettingsUpdater<ConversationSettings>
        get() = SettingsUpdater(ConversationSettings(), settingsProvider) { it.copy(read_out_translations = false) }

    val conversationManager: ConversationUseCase

    override fun initialState(): State {
            // Blocks the caller until the first settings value is available. Only the flag is
            // checked here; the rule that more than one language is needed applies once
            // SettingsChanged events arrive.
            val settings = settingsProvider.readFirstBlocking()
            return if (settings.read_out_translations) {
                State.Enabled(settings.toParticipants().map { it.language }, null)
            } else {
                State.Disabled
            }
        }

    override fun State.reduce(event: Event): StateWithSideEffect<State> =
        when (this) {
            is State.Disabled -> when (event) {
                is Event.Enabled -> reportInvalidEvent(event).toOnlyState()
                is Event.SettingsChanged -> if (event.readOutTranslations) {
                    State.Enabled(event.languages, null).toOnlyState()
                } else {
                    this.toOnlyState()
                }

                is Event.TtsConsentRejected -> this.toStateAndEvent(disableOneShot)
            }

            is State.Enabled -> when (event) {
                is Event.Enabled.TranslationToReadOutChanged -> copy(
                    translationToReadOut = event.translationToReadOut
                ).toOnlyState()

                is Event.SettingsChanged -> if (event.readOutTranslations) {
                    // A pending translation survives a settings change that keeps read-out on;
                    // only the language list is replaced.
                    copy(currentLanguages = event.languages).toOnlyState()
                } else {
                    // Moving to Disabled discards the pending translation, and subscriptions()
                    // then no longer includes the conversation flows.
                    State.Disabled.toOnlyState()
                }

                is Event.Enabled.StopReadingOutTranslation -> copy(translationToReadOut = null).toOnlyState()
                is Event.TtsConsentRejected -> this.toStateAndEvent(disableOneShot)
            }
        }

    /**
     * Settings are watched in both states so that a disabled system can enable itself again. The
     * two conversation flows exist only while Enabled, and each one is given a LogErrorsPolicy.
     */
    override fun State.subscriptions(): Set<EffectFlow> = setOf(
        subscriptionWithMapper(settingsProvider::subscribe, Event::SettingsChanged),
    ) + when (this) {
        is State.Disabled -> emptySet()

        is State.Enabled -> setOf(
            ofSubscriptionMapped(
                conversationManager::subscribeConversation,
                Event.Enabled::TranslationToReadOutChanged,
                LogErrorsPolicy(),
            ),
            ofSubscriptionMapped(conversationManager::subscribe, ConversationSystem.State::mapConversationState, LogErrorsPolicy()),
        )
    }
}
