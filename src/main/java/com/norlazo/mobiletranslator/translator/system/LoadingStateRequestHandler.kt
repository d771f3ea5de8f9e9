/*
 * Turns the translator store's isReady value into a stream of LoadingStateChanged events for the
 * ObserveLoadingState request. The boolean is conflated, so a slow collector sees only the newest
 * value. A true value is held back for a second, while a false one passes at once.
 * LoadingStateFlow wraps each result in an event, and catchFlowErrors is applied to the wrapped
 * flow.
 */
package com.norlazo.mobiletranslator.translator.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

/**
 * This handler provides the effect for making the translator loading state reactive.
 *
 * A loading state is only reported once it has lasted for a second.
 */
internal class LoadingStateRequestHandler(
    private val translator: TranslatorStore,
) : FeedbackEffects<SystemRequest> {

    override fun handle(request: SystemRequest): InfallibleFlow<SystemEvent> = when (request) {
        is SystemRequest.ObserveLoadingState -> {
            @Suppress("UNCHECKED_CAST")
            val loadingFlow = (translator
                .mapState { it.isReady }
                .recoveredFlow() as Flow<Boolean>)
                .conflate()
                .transformLatest { isLoading ->
                    emitAll(
                        when (isLoading) {
                            // Report loading only after it lasted a second.
                            true -> flow {
                                // Because transformLatest cancels this block when a new value
                                // arrives, a true followed by false 400 ms later emits only false.
                                // A true survives only if no other value arrives within the full
                                // 1,000 ms.
                                delay(1_000)
                                emit(true)
                            }

                            false -> flowOf(false)
                        }
                    )
                }
            LoadingStateFlow(loadingFlow).catchFlowErrors()
        }
    }

    private class LoadingStateFlow(private val upstream: Flow<Boolean>) : Flow<SystemEvent> {

        override suspend fun collect(collector: FlowCollector<SystemEvent>) {
            // Each collect call collects upstream afresh and emits one LoadingStateChanged per
            // boolean, in the order received.
            upstream.collect { isLoading ->
                collector.emit(
                    SystemEvent.LoadingStateChanged(
                        isLoading = isLoading,
                    )
                )
            }
        }
    }
}
