/*
 * Turns each TranslatorStore state into a FormalityChanged event, mapping history to
 * availableFormalities and style to outputLanguage, for FormalityFeature's subscription.
 */
package com.norlazo.mobiletranslator.translated.system

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.translated.system.FormalityFeature.FormalityEvent

@Suppress("UNCHECKED_CAST")
fun TranslatorStore.observeFormality(): RecoverableFlow<FormalityEvent> = mapState {
    // Smart-casts the store state; a state of any other type fails here with ClassCastException.
    it as TranslationScreenState
    FormalityEvent.FormalityChanged(
        formality = it.formality,
        availableFormalities = it.history,
        outputLanguage = it.style,
    )
}.conflate() as RecoverableFlow<FormalityEvent>
