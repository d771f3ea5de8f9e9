/*
 * Feature system for the unsupported-language dialog. The reducer switches one visibility flag.
 * Switching to side-by-side also hides the dialog and hands a view-mode change to the conversation
 * use case as a side effect. A subscription to the selected-language flow of the settings provider
 * runs for the life of the system. That provider is inherited from SettingsProviderOwner.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.ofSubscription
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.nonCancellable
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import settings.SettingsProviderOwner
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import app.translate.model.SourceLanguage

interface LanguageNotSupportedSystem :
    FeatureSystem<LanguageNotSupportedSystem.State, LanguageNotSupportedSystem.Event>, SettingsProviderOwner<ConversationSettings> {
    val conversationManager: ConversationUseCase

    data class State(
        val showLanguageNotSupportedDialog: Boolean
    )

    sealed interface Event {
       data object DismissDialog : Event
       data class UnsupportedLanguageSelected(val unsupportedLanguage: SourceLanguage) : Event
       data object SwitchToSideBySide : Event
    }

    /**
     * The dialog starts hidden.
     */
    override fun initialState(): State = State(showLanguageNotSupportedDialog = false)

    override fun State.reduce(event: Event): StateWithSideEffect<State> =
        when (event) {
            Event.DismissDialog -> {
                copy(showLanguageNotSupportedDialog = false).toOnlyState()
            }
            is Event.UnsupportedLanguageSelected -> {
                // The language carried by the event is not stored. The event only shows the
                // dialog, so showing it twice leaves the state unchanged.
                copy(showLanguageNotSupportedDialog = true).toOnlyState()
            }
            Event.SwitchToSideBySide -> {
               // The dialog is hidden in the same step that sends
               // ConversationOrientation.SideBySide.instance to conversationManager.setViewMode.
               copy(showLanguageNotSupportedDialog = false)
                   .toStateAndEvent(
                       ofData(ConversationOrientation.SideBySide.instance, conversationManager::setViewMode)
                   )
            }
        }

    /**
     * The subscription is wrapped in nonCancellable, and its failures go to LogErrorsPolicy rather
     * than being rethrown into the reducer. The flow comes from the settings provider, not from
     * the conversation use case.
     */
    override fun State.subscriptions(): Set<EffectFlow> =
        setOf(
            nonCancellable(ofSubscription(
                handler = settingsProvider::selectedLanguageFlow,
                recover = LogErrorsPolicy()
            ))
        )
}
