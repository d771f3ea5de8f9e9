/*
 * Returns the DefaultLanguageNotSupportedSystem held by a ConversationRecorderComponent;
 * UnsupportedLanguageSelectedResolver passes this getter to ComponentHolder.get as its lookup
 * function.
 */
package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.system.ConversationRecorderComponent
import com.norlazo.mobiletranslator.conversation.system.DefaultLanguageNotSupportedSystem

internal object UnsupportedLanguageSelectedGetter {
    fun getSystem(component: ConversationRecorderComponent): DefaultLanguageNotSupportedSystem {
        return component.languageNotSupportedSystem
    }
}
