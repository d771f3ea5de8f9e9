package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.Participant
import instances.InstanceFactories
import instances.ValueProvider

/**
 * Adapts DelegateFactory2 to the ConversationSystemImpl.Factory interface.
 */
class DelegatingFactory(
    private val delegateFactory: DelegateFactory2,
) : ConversationSystemImpl.Factory {

    override fun create(participantIdentifier: Participant.Identifier): ConversationSystemImpl {
        return delegateFactory.create(participantIdentifier)
    }

    companion object {

        @JvmStatic
        fun createProvider(delegateFactory: DelegateFactory2): ValueProvider<ConversationSystemImpl.Factory> {
            // Wraps this adapter as a ValueProvider so it can be supplied where a Factory is
            // needed.
            return InstanceFactories.create(DelegatingFactory(delegateFactory))
        }
    }
}
