/*
 * Builds AccountIdSystemImpl for Dagger injection by implementing its Factory interface over three
 * Providers. The create function wraps given providers in a new factory. createSystem builds a
 * system directly from already-resolved dependencies, and get uses it after resolving each
 * provider.
 */
package com.norlazo.auth.system

import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.core.provider.SessionIdProvider
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.internal.Factory
import javax.inject.Provider

class AccountIdSystemProvider(
    private val accountInformationUseCase: Provider<AccountInformationUseCase>,
    private val sessionIdProvider: Provider<SessionIdProvider>,
    private val tracker: Provider<PageTracker>,
)
    : Factory<AccountIdSystemImpl> {
    /**
     * Each call resolves all three providers again and returns a new AccountIdSystemImpl. Whether
     * the dependencies are shared between calls depends on how the providers are scoped.
     */
    override fun get(): AccountIdSystemImpl = createSystem(
        accountInformationUseCase.get(),
        sessionIdProvider.get(),
        tracker.get()
    )

    companion object {
        // @JvmStatic lets Java callers invoke create on the class without going through Companion.
        @JvmStatic
        fun create(
            accountInformationUseCase: Provider<AccountInformationUseCase>,
            sessionIdProvider: Provider<SessionIdProvider>,
            tracker: Provider<PageTracker>
        ): AccountIdSystemProvider = AccountIdSystemProvider(
            accountInformationUseCase, sessionIdProvider, tracker
        )

        fun createSystem(
            accountInformationUseCase: AccountInformationUseCase,
            sessionIdProvider: SessionIdProvider,
            tracker: PageTracker
        ): AccountIdSystemImpl = AccountIdSystemImpl(
            accountInformationUseCase, sessionIdProvider, tracker
        )
    }

}
