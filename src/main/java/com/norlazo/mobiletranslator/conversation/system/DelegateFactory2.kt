/*
 * Builds ConversationSystemImpl instances, taking the participant identifier from the caller and
 * the other dependencies from injected Providers. create reads the providers and then calls
 * newInstance, which builds the object directly. fromProviders is a static way to build the
 * factory itself.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import javax.inject.Provider
import onboarding.OnboardingHost

class DelegateFactory2(
    private val conversationManager: Provider<ConversationUseCase>,
    private val onboardingService: Provider<OnboardingHost>,
    private val tracker: Provider<PageTracker>,
) {

    fun create(
        participantIdentifier: Participant.ParticipantIdentifier,
    ): ConversationSystemImpl {
        // Each call runs get() on all three providers. Whether systems share these objects
        // therefore depends on what each provider returns.
        return newInstance(
            conversationManager = conversationManager.get(),
            onboardingService = onboardingService.get(),
            tracker = tracker.get(),
            participantIdentifier = participantIdentifier,
        )
    }

    companion object {

        /**
         * JvmStatic exposes this as a real static method to Java callers.
         */
        @JvmStatic
        fun fromProviders(
            conversationManager: Provider<ConversationUseCase>,
            onboardingService: Provider<OnboardingHost>,
            tracker: Provider<PageTracker>,
        ): DelegateFactory2 {
            return DelegateFactory2(conversationManager, onboardingService, tracker)
        }

        /**
         * Builds the system from dependencies that are already resolved and skips the providers,
         * so callers can pass in their own objects.
         */
        fun newInstance(
            conversationManager: ConversationUseCase,
            onboardingService: OnboardingHost,
            tracker: PageTracker,
            participantIdentifier: Participant.ParticipantIdentifier,
        ): ConversationSystemImpl {
            return ConversationSystemImpl(
                conversationManager = conversationManager,
                onboardingService = onboardingService,
                tracker = tracker,
                participantIdentifier = participantIdentifier,
            )
        }
    }
}
