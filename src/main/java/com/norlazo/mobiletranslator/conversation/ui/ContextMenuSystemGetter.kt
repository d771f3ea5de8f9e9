/*
 * Reads the SystemFeedback held by a SystemComponent; ContextMenuSystemResolver passes this as the
 * getter to ComponentHolder.get.
 */
package com.norlazo.mobiletranslator.conversation.ui

import com.norlazo.mobiletranslator.uicomponents.system.SystemFeedback
import com.norlazo.mobiletranslator.uicomponents.system.SystemComponent

internal object ContextMenuSystemGetter {
    fun getSystem(component: SystemComponent): SystemFeedback {
        return component.systemFeedback
    }
}
