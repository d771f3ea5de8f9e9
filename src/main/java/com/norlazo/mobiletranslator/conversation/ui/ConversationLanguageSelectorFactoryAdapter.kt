/*
 * Adapts ConversationLanguageSelectorBottomSheetFactory to the
 * ConversationLanguageSelectorSystemImpl.Factory interface by forwarding create to its
 * createSystem. It also exposes the adapter through a Dagger Provider.
 */
package com.norlazo.mobiletranslator.conversation.ui

import dagger.internal.InstanceFactory
import com.norlazo.mobiletranslator.conversation.model.Participant
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import dagger.internal.Provider

internal class ConversationLanguageSelectorFactoryAdapter(
    private val delegateFactory: ConversationLanguageSelectorBottomSheetFactory,
) : ConversationLanguageSelectorSystemImpl.Factory {
    override fun create(
        participant: Participant.ParticipantIdentifier,
        navigationChannel: Channel<SystemAction>,
    ): ConversationLanguageSelectorSystemImpl =
        delegateFactory.createSystem(participant = participant, navigationChannel = navigationChannel)

    companion object {
        // InstanceFactory wraps the one adapter created here, so every get() on the returned
        // provider yields that same adapter. That adapter in turn delegates to the single factory
        // passed in.
        @JvmStatic
        fun createProvider(
            delegateFactory: ConversationLanguageSelectorBottomSheetFactory,
        ): Provider<ConversationLanguageSelectorSystemImpl.Factory> = InstanceFactory.create(
                    ConversationLanguageSelectorFactoryAdapter(
                        delegateFactory = delegateFactory,
                    ),
        )
    }
}
