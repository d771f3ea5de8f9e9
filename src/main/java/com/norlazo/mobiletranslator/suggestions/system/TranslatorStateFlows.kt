package com.norlazo.mobiletranslator.suggestions.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.mobiletranslator.common.Translator

/**
 * The length counts UTF-16 chars of the source text. Suggestions count as supported only while the
 * translator state is expanded.
 */
fun Translator.observeTranslatorStateChanged(): InfallibleFlow<SuggestionsStore.Event> =
    this.mapState { state ->
        SuggestionsStore.Event.TranslatorStateChange(
            inputLength = state.component.sourceText.length,
            supportsSuggestions = state.isExpanded,
        )
    }.recoveredFlow
