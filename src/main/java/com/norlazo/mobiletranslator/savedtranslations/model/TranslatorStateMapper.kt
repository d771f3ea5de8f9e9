/*
 * Derives saved-translation data from translator state: a request snapshot, and a check on whether
 * the translation settings changed.
 */
package com.norlazo.mobiletranslator.savedtranslations.model

import com.norlazo.mobiletranslator.common.model.TranslatorState
import app.jalletor.TranslationRequest

fun TranslatorState.toTranslationRequest(): TranslationRequest {
    return TranslationRequest(
        component.text,
        sourceText,
        style,
        formality,
        selection,
    )
}

/**
 * True if formality, style or selection differ; a change to the text alone returns false.
 */
fun hasStateChanged(oldTranslatorState: TranslatorState, newTranslatorState: TranslatorState): Boolean {
    return oldTranslatorState.formality != newTranslatorState.formality || oldTranslatorState.style != newTranslatorState.style || oldTranslatorState.selection != newTranslatorState.selection
}
