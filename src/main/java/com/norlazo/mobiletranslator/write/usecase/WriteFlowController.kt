/*
 * Implements HistoryRepository on a DefaultFeedbackStore driven by writeSystem. Each write method
 * turns its call into a WriteStore.WriteEvent and delivers it through store.scope: posted without
 * waiting, sent, or sent and awaited. Reads go through store.state. state casts the current value
 * to TranslationContext, and mapState wraps the state flow in MappedFlow, which drops null results
 * of the transform. Both returned flows are made recoverable with recoverEmpty.
 */
package com.norlazo.mobiletranslator.write.usecase

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import com.norlazo.mobiletranslator.common.HistoryRepository
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationContext
import com.norlazo.mobiletranslator.common.model.TranslationState
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow

class WriteFlowController(
    ioDispatcher: CoroutineDispatcher,
    writeSystem: WriteStoreImpl,
) : HistoryRepository {
    private val store = DefaultFeedbackStore(
        ioDispatcher,
        writeSystem,
        undeliveredEventHandler(),
        SharingStarted.Lazily,
    )

    /**
     * Uses post, so this non-suspending method returns without any result of the event.
     */
    override fun setInput(inputText: TextState2) {
        store.scope.post(WriteStore.WriteEvent.UpdateInputText(inputText))
    }

    /**
     * Only posts SetError carrying the given error.
     */
    override fun saveEntry(error: ApiError) {
        store.scope.post(WriteStore.WriteEvent.SetError(error))
    }

    /**
     * The string goes in as the improved text, and the caller gets whatever send returns.
     */
    override suspend fun loadItem(s: String): Any? {
        return store.scope.send(WriteStore.WriteEvent.UpdateImprovedText(s))
    }

    override fun <T> mapInputNamed(textToAppend: String, done: (Int) -> T): RecoverableFlow<T> {
        // The new text is the state's text at call time plus textToAppend. done gets the length of
        // the input text from the result.
        return flow {
            // state.component.text is read when the flow is collected, and the awaited result is
            // cast to WriteStore.State, so any other result throws ClassCastException.
            val result = store.scope.sendAndAwait(
                WriteStore.WriteEvent.UpdateInputText(TextState2.CommittedText(state.component.text + textToAppend)),
            ) as WriteStore.State
            emit(done(result.inputText.text.length))
        }.recoverEmpty()
    }

    override suspend fun clearInput() = store.scope.send(WriteStore.WriteEvent.ClearInput)

    override suspend fun loadAll() = store.scope.send(WriteStore.WriteEvent.Retry)

    override fun mapState(transform: suspend (TranslationState) -> Any?): RecoverableFlow<Any?> {
        // Null results of transform are skipped, so the flow emits only non-null values.
        return MappedFlow(store.state, transform).recoverEmpty<Any?>()
    }

    /**
     * Each read takes the store's current value, and the cast throws if that value is not a
     * TranslationContext.
     */
    override val state: TranslationContext
        get() = store.state.value as TranslationContext

    private class MappedFlow<T : Any>(
        private val upstream: Flow<TranslationContext>,
        private val mapper: suspend (TranslationContext) -> T?,
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            upstream.collect(MappedFlowCollector(collector, mapper))
        }

        private class MappedFlowCollector<T : Any>(
            private val collector: FlowCollector<T>,
            private val mapper: suspend (TranslationContext) -> T?,
        ) : FlowCollector<TranslationContext> {
            override suspend fun emit(value: TranslationContext) {
                // mapper runs for every upstream state, and its null results act as a filter.
                val mappedValue = mapper(value)

                if (mappedValue != null) {
                    collector.emit(mappedValue)
                }
            }

        }
    }
}
