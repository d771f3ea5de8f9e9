/*
 * Supplies the dependencies that ConversationSystem2's default methods use; all state and event
 * handling comes from the interface.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import onboarding.OnboardingHost
import com.norlazo.mobiletranslator.statistics.PageTracker

class ConversationSystemImpl(
    override val conversationManager: ConversationUseCase,
    override val onboardingService: OnboardingHost,
    override val tracker: PageTracker,
    override val participantIdentifier: Participant.ParticipantIdentifier,
) : ConversationSystem2 {

    /**
     * Builds one system for each participant identifier.
     */
    fun interface Factory {
        fun create(participantIdentifier: Participant.ParticipantIdentifier): ConversationSystemImpl
    }
}
