// The account status of the home screen header: the account icon, which opens the settings.
package com.norlazo.auth.ui

import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.auth.system.AccountSystem
import com.norlazo.auth.system.AccountSystemImpl
import com.norlazo.auth.system.AuthSystemComponent
import com.norlazo.auth.util.AuthMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

/**
 * Binds the account system from the app-scoped graph, fetched through
 * AuthSystemComponent.accountSystem, to the stateless AccountStatus below; the component's own
 * event callback is ignored, so a click reaches only onEvent.
 */
@Composable
fun TextActionsHost.AccountStatus(
    modifier: Modifier = Modifier,
    onEvent: () -> Unit,
) {
    Component(
        "",
        AccountSystem.State::class,
        AccountSystem.AccountSystemEvent::class,
        { _ -> ComponentHolder.get(AppScope, AccountSystemImpl::class.java, AuthSystemComponent::accountSystem) },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, _ ->
        AccountStatus(state, onEvent, modifier)
    }
}

/**
 * When logged in, the icon uses the full content colour; otherwise it uses the disabled alpha. The
 * mail address serves as the content description, so without an address the icon has none.
 */
@Composable
fun AccountStatus(
    state: AccountSystem.State,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(onClick = onClick, modifier = modifier.maestroTag(AuthMaestroId.AccountStatus.AccountInfo)) {
        Icon(
            imageVector = Icons.Filled.AccountCircle,
            contentDescription = state.accountMailAddress,
            modifier = Modifier.maestroTag(AuthMaestroId.AccountStatus.UserIcon),
            tint = if (state.isLoggedIn) LocalContentColor.current else LocalContentColor.current.copy(alpha = ContentAlpha.disabled),
        )
    }
}

/**
 * Preview state from stored account info: null info means logged out. A blank email becomes null,
 * so a logged-in account with a blank email gives an icon without a content description.
 */
fun AccountInformation?.toAccountState() = PreviewComponentContext(
    AccountSystem.State(accountMailAddress = this?.email?.ifBlank { null }, isLoggedIn = this != null),
)
