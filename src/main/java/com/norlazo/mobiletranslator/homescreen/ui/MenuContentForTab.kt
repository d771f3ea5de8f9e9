package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.bind
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSystem.HomeScreenEvent
import com.norlazo.mobiletranslator.languageselector.LanguageSelectorEvents
import com.norlazo.mobiletranslator.uicomponents.ComposeComponentRenderer
import com.norlazo.mobiletranslator.uicomponents.NavigationButton
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.whatsnew.ui.WhatsNewIcon
import designsystem.getSavedTranslationsContentColor
import app.scope.ConversationScope
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab

/**
 * Draws the top-bar action buttons for the selected home tab. Tabs not listed below leave the row
 * empty.
 */
@Composable
fun ComposeComponentRenderer.MenuContentForTab(
    selectedTab: HomeTab,
    onEvent: (HomeScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Dont render anything if no buttons are needed.
        when (selectedTab) {
            HomeTab.TRANSLATE -> {
                // Translate shows the what's-new icon, then the saved-translations button, left to
                // right because the row uses Arrangement.Start.
                render<Unit, AppScope>(
                    args = AppScope,
                ) {
                    WhatsNewIcon(
                        renderer = this,
                        modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.WhatsNewButton),
                    )
                    NavigationButton(
                        icon = AppIcon.translateIcon,
                        onClick = onEvent.bind(HomeScreenEvent.OpenSavedTranslations),
                        modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.SavedTranslationsButton),
                        contentColor = getSavedTranslationsContentColor(MaterialTheme.colors),
                    )
                }
            }
            HomeTab.WRITE -> {
                render<Unit, AppScope>(
                    args = AppScope,
                ) {
                    LanguageSelectorEvents()
                }
            }
            HomeTab.CONVERSATION -> {
                // Conversation passes ConversationScope to render instead of AppScope, although it
                // shows the same LanguageSelectorEvents as the write tab.
                render<Unit, ConversationScope>(
                    args = ConversationScope,
                ) {
                    LanguageSelectorEvents()
                }
            }
            else -> {}
        }
    }
}
