/*
 * Exposes the translator store's state as a flow of values built by a caller-supplied mapper. The
 * state is cast to TranslationScreenState, unwrapped into (input, output) pairs, turned into
 * TranslationState, mapped, and passed through catchFlowErrors.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.core.util.unwrapIndexedFlow
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationState
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

class ObserveTranslationsUseCase(
    private val translator: TranslatorStore,
) {
    /**
     * Pairs for which TranslationState.create returns null are dropped, so the mapper sees only
     * non-null states. The input half may be null, the output half may not.
     */
    fun <R> observe(mapper: (TranslationState) -> R): RecoverableFlow<R> =
        translator
            .mapState {
                // The cast throws ClassCastException for any other state type.
                it as TranslationScreenState
            }
            .recoveredFlow()
            .unwrapIndexedFlow()
            .mapNotNull { (input, output) ->
                TranslationState.create(input as TranslationScreenState?, output as TranslationScreenState)
            }
            .map {
                mapper(it)
            }
            .catchFlowErrors()
}
