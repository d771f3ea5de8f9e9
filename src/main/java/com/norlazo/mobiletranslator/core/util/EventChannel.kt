package com.norlazo.mobiletranslator.core.util

import com.norlazo.mobiletranslator.core.model.Breadcrumb
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Carries Breadcrumb events from emitters to observers; both sides must hold the same instance.
 */
class EventChannel {
    private val channel = Channel<Breadcrumb>(Channel.BUFFERED, BufferOverflow.DROP_OLDEST)

    /**
     * Every call wraps the same channel field.
     */
    val events: Flow<Breadcrumb>
        get() = channel.receiveAsFlow()

    suspend fun emit(breadcrumb: Breadcrumb) {
        channel.send(breadcrumb)
    }
}
