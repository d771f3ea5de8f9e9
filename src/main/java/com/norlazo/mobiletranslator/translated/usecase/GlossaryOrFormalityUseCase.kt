/*
 * Merges the glossary selection flow and the formality flow into one Boolean that is true when
 * either of them is active.
 */
package com.norlazo.mobiletranslator.translated.usecase

import com.norlazo.mobiletranslator.glossary.usecase.GlossarySelectionUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class GlossaryOrFormalityUseCase(
    private val glossaryActiveUseCase: GlossarySelectionUseCase,
    private val formalityActiveUseCase: FormalityOptionsUseCase,

    ) {
    fun observeTranslatorPreferencesActive(): Flow<Boolean> {
        // combine emits nothing until both sources have emitted once, then recomputes the OR on
        // each later emission from either source.
        return combine(
            glossaryActiveUseCase.hasSelectedGlossary,
            formalityActiveUseCase.observeOptions()
        ) { isGlossaryActive, isFormalityActive ->
            isGlossaryActive || isFormalityActive
        }
    }
}
