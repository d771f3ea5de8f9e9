/*
 * Connects AccountSystem to its account information use case and auth repository. initialState,
 * reduce and subscriptions each forward to AccountSystemHelpers with this instance as the system.
 */
package com.norlazo.auth.system

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect

class AccountSystemImpl(
    override val accountInformationUseCase: AccountInformationUseCase,
    override val loginService: AuthRepository
): AccountSystem {
    /**
     * Each call repeats the blocking reads in currentState, including the runBlocking wait for the
     * first login state.
     */
    override fun initialState(): AccountSystem.State = AccountSystem.AccountSystemHelpers.currentState(this)

    override fun AccountSystem.State.reduce(
        event: AccountSystem.AccountSystemEvent
    ): StateWithSideEffect<AccountSystem.State> = AccountSystem.AccountSystemHelpers.reduce(this@AccountSystemImpl, this, event)

    override fun AccountSystem.State.subscriptions(): Set<EffectFlow> =
        AccountSystem.AccountSystemHelpers.observeChanges(this@AccountSystemImpl, this)
}
