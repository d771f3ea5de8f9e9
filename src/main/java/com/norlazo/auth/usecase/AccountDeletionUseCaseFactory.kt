/*
 * Builds AccountDeletionUseCase instances for Dagger from three Providers: an account repository,
 * the account-information use case and a set of AccountConsentRepository actions. On each get(), a
 * value is pulled from every provider and passed to createInstance, which forwards them to the
 * constructor in the same order. The companion's create wraps providers in a new factory, and
 * createInstance builds the use case from values that are already resolved.
 */
package com.norlazo.auth.usecase

import auth.AccountConsentRepository
import com.norlazo.auth.service.AccountRepository
import dagger.internal.Factory
import javax.inject.Provider

public class AccountDeletionUseCaseFactory(
  private val accountService: Provider<AccountRepository>,
  private val accountInformationUseCase: Provider<AccountInformationUseCase>,
  private val postAccountDeletionActions: Provider<Set<@JvmSuppressWildcards AccountConsentRepository>>,
) : Factory<AccountDeletionUseCase> {
  /**
   * Each call asks every provider again, so whether callers share one instance depends on how each
   * provider is bound.
   */
  override fun `get`(): AccountDeletionUseCase = createInstance(
      accountService.get(), accountInformationUseCase.get(),
      postAccountDeletionActions.get())

  public companion object {
    @JvmStatic
    public fun create(
      accountService: Provider<AccountRepository>,
      accountInformationUseCase: Provider<AccountInformationUseCase>,
      postAccountDeletionActions: Provider<Set<@JvmSuppressWildcards AccountConsentRepository>>,
    ): AccountDeletionUseCaseFactory = AccountDeletionUseCaseFactory(accountService,
        accountInformationUseCase, postAccountDeletionActions)

    public fun createInstance(
      accountService: AccountRepository,
      accountInformationUseCase: AccountInformationUseCase,
      postAccountDeletionActions: Set<@JvmSuppressWildcards AccountConsentRepository>,
    ): AccountDeletionUseCase = AccountDeletionUseCase(accountService, accountInformationUseCase,
        postAccountDeletionActions)
  }
}
