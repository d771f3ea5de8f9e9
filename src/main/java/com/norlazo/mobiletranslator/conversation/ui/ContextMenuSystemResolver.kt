/*
 * Fetches the SystemFeedback from ComponentHolder under AppScope, with ContextMenuSystemGetter as
 * the getter. Neither the component nor the channel argument is read, so every call looks up the
 * same scope.
 */
package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.uicomponents.system.SystemFeedback
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

internal object ContextMenuSystemResolver {
    fun resolve(component: ParcelableHolder, it: Channel<SystemAction>): SystemFeedback {
        return ComponentHolder.get(AppScope, SystemFeedback::class.java, ContextMenuSystemGetter::getSystem)
    }
}
