/*
 * Exposes translation history for the current account as flows. Both methods map account
 * information to an account id and use flatMapLatest to switch to the DAO query for that id. The
 * DAO work runs on the injected dispatcher, while the caller's mapper runs after flowOn in the
 * collector's context. catchFlowErrors turns the result into a RecoverableFlow. The second method
 * also runs the expiry cleaner before each collection starts.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class TranslationHistoryUseCase(
    private val translationHistoryDao: TranslationHistoryDao,
    private val deleteOutdatedTranslationHistoryEntriesUseCase : ExpiredTranslationsCleaner,
    private val accountInformationUseCase: AccountInformationUseCase,
    private val dispatcher: CoroutineDispatcher,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> observeTranslationHistory(
        mapper: (Boolean) -> T
    ): RecoverableFlow<T> {
        // Only account_id is kept, but every emission of account information still produces an id
        // and restarts the query below.
        val accountIdFlow = accountInformationUseCase.accountInformationFlow.map {
            it.account_id
        }

        // When a new id arrives, flatMapLatest cancels the previous account's query, so values for
        // the old account stop after the switch.
        val flow =
            accountIdFlow.flatMapLatest { accountId ->
                translationHistoryDao.observeCountForAccount(accountId)
            }

        // flowOn covers the account mapping and the DAO query, while the mapper runs downstream in
        // the collector's context.
        val mappedFlow = flow.flowOn(dispatcher).map { result -> mapper(result) }
        // Errors from any stage above, the mapper included, pass through catchFlowErrors.
        return mappedFlow.catchFlowErrors()
    }

    /**
     * referenceInstant defaults to the time of this call, not of collection, so a flow collected
     * minutes later or re-collected still cleans up against that same instant.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun <T> observeTranslationHistoryDeletingOutdated(
        mapper: (List<TranslationHistoryEntry>) -> T,
        referenceInstant: Instant = Instant.now(),
    ): RecoverableFlow<T> {
        val accountIdFlow = accountInformationUseCase.accountInformationFlow.map {
            it.account_id
        }
        val flow =
            accountIdFlow.flatMapLatest { accountId ->
                translationHistoryDao.observeAllForAccount(accountId)
            }
        // Outdated entries are removed before the first list is collected.
        val flowAfterDelete = flow.onStart {
            // Runs on every new collection and, being upstream of flowOn, on the dispatcher. If it
            // throws, no list is emitted and the error reaches catchFlowErrors.
            deleteOutdatedTranslationHistoryEntriesUseCase.cleanUp(referenceInstant)
        }
        // The mapper gets the whole entry list for the account each time the DAO emits.
        val mappedFlow = flowAfterDelete.flowOn(dispatcher).map { result -> mapper(result) }
        return mappedFlow.catchFlowErrors()
    }
}
