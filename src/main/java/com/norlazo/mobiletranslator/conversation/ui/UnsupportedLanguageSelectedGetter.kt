package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.system.ConversationRecorderComponent
import com.norlazo.mobiletranslator.conversation.system.UnsupportedLanguageSelectedSystemImpl

internal object UnsupportedLanguageSelectedGetter {
    /**
     * This is the lookup function that UnsupportedLanguageSelectedResolver hands to
     * ComponentHolder.get.
     */
    fun getSystem(component: ConversationRecorderComponent): UnsupportedLanguageSelectedSystemImpl {
        return component.unsupportedLanguageSelectedSystem()
    }
}
