/*
 * Binds AccountIdSystem to concrete dependencies. Each framework method forwards to
 * AccountIdSystemHelpers and passes this instance, so the helpers can reach the use case, session
 * provider and tracker.
 */
package com.norlazo.auth.system

import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.core.provider.SessionIdProvider
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.statistics.PageTracker
import kotlinx.coroutines.flow.Flow

class AccountIdSystemImpl(
    override val accountInformationUseCase: AccountInformationUseCase,
    override val sessionIdProvider: SessionIdProvider,
    override val tracker: PageTracker
): AccountIdSystem {
    /**
     * Construction reads nothing. The blocking account read happens on each call to initialState.
     */
    override fun initialState(): AccountIdSystem.State = AccountIdSystem.AccountIdSystemHelpers.currentState(this)

    override fun changedAccountId(): Flow<String?> = AccountIdSystem.AccountIdSystemHelpers.accountIdFlow(this)

    /**
     * Inside these extension members, this is the State receiver, so the system itself is passed
     * as this@AccountIdSystemImpl.
     */
    override fun AccountIdSystem.State.reduce(
        event: AccountIdSystem.AccountIdEvent
    ): StateWithSideEffect<AccountIdSystem.State> = AccountIdSystem.AccountIdSystemHelpers.reduce(this@AccountIdSystemImpl, this, event)

    override fun stateFrom(
        accountInformation: AccountInformation
    ): AccountIdSystem.State = AccountIdSystem.AccountIdSystemHelpers.stateFrom(this, accountInformation)

    override fun AccountIdSystem.State.subscriptions(): Set<EffectFlow> =
        AccountIdSystem.AccountIdSystemHelpers.observeChanges(this@AccountIdSystemImpl, this)
}
