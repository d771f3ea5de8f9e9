/*
 * Keeps the stored glossary settings in step with the termbase API. refreshEntryCounts first
 * merges the fetched termbase list into the settings and then recounts entries for the selected
 * glossary. fetchGlossary does only the recount, working from the settings already stored. Each
 * remote call takes the first value of its flow, and an ApiError stops the chain before anything
 * is written.
 */
package com.norlazo.mobiletranslator.glossary.service

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.flatMapSuccessSuspend
import com.norlazo.mobiletranslator.deeplapi.service.TermbaseService
import com.norlazo.mobiletranslator.glossary.model.mergeTermbases
import com.norlazo.mobiletranslator.glossary.model.selectedGlossary
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import app.splittext.GetTermbaseDictionariesResponseDto
import kotlinx.coroutines.flow.first
import app.glossary.model.GlossaryMessage

class GlossaryService internal constructor(
    private val glossarySettingsProvider: GlossarySettingsProvider,
    private val termbaseApiService: TermbaseService,
) {
    // Each line of a dictionary's entries is counted as one entry.
    private fun countEntries(result: GetTermbaseDictionariesResponseDto.Result): Int =
        result.entries.removeSuffix("\n").let { if (it.isEmpty()) 0 else it.split("\n").size }

    /**
     * removeSuffix drops only one trailing newline: "a\nb\n" counts 2, "\n" counts 0, and "a\n\n"
     * counts 2 because an empty last line remains.
     */
    private suspend fun updateEntryCounts(glossary: GlossaryMessage): Result<Unit, ApiError> {
        val termbases = termbaseApiService.getTermbaseDictionaries(glossary.id).first()
        // Counts come from splitting entries on "\n": "a\nb" gives 2, and an empty string
        // counts as 0.
        return termbases.flatMapSuccessSuspend { response ->
            val dictionaryIdToNumEntries = response.result.associate { result -> result.id to countEntries(result) }
            // A dictionary whose id is missing from the response gets num_entries set to null,
            // since the map lookup finds nothing.
            glossarySettingsProvider.updateData { glossarySettings ->
                val updatedGlossary = glossary.copy(
                    dictionaries = glossary.dictionaries.mapValues { (dictionaryId, dictionary) ->
                        dictionary.copy(num_entries = dictionaryIdToNumEntries[dictionaryId])
                    },
                )
                // The stored glossary with the same id is replaced by the updated copy of the
                // glossary passed in, and all other glossaries are kept.
                glossarySettings.copy(
                    glossaries = glossarySettings.glossaries + (updatedGlossary.id to updatedGlossary),
                )
            }
            Result.Success(Unit)
        }
    }

    /**
     * The merge runs before the selection step, so selectedGlossary reads the settings as they
     * stand after the merge.
     */
    suspend fun refreshEntryCounts(): Result<Unit, ApiError> {
        val response = termbaseApiService.getTermbases().first()
        return response.flatMapSuccessSuspend {
            val glossarySettings = glossarySettingsProvider.updateData { glossarySettings ->
                glossarySettings.mergeTermbases(it)
            }
            // With no glossary selected, the merge still stands and no dictionary request is made.
            val glossary = glossarySettings.selectedGlossary() ?: return@flatMapSuccessSuspend Result.Success(Unit)
            updateEntryCounts(glossary)
        }
    }

    /**
     * Only the stored settings are read here, so the termbase list itself is not refreshed.
     */
    suspend fun fetchGlossary(): Result<Unit, ApiError> {
        val glossarySettings = glossarySettingsProvider.readFirst()
        val glossary = glossarySettings.selectedGlossary() ?: return Result.Success(Unit)
        return updateEntryCounts(glossary)
    }
}
