/*
 * Wraps content in a Box and supplies it, through LocalTextToolbar, with a ViewTextToolbar bound
 * to the hosting Android view and to the optional copy, paste, cut and select-all handlers.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalTextToolbar
import androidx.compose.ui.platform.LocalView

// Provides a view based text toolbar to the content, which is told the content's window bounds.
@Composable
fun TextToolbarFix(
    modifier: Modifier = Modifier,
    onCopyRequested: (() -> Unit)? = null,
    onPasteRequested: (() -> Unit)? = null,
    onCutRequested: (() -> Unit)? = null,
    onSelectAllRequested: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
  val view = LocalView.current
  // Remembered without keys, so one toolbar lives for the whole composition and keeps the handlers
  // passed on the first call.
  val textToolbar = remember {
    ViewTextToolbar(
        view,
        onCopy = onCopyRequested,
        onPaste = onPasteRequested,
        onCut = onCutRequested,
        onSelectAll = onSelectAllRequested,
    )
  }
  CompositionLocalProvider(LocalTextToolbar provides textToolbar) {
    Box(
        modifier = modifier.onGloballyPositioned { textToolbar.viewPosition = it.boundsInWindow() },
        contentAlignment = Alignment.TopStart) {
          content()
        }
  }
}
