package com.norlazo.itaclient.flowfeedback.model

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
object InfallibleSubscriptionFactory {
    /**
     * Creates an infallible subscription.
     *
     * @param flowSupplier the handler that returns a flow of events
     * @param eventMapper the mapping function to transform the data
     * @param errorHandling the error recovery strategy
     * @return an InfallibleSubscription instance
     */
    fun <T, E> createSubscription(
        flowSupplier: () -> Flow<T>,
        eventMapper: (value: T) -> E?,
        errorHandling: ErrorRecoverer
    ): InfallibleSubscription<E> {
        // The mapper runs on every event, and any event it maps to null is dropped.
        return InfallibleSubscription(flowSupplier, eventMapper as (Any?) -> E?, errorHandling)
    }

    /**
     * Creates an infallible subscription with an identity mapper (no transformation).
     *
     * @param flowSupplier the handler that returns a flow of events
     * @param errorHandling the error recovery strategy
     * @return an InfallibleSubscription instance
     */
    fun <E> createIdentitySubscription(
        flowSupplier: () -> Flow<E>,
        errorHandling: ErrorRecoverer
    ): InfallibleSubscription<E> {
        // The identity mapper keeps each event as is, but null events are still dropped downstream.
        return InfallibleSubscription(flowSupplier, ::identity as (Any?) -> E?, errorHandling)
    }

    /**
     * Identity function - returns the input unchanged.
     */
    private fun identity(value: Any?): Any? = value
}
