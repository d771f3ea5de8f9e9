package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.conversation.theme.iconColor
import app.conversation.theme.participant1Background
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.uicomponents.ContextMenu
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.system.MenuSystem
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.cornerRadiusDefault
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

/**
 * Draws one participant's menu button and hosts its context menu. isUpSideDown only changes the
 * button's background color.
 */
@Composable
internal fun TextActionsHost.FaceToFaceMenuButtonContent(
    isUpSideDown: Boolean,
    state: MenuSystem.State,
    onEvent: (MenuSystem.MenuEvent) -> Unit,
) {
    val appIcon = AppIcon.menu
    // The maestro tag is applied first, and the 40dp size then goes on top of it.
    val localModifier = Modifier.maestroTag(CommonMaestroId.Menu.OpenMenuButton).size(40.dp)
    // The background differs for the participant whose side is shown upside down.
    val color =
        if (isUpSideDown) {
            MaterialTheme.colors.participant1Background
        } else {
            MaterialTheme.colors.iconColor
        }
    // The chosen color is drawn with the default corner shape, then padded by spacingS.
    appIcon.Composable(
        localModifier
            .background(color = color, shape = MaterialTheme.shapes.cornerRadiusDefault)
            .padding(Spacing.spacingS)
    )
    // The menu is driven by the same state and onEvent that this button was given.
    ContextMenu(
        state,
        onEvent,
        MaterialTheme.colors.background,
        DpOffset.Zero,
    ) {
        // ConversationMenuComponent receives onEvent combined with MenuSystem.MenuEvent.CloseMenu
        // through constant, not the bare onEvent.
        ConversationMenuComponent(onEvent.constant(MenuSystem.MenuEvent.CloseMenu))
    }
}
