package com.norlazo.mobiletranslator.uicomponents.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.uicomponents.ComposeComponentRenderer
import com.norlazo.mobiletranslator.uicomponents.CoroutineScopeBoundComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.navigation.NavigationHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

/**
 * Creating a new component context on demand when it is needed.
 * Tracks components and sets up a [NavigationHandler] for their shared navigation channel and stack.
 */
internal class ComponentContextProviderImpl(private val coroutineScope: CoroutineScope) : ComposeComponentRenderer {
  /**
   * One context per distinct identifier, reused on every later call; entries are never removed, so
   * they live as long as this provider.
   */
  private val components: MutableMap<ParcelableFeedback, CoroutineScopeBoundComponentContext> = mutableMapOf()
  /**
   * A default Channel is rendezvous, so a send suspends until NavigationHandler receives it.
   */
  private val channel: Channel<SystemAction> = Channel()
  /**
   * Reading stack.value in Setup makes it recompose whenever the list is replaced.
   */
  private val stack = mutableStateOf<List<() -> Unit>>(listOf())

  @Composable
  fun Setup() {
    NavigationHandler(channel, stack.value)
  }

  /**
   * Returns the component context for the given component identifier.
   * Creates a new one if it doesn't exist.
   */
  fun getComponentContext(componentIdentifier: ParcelableFeedback): CoroutineScopeBoundComponentContext {
    return components.getOrPut(componentIdentifier) {
      CoroutineScopeBoundComponentContext(coroutineScope, componentIdentifier, channel, stack)
    }
  }

  @Composable
  override fun WithComponentContext(
    componentIdentifier: ParcelableFeedback,
    content: @Composable TextActionsHost.() -> Unit,
  ) {
    val componentContext = getComponentContext(componentIdentifier)
    content(componentContext)
  }
}
