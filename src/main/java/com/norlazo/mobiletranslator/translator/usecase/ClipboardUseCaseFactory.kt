/*
 * Dagger factory for TranslateClipboardUseCase: get() reads the IO dispatcher from its Provider
 * and builds a new use case on each call. create wraps a Provider into a factory, and newInstance
 * builds directly from a dispatcher.
 */
package com.norlazo.mobiletranslator.translator.usecase

import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

public class ClipboardUseCaseFactory(
  ioDispatcher: Provider<CoroutineDispatcher>,
) : Factory<TranslateClipboardUseCase> {
  private val ioDispatcherProvider: Provider<CoroutineDispatcher> = ioDispatcher

  public override fun `get`(): TranslateClipboardUseCase = newInstance(ioDispatcherProvider.get())

  public companion object {
    @JvmStatic
    public fun create(ioDispatcher: Provider<CoroutineDispatcher>): ClipboardUseCaseFactory
        = ClipboardUseCaseFactory(ioDispatcher)

    @JvmStatic
    public fun newInstance(ioDispatcher: CoroutineDispatcher): TranslateClipboardUseCase =
        TranslateClipboardUseCase(ioDispatcher)
  }
}
