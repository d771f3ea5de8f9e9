package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.common.model.hasText

/**
 * Observes the input state of the translator to determine if there is text present.
 *
 * This function maps the current text state of the translator to
 * [TranslatorInputStore.Event.UpdateHasTranslatorInput] events, which are
 * then used to update the internal state of the [TranslatorInputStore].
 *
 * @return An infallible flow that emits events when the input state changes.
 */
fun Translator.observeHasInput() =
    mapState { state ->
        TranslatorInputStore.Event.UpdateHasTranslatorInput(state.hasText())
    }
