package com.norlazo.mobiletranslator.uicomponents.navigation

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import analytics.mapper.UiEvent
import eventbus.EventBus
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import cafe.adriel.voyager.navigator.LocalNavigator
import android.os.Parcelable
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.uicomponents.ComposeComponentRenderer
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.KeyedEffect
import com.norlazo.mobiletranslator.uicomponents.viewmodel.ScreenComponentContextProvider

/**
 * Screen providing an optional UI event to broadcast on entering a destination.
 *
 * @param changeScreenEvent An optional UI event to be processed when the screen is loaded.
 * @param shouldResetIfLastScreenWithComponentIdentifier Determines whether the component associated with this screen
 * should be reset if it is the last screen with the same [componentIdentifier] in the navigation backstack.
 */
abstract class SharedEventAppScreen(
  private val componentIdentifier: ParcelableFeedback,
  private val changeScreenEvent: UiEvent? = null,
  private val shouldResetIfLastScreenWithComponentIdentifier: Boolean = false,
) : Screen, Equatable, Parcelable {
  /**
   * The key is built while this object is still being constructed, so subclass properties may not
   * be initialized yet.
   */
  override val key: String = uniqueScreenKey

  @Composable
  final override fun Content() {
    // Keyed on Unit, so the key never changes between recompositions.
    KeyedEffect(Unit) {
      changeScreenEvent?.let {
        EventBus.getInstance().post(it)
      }
    }
    ScreenComponentContextProvider {
      ContentWithComponentContext()
    }
    ResetComponent()
  }

  @Composable
  open fun ComposeComponentRenderer.ContentWithComponentContext() {
    WithComponentContext(componentIdentifier) {
      ComponentContent()
    }
  }

  /**
   * Content rendered within the context of the component identified by [componentIdentifier].
   * Renders nothing by default.
   */
  @Composable
  open fun TextActionsHost.ComponentContent() {
  }

  /**
   * Removes the component from [ComponentHolder] when this screen is disposed and no other screen in the
   * navigation backstack uses the same [componentIdentifier].
   */
  @Composable
  private fun ResetComponent() {
    // The flag is a constructor value and never changes, so this early return does not alter which
    // effects are called across recompositions.
    if (!shouldResetIfLastScreenWithComponentIdentifier) {
      return
    }
    // Read during composition because a composition local cannot be read inside onDispose.
    val navigator = LocalNavigator.current
    DisposableEffect(Unit) {
      onDispose {
        // This screen is excluded because it may still be in the backstack when disposed. With no
        // navigator, nothing is unregistered.
        navigator?.items?.filterIsInstance<SharedEventAppScreen>()?.filter { it != this@SharedEventAppScreen }?.any {
          it.componentIdentifier == componentIdentifier
        }?.takeIf { !it }?.let {
          ComponentHolder.unregister(componentIdentifier)
        }
      }
    }
  }
}
