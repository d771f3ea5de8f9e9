package com.norlazo.mobiletranslator.common.draganddrop

import android.app.Activity
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import cafe.adriel.voyager.navigator.LocalNavigator
import com.norlazo.mobiletranslator.uicomponents.theme.scrimColor

/**
 * A composable that sets up drag and drop listeners for the current view.
 * The implemented UI here is a semi-transparent overlay that adapts to different
 * drag and drop states to give visual feedback to the user.
 */
@Composable
fun DragAndDropUi(
  dropListener: DropListener,
) {
  val view: View = LocalView.current
  // A safe cast: the context need not be an Activity, and then the listener gets a null activity,
  // so text and URI drops go undelivered.
  val activity = LocalContext.current as? Activity
  val navigator = LocalNavigator.current

  // Connect the drag listener and stop listening when the composable is removed from the composition
  DisposableEffect(activity, navigator, view) {
    dropListener.activity = activity
    dropListener.navigator = navigator
    view.setOnDragListener(dropListener)

    DragListenerDisposable(dropListener, view)
  }

  val dragState by dropListener.dragState.collectAsState()

  // Display a background that reflects the drag state
  when (dragState) {
    // No overlay while idle, so the screen is only tinted during a drag.
    DropListener.DragState.IDLE -> {
    }
    DropListener.DragState.STARTED -> ScrimBackground(color = MaterialTheme.colors.scrimColor)
    DropListener.DragState.HOVER -> ScrimBackground(color = MaterialTheme.colors.primary)
    DropListener.DragState.NOT_SUPPORTED ->
      ScrimBackground(color = MaterialTheme.colors.onSurface)
  }
}

/**
 * A scrim background in the given color.
 */
@Composable
private fun ScrimBackground(
  color: Color,
  modifier: Modifier = Modifier,
) {
  // Empty content: the Surface exists only to tint the area with a reduced alpha.
  Surface(
    modifier = modifier.fillMaxSize(),
    color = color.copy(alpha = ContentAlpha.medium),
  ) {}
}
