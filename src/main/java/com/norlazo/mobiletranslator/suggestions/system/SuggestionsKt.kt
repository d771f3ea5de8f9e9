/*
 * Helpers that connect the translator to the suggestions reducer. They turn each translator screen
 * state into an alternatives event, and they map alternative types to the analytics events for
 * shown and clicked suggestions. Each event comes from an exhaustive `when`, so a new type does
 * not compile until it gets its own event.
 */
package com.norlazo.mobiletranslator.suggestions.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import app.annotation.AlternativeType2
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import kotlinx.coroutines.flow.first
import analytics.mapper.UiEvent

/**
 * Casts each state to TranslationScreenState and builds the same three fields that initialState
 * reads. The event flow therefore continues from the initial state.
 */
@Suppress("UNCHECKED_CAST")
fun Translator.observeAlternativesState(): InfallibleFlow<SuggestionsReducer.Event> {
    return mapState {
        (it as TranslationScreenState).let { state ->
            SuggestionsReducer.Event.AlternativesStateChanged(state.position, state.errorOf(), state.isReady)
        }
    }.conflate() as InfallibleFlow<SuggestionsReducer.Event>
}

// Requests a reconnect and suspends until its first result arrives
suspend fun Translator.reconnect() { observeValue(Unit).recoveredFlow().first() }

/**
 * Chooses the "displayed" analytics event for a type. For example, WORD gives
 * WordSuggestionsDisplayed.
 */
fun AlternativeType2.toTarget(): UiEvent.SuggestionEvent = when (this) {
    AlternativeType2.WORD -> UiEvent.SuggestionEvent.WordSuggestionsDisplayed
    AlternativeType2.TEXT_UNIT -> UiEvent.SuggestionEvent.SentenceSuggestionsDisplayed
}

fun AlternativeType2.toIndexedTarget(index: Int): UiEvent.SuggestionEvent = when (this) {
    AlternativeType2.WORD -> UiEvent.SuggestionEvent.WordSuggestionClicked(index)
    AlternativeType2.TEXT_UNIT -> UiEvent.SuggestionEvent.SentenceSuggestionClicked(index)
}

/**
 * Null unless resultState is a TranslationError, so loading and success states carry no error.
 */
fun TranslationScreenState.errorOf() = (resultState as? TranslationResult.TranslationError)?.error
