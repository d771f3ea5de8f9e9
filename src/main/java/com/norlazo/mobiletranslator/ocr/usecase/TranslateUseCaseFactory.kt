/*
 * Supplies RecognizeTextUseCase instances from a TranslatorStore provider: create only stores the
 * provider, which is not read until get runs.
 */
package com.norlazo.mobiletranslator.ocr.usecase

import com.norlazo.mobiletranslator.common.TranslatorStore
import dagger.internal.Factory
import javax.inject.Provider

public class TranslateUseCaseFactory(
  private val translator: Provider<TranslatorStore>,
) : Factory<RecognizeTextUseCase> {
  /**
   * Each call reads the provider again and builds a separate use case through newInstance.
   */
  public override fun `get`(): RecognizeTextUseCase = newInstance(translator.`get`())

  public companion object {
    @JvmStatic
    public fun create(translator: Provider<TranslatorStore>): TranslateUseCaseFactory =
        TranslateUseCaseFactory(translator)

    public fun newInstance(translator: TranslatorStore): RecognizeTextUseCase =
        RecognizeTextUseCase(translator)
  }
}
