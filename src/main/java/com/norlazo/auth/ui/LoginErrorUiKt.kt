/*
 * Shows login and token-refresh failures to the user and turns their reply into auth events. The
 * TextActionsHost extension resolves the login FeedbackSystem and hands each AuthState, with its
 * event sink, to the stateless LoginErrorUi. A recoverable refresh error raises a prioritized
 * alert and a login error raises a snackbar, and each path ends in either TriggerLogin or
 * TriggerLogout. Every other listed state renders nothing.
 */
package com.norlazo.auth.ui

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.auth.di.LoginComponent
import com.norlazo.auth.system.AuthSystem.AuthEvent
import com.norlazo.auth.system.AuthSystem.AuthState
import com.norlazo.auth.util.AuthMaestroId
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.DialogKind
import com.norlazo.mobiletranslator.uicomponents.PrioritizedDialog
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.LocalScaffoldProvider
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import resources.StringKeys

@Composable
fun TextActionsHost.LoginErrorUi() {
    connectUi(
        // Resolves the login feedback system from the app-scoped login component
        {
            // The component returns the system without its type arguments, so this cast to the
            // AuthState/AuthEvent pairing is unchecked and relies on the login component supplying
            // exactly that pairing.
            @Suppress("UNCHECKED_CAST")
            ComponentHolder.get(AppScope, FeedbackSystem::class.java, LoginComponent::loginComponentSystem)
                as FeedbackSystem<AuthState, AuthEvent>
        },
        AuthState::class,
    ) { state, onEvent ->
        LoginErrorUi(state, onEvent)
    }
}

@Composable
fun LoginErrorUi(
    state: AuthState,
    onEvent: (AuthEvent) -> Unit,
) {
    when (state) {
        is AuthState.RefreshError -> {
            // A refresh error marked non-recoverable draws nothing in this composable.
            if (state.recoverable) {
                PrioritizedDialog(DialogKind.LOGIN_ERROR) {
                    LoginAgainAlert(onEvent)
                }
            }
        }

        is AuthState.LoginError -> {
            val message = stringResource(StringKeys.loginErrorText)
            val actionLabel = stringResource(StringKeys.loginErrorAction)
            val snackbarHostState = LocalScaffoldProvider.current.snackbarHostState

            // Because the key is Unit, the effect starts once when this branch enters composition
            // and later recompositions don't restart it while the state stays a login error, so
            // the snackbar shows once per entry.
            LaunchedEffect(Unit) {
                val result = snackbarHostState.showSnackbar(
                    message = message,
                    actionLabel = actionLabel,
                    duration = SnackbarDuration.Short,
                )
                // Dismissed also covers the short duration running out, so ignoring the snackbar
                // logs the user out, and only tapping the action retries login.
                when (result) {
                    SnackbarResult.Dismissed -> onEvent(AuthEvent.TriggerLogout)
                    SnackbarResult.ActionPerformed -> onEvent(AuthEvent.TriggerLogin)
                }
            }
        }

        is AuthState.InitialTokenRequest,
        is AuthState.ForceTokenRefresh,
        is AuthState.LoggedIn,
        is AuthState.LoggedOut,
        is AuthState.DoBrowserLogin,
        is AuthState.DoLogout,
        is AuthState.PostLoginActions,
        -> {
            // do nothing
        }
    }
}

@Composable
fun LoginAgainAlert(
    onEvent: (AuthEvent) -> Unit,
) {
    // Dismissing the alert sends TriggerLogout, the same as ignoring the snackbar, and confirming
    // it sends TriggerLogin.
    val onDismiss = onEvent.constant(AuthEvent.TriggerLogout)
    AlertDialog(
        onDismiss = onDismiss,
        title = stringResource(StringKeys.loginAgainTitle),
        onConfirm = onEvent.constant(AuthEvent.TriggerLogin),
        modifier = Modifier.maestroTag(AuthMaestroId.AlertType.LoginError),
        text = stringResource(StringKeys.loginAgainMessage),
        confirmButtonText = stringResource(StringKeys.loginAgainConfirm),
        dismissButtonText = stringResource(StringKeys.loginAgainDismiss),
    )
}
