/*
 * Builds the home screen in Compose. HomeScreenUi stacks the home screen component above
 * PriteZoActivatedComponent. HomeScreenComponent gets reducer State through the host's Component
 * call and draws a header, the selected tab's content and a language selector inside
 * ContentWithControls, followed by a free-service notification. Keyboard visibility and the
 * full-screen tab flag decide whether the header shows and set two animated paddings. Events go
 * back to the reducer only through the onEvent handed to the tab content.
 */
package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenReducer
import com.norlazo.mobiletranslator.homescreen.system.HomescreenComponent
import com.norlazo.mobiletranslator.pritezo.ui.PriteZoActivatedComponent
import com.norlazo.mobiletranslator.uicomponents.ComposeComponentRenderer
import com.norlazo.mobiletranslator.uicomponents.ContentWithControls
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets

@Composable
fun TextActionsHost.HomeScreenUi(
    componentRenderer: ComposeComponentRenderer,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // weight(1f) gives the home screen all the height left after
        // PriteZoActivatedComponent takes its natural size.
        HomeScreenComponent(componentRenderer, Modifier.weight(1f))
        PriteZoActivatedComponent()
    }
}

/**
 * Declared on TextActionsHost so it can call Component, which pairs the reducer's State and event
 * classes with the content lambda below.
 */
@Composable
fun TextActionsHost.HomeScreenComponent(
    componentRenderer: ComposeComponentRenderer,
    modifier: Modifier = Modifier
) {
    // The factory ignores its argument and gets the home screen state system from ComponentHolder.
    // The content lambda redraws with each State.
    Component(
        "",
        HomeScreenReducer.State::class,
        HomeScreenReducer.HomeScreenReducerEvent::class,
        { _ ->
            ComponentHolder.get(
                AppScope,
                HomeScreenReducer::class.java,
                HomescreenComponent::homescreenState
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null
    ) { state: HomeScreenReducer.State, onEvent ->
        val isKeyboardVisible = ImeInsets.isVisible

        // The header is hidden while a tab is shown full screen or the keyboard is open
        val showHeader = !state.showTabFullScreen && !isKeyboardVisible

        // Sets the gap between the content block and the language selector, used through
        // Arrangement.spacedBy. It switches between spacingXl with the keyboard open and
        // spacingXxs otherwise, and animateDpAsState tweens the change instead of jumping.
        val languageSelectorTopPadding by animateDpAsState(
            if (isKeyboardVisible) {
                Spacing.spacingXl
            } else {
                Spacing.spacingXxs
            },
            label = "languageSelectorTopPadding"
        )

        ContentWithControls(
            {
                // Slides the header in and out when showHeader flips, so the layout below moves
                // smoothly.
                AnimatedVisibility(visible = showHeader) {
                    HomeScreenHeaderRow(
                        componentRenderer,
                        state.selectedTab,
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = Spacing.spacingL)
                            .padding(top = Spacing.spacingXl)
                    )
                }

                // Uses spacingM while the header shows and spacingXs when it is hidden, animating
                // together with the header.
                val contentTopPadding by animateDpAsState(
                    if (showHeader) {
                        Spacing.spacingM
                    } else {
                        Spacing.spacingXs
                    },
                    label = "contentTopPadding"
                )

                // This is the only place onEvent is passed, so in this layout only the tab content
                // sends reducer events.
                componentRenderer.HomeScreenContentComponent(
                    state.selectedTab,
                    onEvent,
                    Modifier.padding(top = contentTopPadding)
                )
            },
            {
                // Passes the selected tab to the selector in the controls slot, so the selector
                // follows the tab the content shows.
                componentRenderer.HomeScreenLanguageSelectorComponent(
                    state.selectedTab,
                    Modifier.padding(horizontal = Spacing.spacingXl)
                )
            },
            modifier,
            Arrangement.spacedBy(languageSelectorTopPadding),
        )

        // Drawn after ContentWithControls inside the same content lambda, and keyed to the
        // selected tab.
        FreeServiceAccessNotification(state.selectedTab)
    }
}
