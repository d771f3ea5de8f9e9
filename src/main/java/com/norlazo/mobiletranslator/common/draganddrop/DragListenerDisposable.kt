package com.norlazo.mobiletranslator.common.draganddrop

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

/**
 * A [DisposableEffectResult] that clears the [DropListener]'s activity and the view's drag listener
 * when the composable is removed from the composition.
 */
class DragListenerDisposable(
  private val dropListener: DropListener,
  private val view: View,
) : DisposableEffectResult {
  /**
   * The navigator is not cleared; it keeps its value until the next effect run sets it again.
   */
  override fun dispose() {
    // Clear the activity when the composable is removed from the composition
    dropListener.activity = null
    // Clearing out the listener on the view ensures we don't get any more callbacks
    view.setOnDragListener(null)
  }
}
