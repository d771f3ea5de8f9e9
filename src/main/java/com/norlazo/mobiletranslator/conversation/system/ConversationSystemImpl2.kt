/*
 * Binds ConversationSystem3 to a class built by an assisted-injection factory: Dagger supplies the
 * use case, while the caller passes the channel that receives navigation actions such as PopEvent.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class ConversationSystemImpl2
    @AssistedInject
    constructor(
        override val conversationManager: ConversationUseCase,
        @Assisted private val navigationChannel: Channel<SystemAction>,
    ) : ConversationSystem3 {
        @AssistedFactory
        interface ConversationSystemFactory {
            fun create(conversationNavigationChannel: Channel<SystemAction>): ConversationSystemImpl2
        }

        // Exposes the caller's channel as this system's event source.
        override val events: Channel<SystemAction>
            get() = navigationChannel
    }
