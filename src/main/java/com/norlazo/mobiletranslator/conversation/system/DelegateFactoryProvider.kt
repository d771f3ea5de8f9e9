/*
 * Adapts DelegateFactory to the ConversationSystem.Factory interface so callers can depend on that
 * interface; create forwards the channel to DelegateFactory.provide.
 */
package com.norlazo.mobiletranslator.conversation.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class DelegateFactoryProvider(private val delegateFactory: DelegateFactory) :
    ConversationSystem.Factory {
    companion object {
        /**
         * InstanceFactory wraps one adapter instance, so every get() on the returned Provider
         * yields that same factory.
         */
        @JvmStatic
        fun provide(
            delegateFactory: DelegateFactory
        ): Provider<ConversationSystem.Factory> = InstanceFactory.create(
            DelegateFactoryProvider(delegateFactory) as ConversationSystem.Factory
        )
    }

    override fun create(
        navigationChannel: Channel<SystemAction>
    ): ConversationSystem = delegateFactory.provide(
        navigationChannel
    )
}
