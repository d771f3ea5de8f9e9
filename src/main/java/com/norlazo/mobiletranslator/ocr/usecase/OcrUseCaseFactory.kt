/*
 * Supplies OcrOverlayUseCase instances through Dagger's Factory interface: create only stores the
 * two providers, and get resolves them and hands the IO dispatcher and translator store to
 * newInstance, which calls the constructor directly.
 */
package com.norlazo.mobiletranslator.ocr.usecase

import com.norlazo.mobiletranslator.common.TranslatorStore
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

public class OcrUseCaseFactory(
  private val ioDispatcher: Provider<CoroutineDispatcher>,
  private val translator: Provider<TranslatorStore>,
) : Factory<OcrOverlayUseCase> {
  /**
   * A new use case is built on every call.
   */
  public override fun `get`(): OcrOverlayUseCase =
      newInstance(ioDispatcher.`get`(), translator.`get`())

  public companion object {
    @JvmStatic
    public fun create(ioDispatcher: Provider<CoroutineDispatcher>, translator: Provider<TranslatorStore>):
        OcrUseCaseFactory = OcrUseCaseFactory(ioDispatcher, translator)

    public fun newInstance(ioDispatcher: CoroutineDispatcher, translator: TranslatorStore): OcrOverlayUseCase =
        OcrOverlayUseCase(ioDispatcher, translator)
  }
}
