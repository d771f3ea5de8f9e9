/*
 * Provides a remembered callback that hides the soft keyboard for the current view's window. The
 * callback is rebuilt only when the context or the view changes.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.content.getSystemService

val keyboardCloser: () -> Unit
    @Composable get() {
        val context = LocalContext.current
        val view = LocalView.current
        return remember(context, view) {
            {
                val keyboardManager = context.getSystemService<InputMethodManager>()
                // If no InputMethodManager is returned, nothing happens; a flags value of 0 passes
                // no extra hide options.
                keyboardManager?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }
