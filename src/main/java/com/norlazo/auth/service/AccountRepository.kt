/*
 * Exposes three account operations as flows of Result values backed by gRPC. Each method asks the
 * account client for a fresh call object and passes it to AuthorizedGrpcCallWrapper.execute, which
 * adds the login token's header before running it. flowOn moves that upstream work onto the
 * injected IO dispatcher, so collectors on any thread are not blocked.
 */
package com.norlazo.auth.service

import account.service.AccountServiceClient
import account.service.GetAccountInformationRequest
import account.service.GetAccountInformationResponse
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.take

class AccountRepository(
    private val authorizedGrpcCallWrapper: AuthorizedGrpcCallWrapper,
    private val accountServiceClient: AccountServiceClient,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * take(1) ends collection after the first Result, so anything the wrapper's flow emits after
     * that is never collected and the call does not run again.
     */
    fun accountStatus(): Flow<Result<Unit, ApiError>> {
        val call = accountServiceClient.getAccountStatus()

        // The status call's request type is Unit, so Unit itself is sent as the request.
        return authorizedGrpcCallWrapper.execute(call, Unit)
            .take(1)
            .flowOn(ioDispatcher)
    }

    /**
     * Unlike the other two methods there is no take(1), so this flow passes on every Result the
     * wrapper emits until the collector stops.
     */
    fun accountInformation(): Flow<Result<GetAccountInformationResponse, ApiError>> {
        val account = accountServiceClient.getAccountInformation()
        val request = GetAccountInformationRequest()

        return authorizedGrpcCallWrapper.execute(account, request)
            .flowOn(ioDispatcher)
    }

    /**
     * Like accountStatus, this delivers at most one Result and then completes.
     */
    fun deleteAccount(): Flow<Result<Unit, ApiError>> {
        val call = accountServiceClient.deleteAccount()

        return authorizedGrpcCallWrapper.execute(call, Unit)
            .take(1)
            .flowOn(ioDispatcher)
    }
}
