/*
 * Runs the conversation settings screen as a reducer over events. initialState takes the
 * pause-detection and read-out flags from the settings store and the view mode from the
 * conversation manager. Toggle events leave the state unchanged and only emit one-shot effects
 * that write to the store or the manager, plus an analytics event. The two subscriptions report
 * each change back as ConversationSettingsChanged or ViewModeChanged, and only those events alter
 * the state, so the store and the manager remain the source of the values.
 */
package com.norlazo.mobiletranslator.conversation.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.conversation.system.ConversationSettingsSystem.ConversationEvent.ConversationSettingsChanged
import com.norlazo.mobiletranslator.conversation.system.ConversationSettingsSystem.ConversationEvent.ViewModeChanged
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import settings.SettingsProviderOwner

interface ConversationSettingsSystem :
    FeatureSystem<ConversationSettingsSystem.State, ConversationSettingsSystem.ConversationEvent>,
    SettingsProviderOwner<ConversationSettings>,
    LifecycleAware {
    /**
     * Holds the current view mode; initialState reads it and ToggleViewMode changes it through
     * setViewMode.
     */
    val conversationManager: ConversationUseCase

    data class State(
        val detectPauses: Boolean,
        val readOutTranslations: Boolean,
        val viewMode: ConversationOrientation
    )

    sealed interface ConversationEvent {
        data class ConversationSettingsChanged(
            val detectPauses: Boolean,
            val readOutTranslations: Boolean,
        ) : ConversationEvent {
            /**
             * Builds the event straight from a stored settings value, so this constructor can
             * serve as the subscription mapper.
             */
            constructor(conversationSettings: ConversationSettings) : this(
                detectPauses = conversationSettings.detect_pauses,
                readOutTranslations = conversationSettings.read_out_translations,
            )
        }

        data class ViewModeChanged(
            val viewMode: ConversationOrientation
        ) : ConversationEvent

        /**
         * Toggle events carry no value; the target is derived from the state at reduce time.
         */
        data object ToggleDetectPauses : ConversationEvent
        data object ToggleReadOutTranslations : ConversationEvent
        data object ToggleViewMode : ConversationEvent
    }

    override fun initialState(): State {
        // The flags come from the first stored settings value, but the view mode comes from the
        // manager's state, matching where each subscription later reads them.
        val settings = settingsProvider.readFirstBlocking()
        return State(
            detectPauses = settings.detect_pauses,
            readOutTranslations = settings.read_out_translations,
            viewMode = conversationManager.state.viewMode
        )
    }

    override fun State.reduce(
        event: ConversationEvent,
    ): StateWithSideEffect<State> {
        return when (event) {
            is ConversationEvent.ConversationSettingsChanged -> {
                // Only the two flags are replaced; viewMode is kept because it arrives through its
                // own event.
                this.copy(
                    detectPauses = event.detectPauses,
                    readOutTranslations = event.readOutTranslations,
                ).toOnlyState()
            }

            ConversationEvent.ToggleDetectPauses -> {
                // The state is returned unchanged; the flip happens inside the store's update, and
                // the new value returns through the settings subscription.
                this.toStateAndEvent(
                    ofBlock(settingsProvider::toggleDetectPauses)
                ).withSideEffect(
                    trackEvent(UiEvent.ConversationEvent.SilenceDetectionToggled(!detectPauses))
                )
            }

            ConversationEvent.ToggleReadOutTranslations -> {
                this.toStateAndEvent(
                    ofBlock(settingsProvider::toggleReadOutTranslations)
                ).withSideEffect(
                    trackEvent(UiEvent.ConversationEvent.AutoPlaybackToggled(!readOutTranslations))
                )
            }

            ConversationEvent.ToggleViewMode -> {
                // The state keeps its view mode; it is updated once the manager reports the new one.
                this
                    .toStateAndEvent(ofData(viewMode.toggle(), conversationManager::setViewMode))
                    .withSideEffect(trackEvent(when (viewMode.toggle()) {
                        is ConversationOrientation.FaceToFace -> UiEvent.ConversationEvent.FaceToFaceModeActivated
                        else -> UiEvent.ConversationEvent.SideBySideModeActivated
                    }))
            }

            is ConversationEvent.ViewModeChanged -> {
                this.copy(
                    viewMode = event.viewMode
                ).toOnlyState()
            }
        }
    }

    override fun State.subscriptions(): Set<EffectFlow> {
        return setOf(
            subscriptionWithMapper(
                handler = settingsProvider::subscribe,
                mapper = ::ConversationSettingsChanged,
            ),
            ofSubscriptionMapped(
                handler = conversationManager::observeViewMode,
                mapper = ::ViewModeChanged,
                recover = LogErrorsPolicy()
            )
        )
    }
}
