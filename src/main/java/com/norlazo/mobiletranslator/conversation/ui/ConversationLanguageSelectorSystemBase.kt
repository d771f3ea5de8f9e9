package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.model.Participant
import com.norlazo.mobiletranslator.conversation.service.ConversationParticipantService
import com.norlazo.mobiletranslator.translatorheader.system.LanguageSelectorSystem

abstract class ConversationLanguageSelectorSystemBase : LanguageSelectorSystem {
    abstract val participant: Participant.ParticipantIdentifier
    abstract val serviceFactory: ConversationParticipantService.ParticipantServiceFactory

    /**
     * The service is created lazily, once per instance. Participant and serviceFactory are
     * abstract and are only set after this base initializer runs, so creating it eagerly here
     * would read them too early.
     */
    private val serviceLazy: Lazy<ConversationParticipantService> =
        lazy { serviceFactory.create(participant) }
    override val service: ConversationParticipantService by serviceLazy
}
