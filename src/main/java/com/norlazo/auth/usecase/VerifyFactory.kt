/*
 * Dagger factory that builds a new LoginFlowUseCaseImpl on each get call, the type LoginUseCase2
 * takes as verifySystem. The feedback system, connectivity helper and dispatcher are fetched when
 * get runs. The actions provider is wrapped in DoubleCheck.lazy, so the set is resolved only when
 * the verifier first asks for it.
 */
package com.norlazo.auth.usecase

import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import dagger.Lazy
import dagger.internal.DoubleCheck
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import auth.LoginAction
import com.norlazo.auth.system.AuthSystem

public class VerifyFactory(
  private val loginComponentSystem: Provider<FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>>,
  private val connectivityHelper: Provider<ConnectivityHelper>,
  private val loginActions: Provider<Set<@JvmSuppressWildcards LoginAction>>,
  private val ioDispatcher: Provider<CoroutineDispatcher>,
) : dagger.internal.Factory<LoginFlowUseCaseImpl> {
  override fun get(): LoginFlowUseCaseImpl = Factory.createVerifier(
      loginComponentSystem.get(),
      connectivityHelper.get(),
      DoubleCheck.lazy(loginActions),
      ioDispatcher.get(),
  )

  public companion object Factory {
    @JvmStatic
    public fun create(
      loginComponentSystem: Provider<FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>>,
      connectivityHelper: Provider<ConnectivityHelper>,
      loginActions: Provider<Set<@JvmSuppressWildcards LoginAction>>,
      ioDispatcher: Provider<CoroutineDispatcher>,
    ): VerifyFactory = VerifyFactory(
        loginComponentSystem,
        connectivityHelper,
        loginActions,
        ioDispatcher
    )

    // Passes arguments in the order LoginFlowUseCaseImpl's constructor takes them; get routes
    // through this.
    public fun createVerifier(
      loginComponentSystem: FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>,
      connectivityHelper: ConnectivityHelper,
      loginActions: Lazy<Set<LoginAction>>,
      ioDispatcher: CoroutineDispatcher
    ): LoginFlowUseCaseImpl = LoginFlowUseCaseImpl(
      loginComponentSystem,
      connectivityHelper,
      loginActions,
      ioDispatcher
    )
  }
}
