package com.norlazo.mobiletranslator.conversation.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.andSideEffect
import com.norlazo.flowfeedback.model.asState
import com.norlazo.flowfeedback.model.sideEffect
import com.norlazo.flowfeedback.model.sideEffectWith
import com.norlazo.flowfeedback.model.subscribeWithMapper
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.conversation.model.ViewMode
import com.norlazo.mobiletranslator.conversation.system.ConversationSettingsSystem.ConversationEvent.ConversationSettingsChanged
import com.norlazo.mobiletranslator.conversation.system.ConversationSettingsSystem.ConversationEvent.ViewModeChanged
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import settings.SettingsProviderOwner

/**
 * The state mirrors the stored conversation settings and the manager's view mode. Those sources
 * own the values; this system only reads them back through its subscriptions.
 */
interface ConversationSettingsSystem :
    FeatureSystem<ConversationSettingsSystem.State, ConversationSettingsSystem.ConversationEvent>,
    SettingsProviderOwner<ConversationSettings>,
    LifecycleAware {
    val conversationManager: ConversationUseCase

    data class State(
        val detectPauses: Boolean,
        val readOutTranslations: Boolean,
        val viewMode: ViewMode
    )

    sealed interface ConversationEvent {
        data class ConversationSettingsChanged(
            val detectPauses: Boolean,
            val readOutTranslations: Boolean,
        ) : ConversationEvent {
            /**
             * Builds the event from stored settings so the constructor reference can serve as the
             * mapper for the settings subscription.
             */
            constructor(conversationSettings: ConversationSettings) : this(
                detectPauses = conversationSettings.detect_pauses,
                readOutTranslations = conversationSettings.read_out_translations,
            )
        }

        data class ViewModeChanged(
            val viewMode: ViewMode
        ) : ConversationEvent

        data object ToggleDetectPauses : ConversationEvent
        data object ToggleReadOutTranslations : ConversationEvent
        data object ToggleViewMode : ConversationEvent
    }

    /**
     * Reads the current settings and orientation synchronously, so the first state already matches
     * before any subscription emits.
     */
    override fun createInitialState(): State {
        val settings = settingsProvider.readFirstBlocking()
        return State(
            detectPauses = settings.detect_pauses,
            readOutTranslations = settings.read_out_translations,
            viewMode = conversationManager.state.orientation
        )
    }

    override fun State.reduce(
        event: ConversationEvent,
    ): StateWithSideEffect<State> {
        return when (event) {
            is ConversationEvent.ConversationSettingsChanged -> {
                // This is the only place the two flags change; the toggle events leave them to
                // arrive here through the provider subscription.
                this.copy(
                    detectPauses = event.detectPauses,
                    readOutTranslations = event.readOutTranslations,
                ).asState()
            }

            // The state is returned unchanged; the provider flips the stored flag and the result
            // comes back as ConversationSettingsChanged. The tracked value is the negated current
            // state, i.e. the value expected after the toggle.
            ConversationEvent.ToggleDetectPauses -> {
                this.withSideEffect(
                    sideEffect(settingsProvider::toggleDetectPauses)
                ).andSideEffect(
                    trackEvent(UiEvent.ConversationEvent.SilenceDetectionToggled(!detectPauses))
                )
            }

            // Same flow as ToggleDetectPauses, applied to reading out translations.
            ConversationEvent.ToggleReadOutTranslations -> {
                this.withSideEffect(
                    sideEffect(settingsProvider::toggleReadOutTranslations)
                ).andSideEffect(
                    trackEvent(UiEvent.ConversationEvent.AutoPlaybackToggled(!readOutTranslations))
                )
            }

            ConversationEvent.ToggleViewMode -> {
                // The state keeps its view mode; it is updated once the manager reports the new one.
                this
                    .withSideEffect(sideEffectWith(conversationManager::setViewMode, viewMode.toggle()))
                    .andSideEffect(trackEvent(when (viewMode.toggle()) {
                        is ViewMode.FaceToFace -> UiEvent.ConversationEvent.FaceToFaceModeActivated
                        is ViewMode.SideBySide -> UiEvent.ConversationEvent.SideBySideModeActivated
                    }))
            }

            is ConversationEvent.ViewModeChanged -> {
                this.copy(
                    viewMode = event.viewMode
                ).asState()
            }
        }
    }

    /**
     * Only the view-mode subscription passes LogErrorsPolicy; the settings subscription keeps
     * whatever default subscribeWithMapper applies.
     */
    override fun State.subscriptions(): Set<EffectFlow<ConversationEvent>> {
        return setOf(
            subscribeWithMapper(
                producer = settingsProvider::subscribe,
                mapper = ::ConversationSettingsChanged,
            ),
            subscriptionWithMapper(
                producer = conversationManager::observeViewMode,
                mapper = ::ViewModeChanged,
                errorPolicy = LogErrorsPolicy()
            )
        )
    }
}
