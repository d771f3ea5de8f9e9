/*
 * Builds AccountDeletionSystemImpl objects in two steps. The factory is made once with
 * javax.inject providers for the account-information use case, the consent repository, the
 * account-deletion use case and the page tracker. Each get call then resolves all four providers
 * and pairs them with a navigation channel supplied by the caller. DelegatingViewModelFactory
 * forwards its create calls here.
 */
package com.norlazo.mobiletranslator.settings.system

import com.norlazo.auth.usecase.AccountDeletionUseCase
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import javax.inject.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

/**
 * Creates [AccountDeletionSystemImpl] instances from injected providers and a navigation channel.
 */
class SystemSettingsViewModelFactory(
    private val accountInformationUseCase: Provider<AccountInformationUseCase>,
    private val userFeatureSetProvider: Provider<FeatureConsentRepository>,
    private val deleteAccountUseCase: Provider<AccountDeletionUseCase>,
    private val tracker: Provider<PageTracker>,
) {
    /**
     * Calls get on each provider on every invocation, so whether dependencies are shared between
     * built objects depends on how those providers are bound; the channel is passed through as
     * given, so the caller and the built object hold the same channel.
     */
    fun get(
        navigationChannel: Channel<SystemAction>,
    ): AccountDeletionSystemImpl =
        newInstance(
            accountInformationUseCase.get(),
            userFeatureSetProvider.get(),
            deleteAccountUseCase.get(),
            tracker.get(),
            navigationChannel,
        )

    companion object {
        // Only stores the four providers; nothing is resolved until get runs.
        @JvmStatic
        fun create(
            accountInformationUseCase: Provider<AccountInformationUseCase>,
            userFeatureSetProvider: Provider<FeatureConsentRepository>,
            deleteAccountUseCase: Provider<AccountDeletionUseCase>,
            tracker: Provider<PageTracker>,
        ): SystemSettingsViewModelFactory =
            SystemSettingsViewModelFactory(
                accountInformationUseCase,
                userFeatureSetProvider,
                deleteAccountUseCase,
                tracker,
            )

        // Builds one instance directly from already resolved dependencies without the providers;
        // get delegates here with the same argument order.
        @JvmStatic
        fun newInstance(
            accountInformationUseCase: AccountInformationUseCase,
            userFeatureSetProvider: FeatureConsentRepository,
            deleteAccountUseCase: AccountDeletionUseCase,
            tracker: PageTracker,
            navigationChannel: Channel<SystemAction>,
        ): AccountDeletionSystemImpl =
            AccountDeletionSystemImpl(
                accountInformationUseCase,
                userFeatureSetProvider,
                deleteAccountUseCase,
                tracker,
                navigationChannel,
            )
    }
}
