/*
 * Maps the translator store's state to a Boolean flow that is true only while the formality is
 * FORMAL or INFORMAL.
 */
package com.norlazo.mobiletranslator.translated.usecase

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import app.translate.model.Formality
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class FormalityOptionsUseCase(
    private val translator: TranslatorStore,
) {
    fun observeOptions(): Flow<Boolean> {
        // The lambda casts the state to TranslationScreenState; any other formality value maps to
        // false.
        return translator.mapState {
            (it as TranslationScreenState).formality in listOf(Formality.FORMAL, Formality.INFORMAL)
        }.recoveredFlow().map { it as Boolean }
    }
}
