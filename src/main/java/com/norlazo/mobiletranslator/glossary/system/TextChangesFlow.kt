package com.norlazo.mobiletranslator.glossary.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.mobiletranslator.common.Translator

// Emits an update only for translator states that carry text changes.
fun Translator.observeGlossaryHighlights(): InfallibleFlow<GlossaryHighlightSystem.HighlightEvent> {
    // Events from here always carry non-null changes, though the event type allows null.
    return observeValue { state ->
        state.highlights?.let { GlossaryHighlightSystem.HighlightEvent.UpdateTextWithChanges(it) }
    }
}
