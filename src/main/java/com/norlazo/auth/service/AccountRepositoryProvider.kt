/*
 * Dagger factory that builds AccountRepository from three injected Providers. Each call to get()
 * resolves every Provider at that moment and constructs a new repository, so the factory itself
 * holds no repository instance.
 */
package com.norlazo.auth.service

import account.service.AccountServiceClient
import dagger.internal.Factory
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Provider

public class AccountRepositoryProvider(
  private val authorizedGrpcCallWrapper: Provider<AuthorizedGrpcCallWrapper>,
  private val accountServiceClient: Provider<AccountServiceClient>,
  private val ioDispatcher: Provider<CoroutineDispatcher>,
) : Factory<AccountRepository> {
  override fun `get`(): AccountRepository =
      newInstance(authorizedGrpcCallWrapper.get(),
      accountServiceClient.get(), ioDispatcher.get())

  public companion object {
    // Only stores the Providers; nothing is resolved until get() runs.
    @JvmStatic
    public fun create(
      authorizedGrpcCallWrapper: Provider<AuthorizedGrpcCallWrapper>,
      accountServiceClient: Provider<AccountServiceClient>,
      ioDispatcher: Provider<CoroutineDispatcher>,
    ): AccountRepositoryProvider = AccountRepositoryProvider(authorizedGrpcCallWrapper,
        accountServiceClient, ioDispatcher)

    // Builds the repository straight from already resolved dependencies; get() calls this after
    // resolving its Providers.
    public fun newInstance(
      authorizedGrpcCallWrapper: AuthorizedGrpcCallWrapper,
      accountServiceClient: AccountServiceClient,
      ioDispatcher: CoroutineDispatcher,
    ): AccountRepository = AccountRepository(authorizedGrpcCallWrapper, accountServiceClient,
        ioDispatcher)
  }
}
