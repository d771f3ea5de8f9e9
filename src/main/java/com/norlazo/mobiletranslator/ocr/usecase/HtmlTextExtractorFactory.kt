/*
 * Supplies HtmlTextExtractor instances through Dagger's Factory interface: create only stores the
 * two providers, and get resolves them and passes the context and dispatcher to the extractor's
 * constructor.
 */
package com.norlazo.mobiletranslator.ocr.usecase

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

public class HtmlTextExtractorFactory(
  private val context: Provider<Context>,
  private val dispatcher: Provider<CoroutineDispatcher>,
) : Factory<HtmlTextExtractor> {
  /**
   * Each call resolves both providers again and builds a new extractor.
   */
  public override fun `get`(): HtmlTextExtractor = newInstance(context.`get`(), dispatcher.`get`())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>, dispatcher: Provider<CoroutineDispatcher>): HtmlTextExtractorFactory =
        HtmlTextExtractorFactory(context, dispatcher)

    public fun newInstance(context: Context, dispatcher: CoroutineDispatcher): HtmlTextExtractor =
        HtmlTextExtractor(context, dispatcher)
  }
}
