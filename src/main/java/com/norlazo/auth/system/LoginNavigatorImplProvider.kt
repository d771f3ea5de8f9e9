/*
 * Creates LoginNavigatorImpl instances. The caller supplies the navigation channel, and the
 * tracker is taken from a Provider at creation time.
 */
package com.norlazo.auth.system

import com.norlazo.mobiletranslator.statistics.PageTracker
import javax.inject.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

public class LoginNavigatorImplProvider public constructor(
  private val tracker: Provider<PageTracker>,
) {
  /**
   * Each call asks the provider for a tracker and returns a new navigator. Whether navigators
   * share one tracker depends on the provider's scope.
   */
  public fun createNavigator(navigationChannel: Channel<SystemAction>): LoginNavigatorImpl =
      LoginNavigatorImplProvider.newNavigator(tracker.`get`(), navigationChannel)

  public companion object {
    @JvmStatic
    public fun create(tracker: Provider<PageTracker>): LoginNavigatorImplProvider =
        LoginNavigatorImplProvider(tracker)

    public fun newNavigator(tracker: PageTracker, navigationChannel: Channel<SystemAction>): LoginNavigatorImpl =
        LoginNavigatorImpl(tracker, navigationChannel)
  }
}
