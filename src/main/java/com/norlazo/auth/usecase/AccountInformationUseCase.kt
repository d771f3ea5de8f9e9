/*
 * Stores the current account's email and id in login settings and exposes them as a flow. It also
 * acts as a LoginAction during login and logout. execute fetches account information from the
 * repository and stores it, executeOnLogout clears it, and verify checks the stored value. Readers
 * use accountInformationFlow, which gives anonymousAccount whenever nothing is stored.
 */
package com.norlazo.auth.usecase

import app.account.anonymousAccount
import app.account.isAnonymous
import auth.LoginAction
import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.AccountRepository
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.logFlowErrors
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.core.util.isNull
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import login.AuthResult

class AccountInformationUseCase(
    private val accountService: AccountRepository,
    private val loginSettingsProvider: LoginSettingsDataStore,
) : LoginAction {
    /**
     * A null stored value maps to anonymousAccount, so collectors never receive null.
     */
    val accountInformationFlow = loginSettingsProvider
        .mapData { it.accountInformation }
        .recoveredFlow()
        .map { (it as AccountInformation?) ?: anonymousAccount }

    override suspend fun execute(): AuthResult {
        // Only the first result is used; failures arrive as Result.Error and map to
        // AuthResult.Error without touching stored settings.
        val accountInformation = accountService.accountInformation().logFlowErrors().first()
        return when (accountInformation) {
            is Result.Success -> {
                loginSettingsProvider.updateData {
                    // Only email and account_id, taken from uuid, are written; copy keeps every
                    // other settings field.
                    it.copy(
                        accountInformation =
                            AccountInformation(
                                email = accountInformation.value.email,
                                account_id = accountInformation.value.uuid
                            )
                    )
                }
                AuthResult.Success
            }

            is Result.Error -> {
                AuthResult.Error
            }
        }
    }

    override suspend fun executeOnLogout() {
        loginSettingsProvider.updateData {
            it.copy(accountInformation = null)
        }
    }

    override suspend fun verify(cached: Boolean): Boolean {
        val data = loginSettingsProvider.readFirst().accountInformation
        // verify(true) passes only for a stored, non-anonymous account with a non-blank id;
        // verify(false) passes only when nothing is stored, as after executeOnLogout.
        return if (cached) {
            data.isNotNull() && !data.isAnonymous && data.account_id.isNotBlank()
        } else {
            data.isNull()
        }
    }

    /**
     * Returns anonymousAccount when no account is stored.
     */
    suspend fun getFirstAccountInformation() = accountInformationFlow.first()

    /**
     * Blocks the calling thread until the flow's first value arrives.
     */
    fun getAccountInformationBlocking() = runBlocking { getFirstAccountInformation() }
}
