package com.norlazo.mobiletranslator.savedtranslations.service

import com.norlazo.mobiletranslator.savedtranslations.system.TranslationHistoryRequestHandler
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Each get resolves the handler and dispatcher, builds a new controller and so starts another
 * state collection.
 */
public class SavedTranslationsControllerProvider(
  private val effectsProvider: p7.a_2<TranslationHistoryRequestHandler>,
  private val ioDispatcherProvider: p7.a_2<CoroutineDispatcher>,
) : Q5.d_2<SavedTranslationsController> {
  public override fun `get`(): SavedTranslationsController = newInstance(effectsProvider.get(),
      ioDispatcherProvider.get())

  public companion object {
    @JvmStatic
    public fun create(
      effects: p7.a_2<TranslationHistoryRequestHandler>,
      ioDispatcher: p7.a_2<CoroutineDispatcher>,
    ): SavedTranslationsControllerProvider = SavedTranslationsControllerProvider(effects,
        ioDispatcher)

    public fun newInstance(effects: TranslationHistoryRequestHandler, ioDispatcher:
        CoroutineDispatcher): SavedTranslationsController = SavedTranslationsController(effects,
        ioDispatcher)
  }
}
