/*
 * A Dagger factory that builds GlossarySelectionUseCase and resolves the settings provider through
 * a javax.inject Provider each time one is requested.
 */
package com.norlazo.mobiletranslator.glossary.usecase

import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import dagger.internal.Factory
import javax.inject.Provider

class GlossarySelectionUseCaseFactory(
  private val glossarySettingsProvider: Provider<GlossarySettingsProvider>
) : Factory<GlossarySelectionUseCase> {
  /**
   * Calls glossarySettingsProvider.get() on every invocation, so each call returns a new use case
   * instance.
   */
  override fun `get`(): GlossarySelectionUseCase = newInstance(glossarySettingsProvider.get())

  public companion object {
    @JvmStatic
    public fun create(glossarySettingsProvider: Provider<GlossarySettingsProvider>):
        GlossarySelectionUseCaseFactory = GlossarySelectionUseCaseFactory(glossarySettingsProvider)

    // Constructs the use case directly from a provider that is already resolved, without going
    // through the factory.
    @JvmStatic
    public fun newInstance(glossarySettingsProvider: GlossarySettingsProvider):
        GlossarySelectionUseCase = GlossarySelectionUseCase(glossarySettingsProvider)
  }
}
