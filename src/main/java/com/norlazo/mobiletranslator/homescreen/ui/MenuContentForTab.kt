/*
 * Draws the row of extra menu controls beside the home tabs, picked by the selected tab. For
 * TRANSLATE it first hands MenuContentForTabLambdas.menuLambda1 to WithComponentContext under
 * AppScope, then adds a navigation button that sends HomeScreenEvent.OpenSavedTranslations through
 * onEvent. For CONVERSATION it hands menuLambda2 to WithComponentContext and adds no button. The
 * caller's modifier styles the row, while the button builds its own modifier from scratch.
 */
package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSystem.HomeScreenEvent
import com.norlazo.mobiletranslator.uicomponents.ComposeComponentRenderer
import com.norlazo.mobiletranslator.uicomponents.NavigationButton
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import homescreen.theme.savedTranslationsContentColor
import app.scope.ConversationScope
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab

@Composable
fun ComposeComponentRenderer.MenuContentForTab(
    selectedTab: HomeTab,
    onEvent: (HomeScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Children start at the left edge and are centred vertically, so the button and any lambda
    // content sit on one line.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dont render anything if no buttons are needed.
        when (selectedTab) {
            HomeTab.TRANSLATE -> {
                WithComponentContext(AppScope, MenuContentForTabLambdas.menuLambda1)
                // The click handler comes from onEvent.constant with the fixed
                // OpenSavedTranslations event, and maestroTag attaches the SavedTranslationsButton
                // id to the button.
                NavigationButton(
                    icon = AppIcon.translate,
                    onClick = onEvent.constant(HomeScreenEvent.OpenSavedTranslations),
                    modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.SavedTranslationsButton),
                    contentColor = MaterialTheme.colors.savedTranslationsContentColor,
                )
            }
            // WRITE adds no children, so the Row is laid out empty.
            HomeTab.WRITE -> {}
            HomeTab.CONVERSATION -> {
                // Conversation renders in ConversationScope instead of AppScope.
                WithComponentContext(ConversationScope, MenuContentForTabLambdas.menuLambda2)
            }
        }
    }
}
