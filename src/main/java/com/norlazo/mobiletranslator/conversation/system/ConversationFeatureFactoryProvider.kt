/*
 * Adapts ConversationFeatureFactory to the ConversationFeatureImpl.Factory interface by forwarding
 * create to it. The companion create wraps one adapter in a Dagger InstanceFactory, so every get()
 * on the returned provider yields that same adapter.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel

class ConversationFeatureFactoryProvider(
    private val delegateFactory: ConversationFeatureFactory,
) : ConversationFeatureImpl.Factory {
    override fun create(navigationChannel: Channel<SystemAction>): ConversationFeatureImpl {
        return delegateFactory.createConversationFeature(navigationChannel)
    }

    companion object {

        @JvmStatic
        fun create(
            delegateFactory: ConversationFeatureFactory
        ): Provider<ConversationFeatureImpl.Factory> {
            return InstanceFactory.create(
                ConversationFeatureFactoryProvider(delegateFactory)
            )
        }
    }
}
