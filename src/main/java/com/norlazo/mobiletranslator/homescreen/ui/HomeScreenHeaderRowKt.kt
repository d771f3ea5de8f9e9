package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import badgetheme.getProBadgeColor
import com.norlazo.auth.ui.AccountStatus
import com.norlazo.auth.ui.toAccountState
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenHeaderRowDependencies
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenHeaderRowSystemImpl
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSystem
import com.norlazo.mobiletranslator.model.proto.AccountInformation
import com.norlazo.mobiletranslator.uicomponents.ComposeComponentRenderer
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.userfeature.system.FeatureSystem
import com.norlazo.mobiletranslator.userfeature.system.ProductAccessDependencies
import com.norlazo.mobiletranslator.userfeature.system.ProductAccessSystemImpl
import com.norlazo.mobiletranslator.whatsnew.ui.iconState
import app.features.AccessLevel
import app.features.FeatureGate
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab
import products.toProduct

context(ComposeComponentRenderer)
@Composable
fun TextActionsHost.HomeScreenHeaderRow(
    selectedTab: HomeTab,
    modifier: Modifier,
) {
    // The header row's events go to the system built from this channel; its state is Unit, so the
    // row redraws only from selectedTab and modifier.
    ActionButton(
        "",
        Unit::class,
        HomeScreenSystem.HomeScreenEvent::class,
        { channel ->
            ComponentHolder.get(
                dependencies(),
                HomeScreenHeaderRowSystemImpl.Factory::class.java,
                HomeScreenHeaderRowDependencies::homeScreenHeaderRowSystem,
            ).create(channel)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { _, onEvent ->
        HomeScreenHeaderRowUi(
            selectedTab = selectedTab,
            onEvent = onEvent,
            modifier = modifier,
        )
    }
}

context(ComposeComponentRenderer)
@Composable
fun TextActionsHost.HomeScreenHeaderRowUi(
    selectedTab: HomeTab,
    onEvent: (HomeScreenSystem.HomeScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Tablets overlay the three parts in one Box. Other devices lay them out side by side in a
    // Row.
    if (DeviceConfiguration.isTablet()) {
        // Wide layout: account status, tab selector and menu overlaid in one box
        Box(modifier = modifier) {
            AccountStatusWithProBadge(
                selectedTab = selectedTab,
                onEvent = onEvent,
                modifier = Modifier.align(Alignment.CenterStart),
            )
            // Centered within the full Box, so the selector stays in the middle whatever the
            // widths of the side items.
            HomeScreenTabSelectorComponent(modifier = Modifier.align(Alignment.Center))
            MenuContentForTab(
                onEvent = onEvent,
                selectedTab = selectedTab,
                modifier = Modifier.align(Alignment.CenterEnd),
            )
        }
    } else {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AccountStatusWithProBadge(
                selectedTab = selectedTab,
                onEvent = onEvent,
            )
            // weight(1f) gives the tab selector all width left between the account status and the
            // menu.
            HomeScreenTabSelectorComponent(modifier = Modifier.weight(1f).padding(start = Spacing.spacingL))
            MenuContentForTab(
                onEvent = onEvent,
                selectedTab = selectedTab,
            )
        }
    }
}

@Composable
fun TextActionsHost.AccountStatusWithProBadge(
    selectedTab: HomeTab,
    onEvent: (HomeScreenSystem.HomeScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box overlays the Pro badge on the account status, pinned to its bottom-end corner.
    Box(modifier = modifier) {
        // Account
        AccountStatus(
            modifier = Modifier.align(Alignment.Center),
            onEvent = onEvent.constant(HomeScreenSystem.HomeScreenEvent.OpenSettings),
        )

        // Badge
        CompositionLocalProvider(
            LocalContentColor provides MaterialTheme.colors.getProBadgeColor(),
        ) {
            // The channel argument is ignored, so this button only reads FeatureSystem state and
            // never sends events to it.
            ActionButton(
                "",
                FeatureSystem.State::class,
                FeatureSystem.Event::class,
                { _ ->
                    ComponentHolder.get(
                        dependencies(),
                        ProductAccessSystemImpl::class.java,
                        ProductAccessDependencies::productAccessSystem,
                    )
                },
                null,
                TextActionsHost.EnabledPolicy.AlwaysEnabled,
                null,
            ) { state, _ ->
                AnimatedVisibility(
                    visible = state.productAccessInfo[selectedTab.toProduct()] == AccessLevel.Pro,
                    modifier = Modifier.align(Alignment.BottomEnd),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    ProBadge()
                }
            }
        }
    }
}

/**
 * Builds preview state for the header. By default Translator is Pro and Write is Free, so the
 * badge shows only on a tab whose product is Translator.
 */
fun createHeaderRowModel(
    information: AccountInformation?,
    productAccessInfo: Map<FeatureGate, AccessLevel> =
        mapOf(
            FeatureGate.Translator to AccessLevel.Pro,
            FeatureGate.Write to AccessLevel.Free,
        ),
    hasWhatsNew: Boolean = false,
    selectedTab: HomeTab,
): PreviewComponentContext =
    PreviewComponentContext(Unit).combine(
        PreviewComponentContext(FeatureSystem.State(productAccessInfo)),
        createTabSelectorState(selectedTab = selectedTab),
        information.toAccountState(),
        iconState(hasWhatsNew),
    )
