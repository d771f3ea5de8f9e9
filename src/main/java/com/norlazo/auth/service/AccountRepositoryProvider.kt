package com.norlazo.auth.service

import account.service.AccountServiceClient
import factory.InstanceFactory
import kotlinx.coroutines.CoroutineDispatcher
import provider.InstanceProvider

public class AccountRepositoryProvider(
  private val authorizedGrpcCallWrapper: InstanceProvider<AuthorizedGrpcCallWrapper>,
  private val accountServiceClient: InstanceProvider<AccountServiceClient>,
  private val ioDispatcher: InstanceProvider<CoroutineDispatcher>,
) : InstanceFactory<AccountRepository> {
  /**
   * Every get() resolves all three providers and builds a fresh AccountRepository. Nothing is
   * cached here.
   */
  override fun `get`(): AccountRepository =
      newInstance(authorizedGrpcCallWrapper.get(),
      accountServiceClient.get(), ioDispatcher.get())

  public companion object {
    // @JvmStatic lets Java callers reach create as a static method, not only through Companion.
    @JvmStatic
    public fun create(
      authorizedGrpcCallWrapper: InstanceProvider<AuthorizedGrpcCallWrapper>,
      accountServiceClient: InstanceProvider<AccountServiceClient>,
      ioDispatcher: InstanceProvider<CoroutineDispatcher>,
    ): AccountRepositoryProvider = AccountRepositoryProvider(authorizedGrpcCallWrapper,
        accountServiceClient, ioDispatcher)

    // Builds the repository directly from resolved dependencies, skipping the providers.
    public fun newInstance(
      authorizedGrpcCallWrapper: AuthorizedGrpcCallWrapper,
      accountServiceClient: AccountServiceClient,
      ioDispatcher: CoroutineDispatcher,
    ): AccountRepository = AccountRepository(authorizedGrpcCallWrapper, accountServiceClient,
        ioDispatcher)
  }
}
