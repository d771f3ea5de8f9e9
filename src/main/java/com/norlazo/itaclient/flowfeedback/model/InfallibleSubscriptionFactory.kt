package com.norlazo.itaclient.flowfeedback.model

import kotlinx.coroutines.flow.Flow

/**
 * Creates an infallible subscription.
 *
 * @param handler the handler that returns a flow of events
 * @param mapper the mapping function to transform the data
 * @param recover the error recovery strategy
 * @return an InfallibleSubscription instance
 */
fun createSubscription(
    handler: () -> Flow<Any?>,
    mapper: (value: Any?) -> Any?,
    recover: ErrorRecoverer
): InfallibleSubscription {
    // The mapper runs on every event, and any event it maps to null is dropped.
    return InfallibleSubscription(handler, mapper, recover)
}

/**
 * Creates an infallible subscription with an identity mapper (no transformation).
 *
 * @param handler the handler that returns a flow of events
 * @param recover the error recovery strategy
 * @return an InfallibleSubscription instance
 */
fun createIdentitySubscription(
    handler: () -> Flow<Any?>,
    recover: ErrorRecoverer
): InfallibleSubscription {
    // The identity mapper keeps each event as is, but null events are still dropped downstream.
    return InfallibleSubscription(handler, ::identity, recover)
}

/**
 * Identity function - returns the input unchanged.
 */
private fun identity(value: Any?): Any? = value
