package com.norlazo.mobiletranslator.glossary.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.common.model.TranslationScreenState

// Emits an update only for translator states that carry text changes.
fun Translator.observeGlossaryHighlights(): InfallibleFlow<Any?> {
    // Events from here always carry non-null changes, though the event type allows null.
    return mapState { state ->
        (state as TranslationScreenState).highlights?.let { GlossaryHighlightSystem.HighlightEvent.UpdateTextWithChanges(it) }
    }
}
