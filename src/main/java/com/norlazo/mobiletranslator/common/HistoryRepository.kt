/*
 * Extends ResultStore for history: state narrows to TranslationContext, saveEntry records an
 * ApiError, and entries load either all at once or one by its id, both as untyped results.
 */
package com.norlazo.mobiletranslator.common

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.model.TranslationContext
import com.norlazo.mobiletranslator.common.model.TranslationState
import com.norlazo.mobiletranslator.core.model.ApiError

interface HistoryRepository : ResultStore {

    override val state: TranslationContext

    override fun mapState(transform: suspend (TranslationState) -> Any?): RecoverableFlow<Any?>

    fun saveEntry(error: ApiError)

    suspend fun loadAll(): Any?

    suspend fun loadItem(historyEntryId: String): Any?
}
