package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.Request
import com.norlazo.flowfeedback.model.ofSubscription
import com.norlazo.flowfeedback.model.StateWithMaybeSideEffect
import com.norlazo.flowfeedback.model.makeNonCancellable
import com.norlazo.flowfeedback.model.oneShot
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.conversation.model.ViewMode
import com.norlazo.mobiletranslator.conversation.provider.SettingsHolder
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import kotlin.collections.X_2
import app.translate.model.SourceLanguage

/**
 * settingsProvider comes from SettingsHolder.
 */
interface LanguageNotSupportedSystem :
    FeatureSystem<LanguageNotSupportedSystem.State, LanguageNotSupportedSystem.Event>, SettingsHolder {
    val conversationManager: ConversationUseCase

    data class State(
        val showLanguageNotSupportedDialog: Boolean
    )

    sealed interface Event {
       data object DismissDialog : Event
       data class UnsupportedLanguageSelected(val unsupportedLanguage: SourceLanguage) : Event
       data object SwitchToSideBySide : Event
    }

    override fun initialState(): State = State(showLanguageNotSupportedDialog = false)

    override fun State.reduce(event: Event): StateWithMaybeSideEffect<State> =
        when (event) {
            Event.DismissDialog -> {
                copy(showLanguageNotSupportedDialog = false).oneShot()
            }
            is Event.UnsupportedLanguageSelected -> {
                // The chosen language is not stored; only the dialog flag is set. Repeated
                // selections keep it true.
                copy(showLanguageNotSupportedDialog = true).oneShot()
            }
            Event.SwitchToSideBySide -> {
               // Hides the dialog and switches the conversation to side-by-side view in one step.
               copy(showLanguageNotSupportedDialog = false)
                   .withSideEffect(
                       ofData(ViewMode.SideBySide, conversationManager::setViewMode)
                   )
            }
        }

    /**
     * The provider's stream is used without mapping, so it must already emit this system's Events.
     */
    override fun State.subscriptions(): Set<Request<Event>> =
        X_2.d(
            ofSubscription(
                upstream = settingsProvider::observeUnsupportedLanguageSelection,
                errorPolicy = LogErrorsPolicy()
            ).makeNonCancellable()
        )
}
