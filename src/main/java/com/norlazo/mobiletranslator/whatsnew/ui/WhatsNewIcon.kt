package com.norlazo.mobiletranslator.whatsnew.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.NavigationButton
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import system.WhatsNewComponent
import app.whatsnew2.WhatsNewFeature
import system.WhatsNewIconSystemImpl
import whatsnew.getWhatsNew

/**
 * Shows a navigation button whose dot indicator follows hasUnseenWhatsNewItems, and sends
 * IconClicked on every tap.
 */
@Composable
fun TextActionsHost.WhatsNewIcon(
    modifier: Modifier = Modifier,
) {
    Component(
        "",
        WhatsNewFeature.WhatsNewState::class,
        WhatsNewFeature.WhatsNewEvent::class,
        {
            // The icon's system comes from the graph-held WhatsNewComponent factory, created with
            // the argument Component passes in.
            ComponentHolder.get(
                graph,
                WhatsNewIconSystemImpl.Factory::class.java,
                WhatsNewComponent::whatsNewIconSystem,
            ).create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        NavigationButton(
            icon = AppIcon.getWhatsNew(),
            onClick = constant(onEvent, WhatsNewFeature.WhatsNewEvent.IconClicked),
            modifier = modifier,
            showDotIndicator = state.hasUnseenWhatsNewItems,
        )
    }
}

/**
 * Builds a preview context holding the icon state with the given unseen flag.
 */
fun whatsNewIconPreviewContext(hasUnseenWhatsNewItems: Boolean): PreviewComponentContext =
    PreviewComponentContext(WhatsNewFeature.WhatsNewState(hasUnseenWhatsNewItems = hasUnseenWhatsNewItems))
