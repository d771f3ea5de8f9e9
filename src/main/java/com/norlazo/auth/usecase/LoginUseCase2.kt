/*
 * Runs login actions on app lifecycle changes and offers a one-shot login check. dispose starts a
 * coroutine on ioDispatcher that, for each lifecycle emission, reads the login state and runs all
 * actions for it unless one vetoes; verifyLogin waits for the first result of a feedback store
 * built from verifySystem.
 */
package com.norlazo.auth.usecase

import com.norlazo.auth.AuthRepository
import com.norlazo.auth.model.LoginError
import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.lifecycleStates
import com.norlazo.mobiletranslator.core.util.Disposable
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import auth.LoginAction

public class LoginUseCase2(
  loginActions: Lazy<Set<LoginAction>>,
  private val loginService: AuthRepository,
  private val appLifecycle: LifecycleStateHolder,
  private val ioDispatcher: CoroutineDispatcher,
  private val verifySystem: LoginFlowUseCaseImpl
) : Disposable {
  private val loginActionSet = loginActions.get()

  public override fun dispose() {
    launchInDispatcher(ioDispatcher) {
      appLifecycle.lifecycleStates().collect {
          //Run the actions for the current login state only if every action agrees to run
          val initState = loginService.loginStateFlow().value
          for (action in loginActionSet) {
            // A single true from verify skips this emission entirely, so no action runs for it.
            if (action.verify(initState)) {
              return@collect
            }
          }
          loginActionSet.runLoginActions(initState)
      }
    }
  }

  public suspend fun verifyLogin(): Result<Unit, LoginError> {
    // A new store is built on each call; first suspends until some state carries a non-null
    // result.
    return DefaultFeedbackStore(ioDispatcher, verifySystem).state
        .mapNotNull { loginFlowState -> loginFlowState.result }
        .first()
  }
}

/**
 * true calls execute on each action, false calls executeOnLogout; an empty set does nothing.
 */
internal suspend fun Set<LoginAction>.runLoginActions(withLoginState: Boolean) {
  forEach {
    it.run {
      when (withLoginState) {
        true -> execute()
        false -> executeOnLogout()
      }
    }
  }
}
