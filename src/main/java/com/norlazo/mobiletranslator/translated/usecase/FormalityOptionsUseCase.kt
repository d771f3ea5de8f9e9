package com.norlazo.mobiletranslator.translated.usecase

import com.norlazo.mobiletranslator.common.TranslatorStore
import app.translate.model.Formality
import kotlinx.coroutines.flow.Flow

class FormalityOptionsUseCase(
    private val translator: TranslatorStore,
) {
    fun observeOptions(): Flow<Boolean> {
        return translator.mapState {
            // Only FORMAL and INFORMAL give true. Any other Formality value gives false.
            it.formality in listOf(Formality.FORMAL, Formality.INFORMAL)
        }.build()
    }
}
