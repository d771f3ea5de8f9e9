/*
 * Creates ConversationUseCase instances from providers of the IO dispatcher and
 * ConversationSystemImpl.
 */
package com.norlazo.mobiletranslator.conversation.usecase

import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [Factory] implementation built for [ConversationUseCase]s.
 */
class ConversationUseCaseFactory(private val ioDispatcher: Provider<CoroutineDispatcher>, private val conversationSystem:
    Provider<ConversationSystemImpl>) : Factory<ConversationUseCase> {
  /**
   * Every call builds a new use case, and with it a new feedback store, from freshly resolved
   * providers.
   */
  override fun `get`(): ConversationUseCase {
    return newInstance(ioDispatcher.`get`(), conversationSystem.`get`())
  }

  companion object {
    @JvmStatic
    fun create(ioDispatcher: Provider<CoroutineDispatcher>, conversationSystem: Provider<ConversationSystemImpl>):
        ConversationUseCaseFactory {
      return ConversationUseCaseFactory(ioDispatcher, conversationSystem)
    }

    /**
     * Skips the providers and wires already-resolved dependencies straight into the constructor.
     */
    fun newInstance(ioDispatcher: CoroutineDispatcher, conversationSystem: ConversationSystemImpl):
        ConversationUseCase {
      return ConversationUseCase(ioDispatcher, conversationSystem)
    }
  }
}
