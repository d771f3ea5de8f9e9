/*
 * Shows a destructive delete-account row in settings, but only while the user is logged in. The
 * app-scoped login feedback system is connected through connectUi, and its AuthState picks whether
 * the row is drawn. A tap is passed straight to onDeleteAccount.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.auth.di.LoginComponent
import com.norlazo.auth.system.AuthSystem
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultListItem
import com.norlazo.mobiletranslator.uicomponents.components.ListItemStyle
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import resources.StringKeys

@Composable
fun TextActionsHost.DeleteAccountSettingsItem(
    modifier: Modifier = Modifier,
    onDeleteAccount: () -> Unit,
) {
    // The login component's feedback system supplies the auth state
    connectUi({
        // ComponentHolder.get receives only the raw FeedbackSystem class, so the auth state and
        // event type arguments are asserted by an unchecked cast.
        @Suppress("UNCHECKED_CAST")
        ComponentHolder.get(AppScope, FeedbackSystem::class.java, LoginComponent::loginComponentSystem)
            as FeedbackSystem<AuthSystem.AuthState, AuthSystem.AuthEvent>
    }, AuthSystem.AuthState::class) { state, _ ->
        if (state is AuthSystem.AuthState.LoggedIn) {
            // For any state other than LoggedIn nothing is emitted, so the row vanishes on logout.
            DefaultListItem(
                stringResource(StringKeys.SETTINGS_USER_DELETE_ACCOUNT),
                modifier.maestroTag(MobileTranslatorMaestroId.Settings.AccountDeletion),
                onDeleteAccount,
                listItemStyle = ListItemStyle.DESTRUCTIVE,
            )
        }
    }
}
