/*
 * Builds ConversationParticipantService instances from a lazily resolved settings provider.
 * Calling create wraps the Provider in a factory, and createService resolves it on each call
 * before handing it to newInstance.
 */
package com.norlazo.mobiletranslator.conversation.service

import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import javax.inject.Provider
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider

class ConversationServiceFactory(
    private val conversationSettingsProvider: Provider<DataStoreProvider<ConversationSettings>>
) {

    companion object {
        @JvmStatic
        fun create(conversationSettingsProvider: Provider<DataStoreProvider<ConversationSettings>>): ConversationServiceFactory {
            return ConversationServiceFactory(conversationSettingsProvider)
        }

        /**
         * Builds directly from an already resolved settings provider, bypassing the Provider.
         */
        fun newInstance(conversationSettingsProvider: DataStoreProvider<ConversationSettings>, participant: Participant.ParticipantIdentifier) : ConversationParticipantService {
            return ConversationParticipantService(conversationSettingsProvider, participant)
        }
    }

    fun createService(participant: Participant.ParticipantIdentifier) : ConversationParticipantService {
        // Resolves the Provider here, at each call, so construction never touches the settings
        // provider.
        return newInstance(conversationSettingsProvider.get(), participant)
    }
}
