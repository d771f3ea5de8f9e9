package com.norlazo.auth.usecase

import com.norlazo.auth.model.LoginError
import app.auth.AuthErrors
import auth.LoginAction
import com.norlazo.auth.system.LoginSystem
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.flowfeedback.model.DefaultRecover
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.Requests
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.newMappedArgElement
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import dagger.Lazy

public sealed interface LoginFlowUseCase :
    FeatureSystem<LoginFlowUseCase.State, LoginFlowUseCase.LoginFlowEvent> {
  public val loginComponentSystem: FeedbackSystem

  public val connectivityHelper: ConnectivityHelper

  public val loginActions: Lazy<Set<LoginAction>>

  public override fun initialState(): LoginFlowUseCase.State = LoginFlowUseCase.State()

  /**
   * Only LoggedIn and LoggedOut change isLoggedIn, and only RefreshError sets result. Every other
   * login system state returns the state unchanged, with no side effect.
   */
  public override fun LoginFlowUseCase.State.reduce(event: LoginFlowUseCase.LoginFlowEvent):
      StateWithSideEffect<LoginFlowUseCase.State, LoginFlowUseCase.LoginFlowEvent> {
    var newState: LoginFlowUseCase.State = this
    when (event) {
      is LoginFlowUseCase.LoginFlowEvent.LoginSystemStateChanged -> when (val systemState =
          event.state) {
        is LoginSystem.State.LoggedIn -> newState = newState.copy(isLoggedIn = true)

        is LoginSystem.State.DoLogout -> {
        }

        is LoginSystem.State.LoginErrorState -> {
        }

        is LoginSystem.State.LoggedOut -> newState = newState.copy(isLoggedIn = false)

        is LoginSystem.State.InitialTokenRequest -> {
        }

        is LoginSystem.State.PostLoginActions -> {
        }

        is LoginSystem.State.DoBrowserLogin -> {
        }

        is LoginSystem.State.ForceTokenRefresh -> {
        }

        is LoginSystem.State.RefreshError -> newState = if
            (AuthErrors.isTransientError(systemState.error)) {
          // The transient check runs first, so connectivity is only queried for errors that are
          // not transient.
          newState.copy(result = Result.Error(error = LoginError.Reauthentication))
        } else if (!connectivityHelper.isOnline()) {
          // Offline is reported only for a non-transient error. An online device falls through to
          // General.
          newState.copy(result = Result.Error(error = LoginError.Connectivity))
        } else {
          newState.copy(result = Result.Error(error = LoginError.General))
        }
      }

      is LoginFlowUseCase.LoginFlowEvent.VerifyResult -> newState =
          newState.copy(result =
          Result.Success(data = Unit).takeIf { event.success } ?:
          Result.Error(error = LoginError.General))
    }
    return stateOf(state = newState)
  }

  /**
   * The login system subscription is always present. The verify element is only added once
   * isLoggedIn is non-null; while it is null, let yields null and setOfNotNull drops it.
   */
  public override fun LoginFlowUseCase.State.getComponents(): Set<EffectFlow> =
      setOfNotNull(Requests.ofSubscriptionMapped(loginComponentSystem::stateFlow,
      LoginFlowUseCase.LoginFlowEvent::LoginSystemStateChanged, DefaultRecover),
      isLoggedIn?.let { newMappedArgElement(it, this@LoginFlowUseCase::verifyLogin,
      LoginFlowUseCase.LoginFlowEvent::VerifyResult, LogErrorsPolicy()) })

  // Runs the login actions when any of them does not verify, then checks all of them again.
  public suspend fun verifyLogin(success: Boolean): Boolean {
    // Lazy delays building the action set until the first verification.
    val actions = loginActions.get()
    val allAfterRun = actions.all { it.verify(success) }
    // Actions run only when at least one fails the first check. With an empty set, all() is true,
    // so nothing runs and true is returned.
    if (!allAfterRun) {
      runLoginActions(actions, success)
    }
    // The result comes from a second check, so a run that leaves any action unverified still
    // yields false.
    return actions.all { it.verify(success) }
  }

  public sealed interface LoginFlowEvent {
    public data class LoginSystemStateChanged(
      public val state: LoginSystem.State,
    ) : LoginFlowUseCase.LoginFlowEvent

    public data class VerifyResult(
      public val success: Boolean,
    ) : LoginFlowUseCase.LoginFlowEvent
  }

  /**
   * Both fields stay null until a login system state or a verify result arrives.
   */
  public data class State(
    public val isLoggedIn: Boolean? = null,
    public val result: Result<Unit, LoginError>? = null,
  )
}
