/*
 * Defines a conversation header feature on a feedback state machine: a state holding the
 * participants and an enabled flag, the events that change that state, and helpers that build the
 * initial state, reduce events and list the flows that feed events back in. createState reads the
 * stored settings and the use case's current state once. After that, changes reach the state only
 * as events from the two subscriptions in createSubscriptions, and the reducer copies them into a
 * new state. A click on a participant's language button leaves the state as it is and attaches a
 * bottom-sheet action and an analytics call instead. An implementation supplies the use case,
 * settings provider and event channel through the inherited interfaces.
 */
package com.norlazo.mobiletranslator.conversation.system

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.ofSubscription
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.model.toConversationParticipant
import com.norlazo.mobiletranslator.conversation.model.toParticipants
import com.norlazo.mobiletranslator.conversation.system.ConversationFeature.ConversationFeatureEvent.ParticipantLanguagesChanged
import com.norlazo.mobiletranslator.conversation.ui.ConversationLanguageSelectorBottomSheet
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import com.norlazo.mobiletranslator.uicomponents.model.ShowBottomSheetEvent
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import settings.SettingsProviderOwner

interface ConversationFeature : FeatureSystem<ConversationFeature.State, ConversationFeature.ConversationFeatureEvent>,
    EventSource,
    SettingsProviderOwner<ConversationSettings>, LifecycleAware
{

    val conversationManager: ConversationUseCase

    // isEnabled is true only while the use case's input state is ConversationState.Idle, as worked
    // out by isEnabledState.
    data class State(
        val participants: List<Participant>,
        val isEnabled: Boolean,
    )

    sealed interface ConversationFeatureEvent {

        data class ParticipantLanguagesChanged(
            val participants: List<Participant>
        ) : ConversationFeatureEvent {

            /**
             * Lets a settings emission be turned straight into an event, which is why
             * createSubscriptions can pass this constructor as a mapper reference.
             */
            constructor(conversationSettings: ConversationSettings) : this(
                conversationSettings.toParticipants()
            )
        }

        data class ParticipantLanguageButtonClicked(
            val participant: Participant
        ) : ConversationFeatureEvent


        data class ConversationStateChanged(
            val isEnabled: Boolean
        ) : ConversationFeatureEvent
    }

    object ConversationFeatureHelpers {
        fun createState(
            feature: ConversationFeature,
        ): State {
            return State(
                feature.settingsProvider.readFirstBlocking().toParticipants(),
                feature.conversationManager.state.isEnabledState()
            )
        }

        fun reduce(
            feature: ConversationFeature,
            state: State,
            event: ConversationFeatureEvent
        ): StateWithSideEffect<State> {
            // The when covers all three sealed event types, so adding a new event type fails to
            // compile until it gets a branch here.
            return when (event) {
                is ConversationFeatureEvent.ConversationStateChanged -> {
                    state.copy(
                        isEnabled = event.isEnabled
                    ).toOnlyState()
                }

                is ConversationFeatureEvent.ParticipantLanguageButtonClicked -> {
                    // Open the language selector for the participant and track the click
                    state.toStateAndEvent(
                        feature.dispatchAction(
                            ShowBottomSheetEvent(
                                ConversationLanguageSelectorBottomSheet(event.participant.identifier)
                            )
                        )
                    ).withSideEffect(
                        feature.trackEvent(UiEvent.ConversationEvent.LanguageButtonClicked(
                            conversationParticipant = event.participant.toConversationParticipant()
                        ))
                    )
                }

                is ConversationFeatureEvent.ParticipantLanguagesChanged -> {
                    // Replaces the whole participant list with the one built from the latest
                    // settings; the new list is not merged with the previous one.
                    state.copy(
                        participants = event.participants,
                    ).toOnlyState()
                }
            }
        }


        fun createSubscriptions(
            feature: ConversationFeature,
            state: State
        ): Set<EffectFlow> {
            // Settings emissions become ParticipantLanguagesChanged through the secondary
            // constructor, while header-state changes arrive already mapped to
            // ConversationStateChanged and are subscribed with LogErrorsPolicy.
            return setOf(
                subscriptionWithMapper(
                    feature.settingsProvider::subscribe,
                    ::ParticipantLanguagesChanged
                ),

                ofSubscription(feature.conversationManager::observeHeaderState, LogErrorsPolicy())
            )
        }
    }
}
