/*
 * Builds the back menu item and, as a side effect, takes over the system back press for as long as
 * the caller keeps it in composition. A system back closes without saving, while tapping the icon
 * closes with saving.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

@Composable
fun upButtonIcon(
    closeAction: (saveSelection: Boolean) -> Unit,
    modifier: Modifier = Modifier,
): MenuItem2.IconMenuItem {
    // Because enabled is fixed to true, this handler takes every back press while it is composed.
    BackHandler(enabled = true, onBack = { closeAction(false) })
    return MenuItem2.IconMenuItem(
        icon = AppIcon.back,
        itemModifier = modifier.maestroTag(CommonMaestroId.TopNavigation.BackButton),
        onClick = { closeAction(true) }
    )
}
