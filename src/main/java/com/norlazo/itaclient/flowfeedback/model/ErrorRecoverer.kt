// How a subscription goes on after its flow fails.
package com.norlazo.itaclient.flowfeedback.model

import com.norlazo.itaclient.flowfeedback.coroutines.RecoverableFlow

interface ErrorRecoverer {
    suspend fun onError(exception: Exception): RecoverableFlow
}

/** The failure ends the subscription without any event. */
data object IgnoreErrors : ErrorRecoverer {
    override suspend fun onError(exception: Exception): RecoverableFlow = RecoverableFlow.of()
}
