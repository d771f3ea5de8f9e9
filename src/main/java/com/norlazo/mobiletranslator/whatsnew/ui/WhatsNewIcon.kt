/*
 * Places a What's New navigation button inside a TextActionsHost, backed by a feature system taken
 * from the app-scope component. The button shows a new-content marker while the state reports
 * unseen items, and each click sends IconClicked to that system. A second function builds a
 * preview context from a hand-made State, so the icon can be shown without the real system.
 */
package com.norlazo.mobiletranslator.whatsnew.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.NavigationButton
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import system.WhatsNewComponent
import app.whatsnew2.WhatsNewFeature
import app.whatsnew2.WhatsNewFeatureImpl
import whatsnew.whatsNew

/**
 * Declared as an extension on TextActionsHost, so it can only be called within a host, which
 * supplies Component.
 */
@Composable
fun TextActionsHost.WhatsNewIcon(
    modifier: Modifier = Modifier,
) {
    // Component is given the State and WhatsNewEvent classes, a system factory and the
    // AlwaysEnabled policy. It then calls the trailing lambda with the current state and an event
    // sink, and onEvent.constant turns that sink into a click handler that sends the same
    // IconClicked event on every click.
    Component(
        "",
        WhatsNewFeature.State::class,
        WhatsNewFeature.WhatsNewEvent::class,
        {
            // The icon's system comes from the app-held WhatsNewComponent factory, created with
            // the argument Component passes in.
            ComponentHolder.get(
                AppScope,
                WhatsNewFeatureImpl.AssistedFactory::class.java,
                WhatsNewComponent::whatsNewIconSystem,
            ).create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        NavigationButton(
            icon = AppIcon.whatsNew,
            onClick = onEvent.constant(WhatsNewFeature.WhatsNewEvent.IconClicked),
            modifier = modifier,
            hasNewContent = state.hasUnseenWhatsNewItems,
        )
    }
}

/**
 * Builds a preview context holding the icon state with the given unseen flag.
 */
fun whatsNewIconPreviewContext(hasUnseenWhatsNewItems: Boolean): PreviewComponentContext =
    PreviewComponentContext(WhatsNewFeature.State(hasUnseenWhatsNewItems = hasUnseenWhatsNewItems))
