/*
 * Adapts ConversationServiceFactory to the ParticipantServiceFactory interface by forwarding
 * create to createService.
 */
package com.norlazo.mobiletranslator.conversation.service

import com.norlazo.mobiletranslator.conversation.model.Participant
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class ParticipantServiceFactoryImpl(
    private val delegateFactory: ConversationServiceFactory
) : ConversationParticipantService.ParticipantServiceFactory {


    companion object {
        @JvmStatic
        fun create(delegateFactory: ConversationServiceFactory): Provider<ConversationParticipantService.ParticipantServiceFactory> {
            // InstanceFactory hands out this single adapter instance on every get.
            return InstanceFactory.create(ParticipantServiceFactoryImpl(delegateFactory = delegateFactory))
        }
    }
    /**
     * Each call builds a new service for the given participant; nothing is cached.
     */
    override fun create(participant: Participant.ParticipantIdentifier): ConversationParticipantService {
        return delegateFactory.createService(participant)
    }

}
