/*
 * Supplies ApiSettingsProvider instances to Dagger. create wraps the context and dispatcher
 * Providers. Each get() resolves both Providers and builds a fresh ApiSettingsProvider through
 * createApiSettingsProvider, so the factory itself keeps no instance between calls.
 * createApiSettingsProvider can also be called directly with ready values.
 */
package com.norlazo.mobiletranslator.deeplapi.provider

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

internal class ApiSettingsProviderFactory(
  private val context: Provider<Context>,
  private val ioDispatcher: Provider<CoroutineDispatcher>
) : Factory<ApiSettingsProvider> {
  
  override fun get(): ApiSettingsProvider {
    return createApiSettingsProvider(
      context.get(),
      ioDispatcher.get()
    )
  }
  
  companion object {
    @JvmStatic
    fun create(
      context: Provider<Context>,
      ioDispatcher: Provider<CoroutineDispatcher>
    ): ApiSettingsProviderFactory = ApiSettingsProviderFactory(
      context,
      ioDispatcher
    )
    
    fun createApiSettingsProvider(
      context: Context,
      ioDispatcher: CoroutineDispatcher
    ): ApiSettingsProvider = ApiSettingsProvider(
      context,
      ioDispatcher
    )
  }
}
