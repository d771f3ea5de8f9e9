package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.system.UnsupportedLanguageSelectedSystemImpl
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import kotlinx.coroutines.channels.Channel

internal object UnsupportedLanguageSelectedResolver {
    fun resolve(component: ParcelableHolder, it: Channel): UnsupportedLanguageSelectedSystemImpl {
        // The lookup is keyed on this holder's parcelable. Unlike the header resolver, the channel
        // argument is never used.
        return ComponentHolder.get(component.parcelable, UnsupportedLanguageSelectedSystemImpl::class.java, UnsupportedLanguageSelectedGetter::getSystem)
    }
}
