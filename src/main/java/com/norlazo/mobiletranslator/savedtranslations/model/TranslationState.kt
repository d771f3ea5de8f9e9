/*
 * Turns a pair of consecutive translator states into at most one event: a translation request, its
 * success, or its failure. Each variant carries the request built from the newer state. create
 * compares the edited and ready flags of the old and new states to pick a variant. It returns null
 * on the first state or when no transition of interest happened.
 */
package com.norlazo.mobiletranslator.savedtranslations.model

import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslatorState
import com.norlazo.mobiletranslator.common.model.effectiveSourceLanguage
import com.norlazo.mobiletranslator.common.model.isResultEdited
import com.norlazo.mobiletranslator.common.model.isResultReady
import app.translate.model.SourceLanguage
import app.jalletor.TranslationRequest

sealed interface TranslationState {
    val translationRequest: TranslationRequest

    data class TranslationRequested(
        override val translationRequest: TranslationRequest,
        val shouldBeStoredInNewEntry: Boolean,
    ) : TranslationState

    data class TranslationSucceeded(
        override val translationRequest: TranslationRequest,
        val translation: String,
        val detectedInputLanguage: SourceLanguage,
    ) : TranslationState

    data class TranslationFailed(
        override val translationRequest: TranslationRequest,
    ) : TranslationState

    companion object {
        /**
         * A null oldState always yields null, so the first observed state never produces an event.
         */
        fun create(oldState: TranslatorState?, newState: TranslatorState): TranslationState? {
            if (oldState == null) return null
            return when {
                // Checked first: the result becoming edited yields TranslationRequested. Its flag
                // is true when formality, style or selection differ from the old state. A ready
                // result reached from an edited or ready state then maps by its result type, and
                // any other pair yields null.
                !oldState.isResultEdited && newState.isResultEdited ->
                    TranslationRequested(newState.toTranslationRequest(), hasStateChanged(oldState, newState))

                (oldState.isResultEdited || oldState.isResultReady) && newState.isResultReady ->
                    when (val resultState = newState.resultState) {
                        is TranslationResult.TranslationError -> TranslationFailed(
                            newState.toTranslationRequest(),
                        )

                        is TranslationResult.Translated -> TranslationSucceeded(
                            newState.toTranslationRequest(),
                            resultState.text,
                            newState.effectiveSourceLanguage,
                        )
                    }

                else -> null
            }
        }
    }
}
