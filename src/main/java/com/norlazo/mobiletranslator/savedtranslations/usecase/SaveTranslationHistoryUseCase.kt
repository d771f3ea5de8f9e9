/*
 * Toggles a translation history entry's favorite status and reports the result as a
 * RecoverableFlow, running the DAO work on the injected dispatcher. An entry that already has a
 * favoriteId has that favorite deleted and is returned unlinked. Otherwise a Favorite is built
 * from the entry's fields and inserted, and the history entry is stored again with the new id.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.flowfeedback.coroutines.recoverOnWithValue
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry
import kotlinx.coroutines.CoroutineDispatcher

class SaveTranslationHistoryUseCase(
    private val favoriteDao: TranslationDao,
    private val translationHistoryDao: TranslationHistoryDao,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The mapper runs twice: once right away on the unchanged entry to give recoverOnWithValue its
     * value, then on the updated entry at the end of the block.
     */
    fun <T> save(
        translationHistoryEntry: TranslationHistoryEntry,
        mapper: (TranslationHistoryEntry) -> T,
    ): RecoverableFlow<T> = recoverOnWithValue(ioDispatcher, mapper(translationHistoryEntry)) {
        val favoriteId = translationHistoryEntry.favoriteId
        val entry = if (favoriteId != null) {
            // The entry is already a favorite: remove the favorite and unlink it.
            favoriteDao.deleteById(favoriteId)
            translationHistoryEntry.copy(favoriteId = null)
        } else {
            val favorite = Favorite(
                inputLanguage = translationHistoryEntry.inputLanguage,
                outputLanguage = translationHistoryEntry.outputLanguage,
                inputText = translationHistoryEntry.inputText,
                outputText = translationHistoryEntry.outputText,
                formality = translationHistoryEntry.formality,
            )
            // This local shadows the outer null favoriteId and holds the id that insert returns.
            val favoriteId = favoriteDao.insert(favorite)
            translationHistoryDao.insert(translationHistoryEntry.copy(favoriteId = favoriteId))
            translationHistoryEntry.copy(favoriteId = favoriteId)
        }
        mapper(entry)
    }
}
