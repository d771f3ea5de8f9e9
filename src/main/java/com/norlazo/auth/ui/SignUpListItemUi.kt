/*
 * Shows a sign-up list item only while the user can still sign in. The public SignUpListItem
 * connects to the auth feedback system through FeedbackSystemProvider and receives each AuthState.
 * It hands that state to the private overload, which decides from the state whether anything is
 * drawn.
 */
package com.norlazo.auth.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.auth.system.AuthSystem
import com.norlazo.auth.util.AuthMaestroId
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultListItem
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import androidx.compose.ui.res.stringResource
import resources.StringKeys

/**
 * Shows the sign-up list item for the current auth state.
 */
@Composable
public fun TextActionsHost.SignUpListItem(
    onSignUpClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The event sender from connectUi is ignored. Clicks go straight to onSignUpClicked and never
    // reach the auth system.
    connectUi(
        FeedbackSystemProvider,
        AuthSystem.AuthState::class,
    ) { state, _ ->
        SignUpListItem(
            state = state,
            onSignUpClicked = onSignUpClicked,
            modifier = modifier,
        )
    }
}

@Composable
private fun SignUpListItem(
    state: AuthSystem.AuthState,
    onSignUpClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only DoBrowserLogin, LoginError and LoggedOut show the item. Every state in the second group
    // draws nothing: when LoginError turns into LoggedIn, for example, the item disappears.
    when (state) {
        is AuthSystem.AuthState.DoBrowserLogin,
        is AuthSystem.AuthState.LoginError,
        is AuthSystem.AuthState.LoggedOut,
        -> {
            // The label comes from StringKeys.signUp, and the modifier is tagged with
            // AuthMaestroId.Common.SignUpButton so the item carries that id.
            DefaultListItem(
                text = stringResource(StringKeys.signUp),
                onClick = onSignUpClicked,
                modifier = modifier.maestroTag(AuthMaestroId.Common.SignUpButton),
            )
        }

        is AuthSystem.AuthState.ForceTokenRefresh,
        is AuthSystem.AuthState.InitialTokenRequest,
        is AuthSystem.AuthState.LoggedIn,
        is AuthSystem.AuthState.PostLoginActions,
        is AuthSystem.AuthState.RefreshError,
        is AuthSystem.AuthState.DoLogout,
        -> Unit
    }
}
