package com.norlazo.mobiletranslator.savedtranslations.usecase

import Q5.d_2
import com.norlazo.mobiletranslator.common.TranslatorStore
import p7.a_2

public class ObserveTranslationsUseCaseProvider(
  private val translator: a_2<TranslatorStore>,
) : d_2<ObserveTranslationsUseCase> {
  /**
   * Every call resolves the store again and builds a new use case; nothing is cached here.
   */
  override fun `get`(): ObserveTranslationsUseCase = newInstance(translator.`get`())

  public companion object {
    @JvmStatic
    public fun create(translator: a_2<TranslatorStore>): ObserveTranslationsUseCaseProvider =
        ObserveTranslationsUseCaseProvider(translator)

    // Takes an already-resolved store and skips the wrapper.
    @JvmStatic
    public fun newInstance(translator: TranslatorStore): ObserveTranslationsUseCase =
        ObserveTranslationsUseCase(translator)
  }
}
