/*
 * Adapts ConversationSystemDelegateFactory to ConversationSystemImpl2.ConversationSystemFactory by
 * forwarding create with the caller's navigation channel. The companion create wraps a single
 * adapter in a Dagger InstanceFactory, so the returned provider hands out that one adapter on
 * every get().
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel

class ConversationSystemProvider(
    private val delegateFactory: ConversationSystemDelegateFactory,
) : ConversationSystemImpl2.ConversationSystemFactory {
    override fun create(navigationChannel: Channel<SystemAction>): ConversationSystemImpl2 {
        return delegateFactory.createConversationSystem(
            navigationChannel
        )
    }

    companion object {
        @JvmStatic
        fun create(
            delegateFactory: ConversationSystemDelegateFactory
        ): Provider<ConversationSystemImpl2.ConversationSystemFactory> {

            return InstanceFactory.create(ConversationSystemProvider(
        delegateFactory)
            )
        }
    }
}
