/*
 * Binds the account-deletion system to concrete dependencies and a navigation channel. Its Factory
 * takes only the channel, so whoever implements the factory must supply the other constructor
 * arguments.
 */
package com.norlazo.mobiletranslator.settings.system

import com.norlazo.auth.usecase.AccountDeletionUseCase
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

/**
 * All behaviour comes from AccountDeletionSystem's defaults. This class supplies only the
 * dependencies, the tracker and the event channel.
 */
class AccountDeletionSystemImpl(
    override val accountInformationUseCase: AccountInformationUseCase,
    override val userFeatureSetProvider: FeatureConsentRepository,
    override val deleteAccountUseCase: AccountDeletionUseCase,
    override val tracker: PageTracker,
    private val navigationChannel: Channel<SystemAction>,
) : AccountDeletionSystem {

    /**
     * Exposes the constructor's channel as the system's events, so whoever holds that channel
     * receives the actions the system dispatches.
     */
    override val events: Channel<SystemAction>
        get() = navigationChannel

    /**
     * Called with a channel, it returns a system that sends its actions to that channel.
     */
    fun interface Factory {
        fun create(navigationChannel: Channel<SystemAction>): AccountDeletionSystemImpl
    }

}
