/*
 * Supplies the members that LoginFlowUseCase requires: the auth feedback system, the connectivity
 * check and the lazily resolved login actions. All reduce, subscription and verification behaviour
 * comes from the interface's default members.
 */
package com.norlazo.auth.usecase

import auth.LoginAction
import com.norlazo.auth.system.AuthSystem
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import dagger.Lazy
import kotlinx.coroutines.CoroutineDispatcher

public class LoginFlowUseCaseImpl(
  override val loginComponentSystem: FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>,
  override val connectivityHelper: ConnectivityHelper,
  override val loginActions: Lazy<Set<LoginAction>>,
  private val ioDispatcher: CoroutineDispatcher,
) : LoginFlowUseCase {
}
