/*
 * Shared base for conversation language selector systems. It derives the participant service from
 * the subclass's participant and service factory, and it opts out of cancel and persist side
 * effects.
 */
package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.service.ConversationParticipantService
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem
import com.norlazo.flowfeedback.model.SideEffect

abstract class ConversationLanguageSelectorSystemBase : LanguageSelectorSystem {
    abstract val participant: Participant.ParticipantIdentifier
    abstract val serviceFactory: ConversationParticipantService.ParticipantServiceFactory

    /**
     * Lazy because subclass constructor properties override participant and serviceFactory, and
     * those are not yet set while this base class initialises. The service is created on first
     * access and reused after that.
     */
    private val serviceLazy: Lazy<ConversationParticipantService> =
        lazy { serviceFactory.create(participant) }
    override val service: ConversationParticipantService by serviceLazy

    // No analytics event exists for a conversation language change: cancel only navigates back
    // and a saved language runs nothing further.
    override fun cancelSideEffect(): SideEffect? = null

    /**
     * Returns a side effect whose perform does nothing, whatever trackingData holds.
     */
    override fun persistedSideEffect(trackingData: Any?): SideEffect =
        object : SideEffect {
            override suspend fun perform() {}
        }
}
