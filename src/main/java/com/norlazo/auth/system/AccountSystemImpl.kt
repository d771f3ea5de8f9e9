package com.norlazo.auth.system

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.model.RecoverableFunCaller
import com.norlazo.flowfeedback.model.RequestParameter
import kotlinx.coroutines.flow.Flow

/**
 * Only binds dependencies. All behaviour lives in AccountSystemHelpers, so changes belong there.
 */
class AccountSystemImpl(
    override val accountInformationUseCase: AccountInformationUseCase,
    override val loginService: AuthRepository
): AccountSystem {
    override fun currentState(): AccountSystem.State = AccountSystem.AccountSystemHelpers.currentState(this)

    override fun reduce(
        state: AccountSystem.State,
        event: AccountSystem.AccountSystemEvent
    ): com.norlazo.flowfeedback.model.State<AccountSystem.State, RecoverableFunCaller?> = AccountSystem.AccountSystemHelpers.reduce(this, state, event)

    override fun observeChanges(
        state: AccountSystem.State
    ): Set<RequestParameter<AccountSystem.AccountSystemEvent,
            Flow<AccountSystem.AccountSystemEvent>>> = AccountSystem.AccountSystemHelpers.observeChanges(this, state)
}
