/*
 * Turns the translator's state stream into a stream that repeats one fixed value whenever a new
 * translatable result appears. observeState reads the recovered state flow, keeps only
 * TranslationScreenState items and skips the leading run whose inputs do not change. It then lets
 * only translatable states through TranslationStateFlow. Finally, ValueMappingFlow swaps each
 * remaining state for the caller's value, and recoverEmpty wraps the result.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class TranslationStateUseCase(private val translator: TranslatorStore) {
    /**
     * The order of steps matters: the input-change check sees every screen state before the
     * translatable filter runs, so states that are not translatable still end the skipping phase.
     */
    fun <T> observeState(value: T): RecoverableFlow<T> {
        return ValueMappingFlow(
            TranslationStateFlow(
                translator.mapState { it }
                    .recoveredFlow()
                    .filterIsInstance<TranslationScreenState>()
                    .dropWhileInputUnchanged()
            ),
            value
        ).recoverEmpty()
    }

    private class TranslationStateFlow(private val flow: Flow<TranslationScreenState>) :
        Flow<TranslationScreenState> {
        override suspend fun collect(collector: FlowCollector<TranslationScreenState>) {
            flow.collect(
                TranslationStateCollector(
                    collector = collector
                )
            )
        }

        private class TranslationStateCollector(private val collector: FlowCollector<TranslationScreenState>) :
            FlowCollector<TranslationScreenState> {
            /**
             * States that fail isTranslatable are dropped silently; nothing is emitted in their
             * place.
             */
            override suspend fun emit(value: TranslationScreenState) {
                if (value.isTranslatable()) {
                    collector.emit(value)
                }
            }
        }
    }

    private class ValueMappingFlow<T>(
        private val flow: Flow<TranslationScreenState>,
        private val value: T
    ) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            flow.collect(
                ValueMappingCollector(
                    collector = collector,
                    value = value
                )
            )
        }

        private class ValueMappingCollector<T>(
            private val collector: FlowCollector<T>,
            private val value: T
        ) : FlowCollector<TranslationScreenState> {
            override suspend fun emit(value: TranslationScreenState) {
                // The parameter shadows the field, so this.value is the fixed value given to
                // observeState, and the incoming state is ignored.
                collector.emit(this.value)
            }
        }
    }
}

// Skips states as long as their inputs equal those of the previous state; once they differ, every state is emitted.
private fun Flow<TranslationScreenState>.dropWhileInputUnchanged():
        Flow<TranslationScreenState> = flow {
    var dropWhileUnchanged = true
    var previousState: TranslationScreenState? = null
    collect { latestState ->
        if (dropWhileUnchanged) {
            // The very first state is always skipped because no previous state exists. For
            // example, with states A, A2, B and B2, where A2 has the same inputs as A and B2 the
            // same as B: A is skipped, A2 is skipped, B is emitted and ends skipping, and B2 is
            // still emitted.
            dropWhileUnchanged = previousState?.areInputsEqual(
                latestState
            ) ?: true
        }
        if (dropWhileUnchanged.not()) {
            emit(latestState)
        }
        previousState = latestState
    }
}

private fun TranslationScreenState.areInputsEqual(
    other: TranslationScreenState
): Boolean {
    return component == other.component &&
            sourceText == other.sourceText &&
            style == other.style &&
            formality == other.formality
}

/**
 * A state is translatable only when it is not ready, its component text is not blank, and its
 * result is Translated with non-blank text; a null result or any other result type gives false.
 */
fun TranslationScreenState.isTranslatable(): Boolean =
    !isReady && component.text
        .isNotBlank() && (resultState as? TranslationResult.Translated)?.text
        ?.isNotBlank() == true
