package com.norlazo.mobiletranslator.core.util

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * App-wide scope for work that outlives the component starting it, such as a broadcast receiver.
 * One failing job does not cancel the others.
 */
class ComponentLifecycle(dispatcher: CoroutineDispatcher) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatcher
}
