/*
 * Holds one shared composable lambda that renders LoginErrorUi from an auth state and event
 * callback.
 */
package com.norlazo.auth.ui

import androidx.compose.runtime.Composable
import com.norlazo.auth.system.AuthSystem

public object LoginErrorUiSingletons {
  public val loginErrorContent: @Composable (AuthSystem.AuthState, (AuthSystem.AuthEvent) -> Unit) -> Unit =
      { state, onEvent -> LoginErrorUi(state, onEvent) }
}
