/*
 * Builds the account and login section of a settings list. The public LoginListItem gets the
 * shared authentication feedback system from ComponentHolder, and connectUi passes its current
 * AuthState and an event callback to the stateless overload. That overload stacks the active
 * account header and mail address, the sign-up entry, and one item chosen by the auth state:
 * logout, login, or a progress spinner. The mail address comes from a separate account system that
 * AccountStatus connects to through Component.
 */
package com.norlazo.auth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import com.norlazo.auth.di.LoginComponent
import com.norlazo.auth.system.AccountSystem.AccountSystemEvent
import com.norlazo.auth.system.AccountSystemImpl
import com.norlazo.auth.system.AuthSystemComponent
import com.norlazo.auth.system.AccountSystem.State as AccountSystemState
import com.norlazo.auth.system.AuthSystem.AuthEvent
import com.norlazo.auth.system.AuthSystem.AuthState
import com.norlazo.auth.util.AuthMaestroId
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultListHeader
import com.norlazo.mobiletranslator.uicomponents.components.DefaultListItem
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import localization.StringKeys

/**
 * Gets the account system from the app-scoped ComponentHolder and shows a row only when
 * accountMailAddress is non-null. Otherwise it composes nothing, so no empty row appears.
 */
@Composable
private fun TextActionsHost.AccountStatus(modifier: Modifier = Modifier) = Component(
    key = "",
    stateClass = AccountSystemState::class,
    eventClass = AccountSystemEvent::class,
    getSystem = {
        ComponentHolder.get(AppScope, AccountSystemImpl::class.java, AuthSystemComponent::accountSystem)
    },
    sharedEventMapper = null,
    enabled = TextActionsHost.EnabledPolicy.AlwaysEnabled,
    backPressedEvent = null,
    content = { state, _ ->
        state.accountMailAddress?.let {
            DefaultListItem(
                text = it,
                modifier = modifier,
                subtext = stringResource(StringKeys.accountStatusLabel)
            )
        }
    },
)

/**
 * The header is always shown. If no mail address is known, it stands alone with no account row
 * under it.
 */
@Composable
private fun TextActionsHost.ActiveAccountInfo() {
    DefaultListHeader(
        text = stringResource(StringKeys.activeAccountHeader)
    )
    AccountStatus()
}

/**
 * The cast is unchecked because generic type arguments are erased at runtime, so a system with
 * other state or event types would fail only where its values are used. connectUi supplies the
 * state and onEvent that the stateless overload below needs.
 */
@Composable
fun TextActionsHost.LoginListItem(
    onSignUpClicked: () -> Unit,
    modifier: Modifier = Modifier,
) = connectUi(
    getSystem = {
        @Suppress("UNCHECKED_CAST")
        ComponentHolder.get(AppScope, FeedbackSystem::class.java, LoginComponent::loginComponentSystem)
            as FeedbackSystem<AuthState, AuthEvent>
    },
    stateClass = AuthState::class,
) { state, onEvent ->
    LoginListItem(
        onSignUpClicked = onSignUpClicked,
        state = state,
        onEvent = onEvent,
        modifier = modifier
    )
}

/**
 * Takes state and events directly, so it can render any given AuthState without looking up a
 * system.
 */
@Composable
fun TextActionsHost.LoginListItem(
    onSignUpClicked: () -> Unit,
    state: AuthState,
    onEvent: (AuthEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        ActiveAccountInfo()
        SignUpListItem(
            onSignUpClicked = onSignUpClicked
        )
        // Starts at the app bar height until the login or logout item has been measured. remember
        // keeps the last measured value across recompositions.
        var listItemHeight by remember { mutableStateOf(Dimens.appBarHeight) }
        val density = LocalDensity.current
        // Tracks the button height so the progress placeholder keeps the same size
        val licenseListItemModifier = remember {
            // Fires after layout with the size in pixels. The density conversion turns it into dp,
            // for example 147 px at density 2.625 gives 56 dp.
            Modifier.onSizeChanged {
                val sizeDp = with(density) { it.height.toDp() }
                listItemHeight = sizeDp
            }
        }
        // Any AuthState subtype not listed falls to else and shows nothing below the sign-up item.
        when (state) {
            is AuthState.ForceTokenRefresh,
            is AuthState.LoggedIn,
            is AuthState.RefreshError,
            -> {
                val icon = stringResource(StringKeys.logoutButton)
                DefaultListItem(
                    text = icon,
                    modifier = licenseListItemModifier.maestroTag(AuthMaestroId.Settings.LogoutButton),
                    onClick = onEvent.constant(AuthEvent.TriggerLogout)
                )
            }

            is AuthState.LoggedOut,
            is AuthState.LoginError,
            -> {
                DefaultListItem(
                    text = stringResource(StringKeys.loginButton),
                    modifier = licenseListItemModifier.maestroTag(AuthMaestroId.Common.LogInButton),
                    onClick = onEvent.constant(AuthEvent.TriggerLogin)
                )
            }

            is AuthState.DoBrowserLogin,
            is AuthState.DoLogout,
            is AuthState.InitialTokenRequest,
            is AuthState.PostLoginActions
            -> {
                // Uses the last measured button height, so a 56 dp login row is replaced by a 56
                // dp spinner box and the list below does not shift.
                Box(modifier = Modifier.fillMaxWidth().height(listItemHeight)) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }

            else -> Unit
        }
    }
}
