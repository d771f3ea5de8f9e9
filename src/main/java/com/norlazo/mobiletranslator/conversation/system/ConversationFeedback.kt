/*
 * Bridges the conversation use case into a feedback-loop state machine that tracks input state,
 * view mode and whether history exists. Initial state is read from the use case's current state,
 * then two subscriptions turn its conversation and view-mode streams into events that reduce
 * copies into the state. Toggle and swap events leave state untouched and only call setViewMode as
 * a side effect, so the view mode changes once a matching ViewModeChanged event arrives.
 */
package com.norlazo.mobiletranslator.conversation.system

import analytics.mapper.LifecycleAware
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.conversation.model.ConversationState
import com.norlazo.mobiletranslator.conversation.model.hasEntries
import com.norlazo.mobiletranslator.conversation.usecase.ConversationSystem
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy

interface ConversationFeedback :
    FeatureSystem<ConversationFeedback.ConversationSystemState, ConversationFeedback.ConversationEvent>,
    LifecycleAware {
    val conversationManager: ConversationUseCase

    data class ConversationSystemState(
        val conversationInputState: ConversationState,
        val viewMode: ConversationOrientation,
        val hasHistory: Boolean,
    ) {
        /**
         * Any input state other than Idle counts as active.
         */
        val hasActiveInput: Boolean
            get() = conversationInputState != ConversationState.Idle

        /**
         * True if any of the three holds; for example, Idle input, no history and a non-FaceToFace
         * mode give false.
         */
        val isBusy: Boolean
            get() = hasActiveInput ||
                hasHistory ||
                viewMode is ConversationOrientation.FaceToFace
    }

    sealed interface ConversationEvent {
        data class ConversationStateChanged(
            val conversationInputState: ConversationState,
            val hasHistory: Boolean
        ) : ConversationEvent {
            /**
             * Lets the subscription mapper build the event straight from a use-case state,
             * deriving hasHistory with hasEntries.
             */
            constructor(conversationState: ConversationSystem.State) : this(conversationState.inputState, conversationState.hasEntries())
        }

        data class ViewModeChanged(val viewMode: ConversationOrientation) : ConversationEvent
        data object ToggleViewMode : ConversationEvent
        data object SwapParticipants : ConversationEvent
    }

    /**
     * Uses the same hasEntries rule for hasHistory that the event constructor applies.
     */
    override fun initialState() = ConversationSystemState(
        conversationInputState = conversationManager.state.inputState,
        viewMode = conversationManager.state.viewMode,
        hasHistory = conversationManager.state.hasEntries(),
    )

    override fun ConversationSystemState.reduce(event: ConversationEvent) =
        when (event) {
            is ConversationEvent.ViewModeChanged -> stateOf(
                copy(viewMode = event.viewMode)
            )

            is ConversationEvent.ConversationStateChanged -> stateOf(
                copy(
                    conversationInputState = event.conversationInputState,
                    hasHistory = event.hasHistory
                )
            )

            // The toggled mode is passed to setViewMode while state stays as it is.
            ConversationEvent.ToggleViewMode -> stateWithSideEffect(
                value = this,
                sideEffect = ofData(
                    data = viewMode.toggle(),
                    block = conversationManager::setViewMode
                )
            )

            // Same pattern as the toggle, but with the flipped mode.
            ConversationEvent.SwapParticipants -> stateWithSideEffect(
                value = this,
                sideEffect = ofData(
                    data = viewMode.flip(),
                    block = conversationManager::setViewMode
                )
            )
        }

    /**
     * Each stream gets LogErrorsPolicy as its recover handler.
     */
    override fun ConversationSystemState.subscriptions() = setOf(
        ofSubscriptionMapped(
            handler = conversationManager::subscribe,
            mapper = ConversationEvent::ConversationStateChanged,
            recover = LogErrorsPolicy()
        ),
        ofSubscriptionMapped(
            handler = conversationManager::observeViewMode,
            mapper = ConversationEvent::ViewModeChanged,
            recover = LogErrorsPolicy()
        )
    )
}
