/*
 * Returns the ConversationFeatureImpl.Factory stored on a ConversationSpeechComponent, which
 * ConversationLanguageSelectorHeaderResolver uses to build a ConversationFeatureImpl for a
 * channel.
 */
package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.system.ConversationFeatureImpl
import com.norlazo.mobiletranslator.conversation.system.ConversationSpeechComponent

internal object ConversationLanguageSelectorHeaderFactoryGetter {
    fun getFactory(component: ConversationSpeechComponent): ConversationFeatureImpl.Factory {
        return component.conversationLanguageSelectorHeaderSystem
    }
}
