package com.norlazo.mobiletranslator.suggestions.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.itaclient.model.AlternativeType
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import kotlinx.coroutines.flow.first
import analytics.mapper.UiEvent

/**
 * Conflated, so a slow collector receives only the newest state instead of every intermediate one.
 */
fun Translator.observeAlternativesState(): InfallibleFlow<SuggestionsReducer.Event> {
    return mapState {
        SuggestionsReducer.Event.AlternativesStateChanged(it.position, it.errorOf(), it.isReady)
    }.conflate()
}

// Requests a reconnect and suspends until its first result arrives
suspend fun Translator.reconnect() = requestReconnect(Unit).toFlow().first()

/**
 * Exhaustive when: adding an AlternativeType breaks compilation until it is mapped here.
 */
fun AlternativeType.toTarget(): UiEvent.SuggestionEvent = when (this) {
    AlternativeType.WORD -> UiEvent.SuggestionEvent.WordSuggestionsDisplayed
    AlternativeType.TEXT_UNIT -> UiEvent.SuggestionEvent.SentenceSuggestionsDisplayed
}

fun AlternativeType.toIndexedTarget(index: Int): UiEvent.SuggestionEvent = when (this) {
    AlternativeType.WORD -> UiEvent.SuggestionEvent.WordSuggestionClicked(index)
    AlternativeType.TEXT_UNIT -> UiEvent.SuggestionEvent.SentenceSuggestionClicked(index)
}

/**
 * Null unless the result is a TranslationError.
 */
fun TranslationScreenState.errorOf() = (resultState as? TranslationResult.TranslationError)?.error
