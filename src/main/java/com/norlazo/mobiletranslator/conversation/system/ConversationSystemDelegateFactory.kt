package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import javax.inject.Provider
import kotlinx.coroutines.channels.Channel

class ConversationSystemDelegateFactory(
    private val conversationManager:  Provider<ConversationUseCase>,
) {
    /**
     * The provider is asked for a ConversationUseCase on every call, so each system gets whatever
     * instance the provider returns at that moment.
     */
    fun createConversationSystem(navigationChannel: Channel<SystemAction>): ConversationSystemImpl2 {
        return createConversationSystem(
            conversationManager.get(),
            navigationChannel
        )
    }

    companion object {
        @JvmStatic
        fun create(
            conversationManager: Provider<ConversationUseCase>
        ): ConversationSystemDelegateFactory {
            return ConversationSystemDelegateFactory(
                conversationManager
            )
        }

        /**
         * Variant that takes no provider, for callers that already hold a ConversationUseCase.
         */
        fun createConversationSystem(
            conversationManager: ConversationUseCase,
            navigationChannel: Channel<SystemAction>
        ): ConversationSystemImpl2 {
            return ConversationSystemImpl2(conversationManager, navigationChannel)
        }

    }
    
}
