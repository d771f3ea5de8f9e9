/*
 * Creates ConversationSystemImpl instances from providers of its three dependencies, either lazily
 * through get or directly through newInstance.
 */
package com.norlazo.mobiletranslator.conversation.usecase

import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCase
import com.norlazo.mobiletranslator.statistics.PageTracker
import dagger.internal.Factory
import javax.inject.Provider
import com.norlazo.mobiletranslator.conversation.provider.ConversationSettingsProvider

/**
 * A [Factory] implementation built for [ConversationSystemImpl]s.
 */
class ConversationSystemImplFactory(private val textTransformationUseCase:
    Provider<TextTransformationUseCase>, private val settingsProvider: Provider<ConversationSettingsProvider>,
    private val tracker: Provider<PageTracker>) : Factory<ConversationSystemImpl> {
  /**
   * Each call asks all three providers for a value and builds a new ConversationSystemImpl from
   * them.
   */
  override fun `get`(): ConversationSystemImpl {
    return newInstance(textTransformationUseCase.`get`(), settingsProvider.`get`(),
        tracker.`get`())
  }

  companion object {
    /**
     * Static for Java callers; it only stores the providers and resolves none of them.
     */
    @JvmStatic
    fun create(textTransformationUseCase: Provider<TextTransformationUseCase>,
        settingsProvider: Provider<ConversationSettingsProvider>, tracker: Provider<PageTracker>):
        ConversationSystemImplFactory {
      return ConversationSystemImplFactory(textTransformationUseCase,
          settingsProvider, tracker)
    }

    /**
     * Takes resolved dependencies, so callers that already hold instances can skip the providers
     * entirely.
     */
    fun newInstance(textTransformationUseCase: TextTransformationUseCase,
        settingsProvider: ConversationSettingsProvider, tracker: PageTracker): ConversationSystemImpl {
      return ConversationSystemImpl(textTransformationUseCase, settingsProvider, tracker)
    }
  }
}
