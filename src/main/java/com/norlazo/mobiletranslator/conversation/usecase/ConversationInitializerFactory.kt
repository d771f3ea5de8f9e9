/*
 * Builds ConversationInitializer instances for the dependency graph from three providers, one each
 * for the context, the lifecycle holder and the IO dispatcher.
 */
package com.norlazo.mobiletranslator.conversation.usecase

import android.content.Context
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * A [Factory] implementation built for [ConversationInitializer]s.
 */
class ConversationInitializerFactory(private val appContext: Provider<Context>, private
    val appLifecycle: Provider<LifecycleStateHolder>, private val ioDispatcher:
    Provider<CoroutineDispatcher>) : Factory<ConversationInitializer> {
  /**
   * Resolves all three providers on each call, so every get returns a fresh
   * ConversationInitializer.
   */
  override fun `get`(): ConversationInitializer {
    return newInstance(appContext.`get`(), appLifecycle.`get`(),
        ioDispatcher.`get`())
  }

  companion object {
    @JvmStatic
    fun create(appContext: Provider<Context>,
        appLifecycle: Provider<LifecycleStateHolder>,
        ioDispatcher: Provider<CoroutineDispatcher>): ConversationInitializerFactory {
      // Only stores the providers; nothing is fetched from them until get is called.
      return ConversationInitializerFactory(appContext, appLifecycle,
          ioDispatcher)
    }

    /**
     * Constructs directly from already-resolved values and bypasses the providers.
     */
    fun newInstance(appContext: Context, appLifecycle: LifecycleStateHolder, ioDispatcher: CoroutineDispatcher):
        ConversationInitializer {
      return ConversationInitializer(appContext, appLifecycle, ioDispatcher)
    }
  }
}
