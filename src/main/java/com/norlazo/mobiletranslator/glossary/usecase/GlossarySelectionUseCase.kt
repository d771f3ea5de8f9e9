/*
 * Exposes a flow that reports whether the glossary settings currently hold a selected glossary id.
 */
package com.norlazo.mobiletranslator.glossary.usecase

import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GlossarySelectionUseCase(
    private val glossarySettingsProvider: GlossarySettingsProvider
) {
    /**
     * Emits true while selected_glossary_id is non-null, and the final map casts each value to
     * Boolean.
     */
    val hasSelectedGlossary: Flow<Boolean>
        get() = glossarySettingsProvider.mapData { settings ->
            settings.selected_glossary_id != null
        }.recoveredFlow().map { it as Boolean }
}
