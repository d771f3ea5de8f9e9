// A request whose flow of events runs while a state asks for it; requests are compared by value.
package com.norlazo.itaclient.flowfeedback.model

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow
import kotlinx.coroutines.CoroutineScope

interface Subscription<out E> {
    val handler: Any?

    fun CoroutineScope.asSubscription(): RecoverableFlow
}
