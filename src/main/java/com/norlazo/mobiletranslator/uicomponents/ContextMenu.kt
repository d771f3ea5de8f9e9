/*
 * Draws an icon button that opens a dropdown menu whose visibility lives in a MenuSystem state.
 * ContextMenuButton gets that state and an event sink from TextActionsHost.Component, sends
 * OpenMenu on tap and hands both to ContextMenu. ContextMenu shows the menu while isMenuOpen is
 * true and turns dismissal into CloseMenu, so opening and closing both go through onEvent.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.DpOffset
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.system.MenuSystem
import com.norlazo.mobiletranslator.uicomponents.system.SystemComponent
import com.norlazo.mobiletranslator.uicomponents.system.SystemFeedback
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

/**
 * menuContent receives a closeMenu callback so an item can close the menu after its action.
 */
@Composable
internal fun ContextMenu(
    state: MenuSystem.State,
    onEvent: (MenuSystem.MenuEvent) -> Unit,
    menuBackgroundColor: Color,
    offset: DpOffset,
    menuContent: @Composable ColumnScope.(closeMenu: () -> Unit) -> Unit,
) {
    // Tapping outside or pressing back calls onDismissRequest, which is bound to the CloseMenu
    // event, so the state decides whether the popup stays open.
    DropdownMenu(
        expanded = state.isMenuOpen,
        onDismissRequest = onEvent.constant(MenuSystem.MenuEvent.CloseMenu),
        modifier = Modifier.background(menuBackgroundColor),
        offset = offset,
    ) {
        // Marks the items as one traversal group so accessibility services read them together.
        Surface(
            modifier = Modifier.semantics { isTraversalGroup = true },
            color = menuBackgroundColor
        ) {
            Column {
                // Items default to body1 text unless they set their own style.
                CompositionLocalProvider(LocalTextStyle provides MaterialTheme.typography.body1) {
                    menuContent(onEvent.constant(MenuSystem.MenuEvent.CloseMenu))
                }
            }
        }
    }
}

/**
 * By default the popup sits spacingM to the side and spacingXs down from its anchor, on the theme
 * surface colour.
 */
@Composable
fun TextActionsHost.ContextMenuButton(
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(Spacing.spacingM, Spacing.spacingXs),
    interactionSource: MutableInteractionSource? = null,
    menuBackgroundColor: Color = MaterialTheme.colors.surface,
    menuContent: @Composable ColumnScope.(closeMenu: () -> Unit) -> Unit,
) {
    Component(
        "",
        MenuSystem.State::class,
        MenuSystem.MenuEvent::class,
        {
            // Inside a lambda, so SystemFeedback is fetched from the app-scope holder only when
            // Component invokes it.
            ComponentHolder.get(AppScope, SystemFeedback::class.java, SystemComponent::getSystemFeedback)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        IconButton(
            onClick = onEvent.constant(MenuSystem.MenuEvent.OpenMenu),
            modifier = modifier,
            interactionSource = interactionSource
        ) {
            AppIcon.menu.Composable(Modifier.maestroTag(CommonMaestroId.Menu.OpenMenuButton))
            // Placed inside the IconButton content, so the DropdownMenu is anchored to the button.
            ContextMenu(
                state = state,
                onEvent = onEvent,
                menuBackgroundColor = menuBackgroundColor,
                offset = offset,
                menuContent = menuContent
            )
        }
    }
}
