/*
 * Dagger factory that builds ObserveTranslationsUseCase from a provider of the TranslatorStore.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import dagger.internal.Factory
import com.norlazo.mobiletranslator.common.TranslatorStore
import javax.inject.Provider

public class ObserveTranslationsUseCaseProvider(
  private val translator: Provider<TranslatorStore>,
) : Factory<ObserveTranslationsUseCase> {
  /**
   * Each call resolves the provider and constructs a new use case.
   */
  override fun `get`(): ObserveTranslationsUseCase = newInstance(translator.`get`())

  public companion object {
    // Wraps the provider without resolving it, so resolution waits until get.
    @JvmStatic
    public fun create(translator: Provider<TranslatorStore>): ObserveTranslationsUseCaseProvider =
        ObserveTranslationsUseCaseProvider(translator)

    // Builds the use case from an already resolved store; get delegates here.
    @JvmStatic
    public fun newInstance(translator: TranslatorStore): ObserveTranslationsUseCase =
        ObserveTranslationsUseCase(translator)
  }
}
