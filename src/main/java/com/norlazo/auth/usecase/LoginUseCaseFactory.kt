/*
 * Builds LoginUseCase for Dagger. get() resolves the AuthRepository provider on every call and
 * hands it to createInstance. The companion's create wraps a provider in a new factory.
 */
package com.norlazo.auth.usecase

import com.norlazo.auth.AuthRepository
import dagger.internal.Factory
import javax.inject.Provider

public class LoginUseCaseFactory(
  private val loginService: Provider<AuthRepository>,
) : Factory<LoginUseCase> {
  override fun `get`(): LoginUseCase = createInstance(loginService.get())

  public companion object {
    @JvmStatic
    public fun create(loginService: Provider<AuthRepository>): LoginUseCaseFactory =
        LoginUseCaseFactory(loginService)

    public fun createInstance(loginService: AuthRepository): LoginUseCase =
        LoginUseCase(loginService)
  }
}
