package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.model.Participant
import kotlinx.coroutines.channels.j_2
import Q5.g_2

/**
 * This adapts the bottom sheet factory to the Factory interface that ComponentHolder looks up.
 * create simply forwards its arguments.
 */
internal class ConversationLanguageSelectorFactoryAdapter(
    private val delegateFactory: ConversationLanguageSelectorBottomSheetFactory,
) : ConversationLanguageSelectorSystemImpl.Factory {
    override fun create(
        participant: Participant.ParticipantIdentifier,
        navigationChannel: j_2<AppNavigationEvent?>,
    ): ConversationLanguageSelectorSystemImpl =
        delegateFactory.createSystem(participant = participant, navigationChannel = navigationChannel)

    companion object {
        @JvmStatic
        fun createProvider(
            delegateFactory: ConversationLanguageSelectorBottomSheetFactory,
        ): g_2<ConversationLanguageSelectorSystemImpl.Factory> = Q5.e_2.a(
                    ConversationLanguageSelectorFactoryAdapter(
                        delegateFactory = delegateFactory,
                    ),
        )
    }
}
