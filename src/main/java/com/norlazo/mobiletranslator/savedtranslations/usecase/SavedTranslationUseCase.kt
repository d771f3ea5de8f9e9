/*
 * Deletes a saved translation, either a favorite or a history entry, on the I/O dispatcher, and
 * reports it as a DeletionEvent that the caller maps to its own type. undoDeletion takes that
 * event back and reinserts the rows, so the event is the only state passed between the two calls.
 * For a favorite, the event also holds the history entry found by the favorite's rowid, which lets
 * the undo link it to the reinserted favorite. Both methods return a RecoverableFlow from the
 * flowfeedback helpers.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverOn
import com.norlazo.flowfeedback.coroutines.recoverOnWithValue
import com.norlazo.mobiletranslator.savedtranslations.model.DeletionEvent
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite2
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry
import kotlinx.coroutines.CoroutineDispatcher

class SavedTranslationUseCase(
    private val favoriteDao: TranslationDao,
    private val translationHistoryDao: TranslationHistoryDao,
    private val ioDispatcher: CoroutineDispatcher
) {
    fun <T> deleteSavedTranslation(
        savedTranslation: Favorite2,
        mapper: (DeletionEvent) -> T
    ): RecoverableFlow<T> {
        // The first block is the fallback. The trailing block does the real work on ioDispatcher.
        return recoverOn(
            ioDispatcher,
            {
                // On failure the result carries no linked history entry
                mapper(
                    when (savedTranslation) {
                        is Favorite -> DeletionEvent.DeletedFavorite(savedTranslation)
                        is TranslationHistoryEntry -> DeletionEvent.DeletedTranslationHistoryEntry(savedTranslation)
                    }
                )
            },
        ) {
            // A new Favorite2 subtype needs a branch here, in the fallback above and in
            // undoDeletion.
            when (savedTranslation) {
                is Favorite -> {
                    // This lookup runs before the delete, so the event holds the row as read before
                    // the write.
                    val correspondingHistoryEntry =
                        translationHistoryDao.findById(savedTranslation.rowid)
                    favoriteDao.delete(arrayOf(savedTranslation))
                    // The history entry may be null. undoDeletion then reinserts only the
                    // favorite.
                    mapper(DeletionEvent.DeletedFavorite(savedTranslation, correspondingHistoryEntry))
                }
                is TranslationHistoryEntry -> {
                    // Deleting a history entry leaves the favorites table untouched.
                    translationHistoryDao.delete(arrayOf(savedTranslation))
                    mapper(DeletionEvent.DeletedTranslationHistoryEntry(savedTranslation))
                }
            }
        }
    }

    fun <T> undoDeletion(
        savedTranslationDeletionResult: DeletionEvent,
        done: T
    ): RecoverableFlow<T> {
        // done is both the fallback value and the block's result, so callers receive done either
        // way.
        return recoverOnWithValue(ioDispatcher, done) {
            when (savedTranslationDeletionResult) {
                is DeletionEvent.DeletedFavorite -> {
                    // With id reset to 0, the favorite is inserted as a new row. The value insert
                    // returns becomes the history entry's favoriteId.
                    val insertedId = favoriteDao.insert(savedTranslationDeletionResult.favorite.copy(id=0))
                    // Re-link the history entry to the newly inserted row
                    savedTranslationDeletionResult.affectedTranslationHistoryEntry?.let {
                        translationHistoryDao.insert(it.copy(favoriteId = insertedId))
                    }
                }
                is DeletionEvent.DeletedTranslationHistoryEntry -> {
                    // Only the id is reset. The entry keeps its stored favoriteId unchanged.
                    translationHistoryDao.insert(savedTranslationDeletionResult.translationHistoryEntry.copy(id=0))
                }
            }
            done
        }
    }
}
