/*
 * Exposes DelegateFactory2 through the ConversationSystemImpl.Factory interface and wraps it in a
 * Dagger provider.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.Participant
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class DelegatingFactory(
    private val delegateFactory: DelegateFactory2,
) : ConversationSystemImpl.Factory {

    override fun create(participantIdentifier: Participant.ParticipantIdentifier): ConversationSystemImpl {
        return delegateFactory.create(participantIdentifier)
    }

    companion object {

        @JvmStatic
        fun createProvider(delegateFactory: DelegateFactory2): Provider<ConversationSystemImpl.Factory> {
            // InstanceFactory holds this single DelegatingFactory, so every get() on the returned
            // provider gives back the same factory object.
            return InstanceFactory.create(DelegatingFactory(delegateFactory))
        }
    }
}
