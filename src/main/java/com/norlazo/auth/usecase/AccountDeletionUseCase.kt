/*
 * Deletes the signed-in account once and maps the outcome to events the caller chooses. It reads
 * one AccountInformation value and, for an anonymous account, emits errorEvent without calling the
 * repository. Otherwise it calls the repository delete. On success, every AccountConsentRepository
 * in the set removes consent for that account id before doneEvent is emitted. catchFlowErrors
 * wraps the result as a RecoverableFlow.
 */
package com.norlazo.auth.usecase

import app.account.isAnonymous
import auth.AccountConsentRepository
import com.norlazo.auth.service.AccountRepository
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.take

class AccountDeletionUseCase(
    private val accountService: AccountRepository,
    private val accountInformationUseCase: AccountInformationUseCase,
    private val postAccountDeletionActions: Set<@JvmSuppressWildcards AccountConsentRepository>,
) {
    /**
     * take(1) means account changes after the first value never start a second deletion.
     */
    fun <T> deleteAccount(
        doneEvent: T,
        errorEvent: T,
    ): RecoverableFlow<T> =
        accountInformationUseCase.accountInformationFlow
            .take(1)
            .flatMapConcat { accountInfo ->
                if (accountInfo.isAnonymous) {
                    // cannot delete an anonymous account
                    flowOf(errorEvent)
                } else {
                    accountService.deleteAccount().mapLatest {
                        when (it) {
                            is Result.Success -> {
                                // Consent removal runs for each entry in turn inside the mapping
                                // step, so doneEvent is emitted only after all of them return.
                                postAccountDeletionActions.forEach { action ->
                                    action.removeAccountConsent(accountInfo.account_id)
                                }
                                doneEvent
                            }

                            is Result.Error -> {
                                errorEvent
                            }
                        }
                    }
                }
            }.catchFlowErrors()
}
