/*
 * Renders an outlined login button, as an extension on TextActionsHost, tied to the app-scoped
 * auth feedback system. Each click first sends TriggerLogin to that system and then runs the
 * caller's onClick. A preview context, seeded with the logged-out state, is provided for previews.
 */
package com.norlazo.auth.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norlazo.auth.di.LoginComponent
import com.norlazo.auth.system.AuthSystem
import com.norlazo.auth.system.AuthSystem.AuthEvent
import com.norlazo.auth.system.AuthSystem.AuthState
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultOutlinedButton
import com.norlazo.mobiletranslator.uicomponents.theme.brandBlueOrNeutral

/**
 * Default styling is a themed brand-blue-or-neutral outline over a transparent background; an
 * unspecified text colour is passed through unchanged.
 */
@Composable
public fun TextActionsHost.LoginButton(
  text: String,
  modifier: Modifier = Modifier,
  onClick: () -> Unit = { },
  border: BorderStroke = BorderStroke(ButtonDefaults.OutlinedBorderSize, MaterialTheme.colors.brandBlueOrNeutral),
  colors: ButtonColors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
  textColor: Color = Color.Unspecified,
) {
  // The login feedback system is taken from the app-scoped login component; the argument is not used.
  val systemProvider = { _: ParcelableFeedback ->
    @Suppress("UNCHECKED_CAST")
    ComponentHolder.get(AppScope, FeedbackSystem::class.java, LoginComponent::loginComponentSystem)
      as FeedbackSystem<AuthState, AuthEvent>
  }
  // The content lambda ignores the auth state it receives and keeps only the event callback, so
  // the button looks the same in every state.
  connectUi(systemProvider, AuthSystem.AuthState::class) { _, onEvent ->
    DefaultOutlinedButton(
      text,
      {
        // The login event is sent before the caller's handler runs.
        onEvent(AuthSystem.AuthEvent.TriggerLogin)
        onClick()
      },
      modifier,
      border = border,
      colors = colors,
      textColor = textColor,
    )
  }
}

public fun createPreviewState() = PreviewComponentContext(AuthSystem.AuthState.LoggedOut)
