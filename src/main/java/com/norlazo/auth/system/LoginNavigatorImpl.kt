/*
 * Implements LoginNavigator by forwarding reduction, subscriptions and the creation hook to
 * LoginNavigatorDefaults, passing itself as the navigator. The injected channel is exposed
 * unchanged as events, so anything reading that channel receives the navigation actions that
 * reduce dispatches.
 */
package com.norlazo.auth.system

import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.statistics.PageTracker
import kotlinx.coroutines.channels.Channel

public class LoginNavigatorImpl public constructor(
  public override val tracker: PageTracker,
  private val navigationChannel: Channel<SystemAction>,
) : LoginNavigator {
  public fun onStart() {
    LoginNavigator.LoginNavigatorDefaults.onCreate(this)
  }

  public override val events: Channel<SystemAction> get() = navigationChannel

  /**
   * Builds no state; it only runs the empty creation hook through onStart.
   */
  public override fun initialState() {
    onStart()
  }

  public override fun Unit.reduce(event: LoginNavigator.LoginNavigatorEvent): StateWithSideEffect<Unit> =
      LoginNavigator.LoginNavigatorDefaults.reduceEvent(this@LoginNavigatorImpl, this, event)

  public override fun Unit.subscriptions(): Set<EffectFlow> = LoginNavigator.LoginNavigatorDefaults.initialEffects(this@LoginNavigatorImpl, this)

  public fun interface Factory {
    public fun create(navigationChannel: Channel<SystemAction>): LoginNavigatorImpl
  }
}
