/*
 * Binds constructor-supplied dependencies to SuggestionsReducer2, which holds the behaviour; this
 * class adds no logic of its own beyond wiring the translator, saved translations, use cases and
 * tracker.
 */
package com.norlazo.mobiletranslator.suggestions.system

import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.savedtranslations.service.SavedTranslationsController
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.suggestions.usecase.SuggestionFlowFactory
import com.norlazo.mobiletranslator.suggestions.usecase.SuggestionUseCase
import com.norlazo.mobiletranslator.suggestions.usecase.SuggestionsUseCase

/**
 * Each parameter overrides an abstract property of SuggestionsReducer2, so names and types must
 * match it or the override no longer compiles.
 */
class SuggestionsController(
    override val translator: Translator,
    override val savedTranslationsService: SavedTranslationsController,
    override val findSuggestionTargetUseCase: SuggestionFlowFactory,
    override val loadSuggestionsUseCase: SuggestionsUseCase,
    override val applySuggestionUseCase: SuggestionUseCase,
    override val tracker: PageTracker,
) : SuggestionsReducer2
