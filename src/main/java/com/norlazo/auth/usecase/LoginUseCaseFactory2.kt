/*
 * Dagger factory that builds a new LoginUseCase2 on each get call from its five providers. get
 * resolves four dependencies right away and wraps the actions provider in DoubleCheck.lazy, which
 * the use case then resolves in its own constructor; the companion's create builds the factory
 * itself, while createLoginUseCase is the plain constructor call that get routes through.
 */
package com.norlazo.auth.usecase

import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import dagger.Lazy
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import auth.LoginAction

public class LoginUseCaseFactory2(
  private val loginActions: Provider<Set<LoginAction>>,
  private val loginService: Provider<AuthRepository>,
  private val appLifecycle: Provider<LifecycleStateHolder>,
  private val ioDispatcher: Provider<CoroutineDispatcher>,
  private val verifySystem: Provider<LoginFlowUseCaseImpl>,
) : dagger.internal.Factory<LoginUseCase2> {
  /**
   * Each call gives a separate use case with its own lazy wrapper around loginActions.
   */
  override fun get(): LoginUseCase2 = Factory.createLoginUseCase(
      DoubleCheck.lazy(loginActions),
      loginService.get(),
      appLifecycle.get(),
      ioDispatcher.get(),
      verifySystem.get()
  )

  public companion object Factory {
    // JvmStatic lets Java call Factory.create as a static method.
    @JvmStatic
    public fun create(
      loginActions: Provider<Set<LoginAction>>,
      loginService: Provider<AuthRepository>,
      appLifecycle: Provider<LifecycleStateHolder>,
      ioDispatcher: Provider<CoroutineDispatcher>,
      verifySystem: Provider<LoginFlowUseCaseImpl>,
    ): LoginUseCaseFactory2 = LoginUseCaseFactory2(
        loginActions,
        loginService,
        appLifecycle,
        ioDispatcher,
        verifySystem
    )

    public fun createLoginUseCase(
      loginActions: Lazy<Set<LoginAction>>,
      loginService: AuthRepository,
      appLifecycle: LifecycleStateHolder,
      ioDispatcher: CoroutineDispatcher,
      verifySystem: LoginFlowUseCaseImpl
    ): LoginUseCase2 = LoginUseCase2(
      loginActions,
      loginService,
      appLifecycle,
      ioDispatcher,
      verifySystem
    )
  }
}
