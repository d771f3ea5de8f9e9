/*
 * Dagger factory for TranslatorLoginUseCase: get() reads a dispatcher and an AuthRepository from
 * their Providers and builds a fresh use case on each call.
 */
package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.auth.AuthRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

public class TranslatorLoginUseCaseFactory(
  ioDispatcher: Provider<CoroutineDispatcher>,
  loginService: Provider<AuthRepository>,
) : Factory<TranslatorLoginUseCase> {
  /**
   * The Providers are kept as given and are resolved only inside get().
   */
  private val ioDispatcherProvider: Provider<CoroutineDispatcher> = ioDispatcher

  private val loginServiceProvider: Provider<AuthRepository> = loginService

  public override fun `get`(): TranslatorLoginUseCase =
      newInstance(ioDispatcherProvider.get(), loginServiceProvider.get())

  public companion object {
    @JvmStatic
    public fun create(ioDispatcher: Provider<CoroutineDispatcher>,
        loginService: Provider<AuthRepository>): TranslatorLoginUseCaseFactory =
        TranslatorLoginUseCaseFactory(ioDispatcher, loginService)

    // Builds the use case straight from resolved dependencies, bypassing the Providers, for
    // callers that already hold them.
    @JvmStatic
    public fun newInstance(ioDispatcher: CoroutineDispatcher, loginService: AuthRepository):
        TranslatorLoginUseCase = TranslatorLoginUseCase(ioDispatcher, loginService)
  }
}
