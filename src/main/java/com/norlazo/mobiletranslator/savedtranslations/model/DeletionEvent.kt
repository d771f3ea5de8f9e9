/*
 * Reports what a deletion removed: a favorite, plus any history entry it affected, or one history
 * entry.
 */
package com.norlazo.mobiletranslator.savedtranslations.model

sealed interface DeletionEvent {

    data class DeletedFavorite(
        val favorite: Favorite,
        val affectedTranslationHistoryEntry: TranslationHistoryEntry? = null
    ) : DeletionEvent

    data class DeletedTranslationHistoryEntry(val translationHistoryEntry: TranslationHistoryEntry) :
        DeletionEvent

}
