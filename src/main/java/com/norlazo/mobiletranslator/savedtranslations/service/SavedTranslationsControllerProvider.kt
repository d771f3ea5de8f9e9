/*
 * Dagger factory that builds a SavedTranslationsController from injected providers for the request
 * handler and the IO dispatcher.
 */
package com.norlazo.mobiletranslator.savedtranslations.service

import com.norlazo.mobiletranslator.savedtranslations.system.TranslationHistoryRequestHandler
import kotlinx.coroutines.CoroutineDispatcher

public class SavedTranslationsControllerProvider(
  private val effectsProvider: javax.inject.Provider<TranslationHistoryRequestHandler>,
  private val ioDispatcherProvider: javax.inject.Provider<CoroutineDispatcher>,
) : dagger.internal.Factory<SavedTranslationsController> {
  /**
   * Each call reads both providers and builds a new controller, so every call also starts another
   * state-collecting coroutine.
   */
  public override fun `get`(): SavedTranslationsController = newInstance(effectsProvider.get(),
      ioDispatcherProvider.get())

  public companion object {
    @JvmStatic
    public fun create(
      effects: javax.inject.Provider<TranslationHistoryRequestHandler>,
      ioDispatcher: javax.inject.Provider<CoroutineDispatcher>,
    ): SavedTranslationsControllerProvider = SavedTranslationsControllerProvider(effects,
        ioDispatcher)

    // Builds the controller directly from already resolved dependencies, skipping the providers.
    public fun newInstance(effects: TranslationHistoryRequestHandler, ioDispatcher:
        CoroutineDispatcher): SavedTranslationsController = SavedTranslationsController(effects,
        ioDispatcher)
  }
}
