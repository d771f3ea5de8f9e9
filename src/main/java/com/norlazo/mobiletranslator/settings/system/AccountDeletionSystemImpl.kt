package com.norlazo.mobiletranslator.settings.system

import com.norlazo.auth.usecase.AccountDeletionUseCase
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import kotlinx.coroutines.channels.j_2

/**
 * All behaviour is delegated to AccountDeletionDefaults. This class supplies only the
 * dependencies, the tracker and the event channel.
 */
class AccountDeletionSystemImpl(
    override val accountInformationUseCase: AccountInformationUseCase,
    override val userFeatureSetProvider: FeatureConsentRepository,
    override val deleteAccountUseCase: AccountDeletionUseCase,
    private val tracker: PageTracker,
    private val navigationChannel: j_2<AccountDeletionSystem.Event>,
) : AccountDeletionSystem {

    override fun initialState(): AccountDeletionSystem.State {
        return with(AccountDeletionSystem.AccountDeletionDefaults) { initialState(this@AccountDeletionSystemImpl) }
    }

    /**
     * Returns the channel passed at construction, so the creator of this system owns it and can
     * send events into it.
     */
    override fun getEvents(): j_2<AccountDeletionSystem.Event> {
        return navigationChannel
    }

    override fun reduce(
        state: AccountDeletionSystem.State,
        event: AccountDeletionSystem.Event
    ): StateWithSideEffect<AccountDeletionSystem.State, AccountDeletionSystem.Event> {
        return with(AccountDeletionSystem.AccountDeletionDefaults) { reduce(this@AccountDeletionSystemImpl, state, event) }
    }

    override fun subscriptions(
        state: AccountDeletionSystem.State
    ): Set<EffectFlow<AccountDeletionSystem.Event>> {
        return with (AccountDeletionSystem.AccountDeletionDefaults) { subscriptions(this@AccountDeletionSystemImpl, state) }
    }


    /**
     * Only the channel is chosen per instance. The other constructor arguments must be supplied by
     * the implementation of this interface.
     */
    fun interface Factory {
        fun create(navigationChannel: j_2<AccountDeletionSystem.Event>): AccountDeletionSystemImpl
    }

    /**
     * This is the same tracker instance given to the constructor.
     */
    override fun getTracker(): PageTracker {
        return tracker
    }
}
