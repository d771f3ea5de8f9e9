/*
 * Maps a selection event to its analytics event: GlossaryDisabled when no glossary is chosen,
 * otherwise GlossarySelected.
 */
package com.norlazo.mobiletranslator.glossary.system

import analytics.mapper.UiEvent

fun GlossarySettingsSystem.SettingsEvent.SelectGlossary.toSelectState(): UiEvent.GlossaryEvent {
    return if (glossary == null) {
        UiEvent.GlossaryEvent.GlossaryDisabled
    } else {
        UiEvent.GlossaryEvent.GlossarySelected
    }
}
