/*
 * Builds LoginScreenDependencies from six Providers. Each get call resolves five of them at once
 * and wraps the login-action provider in DoubleCheck.lazy. As a result, every call returns a new
 * LoginScreenDependencies, but its action list is fetched on the Lazy's first get and reused after
 * that. The companion's create and createDependencies let callers build the provider or the
 * dependencies object directly.
 */
package com.norlazo.auth.system

import com.norlazo.auth.provider.LoginSettingsDataStore
import com.norlazo.auth.service.LoginFlow
import com.norlazo.mobiletranslator.core.util.EventChannel
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.Lazy
import dagger.internal.DoubleCheck
import auth.LoginAction
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

public class LoginScreenDependenciesProvider public constructor(
    private val loginActions: Provider<List<LoginAction>>,
    private val loginSettingsProvider: Provider<LoginSettingsDataStore>,
    private val loginManager: Provider<LoginFlow>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val tracker: Provider<PageTracker>,
    private val breadcrumbCollector: Provider<EventChannel>,
) : Factory<LoginScreenDependencies> {
  /**
   * The argument order must match createDependencies. Arguments are evaluated left to right, so if
   * one provider fails, the providers after it are never called and no object is built.
   */
  public override fun `get`(): LoginScreenDependencies = LoginScreenDependenciesProvider.createDependencies(
      DoubleCheck.lazy(loginActions),
      loginSettingsProvider.`get`(), loginManager.`get`(), ioDispatcher.`get`(),
      tracker.`get`(), breadcrumbCollector.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      loginActions: Provider<List<LoginAction>>,
      loginSettingsProvider: Provider<LoginSettingsDataStore>,
      loginManager: Provider<LoginFlow>,
      ioDispatcher: Provider<CoroutineDispatcher>,
      tracker: Provider<PageTracker>,
      breadcrumbCollector: Provider<EventChannel>,
    ): LoginScreenDependenciesProvider = LoginScreenDependenciesProvider(loginActions,
        loginSettingsProvider, loginManager, ioDispatcher, tracker, breadcrumbCollector)

    // Takes values that are already resolved, so callers that hold instances can skip the
    // Providers.
    public fun createDependencies(
      loginActions: Lazy<List<LoginAction>>,
      loginSettingsProvider: LoginSettingsDataStore,
      loginManager: LoginFlow,
      ioDispatcher: CoroutineDispatcher,
      tracker: PageTracker,
      breadcrumbCollector: EventChannel,
    ): LoginScreenDependencies = LoginScreenDependencies(loginActions, loginSettingsProvider,
        loginManager, ioDispatcher, tracker, breadcrumbCollector)
  }
}
