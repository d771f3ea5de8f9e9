/*
 * Composables that give content a component context: one provider per lifecycle owner scoped to
 * its lifecycleScope, or a screen-level one taken from ViewModelHolder. In both paths Setup is
 * composed before content, so the navigation channel and stack that the contexts share are passed
 * to NavigationHandler.
 */
package com.norlazo.mobiletranslator.uicomponents.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.uicomponents.ComposeComponentRenderer
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

@Composable
internal fun LifecycleComponentContext(
  componentIdentifier: ParcelableFeedback,
  content: @Composable TextActionsHost.() -> Unit,
) {
  val lifecycleOwner = LocalLifecycleOwner.current
  // A new provider is created whenever the lifecycle owner changes
  val provider = remember(lifecycleOwner) { lifecycleOwner.createComponentContextProvider() }
  provider.Setup()
  provider.WithComponentContext(componentIdentifier, content)
}

internal fun LifecycleOwner.createComponentContextProvider(): ComponentContextProviderImpl {
  // Contexts from this provider are bound to lifecycleScope, which is cancelled when the owner is
  // destroyed.
  return ComponentContextProviderImpl(coroutineScope = lifecycleScope)
}

@Composable
fun ScreenComponentContextProvider(
  content: @Composable ComposeComponentRenderer.() -> Unit,
) {
  val state = viewModel<ViewModelHolder>().state
  state.Setup()
  content(state)
}
