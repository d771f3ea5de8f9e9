/*
 * A Dagger factory for GlossarySyncService that holds one javax.inject Provider per constructor
 * dependency and resolves all five when an instance is requested.
 */
package com.norlazo.mobiletranslator.glossary.usecase

import android.content.Context
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class GlossarySyncServiceFactory(
  private val glossarySettingsProvider: Provider<GlossarySettingsProvider>,
  private val userFeatureSetProvider: Provider<FeatureConsentRepository>,
  private val appLifecycle: Provider<LifecycleStateHolder>,
  private val ioDispatcher: Provider<CoroutineDispatcher>,
  private val context: Provider<Context>,
) : Factory<GlossarySyncService> {
  /**
   * Calls get() on each provider in constructor order on every invocation, so each call builds a
   * separate service with freshly resolved dependencies.
   */
  override fun `get`(): GlossarySyncService = newInstance(
      glossarySettingsProvider.get(),
      userFeatureSetProvider.get(),
      appLifecycle.get(),
      ioDispatcher.get(),
      context.get())

  public companion object {
    // Wraps the five providers in a new factory without resolving any of them yet.
    @JvmStatic
    public fun create(
      glossarySettingsProvider: Provider<GlossarySettingsProvider>,
      userFeatureSetProvider: Provider<FeatureConsentRepository>,
      appLifecycle: Provider<LifecycleStateHolder>,
      ioDispatcher: Provider<CoroutineDispatcher>,
      context: Provider<Context>,
    ): GlossarySyncServiceFactory = GlossarySyncServiceFactory(glossarySettingsProvider,
        userFeatureSetProvider, appLifecycle, ioDispatcher, context)

    // Builds the service directly from dependencies that are already resolved and passes them to
    // the constructor in the same order.
    @JvmStatic
    public fun newInstance(
      glossarySettingsProvider: GlossarySettingsProvider,
      userFeatureSetProvider: FeatureConsentRepository,
      appLifecycle: LifecycleStateHolder,
      ioDispatcher: CoroutineDispatcher,
      context: Context,
    ): GlossarySyncService = GlossarySyncService(glossarySettingsProvider, userFeatureSetProvider,
        appLifecycle, ioDispatcher, context)
  }
}
