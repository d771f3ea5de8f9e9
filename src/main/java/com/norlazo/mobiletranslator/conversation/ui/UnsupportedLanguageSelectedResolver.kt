/*
 * Fetches the DefaultLanguageNotSupportedSystem from ComponentHolder under the holder's
 * parcelable, with UnsupportedLanguageSelectedGetter as the getter. The channel argument is not
 * read, and no create call follows, so the system is returned as looked up.
 */
package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.system.DefaultLanguageNotSupportedSystem
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

internal object UnsupportedLanguageSelectedResolver {
    fun resolve(component: ParcelableHolder, it: Channel<SystemAction>): DefaultLanguageNotSupportedSystem {
        return ComponentHolder.get(component.parcelable, DefaultLanguageNotSupportedSystem::class.java, UnsupportedLanguageSelectedGetter::getSystem)
    }
}
