package com.norlazo.auth.system

import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.statistics.PageTracker
import kotlinx.coroutines.channels.Channel

public class LoginNavigatorImpl public constructor(
  public override val tracker: PageTracker,
  private val navigationChannel: Channel<Any>,
) : LoginNavigator {
  /**
   * Only forwards to the no-op onCreate in the defaults.
   */
  public fun onStart() {
    LoginNavigator.LoginNavigatorDefaults.onCreate(this)
  }

  /**
   * Navigation actions go to the channel supplied at creation.
   */
  public override fun getEvents(): Channel<Any> = navigationChannel

  /**
   * The state is Unit, so building it only runs onStart.
   */
  public override fun initialState() {
    onStart()
  }

  public override fun reduce(model: Unit, event: LoginNavigator.LoginNavigatorEvent): StateWithSideEffect<Unit,
      Action<LoginNavigator.LoginNavigatorEvent>> = LoginNavigator.LoginNavigatorDefaults.reduceEvent(this, model, event)

  public override fun initialEffects(model: Unit): Set<Action<LoginNavigator.LoginNavigatorEvent>> = LoginNavigator.LoginNavigatorDefaults.initialEffects(this, model)

  /**
   * The channel is only known at runtime, so it is passed here while the tracker comes from
   * injection.
   */
  public fun interface Factory {
    public fun create(navigationChannel: Channel<Any>): LoginNavigatorImpl
  }
}
