/*
 * Looks up the ConversationFeatureImpl.Factory in ComponentHolder under the holder's parcelable,
 * via ConversationLanguageSelectorHeaderFactoryGetter, then calls create with the given
 * SystemAction channel. Each call runs create once, handing that factory the channel passed in.
 */
package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.conversation.system.ConversationFeatureImpl
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

internal object ConversationLanguageSelectorHeaderResolver {
    fun resolve(component: ParcelableHolder, it: Channel<SystemAction>): ConversationFeatureImpl {
        return ComponentHolder.get(component.parcelable, ConversationFeatureImpl.Factory::class.java, ConversationLanguageSelectorHeaderFactoryGetter::getFactory).create(it)
    }
}
