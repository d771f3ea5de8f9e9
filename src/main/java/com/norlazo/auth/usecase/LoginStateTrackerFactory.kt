/*
 * Builds LoginStateTracker for Dagger from a provider of a FeedbackSystem with any state and event
 * types. get() resolves the provider and passes the system to createInstance. The companion's
 * create wraps a provider in a new factory.
 */
package com.norlazo.auth.usecase

import com.norlazo.flowfeedback.FeedbackSystem
import dagger.internal.Factory
import javax.inject.Provider

public class LoginStateTrackerFactory(
  private val loginStateTrackerComponentSystem: Provider<FeedbackSystem<*, *>>,
) : Factory<LoginStateTracker> {
  /**
   * The provider is queried on every call, so each call constructs a new tracker.
   */
  override fun `get`(): LoginStateTracker =
      createInstance(loginStateTrackerComponentSystem.get())

  public companion object {
    @JvmStatic
    public fun create(loginStateTrackerComponentSystem: Provider<FeedbackSystem<*, *>>):
        LoginStateTrackerFactory = LoginStateTrackerFactory(loginStateTrackerComponentSystem)

    public fun createInstance(loginStateTrackerComponentSystem: FeedbackSystem<*, *>):
        LoginStateTracker = LoginStateTracker(loginStateTrackerComponentSystem)
  }
}
