/*
 * Turns each translator screen state into a TranslatorStateChange carrying the text length and the
 * expanded flag as suggestion support.
 */
package com.norlazo.mobiletranslator.suggestions.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.common.model.TranslationScreenState

/**
 * A state that is not a TranslationScreenState makes the cast throw ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
fun Translator.observeTranslatorStateChanged(): InfallibleFlow<SuggestionsStore.Event> =
    this.mapState { state ->
        SuggestionsStore.Event.TranslatorStateChange(
            inputLength = state.component.text.length,
            supportsSuggestions = (state as TranslationScreenState).isExpanded,
        )
    } as InfallibleFlow<SuggestionsStore.Event>
