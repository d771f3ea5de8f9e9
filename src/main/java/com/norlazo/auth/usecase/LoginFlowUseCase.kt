/*
 * Drives the login flow by reducing auth-system states and login-verification results into a State
 * that holds a logged-in flag and an optional Result. subscriptions feeds every state of
 * loginComponentSystem back in as LoginSystemStateChanged. Once isLoggedIn is known, subscriptions
 * also runs verifyLogin with that flag and maps the returned Boolean to VerifyResult. reduce sets
 * isLoggedIn from LoggedIn and LoggedOut, turns RefreshError into a LoginError using
 * connectivityHelper, and turns VerifyResult into Success or a General error.
 */
package com.norlazo.auth.usecase

import com.norlazo.auth.model.LoginError
import app.auth.AuthErrors.isReauthenticationError
import auth.LoginAction
import com.norlazo.auth.system.AuthSystem
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.flowfeedback.model.DefaultRecover
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.newMappedArgElement
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import dagger.Lazy

public sealed interface LoginFlowUseCase :
    FeatureSystem<LoginFlowUseCase.State, LoginFlowUseCase.LoginFlowEvent> {
  public val loginComponentSystem: FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>

  public val connectivityHelper: ConnectivityHelper

  /**
   * dagger.Lazy resolves the action set on the first get() and returns that same instance
   * afterwards.
   */
  public val loginActions: Lazy<Set<LoginAction>>

  public override fun initialState(): LoginFlowUseCase.State = LoginFlowUseCase.State()

  /**
   * Only LoggedIn, LoggedOut and RefreshError change the state. Every other auth state returns the
   * receiver unchanged, so an earlier result survives, for example across DoLogout.
   */
  public override fun LoginFlowUseCase.State.reduce(event: LoginFlowUseCase.LoginFlowEvent):
      StateWithSideEffect<LoginFlowUseCase.State> {
    // Starts from the receiver so that branches with empty bodies return the current state as it
    // is.
    var newState: LoginFlowUseCase.State = this
    // VerifyResult(true) becomes Result.Success(Unit) and VerifyResult(false) becomes
    // Result.Error(General), replacing any result left by a RefreshError.
    when (event) {
      is LoginFlowUseCase.LoginFlowEvent.LoginSystemStateChanged -> when (val systemState =
          event.state) {
        is AuthSystem.AuthState.LoggedIn -> newState = newState.copy(isLoggedIn = true)

        is AuthSystem.AuthState.DoLogout -> {
        }

        is AuthSystem.AuthState.LoginError -> {
        }

        is AuthSystem.AuthState.LoggedOut -> newState = newState.copy(isLoggedIn = false)

        is AuthSystem.AuthState.InitialTokenRequest -> {
        }

        is AuthSystem.AuthState.PostLoginActions -> {
        }

        is AuthSystem.AuthState.DoBrowserLogin -> {
        }

        is AuthSystem.AuthState.ForceTokenRefresh -> {
        }

        is AuthSystem.AuthState.RefreshError -> newState = if
            (systemState.error.isReauthenticationError()) {
          // The reauthentication check runs first, so connectivity is only queried for errors that are
          // not reauthentication errors.
          newState.copy(result = Result.Error(error = LoginError.Reauthentication))
        } else if (!connectivityHelper.isOnline()) {
          // Offline is reported only for an error that needs no reauthentication. An online device falls through to
          // General.
          newState.copy(result = Result.Error(error = LoginError.Connectivity))
        } else {
          newState.copy(result = Result.Error(error = LoginError.General))
        }
      }

      is LoginFlowUseCase.LoginFlowEvent.VerifyResult -> newState =
          newState.copy(result =
          Result.Success(value = Unit).takeIf { event.success } ?:
          Result.Error(error = LoginError.General))
    }
    return stateOf(value = newState)
  }

  /**
   * While isLoggedIn is null, the let block yields null and setOfNotNull drops it, so only the
   * auth-state subscription is active. A true or false value adds a verifyLogin call with that
   * value, using function references cast to untyped signatures.
   */
  public override fun LoginFlowUseCase.State.subscriptions(): Set<EffectFlow> =
      setOfNotNull(ofSubscriptionMapped(loginComponentSystem::state,
      LoginFlowUseCase.LoginFlowEvent::LoginSystemStateChanged, DefaultRecover),
      isLoggedIn?.let { newMappedArgElement(it, this@LoginFlowUseCase::verifyLogin as suspend (Any?) -> Any?,
      LoginFlowUseCase.LoginFlowEvent::VerifyResult as (Any?) -> Any?, LogErrorsPolicy()) })

  // Runs the login actions when any of them does not verify, then checks all of them again.
  public suspend fun verifyLogin(success: Boolean): Boolean {
    val actions = loginActions.get()
    // all stops at the first action that fails, and an empty set gives true, so no actions run and
    // true is returned.
    val allAfterRun = actions.all { it.verify(success) }
    if (!allAfterRun) {
      actions.runLoginActions(success)
    }
    // Every action is checked again after running, so a run that leaves one check false still
    // yields false.
    return actions.all { it.verify(success) }
  }

  public sealed interface LoginFlowEvent {
    public data class LoginSystemStateChanged(
      public val state: AuthSystem.AuthState,
    ) : LoginFlowUseCase.LoginFlowEvent

    public data class VerifyResult(
      public val success: Boolean,
    ) : LoginFlowUseCase.LoginFlowEvent
  }

  /**
   * Both fields start null. A null isLoggedIn keeps verification out of the subscriptions, and a
   * null result means no outcome has been reduced yet.
   */
  public data class State(
    public val isLoggedIn: Boolean? = null,
    public val result: Result<Unit, LoginError>? = null,
  )
}
